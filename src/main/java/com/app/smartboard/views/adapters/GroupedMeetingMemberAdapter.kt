/*
 * Shows meeting members in an expandable list, grouped under headings, with each member row
 * showing name, role, photo and, when allowed, Yes/No/Proxy attendance buttons. Group and child
 * rows are inflated fresh on every call, straight from groupList. The buttons send requests
 * through AppController's dataManager, with the context cast to MeetingDetailsActivity for the
 * meeting id and to ResponseCallback to receive replies, so a context that is not both makes those
 * casts throw. Because the adapter is also a ProxySaveClickListener, the proxy dialog it opens
 * hands the entered fields back to onSaveClick, which posts them.
 */
package com.app.smartboard.views.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.Constants
import com.app.smartboard.data.SharedPrefsHelper
import com.app.smartboard.data.model.MeetingdetailModel.MeetingMember
import com.app.smartboard.data.model.MeetingdetailModel.ViewMeetingExpandGroupItem
import com.app.smartboard.view_interface.ProxySaveClickListener
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.activity.MeetingDetailsActivity
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer

class GroupedMeetingMemberAdapter(val sharedPrefsHelper: SharedPrefsHelper, private val groupList: java.util.ArrayList<ViewMeetingExpandGroupItem>, val context: Context, val imageLoader: ImageLoader) : BaseExpandableListAdapter(), ProxySaveClickListener {

    /**
     * Values returned by getItemViewType: LAST for the final group position, OTHER for every other
     * one.
     */
    var OTHER = 1
    var LAST = 0

