/*
 * Builds the dashboard's menu grid, where each cell shows an icon and name from a Dashboarddatum
 * and is sized to one third of the RecyclerView's measured height. getItemViewType picks which of
 * the cell's rightView and topView dividers to hide from the position, and onCreateViewHolder
 * applies that choice once at inflation, so a holder's dividers are fixed by its view type. Clicks
 * are dispatched on the exact menu name: most names start an activity, and "Logout" asks the
 * DashBoardActivity's Common to show a logout dialog. The context must be a DashBoardActivity for
 * Logout.
 */
package com.app.smartboard.views.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.koiapp.view_interface.YesButtonClickListener
import com.app.smartboard.R
import com.app.smartboard.common.Common
import com.app.smartboard.data.model.DashboardModel.Dashboarddatum
import com.app.smartboard.views.activity.CalendarDashActivity
import com.app.smartboard.views.activity.DashBoardActivity
import com.app.smartboard.views.activity.DocumentCenterMenuActivity
import com.app.smartboard.views.activity.GroupsMembersActivity
import com.app.smartboard.views.activity.MeetingsActivity
import com.nostra13.universalimageloader.core.ImageLoader

import java.util.ArrayList

class DashGridAdapter(
    private val dashList: ArrayList<Dashboarddatum>,
    val context: Context,
    val imageLoader: ImageLoader,
) : RecyclerView.Adapter<DashGridAdapter.ViewHolder>(), YesButtonClickListener {

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder; they must
     * stay distinct or cells get the wrong dividers.
     */
    var RIGHT = 0
    var TOP = 1
    var OTHER = 2
    var BOTH = 3

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.reycler_dashboard, parent, false)
        val rightView = view.findViewById<View>(R.id.rightView)
        val topView = view.findViewById<View>(R.id.topView)

        if (viewType == RIGHT) {
            // INVISIBLE keeps the right divider's space so cell widths stay equal, while GONE
            // removes the top divider from the layout.
            rightView.setVisibility(View.INVISIBLE)
        } else if (viewType == TOP) {
            topView.setVisibility(View.GONE)
        } else if (viewType == BOTH) {
            rightView.setVisibility(View.INVISIBLE)
            topView.setVisibility(View.GONE)
        } else if (viewType == OTHER) {
            rightView.visibility = View.VISIBLE
            topView.visibility = View.VISIBLE
        }



        // Integer division, so a parent measured at 900 px gives 300 px cells; if the parent has
        // not been measured yet, this is 0.
        val heightV =
            (parent.measuredHeight / 3)
        val rlLayout = view.findViewById<RelativeLayout>(R.id.relatLayout)
        rlLayout.layoutParams.height = heightV
        val img_icon = view.findViewById<ImageView>(R.id.img_icn)
        // The icon is a square whose side is the cell height minus the padding_height dimension in
        // pixels, e.g. 300 - 40 = 260.
        val mwidth = (heightV - parent.context.resources.getDimension(R.dimen.padding_height)).toInt()

        img_icon.layoutParams.width = mwidth
        img_icon.layoutParams.height = mwidth

        // With a 260 px icon the padding is 57.78, truncated to 57 on each side, leaving 146 px
        // for the image.
        val padding = (mwidth / 4.5)
        img_icon.setPadding(padding.toInt(), padding.toInt(), padding.toInt(), padding.toInt())


        return ViewHolder(view)
    }
    override fun getItemCount() = dashList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dashList[position]
        if(item.dashboardMenuIcon!=""){
            imageLoader.displayImage(item.dashboardMenuIcon, holder.image)
        } else {
            // Cancelling the pending load keeps an earlier request on this recycled view from
            // filling it in after the drawable is cleared.
            imageLoader.cancelDisplayTask(holder.image)
            holder.image.setImageDrawable(null)
        }
        holder.title.text = item.dashboardMenuName
    }

    // The first row hides its top divider, cells in the right column hide their right divider
    override fun getItemViewType(position: Int): Int {
        // Positions 0, 1, 2, 3, 4 map to TOP, BOTH, OTHER, RIGHT, OTHER, so even positions from 2
        // keep both dividers.
        return if (position < 2) {
            if (position == 1) {
                BOTH
            } else {
                TOP
            }
        } else {
            if (position % 2 == 0 || position <= 0) {
                OTHER
            } else {
                RIGHT
            }
        }
    }


    /**
     * Does nothing here; the logout dialog is given the context as its listener, not this adapter.
     */
    override fun onYesButtonClick() {

    }

    inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row),
        View.OnClickListener {
        val image = row.findViewById<ImageView>(R.id.img_icn)
        val title = row.findViewById<TextView>(R.id.txt_name)

        init {
            row.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // adapterPosition is negative while the holder is being removed or the layout is
            // pending, and indexing the list then would throw.
            if (adapterPosition < 0) return
            // Names must match exactly, including case; any other name, such as a misspelt one, is
            // ignored.
            when (dashList[adapterPosition].dashboardMenuName) {
                "Logout" -> {
                    // Casts the context to DashBoardActivity; the dialog is shown only when that
                    // activity's common is non-null.
                    val commonMain: Common? = (context as DashBoardActivity).common
                    if (commonMain != null) {
                        commonMain.setLogoutDialog(context as Activity, context as YesButtonClickListener)
                    };

                }
                "Members" -> {
                    val intent = Intent(context, GroupsMembersActivity::class.java)
                    // Members and Groups open the same activity and differ only in the "group"
                    // extra, "member" or "group".
                    intent.putExtra("group", "member")
                    context.startActivity(intent)
                }
                "Groups" -> {
                    val intent = Intent(context, GroupsMembersActivity::class.java)
                    intent.putExtra("group", "group")
                    context.startActivity(intent)
                }
                "Meetings" -> {
                    val intent = Intent(context, MeetingsActivity::class.java)
                    context.startActivity(intent)

                }

                "Document Center" -> {
                    val intent = Intent(context, DocumentCenterMenuActivity::class.java)
                    context.startActivity(intent)
                }
                "Calendar" -> {

                    val intent = Intent(context, CalendarDashActivity::class.java)
                    context.startActivity(intent)
                }
            }
        }
    }
}
