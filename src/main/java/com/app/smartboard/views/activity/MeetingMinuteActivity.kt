/*
 * Shows one meeting's agenda items in an expandable list, in resolution mode when the "type" extra
 * is "resolutionM" and in minutes mode otherwise, and lets the user publish or unpublish them.
 * onCreate reads the intent extras, asks the data manager for the list and wires the expand and
 * click listeners. Every network reply arrives in success or failure: a ViewAgendaBean rebuilds
 * the adapter, and a BookNBean either triggers a refetch or flips the publish button. apiType
 * records whether the last write was a publish toggle or a save, and groupPos records which group
 * to reopen once the refetched list arrives.
 */
package com.app.smartboard.views.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.AgendaModel.MeetingAgendaitem
import com.app.smartboard.data.model.AgendaModel.ViewAgendaBean
import com.app.smartboard.data.model.BookNBean
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.adapters.ViewAgendaAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton

class MeetingMinuteActivity : BaseActivity(), ResponseCallback,
    View.OnClickListener {
    /**
     * Defaults to 0 when the extra is absent and is sent as a string in every request.
     */
    private var meetingId = 0

    /**
     * Assigned only in success, so reading it before the first ViewAgendaBean arrives throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewAgendaBean: ViewAgendaBean

    private var type = ""

    /**
     * Starts empty and stays at its last value between requests; any successful BookNBean while it
     * is not "publish" causes a refetch of the list.
     */
    private var apiType = ""
    /**
     * The same list instance is passed to each new adapter; every ViewAgendaBean reply clears and
     * refills it, and the listeners change its items' flags in place.
     */
    var meetingAgendaitem: ArrayList<MeetingAgendaitem> =
        ArrayList<MeetingAgendaitem>()
    /**
     * Index of the last expanded group, or -1 for none; it lets the expand listener collapse that
     * group so at most one stays open.
     */
    var previousGroup: Int = -1
    /**
     * Stays -1 until saveUpdateMeetingMinute stores the edited group; after that it keeps that
     * index and is not reset in this class.
     */
    var groupPos: Int = -1

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agenda)

        val title = intent.getStringExtra("title")
        meetingId = intent.getIntExtra("meetingId", 0)
        // The double-bang throws if the "type" extra is missing.
        type = intent.getStringExtra("type")!!

        findViewById<TextView>(R.id.titleToolbar).text = title
        if (type == "resolutionM") {
            findViewById<TextView>(R.id.viewAgenda).text =
                getString(R.string.view_resolution)

            getMeetingResolutionList()
        } else {
            findViewById<TextView>(R.id.viewAgenda).text =
                getString(R.string.view_minutes)
            getMeetingMinutesList()
        }

        findViewById<ExpandableListView>(R.id.groupExpandList)
            .setOnGroupExpandListener(object : ExpandableListView.OnGroupExpandListener {
                // For example, opening group 3 while group 1 is open clears group 1's draft text
                // and flag, collapses it and records 3; with no earlier group, collapseGroup is
                // still called with -1.
                override fun onGroupExpand(i: Int) {
                    if (i != previousGroup) {
                        if (previousGroup >= 0) {
                            meetingAgendaitem.get(previousGroup).enteredDescription = ""
                            meetingAgendaitem.get(previousGroup).isExpanded = false
                        }

                        findViewById<ExpandableListView>(R.id.groupExpandList)
                            .collapseGroup(previousGroup)
                        previousGroup = i
                    }
                }
            })

        findViewById<ExpandableListView>(R.id.groupExpandList)
            .setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener {
                override fun onGroupClick(
                    expandableListView: ExpandableListView,
                    view: View?,
                    i: Int,
                    l: Long
                ): Boolean {
                    // Stores the state the group will have after this click; returning false lets
                    // the list perform its default expand or collapse.
                    meetingAgendaitem.get(i).isExpanded =
                        !expandableListView.isGroupExpanded(i)
                    return false
                }
            })

        // The add button and the constraintLayout6 section are hidden on this screen.
        findViewById<FloatingActionButton>(R.id.addAgenda).visibility =
            View.GONE
        findViewById<ConstraintLayout>(R.id.constraintLayout6).visibility =
            View.GONE

        findViewById<ExpandableListView>(R.id.groupExpandList)
            .setDividerHeight(0)

        setUpClickListeners()
    }

    private fun setUpClickListeners() {
        findViewById<ImageView>(R.id.backBtnTool).setOnClickListener(this)
        findViewById<TextView>(R.id.viewAgenda).setOnClickListener(this)
        findViewById<TextView>(R.id.btnPublish).setOnClickListener(this)
    }

    /**
     * The minutes request sends the company id, user id and meeting id; the resolution request
     * below sends no company id.
     */
    private fun getMeetingMinutesList() {
        AppController.getInstance()!!.getDataManager()!!.getMeetingMinutes(
            sharedPrefsHelper.get(Constants.COMPANYID, 0)!!,
            sharedPrefsHelper[Constants.USERID, 0].toString(),
            meetingId.toString(),
            this,
            this
        )
    }

    private fun getMeetingResolutionList() {
        AppController.getInstance()!!.getDataManager()!!.getMeetingResolution(
            sharedPrefsHelper[Constants.USERID, 0].toString(),
            meetingId.toString(),
            this,
            this
        )
    }

    public override fun <T> success(response: T) {
        if (response is ViewAgendaBean) {
            viewAgendaBean = response
            meetingAgendaitem.clear()

            // Throws if status is null, and the addAll below throws if data or its item list is
            // null.
            if (response.status!!) {
                // Reset because the list is rebuilt and no group is open in the new adapter.
                previousGroup = -1
                meetingAgendaitem.addAll(response.data?.meetingAgendaitem!!)
                // Only a type of exactly "meetingM" reads minutePublish; every other type reads
                // resolutionPublish. A flag other than 1 leaves the button as it already was.
                if (type == "meetingM") {
                    if (response.data != null && response.data!!.minutePublish != null && response.data!!.minutePublish == 1) {
                        findViewById<TextView>(R.id.btnPublish).setBackgroundColor(
                            ContextCompat.getColor(this, R.color.red)
                        )
                        findViewById<TextView>(R.id.btnPublish).text =
                            getString(R.string.unpublish)
                    }
                } else {
                    if (response.data != null && response.data!!.resolutionPublish != null && response.data!!.resolutionPublish == 1) {
                        findViewById<TextView>(R.id.btnPublish).setBackgroundColor(
                            ContextCompat.getColor(this, R.color.red)
                        )
                        findViewById<TextView>(R.id.btnPublish).text =
                            getString(R.string.unpublish)
                    }
                }
            } else {
                // A false status still rebuilds the adapter below, over the now empty list.
                common?.let {
                    it.showMsgOnUI(response.message!!, this@MeetingMinuteActivity)
                }
            }

            // Marks the group stored by the last save as expanded, but only when that index lies
            // inside the refreshed list.
            for (i in 0 until meetingAgendaitem.size) {
                if (i == groupPos) {
                    meetingAgendaitem[i].isExpanded = true
                    break
                }
            }

            findViewById<ExpandableListView>(R.id.groupExpandList)
                .setAdapter(
                    ViewAgendaAdapter(
                        this,
                        meetingAgendaitem,
                        meetingId,
                        type
                    )
                )

            // expandGroup also fires the expand listener, which sets previousGroup to groupPos, so
            // the next expansion collapses this group.
            if (groupPos >= 0)
                findViewById<ExpandableListView>(R.id.groupExpandList).expandGroup(
                    groupPos
                )

        } else if (response is BookNBean) {
            if (response.status!!) {
                // Any write other than a publish toggle reloads the list in the current mode so
                // edited text appears.
                if (apiType != "publish") {
                    if (type == "resolutionM") getMeetingResolutionList() else getMeetingMinutesList()
                } else {
                    common?.let {
                        it.showMsgOnUI(
                            response.message,
                            this@MeetingMinuteActivity
                        )
                    }
                    // The button is toggled from its current label instead of refetching: an
                    // "Unpublish" label becomes green Publish, any other label becomes red
                    // Unpublish.
                    if (findViewById<TextView>(R.id.btnPublish).text.toString() == "Unpublish") {
                        findViewById<TextView>(R.id.btnPublish).setBackgroundColor(
                            ContextCompat.getColor(this, R.color.green)
                        )
                        findViewById<TextView>(R.id.btnPublish).text =
                            getString(R.string.publish)
                    } else {
                        findViewById<TextView>(R.id.btnPublish).setBackgroundColor(
                            ContextCompat.getColor(this, R.color.red)
                        )
                        findViewById<TextView>(R.id.btnPublish).text =
                            getString(R.string.unpublish)
                    }
                }
            } else {
                common?.let {
                    it.showMsgOnUI(
                        response.message,
                        this@MeetingMinuteActivity
                    )
                }
            }
        }
    }

    /**
     * Responses delivered here are ignored.
     */
    public override fun <T> onFalse(response: T) {
    }

    public override fun failure(t: Throwable) {
        common?.let {
            it.showMsgOnUI(t.message, this@MeetingMinuteActivity)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.backBtnTool -> finish()
            R.id.btnPublish -> {
                // Set before the request so the BookNBean reply is handled as a publish toggle.
                apiType = "publish"
                val map = HashMap<String, String>()
                map.put("Mid", meetingId.toString())
                // The request type follows the current label: "Unpublish" sends "unpublish", any
                // other label sends "Publish".
                if (findViewById<TextView>(R.id.btnPublish).text.toString() == "Unpublish") {
                    map.put("type", "unpublish")
                } else {
                    map.put("type", "Publish")
                }
                map.put("UserId", sharedPrefsHelper.get(Constants.USERID, 0)!!.toString())
                map.put(
                    "CompanyId",
                    sharedPrefsHelper.get(Constants.COMPANYID, 0)!!.toString()
                )
                if (type == "resolutionM") {
                    AppController.getInstance()!!.getDataManager()!!
                        .publishUnpublishResolution(map, this, this)
                } else {
                    AppController.getInstance()!!.getDataManager()!!
                        .publishUnpublishMinutes(map, this, this)
                }
            }

            R.id.viewAgenda -> {
                // Started with startActivity, so this screen does not receive a result from it.
                val intent = Intent(this, ViewAgendaActivity::class.java)
                if (type == "resolutionM") {
                    intent.putExtra("title", "View Resolution")
                } else {
                    intent.putExtra("title", "View Minutes")
                }
                intent.putExtra("meetingId", meetingId)
                startActivity(intent)
            }
        }
    }

    /**
     * Only reloads the minutes list, even in resolution mode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.VIEW_AGENDA_CODE) {
            // Throws if a matching result arrives with a null data intent.
            if (data?.getBooleanExtra("isDataChange", false)!!) {
                getMeetingMinutesList()
            }
        }
    }

    /**
     * Sets apiType and groupPos before the request, so the success reply refetches the list and
     * reopens the edited group. Resolution mode adds the company id, agenda title, row number and
     * resolution id; minutes mode sends the minute id instead.
     */
    fun saveUpdateMeetingMinute(description: String, meetingAgendaitem: MeetingAgendaitem, groupPosition: Int) {
        apiType = "saveUpdate"
        groupPos = groupPosition
        val map = HashMap<String, String>()
        map.put("Description", description)
        map.put("Mid", meetingId.toString())
        map.put("UserId", sharedPrefsHelper.get(Constants.USERID, 0)!!.toString())
        map.put("AgendaId", meetingAgendaitem.agendaID.toString())
        if (type == "resolutionM") {
            map.put("CompanyId", sharedPrefsHelper.get(Constants.COMPANYID, 0)!!.toString())
            map.put("AgendaPoint", meetingAgendaitem.agendaTitle)
            map.put("Agendano", meetingAgendaitem.rowNo)
            map.put("ResolutionId", meetingAgendaitem.resolutionId.toString())
            AppController.getInstance()!!.getDataManager()!!
                .saveUpdateResoltuion(map, this, this)
        } else {
            map.put("MinuteId", meetingAgendaitem.minuteId.toString())
            AppController.getInstance()!!.getDataManager()!!
                .saveUpdateMinute(map, this, this)
        }
    }
}
