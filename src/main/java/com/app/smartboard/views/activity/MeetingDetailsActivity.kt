/*
 * Shows one meeting, identified by the "mid" intent extra, and lets the user act on it: open
 * agenda, minutes or resolution screens, edit, close or reopen, publish or unpublish, handle proxy
 * requests, and download a zip pack. onCreate hides admin-only buttons for Members and requests
 * the details. Every request passes this activity as its callback, so results come back to
 * success(), which branches on the response type. State filled from the details response
 * (meetingTitle, agendaVisible, pastMeetingStatus, meetingStatus) is read later by the click
 * handlers. The proxy and publish dialogs are also given this activity as their listener, so their
 * confirmations come back into onSaveClick, onCancelClick and onSaveButtonClick.
 */
package com.app.smartboard.views.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.TextView
import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.BookNBean
import com.app.smartboard.data.model.GetProxyListModel.GetProxyReqListBean
import com.app.smartboard.data.model.GetProxydetailModel.GetProxyDetailsBean
import com.app.smartboard.data.model.MeetingdetailModel.MeetingDetailsBean
import com.app.smartboard.data.model.MeetingdetailModel.ViewMeetingExpandGroupItem
import com.app.smartboard.view_interface.ProxySaveClickListener
import com.app.smartboard.view_interface.PublishClickListener
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.adapters.GroupedMeetingMemberAdapter
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.OnStartOrResumeListener
import com.downloader.PRDownloader

