/*
 * Shows one meeting's upcoming folders in a RecyclerView and lets the user drill into them.
 * Requests go through the app's data manager with this activity as the ResponseCallback. success
 * branches on the response type: NewMeetingFolderBean fills the top-level list, while
 * FolderOneMeetingBean and AfterFolderOneBean swap in deeper-level adapters and retitle the
 * toolbar. The typeSelected field lets onBackPressed walk back through the cached lists before
 * finishing, and tapping a NewFolderData item opens AgendaDocsActivity.
 */
package com.app.smartboard.views.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.common.Common
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.GetMeeingFolderModel.AfterFolderOneBean
import com.app.smartboard.data.model.GetMeeingFolderModel.FolderOneMeetingBean
import com.app.smartboard.data.model.GetMeeingFolderModel.NewFolderData
import com.app.smartboard.data.model.GetMeeingFolderModel.NewMeetingFolderBean
import com.app.smartboard.view_interface.OnClickAdapter
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.adapters.NewDocMeetGroupAdapter
import com.app.smartboard.views.adapters.UpcomingDetailAdapter

class UpcomingProjectsActivity : BaseActivity(), View.OnClickListener, ResponseCallback, OnClickAdapter {

    /**
     * Top-level folders from the last NewMeetingFolderBean, kept so onBackPressed can restore that
     * level without a new request.
     */
    private val upcomingList = ArrayList<NewFolderData>()
    /**
     * Folder-one level list, filled only when folderIdVal is 1 and reused by the "FolderOne" back
     * step.
     */
    private val folderOneList = ArrayList<NewFolderData>()

    var meetingId: Int = 0
    var meetingName: String = ""
    /**
     * Navigation level read by onBackPressed: "FolderOne" steps back to "MeetingFolder", that
     * steps back to "", and any other value finishes the screen.
     */
    var typeSelected: String = ""
    /**
     * Set from the tapped item, with 0 when its folderId is null. A value of 1 makes success show
     * a FolderOneMeetingBean through NewDocMeetGroupAdapter instead of UpcomingDetailAdapter.
     */
    var folderIdVal: Int = 0
    var folderOneName: String = ""
    var meetingFolderName: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_finance_group_activty)

        findViewById<ImageView>(R.id.backBtnTool).setOnClickListener(this)

        // A missing extra leaves meetingId at 0 and the title empty.
        if (intent != null) {
            meetingId = intent.getIntExtra("meetId", 0)
            meetingName = intent.getStringExtra("folderName") ?: ""
        }

        findViewById<TextView>(R.id.titleToolbar).text = meetingName


        findViewById<RecyclerView>(R.id.meetingDocRecycle).layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )


        upcomingList.clear()
        // A pull reruns the same request. success clears upcomingList before adding, so refreshing
        // never duplicates rows.
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            getNewMeetings()
        }

        getNewMeetings()
    }


    private fun getNewMeetings() {
        AppController.getInstance()!!.dataManager!!.newMeetingsFolder(
            this, this, findViewById(R.id.swipeLayout)
        )
    }

    override fun onClick(p0: View?) {
        // Only the back button is handled. A null view throws here.
        when (p0!!.id) {
            R.id.backBtnTool -> {
                onBackPressed()
            }
        }
    }

    override fun <T : Any?> success(response: T) {
        if (response is NewMeetingFolderBean) {
            // The list is cleared before the status check, so a false status leaves an empty list
            // and the no-data view.
            upcomingList.clear()
            if (response.status!!) {
                upcomingList.addAll(response.data!!)
            }
            findViewById<RecyclerView>(R.id.meetingDocRecycle).adapter =
                NewDocMeetGroupAdapter(
                    upcomingList,
                    this,
                    "upcoming",
                    this
                )
            // A size of 0 switches to the noDataFound view, and any other size shows the list.
            Common.setUpVisibility(
                upcomingList.size,
                null,
                findViewById(R.id.noDataFound),
                findViewById<RecyclerView>(R.id.meetingDocRecycle)
            )

        } else if (response is FolderOneMeetingBean) {
            if (response.status!!) {
                findViewById<TextView>(R.id.titleToolbar).text = meetingFolderName

                if (folderIdVal == 1) {
                    folderOneList.clear()
                    folderOneList.addAll(response.data!!)

                    // The message is only a notice. The adapter is still set, so an empty result
                    // clears the visible list.
                    if (folderOneList.size == 0) {
                        getCommon()?.showMsgOnUI("No Data Found.", this)
                    }

                    findViewById<RecyclerView>(R.id.meetingDocRecycle).adapter =
                        NewDocMeetGroupAdapter(
                            folderOneList,
                            this,
                            "folderone",
                            this
                        )

                } else {
                    // The notice appears only for a non-null, empty data list.
                    if (response.data != null) {
                        if (response.data!!.size == 0) {
                            getCommon()?.showMsgOnUI("No Data Found.", this)
                        }
                    }

                    findViewById<RecyclerView>(R.id.meetingDocRecycle).adapter =
                        UpcomingDetailAdapter(
                            response.data!!,
                            this
                        )

                }

            } else {
                // On a false status the title and adapter stay as they were and only the server
                // message is shown.
                getCommon()?.showMsgOnUI(response.message!!, this)
            }

        } else if (response is AfterFolderOneBean) {
            if (response.status!!) {
                findViewById<TextView>(R.id.titleToolbar).text = folderOneName

                findViewById<RecyclerView>(R.id.meetingDocRecycle).adapter =
                    UpcomingDetailAdapter(
                        response.data!!,
                        this
                    )
            } else {
                getCommon()?.showMsgOnUI(response.message!!, this)
            }
        }
    }

    /**
     * Both error paths do nothing, so the current list and title stay on screen.
     */
    override fun <T : Any?> onFalse(response: T) {

    }

    override fun failure(throwable: Throwable) {

    }

    // Steps back one folder level before leaving the screen
    override fun onBackPressed() {
        // For example, from "FolderOne" one press shows folderOneList with meetingFolderName as
        // the title. A second press shows upcomingList with meetingName. A third press reaches the
        // else branch and leaves.
        when (typeSelected) {

            "FolderOne" -> {
                findViewById<RecyclerView>(R.id.meetingDocRecycle).adapter =
                    NewDocMeetGroupAdapter(
                        folderOneList, this,
                        "folderone", this
                    )

                typeSelected = "MeetingFolder"
                findViewById<TextView>(R.id.titleToolbar).text = meetingFolderName
            }


            "MeetingFolder" -> {
                findViewById<RecyclerView>(R.id.meetingDocRecycle).adapter =
                    NewDocMeetGroupAdapter(
                        upcomingList, this,
                        "upcoming", this
                    )

                typeSelected = ""
                findViewById<TextView>(R.id.titleToolbar).text = meetingName
            }

            else -> {
                super.onBackPressed()

            }
        }
    }

    override fun onClickItem(elem: Any, type: String) {
        if (elem is NewFolderData) {
            // This value is sent as the FolderId extra, and success reads it later to choose the
            // folder-one branch.
            folderIdVal = elem.folderId ?: 0

            Intent(this, AgendaDocsActivity::class.java).apply {
                putExtra("FolderId", folderIdVal)
                // The company id is read from shared preferences with 0 as the default and sent as
                // a String, while the folder and meeting ids are sent as Int.
                putExtra("CompanyId", sharedPrefsHelper[Constants.COMPANYID, 0]!!.toString())
                putExtra("MeetingId", meetingId)
                putExtra("folderName", elem.folderName)
                startActivity(this)
            }
        }
    }


}
