/*
 * Builds the rows of a navigation drawer list from side-menu entries, each showing the entry's
 * name and an icon fetched through the supplied ImageLoader. getView reuses recycled rows through
 * a ViewHolder kept in the view's tag, and then on every call rebinds the text, the icon and a
 * click listener for the current position. A tap passes the entry to setMethodClick, which matches
 * its name against fixed labels to start an activity. It then closes the drawer if the drawer is
 * open at the start edge. A name that matches no label starts nothing, but the drawer is still
 * closed.
 */
package com.app.smartboard.views.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.app.smartboard.R
import com.app.smartboard.data.model.DashboardModel.Sidemenudatum
import com.app.smartboard.views.activity.CalendarDashActivity
import com.app.smartboard.views.activity.DocumentCenterMenuActivity
import com.app.smartboard.views.activity.GroupsMembersActivity
import com.app.smartboard.views.activity.MeetingsActivity
import com.app.smartboard.views.activity.MyProfileActivity
import com.app.smartboard.views.activity.NotificationActivity
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer

import java.util.ArrayList

class NavDrawerListAdapter(
    private val mContext: Context,
    private val navDrawerItems: ArrayList<Sidemenudatum>,
    private val imageLoader: ImageLoader,
    private val drawerLayout: DrawerLayout
) : BaseAdapter() {

    /**
     * The row count is the size of the list passed in, so changes to that list show only after the
     * owner refreshes the list view.
     */
    override fun getCount(): Int {
        return navDrawerItems.size
    }

    override fun getItem(position: Int): Any {
        return navDrawerItems[position]
    }

    /**
     * The position is used as the id, so ids follow positions rather than entries and change if
     * the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Builds a new row or reuses a recycled one, then binds the entry at this position to it.
     */
    override fun getView(position: Int, calledView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view: View
        // A null calledView means there is no recycled row, so one is inflated and its child views
        // are looked up once and stored in a new holder.
        if (calledView == null) {
            val mInflater =
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = mInflater.inflate(R.layout.drawer_list_item, null)
            holder = ViewHolder()
            holder.mainLayout = view.findViewById(R.id.draweritem_bg)
            holder.txtTitle= view.findViewById(R.id.txt_drawer_item)as TextView
            holder.iconImage=view.findViewById(R.id.imgNav)as ImageView

            // Storing the holder in the tag lets later calls with a recycled view skip the
            // findViewById lookups.
            view.tag = holder
        }else{
            // A recycled row still shows another entry's data, so the binding below must run on
            // both branches.
            view = calledView;
            holder = view.tag as ViewHolder
        }


        holder.txtTitle!!.text= navDrawerItems[position].menuName
        // menuIcon is handed to the loader as the image URI, with display options that profilePic
        // rebuilds on every call.
        imageLoader.displayImage(navDrawerItems[position].menuIcon,holder.iconImage, profilePic())

        // The listener is replaced on each bind, so it always captures the position the row
        // currently shows.
        holder.mainLayout!!.setOnClickListener(){
            setMethodClick(navDrawerItems[position])
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START)
            }
        }



        return view
    }

    /**
     * Caches one row's child views; the fields stay null until getView fills them right after
     * inflating.
     */
    private inner class ViewHolder{

        internal var txtTitle: TextView? = null
        internal var iconImage: ImageView? = null
        internal var mainLayout: ConstraintLayout? = null


    }



    /**
     * Matching is by exact, case-sensitive menu name. For example, "Groups" opens
     * GroupsMembersActivity with extra group set to "group", while "groups" matches nothing and
     * starts nothing.
     */
    private fun setMethodClick(menuBean:Sidemenudatum){

        when (menuBean.menuName) {
            "My Profile" -> {
                val intent = Intent(mContext, MyProfileActivity::class.java)
                mContext.startActivity(intent)
            }
            "Calendar" -> {
                val intent = Intent(mContext, CalendarDashActivity::class.java)
                mContext.startActivity(intent)
            }
            "Members" -> {
                val intent = Intent(mContext, GroupsMembersActivity::class.java)
                // Members and Groups open the same activity and differ only in the value of the
                // "group" extra.
                intent.putExtra("group","member")
                mContext.startActivity(intent)
            }
            "Groups" -> {
                val intent = Intent(mContext,GroupsMembersActivity ::class.java)
                intent.putExtra("group","group")
                mContext.startActivity(intent)
            }
            "Meetings" -> {
                val intent = Intent(mContext, MeetingsActivity::class.java)
                // fromNav is sent as the string "true", not as a boolean.
                intent.putExtra("fromNav","true")
                mContext.startActivity(intent)
            }
            "Notifications" -> {
                val intent = Intent(mContext, NotificationActivity::class.java)
                mContext.startActivity(intent)
            }
            "Document Center" -> {
                val intent = Intent(mContext, DocumentCenterMenuActivity::class.java)
                mContext.startActivity(intent)
            }
        }
    }

    /**
     * Returns options that cache images on disk and show the bitmap as is through
     * SimpleBitmapDisplayer; a new options object is built on each call.
     */
    private fun profilePic(): DisplayImageOptions {
        return DisplayImageOptions.Builder().cacheOnDisk(true)
            .displayer(SimpleBitmapDisplayer()).build()

    }


}