class MeetingDetailsActivity : BaseActivity(), View.OnClickListener, ResponseCallback,
    ProxySaveClickListener, PublishClickListener {
    /**
     * Meeting id read from the intent, 0 when the extra is absent; it is sent with every request
     * and forwarded to child screens as "meetingId".
     */
    var mid = 0
    var btnProxy = false
    /**
     * Rebuilt from scratch on each successful details response, not updated in place.
     */
    var meetingMemberAdapter: GroupedMeetingMemberAdapter? = null
    /**
     * The four proxy fields are copied from a successful GetProxyDetailsBean just before the proxy
     * dialog opens.
     */
    var proxyName: String = ""
    var proxyEmail: String = ""
    var proxyPhone: String = ""
    var proxyReason: String = ""
    /**
     * Stays false until details arrive; it decides whether minutes and resolution links show and
     * whether the agenda opens read-only.
     */
    var pastMeetingStatus = false
    /**
     * Only matters for non-Members on a meeting that is not past: true opens the editable
     * AgendaActivity, false the read-only view.
     */
    private var agendaVisible = false
    /**
     * Holds the server's publishStatus; setButtonColor treats "Yes", in any case, as published.
     */
    var meetingStatus: String = ""
    /**
     * Empty until details load, so a download started earlier is named "Meeting pack.zip" and
     * sends an empty MeetingTitle.
     */
    var meetingTitle: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting_details)
        val tv = findViewById<TextView>(R.id.titleToolbar)
        tv.text = getString(R.string.meeting_details)
        if (intent != null) {
            mid = intent.getIntExtra("mid", 0)
        }
        // The user type is compared case-insensitively; the !! throws if the prefs helper returns
        // null. Members lose the publish, proxy and close buttons, and everyone else gets the edit
        // icon.
        if (getSharedPrefsHelper()
                .get(Constants.USERTYPE,"")!!
                .equals("Member", ignoreCase = true)
        ) {
            findViewById<View>(R.id.btnPublish).visibility = View.GONE
            findViewById<View>(R.id.btnProxRequest).visibility = View.GONE
            findViewById<View>(R.id.btnClose).visibility = View.GONE

        } else {
            findViewById<View>(R.id.editIcon).visibility = View.VISIBLE
        }
        getMeetingDetails()
        setUpClickListeners()
    }

    private fun setUpClickListeners() {
        findViewById<View>(R.id.backBtnTool).setOnClickListener(this)
        findViewById<View>(R.id.btnPublish).setOnClickListener(this)
        findViewById<View>(R.id.btnClose).setOnClickListener(this)
        findViewById<View>(R.id.btnProxRequest).setOnClickListener(this)
        findViewById<View>(R.id.txtAgendaMeetingDetail).setOnClickListener(this)
        findViewById<View>(R.id.txtMinuteMeetingDetail).setOnClickListener(this)
        findViewById<View>(R.id.txtResolutionMeetingDetail).setOnClickListener(this)
        findViewById<View>(R.id.editIcon).setOnClickListener(this)
        findViewById<Button>(R.id.downloadPack).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The !! throws if a null view is passed; ids not listed in the when are ignored.
        when (v!!.id) {
            R.id.backBtnTool -> this.finish()
            R.id.txtAgendaMeetingDetail -> {
                // Routing: a past meeting or a Member always gets the read-only
                // ViewAgendaActivity, otherwise agendaVisible picks between AgendaActivity and
                // that read-only view. For example, an Admin on an upcoming meeting with
                // agendaVisible true opens AgendaActivity with only "meetingId".
                val i: Intent =
                    if (pastMeetingStatus || getSharedPrefsHelper().get(
                            Constants.USERTYPE, ""
                        )!!.equals("Member", ignoreCase = true)) {
                        Intent(this, ViewAgendaActivity::class.java).apply {
                            putExtra("title","View Agenda")
                            putExtra("meetingId", mid)
                        }
                } else {
                    if (agendaVisible){
                        Intent(this, AgendaActivity::class.java).apply {
                            putExtra("meetingId", mid)
                        }
                    }else{
                        Intent(this, ViewAgendaActivity::class.java).apply {
                            putExtra("title","View Agenda")
                            putExtra("meetingId", mid)
                        }
                    }

                }
                startActivity(i)
            }
            R.id.txtMinuteMeetingDetail -> goToMinutesResolution("meetingM", "Meeting Minutes")
            R.id.txtResolutionMeetingDetail -> goToMinutesResolution(
                "resolutionM",
                "Meeting Resolution"
            )
            R.id.downloadPack -> {
               // With UserId 5, CompanyId 2, mid 10 and title "Q1 Board", the query becomes
               // UserId=5&CompanyId=2&Mid=10&MeetingTitle=Q1%20Board; Uri.encode already escapes
               // the title, and the replace below covers the rest of the string.
               val path = "${Constants.newBaseUrl}DownloadZip?UserId=${getSharedPrefsHelper().get(Constants.USERID, 0)!!.toString()}" +
                        "&CompanyId=${getSharedPrefsHelper().get(Constants.COMPANYID, 0)!!.toString()}&" +
                       "Mid=${mid.toString()}&MeetingTitle=${Uri.encode(meetingTitle)}"

                // Spaces are not allowed in the download URL
                downloadMeetingPack(
                    this,
                    path.replace(" ", "%20")
                )
            }
            R.id.editIcon -> {
                val i = Intent(this, MeetingsActivity::class.java).apply {
                    putExtra("editMeeting", true)
                    putExtra("meetingId", mid)
                }
                startActivity(i)
            }
            R.id.btnClose -> {
                val map = HashMap<String, String>()
                map["UserId"] =
                    getSharedPrefsHelper().get(Constants.USERID, 0)!!.toString()

                map["Mid"] = mid.toString()
                // The branch depends on the button text that success() sets from R.string.close;
                // any text other than exactly "Close" sends "reopenmeeting".
                if (findViewById<TextView>(R.id.btnClose).text.toString() == "Close") {
                    map["type"] = "closemeeting"
                } else {
                    map["type"] = "reopenmeeting"
                }
                // The response comes back to success(); if it is a BookNBean, a true status
                // triggers a reload of the details.
                AppController.getInstance()!!.dataManager!!.closeOpenMeeting(map, this, this)
            }
            R.id.btnPublish -> {
                // Matches the text that setButtonColor sets from R.string.publish. Publishing
                // first opens a dialog whose confirmation arrives in onSaveButtonClick, while
                // unpublishing is sent at once without confirmation.
                if (findViewById<TextView>(R.id.btnPublish).text == "Publish") {
                    common!!.showPublishDialog(this, this)
                } else {
                    val map = HashMap<String, String>()
                    map["CompanyId"] =
                        getSharedPrefsHelper().get(Constants.COMPANYID, 0)!!.toString()
                    map["UserId"] =
                        getSharedPrefsHelper().get(Constants.USERID, 0)!!.toString()
                    map["Mid"] = mid.toString()
                    AppController.getInstance()!!.dataManager!!.unpublishMeeting(
                        map, this, this
                    )
                }
            }
            R.id.btnProxRequest -> {
                btnProxy = true
                // The resulting GetProxyReqListBean opens the proxy request dialog in success().
                AppController.getInstance()!!.dataManager!!.getProxyLists(
                    mid,
                    this,
                    this
                )
            }
        }
    }

    private fun downloadMeetingPack(context: Context, path: String?) {
        // Files go to the public Downloads folder. Slashes in the title are replaced because they
        // would act as path separators, so "Board/Q1" is saved as "Board_Q1.zip".
        val rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
        val fileName = meetingTitle.ifBlank { "Meeting pack" }.replace('/', '_') + ".zip"

        PRDownloader.download(path, rootPath, fileName)
            .build()
            .setOnStartOrResumeListener(object : OnStartOrResumeListener {
                override fun onStartOrResume() {
                    // The progress dialog opens on each start or resume and is dismissed only in
                    // onDownloadComplete or onError.
                    common!!.showProgressDialog(context)
                }
            })
            .setOnPauseListener(MeetingPackDownloadPauseListener)
            .setOnCancelListener(MeetingPackDownloadCancelListener)
            .setOnProgressListener(MeetingPackDownloadProgressListener)
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    // The message reports the full saved path, built from the same rootPath and
                    // fileName passed to the downloader.
                    val msg = ("$rootPath/$fileName")
                    common?.showMsgOnUI("Your file is saved at :- $msg", this@MeetingDetailsActivity)
                    common?.dismissDialog()
                }

                override fun onError(error: Error) {
                    Log.e("Error", "Error")
                    common?.dismissDialog()
                    // Connection errors show the internet-issue string; every other error shows a
                    // generic message.
                    if (error.isConnectionError) common?.showMsgOnUI(
                        context.getString(R.string.internet_issue),
                        context
                    ) else common?.showMsgOnUI("Cannot download this file.", context)
                }
            })
    }


    private fun goToMinutesResolution(type: String, title: String) {
        // Members get the read-only ViewAgendaActivity with a title chosen from the type, so
        // "resolutionM" shows "View Resolution" and anything else "View Minutes". Other users get
        // MeetingMinuteActivity, which receives the type and title unchanged.
        if (getSharedPrefsHelper().get(Constants.USERTYPE,  "")!!
                .equals("Member", ignoreCase = true)
        ) {
            val intent = Intent(this, ViewAgendaActivity::class.java).apply {
                if (type=="resolutionM")
                    putExtra("title","View Resolution")
                else
                    putExtra("title","View Minutes")
                putExtra("meetingId", mid)
            }
            startActivity(intent)
        } else {
            val intent = Intent(this, MeetingMinuteActivity::class.java).apply {
                putExtra("type", type)
                putExtra("title", title)
                putExtra("meetingId", mid)
            }
            startActivity(intent)
        }
    }

    override fun <T> success(t: T) {
        // Responses whose type matches none of the branches are ignored. Each branch's status!!
        // throws if the status is null.
        when (t) {
            is MeetingDetailsBean -> {
                // A false status on the details response leaves the screen unchanged and shows no
                // message.
                if (t.status!!) {
                    // These two reads fall back to false and "", but the lines below use !!, so a
                    // missing viewMeetingDetail still throws.
                    agendaVisible = t.data?.viewMeetingDetail?.isAgendaVisible?: false
                    meetingTitle = t.data?.viewMeetingDetail?.meetingTitle?: ""
                    findViewById<TextView>(R.id.titleMeetingDetail).text =  meetingTitle
                    findViewById<TextView>(R.id.addressMeetingDetail).text =
                        t.data!!.viewMeetingDetail!!.location
                    findViewById<TextView>(R.id.dateMeetingDetail).text =
                        t.data!!.viewMeetingDetail!!.meetingDate
                    findViewById<TextView>(R.id.timeMeetingDetail).text =
                        t.data!!.viewMeetingDetail!!.meetingTime
                    findViewById<TextView>(R.id.timeZoneMeetingDetail).text =
                        t.data!!.viewMeetingDetail!!.timeZone
                    findViewById<TextView>(R.id.organizerMeetingDetail).text =
                        t.data!!.viewMeetingDetail!!.organiserName
                    pastMeetingStatus = t.data?.viewMeetingDetail!!.pastMeetingStatus
                    // Minutes and resolutions are offered only for past meetings; the visibility
                    // is reset both ways because this block reruns after each reload.
                    if (!pastMeetingStatus) {
                        findViewById<TextView>(R.id.txtMinuteMeetingDetail).visibility =
                            View.GONE
                        findViewById<TextView>(R.id.txtResolutionMeetingDetail).visibility =
                            View.GONE
                    } else {
                        findViewById<TextView>(R.id.txtMinuteMeetingDetail).visibility =
                            View.VISIBLE
                        findViewById<TextView>(R.id.txtResolutionMeetingDetail).visibility =
                            View.VISIBLE
                    }
                    // Only "Admin" users have the close button managed here; Members already had
                    // it hidden in onCreate. When isShowClose is 1 it shows "re-open" on green if
                    // isClosed is 1, and "close" on red otherwise. Any other isShowClose value
                    // hides the button.
                    if (getSharedPrefsHelper().get(Constants.USERTYPE,  "")!!.equals("Admin", ignoreCase = true)
                    ) {
                        if (t.data?.viewMeetingDetail?.isShowClose == 1) {
                            findViewById<TextView>(R.id.btnClose).visibility = View.VISIBLE
                            if (t.data?.viewMeetingDetail?.isClosed == 1) {
                                findViewById<TextView>(R.id.btnClose).text = getString(R.string.re_open)
                                findViewById<TextView>(R.id.btnClose)
                                    .setBackgroundColor(resources.getColor(R.color.green))
                            } else {
                                findViewById<TextView>(R.id.btnClose).text = getString(R.string.close)
                                findViewById<TextView>(R.id.btnClose)
                                    .setBackgroundColor(resources.getColor(R.color.red))
                            }
                        } else {
                            findViewById<TextView>(R.id.btnClose).visibility = View.GONE
                        }
                    }
                    // A null or blank objective hides both the description and its label
                    // (textView9). Otherwise the text goes through common.convertText before being
                    // shown.
                    if (t.data?.viewMeetingDetail?.meetingObjective.isNullOrBlank()) {
                        findViewById<TextView>(R.id.descriptionMeetingDetail).visibility =
                            View.GONE
                        findViewById<TextView>(R.id.textView9).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.descriptionMeetingDetail).text =
                            common?.convertText(
                                t.data?.viewMeetingDetail?.meetingObjective!!
                            )
                        findViewById<TextView>(R.id.descriptionMeetingDetail).visibility =
                            View.VISIBLE
                        findViewById<TextView>(R.id.textView9).visibility = View.VISIBLE
                    }
                    meetingStatus = t.data!!.viewMeetingDetail!!.publishStatus
                    setButtonColor(
                        findViewById<TextView>(R.id.btnPublish), meetingStatus
                    )
                    // All members are wrapped in a single group named "Members", so the expandable
                    // list always has exactly one group.
                    val list = ArrayList<ViewMeetingExpandGroupItem>()
                    var model = ViewMeetingExpandGroupItem()
                    model.groupName = "Members"
                    model.meetingMembers = t.data!!.meetingMembers
                    list.add(model)
                    meetingMemberAdapter =
                        GroupedMeetingMemberAdapter(sharedPrefsHelper, list, this, imageLoader)
                    findViewById<ExpandableListView>(R.id.expandableListMemberMeetingDetail).setAdapter(
                        meetingMemberAdapter
                    )

                }
            }
            is GetProxyDetailsBean -> {
                if (t.status!!) {
                    // Each field is force-unwrapped, so a successful response with any proxy field
                    // missing throws before the dialog opens.
                    proxyName = t.data?.proxyName!!
                    proxyEmail = t.data?.proxyEmail!!
                    proxyPhone = t.data?.proxyPhone!!
                    proxyReason = t.data?.proxyReason!!
                    // The activity is passed as the dialog's listener, so its save and cancel
                    // actions return through onSaveClick and onCancelClick.
                    common!!.showProxyDialog(
                        this,
                        proxyName,
                        proxyEmail,
                        proxyPhone,
                        proxyReason,
                        t.data?.proxyRequestStatus!!,
                        t.data!!.proxyId.toString(),t.data!!.memberId.toString(), this
                    )
                } else {
                    common!!.showMsgOnUI(t.message!!, this)
                }
            }
            is BookNBean -> {
                if (t.status!!) {
                    // A successful BookNBean reloads the details, so the close and publish buttons
                    // reflect the new state.
                    getMeetingDetails()
                } else {
                    common!!.showMsgOnUI(t.message, this)
                }
            }

            is GetProxyReqListBean -> {
                if (t.status!!) {
                    common!!.showProxyRequestDialog(
                        this,
                        t.data!!,
                        sharedPrefsHelper,
                        imageLoader
                    )
                } else {
                    common!!.showMsgOnUI(t.message!!, this)
                }

            }
        }
    }

    /**
     * Both callbacks are empty: a rejected or failed request shows nothing, and this activity does
     * not dismiss any dialog for it.
     */
    override fun <T : Any?> onFalse(t: T) {

    }

    override fun failure(t: Throwable) {}
    override fun onSaveClick(
        name: String, email: String, contact: String,
        reason: String, proxyId: String, memberId: String
    ) {
        // Builds the proxyDetail request from the dialog's values plus the stored company and user
        // ids; the response is routed through success().
        val map = HashMap<String, String>()
        map["CompanyId"] =
            getSharedPrefsHelper().get(Constants.COMPANYID, 0)!!.toString()
        map["MemberId"] = memberId
        map["Mid"] = mid.toString()
        map["UserId"] =
            getSharedPrefsHelper().get(Constants.USERID, 0)!!.toString()
        map["Pname"] = name
        map["PEmail"] = email
        map["PPhone"] = contact
        map["Reason"] = reason
        map["ProxyId"] = proxyId


        AppController.getInstance()!!.dataManager!!.proxyDetail(
            map, this, this
        )

    }

    override fun onCancelClick(proxyId: String, memberId: String) {
        // Sends only the member, proxy, user and meeting ids; no company id is included in this
        // request.
        val map =  HashMap<String, String>()
        map["MemberId"] = memberId
        map["ProxyId"] = proxyId
        map["UserId"] =
            getSharedPrefsHelper().get(Constants.USERID,  0)!!.toString()
        map["Mid"] = mid.toString()
        AppController.getInstance()!!.dataManager!!.cancelProxy(
            map, this, this
        )
    }


    /**
     * Missing stored company or user ids fall back to 0 and are sent as such.
     */
    private fun getMeetingDetails() {
        AppController.getInstance()!!.dataManager!!.getMeetingDetail(
            mid,
            getSharedPrefsHelper()
                .get(Constants.COMPANYID, 0)!!,
            getSharedPrefsHelper()
                .get(Constants.USERID, 0)!!, this, this
        )
    }


    private fun setButtonColor(button: TextView, type: String) {
        // A "Yes" status, in any case, gives a red "unpublish" button; any other value, including
        // the empty initial one, gives a green "publish" button. Both SDK branches in the red case
        // behave the same.
        if (type.equals("Yes", ignoreCase = true)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                button.setBackgroundColor(resources.getColor(R.color.red))
            } else {
                button.setBackgroundColor(resources.getColor(R.color.red))
            }

            button.text = getString(R.string.unpublish)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                button.setBackgroundColor(getColor(R.color.green))
            }else{
                button.setBackgroundColor(resources.getColor(R.color.green))
            }

            button.text = getString(R.string.publish)

        }
    }
    override fun onSaveButtonClick(content: String) {
        // The dialog's mail content is sent as "mailcontent" with the publish request; success()
        // then handles the response.
        val map =  HashMap<String, String>()
        map["CompanyId"] =
            getSharedPrefsHelper().get(Constants.COMPANYID, 0)!!.toString()
        map["UserId"] =
            getSharedPrefsHelper().get(Constants.USERID,  0)!!.toString()
        map["Mid"] = mid.toString()
        map["mailcontent"] = content

        AppController.getInstance()!!.dataManager!!.publishMeeting(
            map, this, this
        )
    }
}
