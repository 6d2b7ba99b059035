/*
 * Supplies an expandable list in which each `HeaderInfo` is a group and the entries of its
 * `pastList` are that group's children. Group rows show the trimmed header name and hide the plus
 * icon. Child rows show a `Past` meeting's title, location, date and time. Tapping a child hands
 * that meeting and its group position to `ViewMeetingsFragment.onClickOfChild`. Both row kinds are
 * inflated anew on every call instead of reusing the recycled view.
 */
package com.app.smartboard.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import com.app.smartboard.R
import com.app.smartboard.data.model.Ejava.HeaderInfo
import com.app.smartboard.data.model.GetAllMeetingsModel.Past
import com.app.smartboard.views.fragments.ViewMeetingsFragment

class ViewMeetingsAdapter(
    private val context: Context,
    private val headerList: ArrayList<HeaderInfo>,
    private val viewMeetingsFragment: ViewMeetingsFragment
) : BaseExpandableListAdapter() {

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // `pastList` must be non-null for every group; `getChildrenCount` also relies on this, and
        // a null list throws.
        return headerList[groupPosition].pastList!![childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Ids are positions within the group, so child 0 of every group has id 0.
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        conView: View?,
        parent: ViewGroup
    ): View {
        val detailInfo = getChild(groupPosition, childPosition) as Past
        val infalInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated without a parent, and `conView` is ignored, so each call creates
        // a new view.
        var view = infalInflater.inflate(R.layout.expand_child_layout, null)
        val title = view.findViewById(R.id.titleChild) as TextView
        title.text = detailInfo.meetingTitle
        val address = view.findViewById(R.id.addressChild) as TextView
        address.text = detailInfo.meetingLocation
        val date = view.findViewById(R.id.dateChild) as TextView
        date.text = detailInfo.meetingDate
        val time = view.findViewById(R.id.timeChild) as TextView
        time.text = detailInfo.meetingTime

        view.setOnClickListener {

            // The listener captures this row's meeting and group index when the view is built.
            viewMeetingsFragment.onClickOfChild(detailInfo, groupPosition)
        }
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return headerList[groupPosition].pastList!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return headerList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return headerList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isLastChild: Boolean,
        conView: View?,
        parent: ViewGroup
    ): View {
        val headerInfo = getGroup(groupPosition) as HeaderInfo
        val infalInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view = infalInflater.inflate(R.layout.expand_group_layout, null)
        val heading = view.findViewById(R.id.titleGroup) as TextView
        // The `it <= ' '` predicate strips leading and trailing spaces and control characters; for
        // example, "  Past\n" becomes "Past". A null `name` throws.
        heading.text = headerInfo.name!!.trim { it <= ' ' }
        val img = view.findViewById(R.id.plusImg) as ImageView
        // The plus icon is hidden on every group row, whether the group is expanded or not.
        img.visibility = View.GONE
        return view
    }


    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
