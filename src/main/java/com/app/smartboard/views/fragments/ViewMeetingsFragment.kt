/*
 * Shows the user's meetings as groups in an expandable list, one group per meeting status. Each
 * onResume requests all meetings for the stored user type, user id and company id, with this
 * fragment as the callback. success() rebuilds the groups, attaches a new adapter and re-expands a
 * chosen group. Tapping a meeting saves its group in selPosition and opens the details screen. On
 * return, onResume fetches again, and success() expands that group.
 */
package com.app.smartboard.views.fragments

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseFragment
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.Ejava.HeaderInfo
import com.app.smartboard.data.model.GetAllMeetingsModel.GetAllMeetingsBean
import com.app.smartboard.data.model.GetAllMeetingsModel.Past
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.activity.MeetingDetailsActivity
import com.app.smartboard.views.adapters.ViewMeetingsAdapter
import java.io.Serializable

class ViewMeetingsFragment() : BaseFragment(), ResponseCallback {
    /**
     * The flag is kept in the arguments bundle rather than a field, so it is still there when the
     * system recreates the fragment through the no-argument constructor.
     */
    constructor(isAddMeeting: Boolean) : this() { arguments = Bundle().apply { putBoolean("isAddMeeting", isAddMeeting) } }
    /**
     * Falls back to false when the fragment was created without arguments.
     */
    private val isAddMeeting get() = arguments?.getBoolean("isAddMeeting") ?: false

    /**
     * Index of the group expanded last, -1 before any expansion; the expand listener reads it to
     * collapse the old group.
     */
    var previousGroup: Int = -1
    private var headerList = ArrayList<HeaderInfo>()
    private var viewMeetingsAdapter: ViewMeetingsAdapter? = null

    /**
     * Group index of the last tapped meeting, -1 until a meeting is tapped; it is kept across the
     * reload that follows onResume.
     */
    var selPosition: Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_view_meetings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val displayMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // Group indicator sits near the right edge of the list
        view.findViewById<ExpandableListView>(R.id.expandableListView)
            .setIndicatorBounds(width - common!!.getPixelFromDips(46, activity!!), width - common!!.getPixelFromDips(10, activity!!))
        // Keep only one group expanded at a time
        view.findViewById<ExpandableListView>(R.id.expandableListView).setOnGroupExpandListener { groupPosition ->
            if (groupPosition != previousGroup)
                view.findViewById<ExpandableListView>(R.id.expandableListView).collapseGroup(previousGroup)
            previousGroup = groupPosition
        }
    }

    /**
     * headerList is cleared and rebuilt on every successful response, so a repeat call never
     * duplicates groups.
     */
    override fun <T : Any?> success(response: T) {
        if (response is GetAllMeetingsBean) {
            if (response.status!!) {
                headerList.clear()
                // The count in the heading comes from the list size, so three meetings give
                // "Upcoming (3)".
                var header = "Upcoming (${response.data?.publish?.size.toString()})"
                loadPastData(header, (response.data!!.publish)!!)

                header = "Past (${response.data?.past?.size.toString()})"
                loadPastData(header, (response.data!!.past)!!)

                // Group indexes depend on user type: for Admin the order is Upcoming 0, Past 1,
                // Unpublished 2, Closed 3; for other users Closed is 2.
                if (sharedPrefsHelper!![Constants.USERTYPE, ""]!!.equals("Admin", ignoreCase = true)) {
                    header = "Unpublished (${response.data?.unpublish?.size.toString()})"
                    loadPastData(header, (response.data!!.unpublish)!!)
                }

                header = "Closed (${response.data?.closed?.size.toString()})"
                loadPastData(header, (response.data!!.closed)!!)

                viewMeetingsAdapter = ViewMeetingsAdapter(activity!!, headerList, this)
                view!!.findViewById<ExpandableListView>(R.id.expandableListView).setAdapter(viewMeetingsAdapter)

                if (isAddMeeting)
                    // Index 2 is Unpublished for Admin users and Closed for everyone else.
                    view!!.findViewById<ExpandableListView>(R.id.expandableListView).expandGroup(2)

                // The list has just been given a new adapter, so the group the user came back from
                // must be expanded again.
                if (selPosition >= 0)
                    view!!.findViewById<ExpandableListView>(R.id.expandableListView).expandGroup(selPosition)

            } else {
                common?.showSneakBar(activity!!, response.message!!)
            }
        }
    }

    override fun <T : Any?> onFalse(response: T) {
    }

    override fun failure(throwable: Throwable) {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including after returning from MeetingDetailsActivity, so the list
        // shows current data.
        AppController.getInstance()!!.dataManager!!.getAllMeetings(
            sharedPrefsHelper!![Constants.USERTYPE, ""]!!,
            sharedPrefsHelper!![Constants.USERID, 0]!!.toString(),
            sharedPrefsHelper!![Constants.COMPANYID, 0]!!.toString(),
            this,
            activity!!
        )
    }

    /**
     * Adds one group to the end of headerList, so call order sets each group's index in the
     * adapter.
     */
    private fun loadPastData(heading: String, pastList: ArrayList<Past>) {
        val headerInfo = HeaderInfo()
        headerInfo.name = heading
        headerInfo.pastList = pastList
        headerList.add(headerInfo)
    }

    /**
     * The adapter calls this with the group of the tapped child; the saved index is expanded after
     * the next reload.
     */
    fun onClickOfChild(detailInfo: Past, groupP: Int) {
        selPosition = groupP
        startActivity(Intent(context, MeetingDetailsActivity::class.java).putExtra("mid", detailInfo.meetingID as Serializable?))
    }
}
