/*
 * Lists the company's groups in a RecyclerView, with each row showing the name, member count and
 * an Active switch. Item view types only mark the last row, which onCreateViewHolder gives a
 * larger bottom padding. Tapping the switch opens a confirmation dialog: Yes sends a status map
 * through the app's data manager with the hosting GroupsMembersActivity, while No restores the
 * switch. The edit icon opens AddGroupActivity in edit mode, and the member count opens
 * GroupWiseMemberActivity, both keyed by the group id as a string.
 */
package com.app.smartboard.views.adapters

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.Constants
import com.app.smartboard.data.SharedPrefsHelper
import com.app.smartboard.data.model.GetAllGroupDataModel.Getallgroup
import com.app.smartboard.views.activity.AddGroupActivity
import com.app.smartboard.views.activity.GroupWiseMemberActivity
import com.app.smartboard.views.activity.GroupsMembersActivity

import java.util.ArrayList
import java.util.HashMap

class GroupsAdapter(
    private val dashList: ArrayList<Getallgroup>,
    val context: Context,
    val sharedPrefsHelper: SharedPrefsHelper
) :
    RecyclerView.Adapter<GroupsAdapter.ViewHolder>() {

    /**
     * These are the view type codes returned by getItemViewType; only LAST changes the layout.
     */
    var LAST = 0
    var OTHER = 1


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.getContext()
        val view = LayoutInflater.from(context)
            .inflate(R.layout.recycler_groups_item, parent, false)

        val mainLayout = view.findViewById<ConstraintLayout>(R.id.mainL)
        // Padding is set once, when the holder is created. RecyclerView reuses holders only within
        // the same view type, so the bottom padding stays with the last row.
        if (viewType == LAST) {
            mainLayout.setPadding(
                context.resources.getDimension(R.dimen.padding_other)
                    .toInt(),
                context.resources.getDimension(R.dimen.padding_other)
                    .toInt(),
                context.resources.getDimension(R.dimen.padding_other)
                    .toInt(),
                context.resources.getDimension(R.dimen.padding_bottom)
                    .toInt()
            )
        }
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    override fun getItemViewType(position: Int): Int {
        // With 5 groups, position 4 yields LAST and positions 0–3 yield OTHER; a single group is
        // itself LAST.
        return if (dashList.size - 1 == position) LAST else OTHER
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        val item = dashList[position]
        holder.group_name.text = item.groupName
        holder.count.text = item.noofMember
        // Any groupStatus other than exactly "Active" leaves the switch off.
        holder.toggle_grp.isChecked = item.groupStatus == "Active"
        holder.toggle_grp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // toBeSent and value are created per tap and captured by the Yes handler, so each
                // dialog sends the value chosen when it opened.
                var toBeSent = HashMap<String, String>()
                var value = "0"

                // Ask for confirmation before changing the group status
                val inflater: LayoutInflater = LayoutInflater.from(view.context)
                val dialogLayout: View =
                    inflater.inflate(R.layout.logout_layout, null, false)

                val dialog = AlertDialog.Builder(context).create()
                // The dialog is not cancellable, so it closes only through Yes or No, each of
                // which sets the switch.
                dialog.setCancelable(false)

                val captionConfirmTextView =
                    dialogLayout.findViewById<TextView>(R.id.captionConfirmTextView)
                // A Switch has already flipped its checked state by the time this click listener
                // runs, so this reads the new state: on becomes "0" and off becomes "1".
                if (holder.toggle_grp.isChecked) {
                    captionConfirmTextView.text =
                        view.context.getString(R.string.confirm_group_toggle_caption_active)
                    value = "0"
                } else {
                    captionConfirmTextView.text =
                        view.context.getString(R.string.confirm_group_toggle_caption_inactive)
                    value ="1"
                }

                val yesBtn = dialogLayout.findViewById<Button>(R.id.yesBtn)
                yesBtn.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        toBeSent.put("status",value)
                        // User and company ids are read from preferences with a default of 0, and
                        // groupid is sent as text.
                        toBeSent.put("userId",sharedPrefsHelper.get(Constants.USERID,0)!!.toString())
                        toBeSent.put("companyId",sharedPrefsHelper.get(Constants.COMPANYID,0)!!.toString())
                        toBeSent.put("groupid",item.groupID.toString())
                        // context must be a GroupsMembersActivity, or this cast throws.
                        AppController.instance!!.dataManager!!.changGroupStatus(toBeSent,context as GroupsMembersActivity,context)
                        dialog.cancel()
                        holder.toggle_grp.isChecked = !holder.toggle_grp.isChecked
                    }
                })

                val noBtn = dialogLayout.findViewById<Button>(R.id.noBtn)
                noBtn.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // This undoes the flip the tap already made, so cancelling leaves the
                        // switch as it was.
                        holder.toggle_grp.isChecked = !holder.toggle_grp.isChecked
                        dialog.cancel()
                    }
                })
                dialog.setView(dialogLayout)

                // The window background is made transparent so that only the inflated layout's own
                // shape is visible.
                dialog.window!!.setBackgroundDrawable(
                    ColorDrawable(
                        Color.TRANSPARENT
                    )
                )
                dialog.show()
            }

        })

        holder.editGrp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(context, AddGroupActivity::class.java)
                intent.putExtra("type","edit")
                intent.putExtra("groupId",item.groupID.toString())
                context.startActivity(intent)
            }
        })

        holder.grpCount.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(context, GroupWiseMemberActivity::class.java)
                intent.putExtra("groupId",item.groupID.toString())
                intent.putExtra("groupName",item.groupName)
                context.startActivity(intent)
            }
        })
    }


    inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row), View.OnClickListener {


        val count = row.findViewById<TextView>(R.id.group_count)
        val group_name = row.findViewById<TextView>(R.id.group_nametxt)
        val toggle_grp = row.findViewById<Switch>(R.id.toggleGroup)
        val editGrp = row.findViewById<ImageView>(R.id.editBtnGroup)
        /**
         * This uses the same view id as count, so the member-count text is also the tap target for
         * opening the group's member list.
         */
        val grpCount = row.findViewById<TextView>(R.id.group_count)

        init {
            row.setOnClickListener(this)


        }

        override fun onClick(v: View) {


        }

    }

}