    override fun getGroupCount(): Int {
        return groupList.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groupList[groupPosition].meetingMembers.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return groupList[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return groupList[groupPosition].meetingMembers[childPosition]
    }

    /**
     * Ids are the positions themselves, so they follow order in groupList rather than the identity
     * of any group or member.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * convertView is ignored, so every call inflates a new row and builds a new ViewHolder. The
     * member is looked up again by position at each use.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val rowItem: View = LayoutInflater.from(parent.context).inflate(R.layout.recycle_meeting_detail_item, null)!!
            var viewHolder = ViewHolder(rowItem)
            viewHolder.name.text = (getChild(groupPosition, childPosition) as MeetingMember).memberName
            viewHolder.email.text = (getChild(groupPosition, childPosition) as MeetingMember).role
            // A non-empty path is loaded asynchronously by imageLoader with rounded corners. An
            // empty path shows the bundled default avatar instead.
            if (!(getChild(groupPosition, childPosition) as MeetingMember).profileImagePath.equals("")) {
                imageLoader.displayImage((getChild(groupPosition, childPosition) as MeetingMember).profileImagePath, viewHolder.img, roundProfilePic())
            } else {
                viewHolder.img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.user_default))
            }
        // Status is matched case-insensitively, and the matching button gets the tick while the
        // other two are cleared. Any other status, such as an empty one, sets no tick here and
        // leaves the buttons as the layout inflates them.
        if ((getChild(groupPosition, childPosition) as MeetingMember).attendanceStatus.equals("Yes", true)) {
            setDrawableLeft(viewHolder.yesBtn, viewHolder.noBtn, viewHolder.proxyBtn)
        } else if ((getChild(groupPosition, childPosition) as MeetingMember).attendanceStatus.equals("No", true)) {
            setDrawableLeft(viewHolder.noBtn, viewHolder.yesBtn, viewHolder.proxyBtn)
        } else if ((getChild(groupPosition, childPosition) as MeetingMember).attendanceStatus.equals("Proxy", true)) {
            setDrawableLeft(viewHolder.proxyBtn, viewHolder.noBtn, viewHolder.yesBtn)
        }
        if ((getChild(groupPosition, childPosition) as MeetingMember).isShowAttendance.equals("Yes",true)) {
            viewHolder.proxyBtn.visibility =View.VISIBLE
            viewHolder.noBtn.visibility =View.VISIBLE
            viewHolder.yesBtn.visibility =View.VISIBLE
            // A member already on proxy keeps only the Proxy button, so from this row they can
            // only reach their proxy details.
            if ((getChild(groupPosition, childPosition) as MeetingMember).attendanceStatus.equals("Proxy",true)) {
                viewHolder.yesBtn.visibility = View.GONE
                viewHolder.noBtn.visibility = View.GONE
            }
            else{
                viewHolder.yesBtn.visibility = View.VISIBLE
                viewHolder.noBtn.visibility = View.VISIBLE
            }
        }
        else{
            viewHolder.proxyBtn.visibility =View.GONE
            viewHolder.noBtn.visibility =View.GONE
            viewHolder.yesBtn.visibility =View.GONE
        }
            // The listeners read the member from groupList when clicked, not when bound, so they
            // act on whatever member sits at that position at click time.
            viewHolder.yesBtn.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    yesNoBtnApi("Yes",(getChild(groupPosition,childPosition) as MeetingMember))
                }
            })
            viewHolder.noBtn.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    yesNoBtnApi("No",(getChild(groupPosition,childPosition) as MeetingMember))
                }
            })

            viewHolder.proxyBtn.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    // For an existing proxy, the stored details are fetched using the meeting id,
                    // member id and the company and user ids from prefs (0 if unset). Otherwise a
                    // blank dialog opens with proxyId "0", and this adapter is the listener that
                    // receives the save.
                    if ((getChild(groupPosition,childPosition) as MeetingMember).attendanceStatus.equals("Proxy",true)){
                        AppController.instance!!.dataManager!!.getProxyDetail((context as MeetingDetailsActivity).mid,(getChild(groupPosition,childPosition) as MeetingMember).memberId!!,sharedPrefsHelper.get(Constants.COMPANYID,0)!!,sharedPrefsHelper.get(Constants.USERID,0)!!,(context as ResponseCallback),context)
                    }
                    else {
                        (context as MeetingDetailsActivity).common!!.showProxyDialog(context, "", "", "", "", "", "0", (getChild(groupPosition, childPosition) as MeetingMember).memberId.toString(), this@GroupedMeetingMemberAdapter)
                    }
                }

            })
        return rowItem
    }

    /**
     * Builds the attendance form, with "type" set to "Yes" or "No", and posts it. The reply goes
     * to the activity as ResponseCallback, and this adapter does not change groupList itself.
     */
    private fun yesNoBtnApi(status:String,data:MeetingMember){
        var hp:HashMap<String,String> = HashMap()
        hp.put("CompanyId",sharedPrefsHelper.get(Constants.COMPANYID,0)!!.toString())
        hp.put("MemberId",(data.memberId.toString()))
        hp.put("Mid",(context as MeetingDetailsActivity).mid.toString())
        hp.put("UserId",sharedPrefsHelper.get(Constants.USERID,0)!!.toString())
        hp.put("type",status)
        AppController.instance!!.dataManager!!.attendanceMarking(hp,context as ResponseCallback,context)
    }

    /**
     * Called by the proxy dialog on save. It posts the proxy's name, email, phone and reason with
     * the ids, where proxyId is "0" when the dialog was opened blank for a new proxy.
     */
    override fun onSaveClick(name: String, email: String, contact: String, reason: String, proxyId:String, memberId: String) {
        var hp:HashMap<String,String> = HashMap()
        hp.put("CompanyId",sharedPrefsHelper.get(Constants.COMPANYID,0)!!.toString())
        hp.put("MemberId",memberId)
        hp.put("Mid",(context as MeetingDetailsActivity).mid.toString())
        hp.put("UserId",sharedPrefsHelper.get(Constants.USERID,0)!!.toString())
        hp.put("Pname",name)
        hp.put("PEmail",email)
        hp.put("PPhone",contact)
        hp.put("Reason",reason)
        hp.put("ProxyId",proxyId)
        AppController.instance!!.dataManager!!.proxyDetail(hp,context as ResponseCallback,context)
    }

    /**
     * Cancelling sends no request and changes nothing in the list.
     */
    override fun onCancelClick(proxyId: String, memberId: String) {
    }

    /**
     * Puts a tick on textView1 and removes any drawable from the other two, for example (yes, no,
     * proxy) when the status is "Yes". setCompoundDrawables draws with the bounds already set, so
     * the 35x35 px bounds are what make the tick show. Both SDK branches do the same thing.
     */
    fun setDrawableLeft(textView1: TextView, textView2: TextView, textView3: TextView){
        var drawable:Drawable? = ContextCompat.getDrawable(context,R.drawable.tick_w)
        if (Build.VERSION.SDK_INT >= 23) {
            drawable?.setBounds(0, 0, 35, 35)
            textView1.setCompoundDrawables(drawable, null, null, null)
        } else {
            drawable?.setBounds(0, 0, 35, 35)
            textView1.setCompoundDrawables(drawable, null, null, null)
        }
        textView2.setCompoundDrawables(null, null, null, null)
        textView3.setCompoundDrawables(null, null, null, null)
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val rowItem = LayoutInflater.from(parent.context).inflate(R.layout.member_group_item, null, false)
        val group = getGroup(groupPosition) as ViewMeetingExpandGroupItem

        // The predicate trim drops leading and trailing spaces and any control characters at or
        // below ' '.
        rowItem.findViewById<TextView>(R.id.titleGroup).text = group.groupName.trim { it <= ' ' }
        val plusImg = rowItem.findViewById<ImageView>(R.id.plusImg)
        // The icon follows the group's current expanded state, which the list passes in on each
        // redraw.
        plusImg.setImageResource(if (isExpanded) R.drawable.collapse_on else R.drawable.collapse_off)
        return rowItem
    }

    /**
     * Counts groups, not members. For example, with 3 groups, position 2 gives LAST (0), and
     * positions 0 and 1 give OTHER (1).
     */
    fun getItemViewType(position: Int): Int {
        val TOTAL_COUNT = groupList.size
        return if (TOTAL_COUNT - 1 == position) LAST else OTHER
    }

    /**
     * Only holds the row's views for getChildView. The row click listener set in init does
     * nothing.
     */
    inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row), View.OnClickListener {
        val img = row.findViewById<ImageView>(R.id.meeting_mem_img)
        val name = row.findViewById<TextView>(R.id.meeting_mem_name)
        val email = row.findViewById<TextView>(R.id.meeting_mem_email)
        val proxyBtn = row.findViewById<TextView>(R.id.btnProxyMemDetail)
        val noBtn = row.findViewById<TextView>(R.id.btnNoMemDetail)
        val yesBtn = row.findViewById<TextView>(R.id.btnYesMemDetail)
        override fun onClick(v: View) {
        }
        init {
            row.setOnClickListener(this)
        }
    }

    /**
     * Builds new options on every call. RoundedBitmapDisplayer(120) rounds the photo's corners
     * with a 120 px radius.
     */
    fun roundProfilePic():DisplayImageOptions{
        return DisplayImageOptions.Builder()
                .displayer(RoundedBitmapDisplayer(120))
                .build()
    }
}
