/*
 * Shows a meeting's agenda, minutes or resolutions in an expandable list, with the mode chosen
 * from the "title" extra in onCreate. The mode decides which data manager request runs. A
 * ViewAgendaBean reply reaches success, which rebuilds the list, resets expansion tracking and
 * shows or hides the vote and propose controls. Thumb clicks send an accept or reject form, and a
 * successful BookNBean reply re-fetches the current mode's list. A VIEW_AGENDA_CODE result whose
 * isDataChange extra is true also re-fetches, and the PDF button opens the minutes or agenda
 * document link.
 */
package com.app.smartboard.views.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView

import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.AgendaModel.MeetingAgendaitem
import com.app.smartboard.data.model.AgendaModel.ViewAgendaBean
import com.app.smartboard.data.model.BookNBean
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.adapters.ViewAgendaAdapter
import kotlinx.android.synthetic.main.activity_agenda.*

class ViewAgendaActivity : BaseActivity(), ResponseCallback, View.OnClickListener {
    // Thumb clicks set this so the next successful BookNBean reply skips its message once, then
    // resets it to false.
    var btnThumb: Boolean = false
    private var meetingId: Int = 0
    private var viewAgendaBean: ViewAgendaBean? = null
    // Holds "minutes", "resolution" or "agenda", set once in onCreate and read by success,
    // onActivityResult and onClick to pick the request and the controls.
    private var type: String = ""
    private var meetingAgendaList = ArrayList<MeetingAgendaitem>()
    // Index of the group last expanded, or -1 when none; success resets it because a new list
    // makes old indices meaningless.
    var previousGroup = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agenda)
        val title = intent.getStringExtra("title")
        meetingId = intent.getIntExtra("meetingId", 0)
        titleToolbar.text = title
        // Titles must match exactly; any other title, including a missing one, falls into agenda
        // mode.
        when (title) {
            "View Minutes" -> {
                type = "minutes"
                getMeetingMinutesList()
                textView14.text = getString(R.string.propose_minute)
            }
            "View Resolution" -> {
                type = "resolution"
                getViewResolutionList()
                // Resolution mode hides the PDF button and propose bar here, because success never
                // changes constraintLayout6 for this type.
                viewAgenda.visibility = View.GONE
                constraintLayout6.visibility = View.GONE
            }
            else -> {
                type = "agenda"
                btnAddVote.setText(R.string.vote)
                getViewAgendaList()
            }
        }
        groupExpandList.setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener {
            override fun onGroupClick(parent: ExpandableListView?, child: View, position: Int, id: Long): Boolean {
                // Stores the state after the click: an expanded group gets collapsed, so its flag
                // becomes false. Returning false lets the list do the expansion itself.
                meetingAgendaList[position].isExpanded = !parent!!.isGroupExpanded(position)
                return false
            }
        })
        // Keeps only one group expanded at a time
        groupExpandList.setOnGroupExpandListener (object :ExpandableListView.OnGroupExpandListener{
            override fun onGroupExpand(groupPosition: Int) {
                // Example: with group 2 open and previousGroup 2, expanding group 5 clears group
                // 2's flag, collapses group 2 and sets previousGroup to 5.
                if (groupPosition != previousGroup) {
                    if (previousGroup >= 0) meetingAgendaList[previousGroup].isExpanded = false
                    groupExpandList.collapseGroup(previousGroup)
                    previousGroup = groupPosition
                }
            }
        })
        btnPublish.visibility = View.GONE
        viewAgenda.text = getString(R.string.open_pdf)

        addAgenda.visibility = View.GONE
        groupExpandList.dividerHeight = 0
        setUpClickListeners()
    }

    private fun setUpClickListeners() {
        backBtnTool.setOnClickListener(this)
        viewAgenda.setOnClickListener(this)
        thumbDownImg.setOnClickListener(this)
        thumbUpImg.setOnClickListener(this)
        btnAddVote.setOnClickListener(this)
    }

    private fun getViewAgendaList() {
        // User and company ids fall back to 0 when they are not in the shared preferences.
        AppController.getInstance()!!.dataManager!!.getViewAgendaList(
            meetingId, sharedPrefsHelper.get(Constants.USERID, 0)!!, sharedPrefsHelper.get(Constants.COMPANYID, 0)!!, this, this
        )
    }

    private fun getViewResolutionList() {
        AppController.getInstance()!!.dataManager!!.getViewResolutionList(
            meetingId, sharedPrefsHelper.get(Constants.USERID, 0)!!, sharedPrefsHelper.get(Constants.COMPANYID, 0)!!, this, this
        )
    }

    private fun getMeetingMinutesList() {
        // Unlike the agenda and resolution requests, this one takes the company id first and
        // passes the user and meeting ids as strings.
        AppController.getInstance()!!.dataManager!!.getMeetingMinutes(
            sharedPrefsHelper.get(Constants.COMPANYID, 0)!!,
            sharedPrefsHelper.get(Constants.USERID, 0).toString(),
            meetingId.toString(), this, this
        )

    }

    override fun <T> success(any: T) {
        if (any is ViewAgendaBean) {
            viewAgendaBean = any
            // The list is cleared before the status check, so a failed reply leaves it empty while
            // an adapter is still set below.
            meetingAgendaList.clear()
            previousGroup = -1
            if (any.status!!) {
                meetingAgendaList.addAll(any.data!!.meetingAgendaitem!!)
            } else {
                common?.showMsgOnUI(any.message!!, this)
            }
            if (type == "agenda") {
                btnAddVote.visibility = if (any.data?.isShowVote == 1) View.VISIBLE else View.GONE
                // A null agendaPublish counts as 0 and hides the bar, while the minutes branch
                // hides it only for an explicit 0, so a null minutePublish shows it.
                if ((any.data?.agendaPublish ?: 0) == 0) {
                    constraintLayout6.visibility = View.GONE
                } else {
                    constraintLayout6.visibility = View.VISIBLE
                    setProposeStatusUi(any.data?.agendaProposedStatus ?: "")
                }
            } else if (type == "minutes") {
                if (any.data?.minutePublish != null && any.data?.minutePublish == 0) {
                    constraintLayout6.visibility = View.GONE
                } else {
                    constraintLayout6.visibility = View.VISIBLE
                    setProposeStatusUi(any.data?.minuteProposeStatus ?: "")
                }
            }
            groupExpandList.setAdapter(
                ViewAgendaAdapter(
                    this, meetingAgendaList, meetingId, type
                )
            )
        } else if (any is BookNBean) {
            // After a successful proposal the list is fetched again, so the bar reflects the new
            // proposed status; the else branch covers resolution mode.
            if (any.status!!) {
                if (btnThumb) {
                    btnThumb = false
                } else common?.showMsgOnUI(any.message, this)
                when (type) {
                    "agenda" -> this.getViewAgendaList()
                    "minutes" -> this.getMeetingMinutesList()
                    else -> this.getViewResolutionList()
                }
            } else {
                common?.showMsgOnUI(any.message, this)
            }
        }
    }

    // Only "Rejected" and "Accepted" change anything; any other status, including empty, leaves
    // both thumbs visible and enabled. After a rejection only thumb down stays visible, but it is
    // disabled.
    private fun setProposeStatusUi(proposedStatus: String) {
        if (proposedStatus == "Rejected") {
            thumbUpImg.visibility = View.GONE
            disableBtns()
        } else if (proposedStatus == "Accepted") {
            thumbDownImg.visibility = View.GONE
            disableBtns()
        }
    }

    private fun disableBtns() {

        thumbUpImg.isEnabled = false
        thumbDownImg.isEnabled = false
    }

    override fun <T> onFalse(any: T) {

    }

    override fun failure(t: Throwable) {
        common?.showMsgOnUI(t.message, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constants.VIEW_AGENDA_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val isDataChange = data?.getBooleanExtra("isDataChange", false)
                if (isDataChange!!)
                    when (type) {
                        "resolution" -> getViewResolutionList()
                        "minutes" -> getMeetingMinutesList()
                        else -> getViewAgendaList()
                    }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backBtnTool -> finish()

            R.id.btnAddVote -> {
                val intent = Intent(this, ViewVotesActivity::class.java)
                intent.putExtra("meetingId", meetingId)
                startActivity(intent)
            }
            R.id.thumbUpImg -> {
                btnThumb = true
                // Every type other than agenda sends a minute proposal, although resolution mode
                // has already hidden the bar that holds these buttons.
                if (type == "agenda") proposeAgendaApi("Yes") else proposeMinuteApi("Yes")
            }
            R.id.thumbDownImg -> {
                btnThumb = true
                if (type == "agenda") proposeAgendaApi("No") else proposeMinuteApi("No")
            }
            R.id.viewAgenda -> {
                val intent = Intent(this, DocumentViewer::class.java)
                // Only minutes mode uses minutedocLink, and the other modes use agendaDocLink; a
                // null or blank link shows a message and returns before the viewer starts.
                if (type == "minutes") {
                    if (viewAgendaBean?.data?.minutedocLink.isNullOrBlank()) {
                        common?.showMsgOnUI("No PDF Found.", this)
                        return
                    }
                    intent.putExtra("url", viewAgendaBean?.data?.minutedocLink)
                } else {
                    if (viewAgendaBean?.data?.agendaDocLink.isNullOrBlank()) {
                        common?.showMsgOnUI("No PDF Found.", this)
                        return
                    }
                    intent.putExtra("url", viewAgendaBean?.data?.agendaDocLink)
                }
                startActivity(intent)
            }
        }
    }

    // Builds the form with Acceptstatus "Yes" or "No", an empty Remarks and ReviewId "0". Safe
    // calls mean that a null controller or data manager quietly skips the request.
    private fun proposeAgendaApi(acceptStat: String) {
        val map = HashMap<String, String>()
        map["Acceptstatus"] = acceptStat
        map["MeetingId"] = "$meetingId"
        map["Remarks"] = ""
        map["ReviewId"] = "0"
        map["UserId"] = "${sharedPrefsHelper.get(Constants.USERID, 0)}"
        AppController.getInstance()?.dataManager?.proposeAgenda(map, this, this)
    }
    // Sends the same keys as proposeAgendaApi; only the data manager call differs.
    private fun proposeMinuteApi(acceptStat: String) {
        val map = HashMap<String, String>()
        map["Acceptstatus"] = acceptStat
        map["MeetingId"] = "$meetingId"
        map["Remarks"] = ""
        map["ReviewId"] = "0"
        map["UserId"] = "${sharedPrefsHelper.get(Constants.USERID, 0)}"
        AppController.getInstance()?.dataManager?.proposeMinute(map, this, this)
    }
}
