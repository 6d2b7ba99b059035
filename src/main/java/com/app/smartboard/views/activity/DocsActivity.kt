/*
 * Lists the documents of one meeting folder. onCreate reads the company, meeting and folder name
 * from the launching intent, sets the title, and requests the folder's contents, again on each
 * pull-to-refresh. The response returns through success, which refills a reused list, attaches a
 * new UpcomingDetailAdapter and updates the empty-state views.
 */
package com.app.smartboard.views.activity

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
import com.app.smartboard.data.model.GetMeeingFolderModel.AfterFolderOneBean
import com.app.smartboard.data.model.GetMeeingFolderModel.NewFolderData
import com.app.smartboard.view_interface.OnClickAdapter
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.adapters.UpcomingDetailAdapter

import java.util.ArrayList
import java.util.HashMap

class DocsActivity : BaseActivity(),View.OnClickListener, ResponseCallback, OnClickAdapter {
    var folderIdVal = 0
    var companyId = 0
    var meetingName = ""
    var meetingId = 0
    private val afterFoldersList: ArrayList<NewFolderData> = arrayListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_finance_group_activty)
        findViewById<ImageView>(R.id.backBtnTool).setOnClickListener(this)
        if (intent != null) {
            folderIdVal = intent.getIntExtra("FolderId", 0)
            // CompanyId arrives as a string extra: a missing extra gives 0, while a non-numeric
            // string makes toInt throw NumberFormatException.
            companyId = intent.getStringExtra("CompanyId")?.toInt() ?: 0
            meetingId = intent.getIntExtra("MeetingId", 0)
            // The folder name serves as both the toolbar title and the foldername field of the
            // request.
            meetingName = intent.getStringExtra("folderName") ?: ""
        }
        findViewById<TextView>(R.id.titleToolbar).text = meetingName
        findViewById<RecyclerView>(R.id.meetingDocRecycle).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            getDocuments()
        }
        getDocuments()
    }

    private fun getDocuments() {
        val body = HashMap<String, String>()
        body["CompanyId"] = companyId.toString()
        body["MeetingId"] = meetingId.toString()
        body["foldername"] = meetingName
        // Because of the safe calls, no request is sent and no callback follows when AppController
        // or its dataManager is null.
        AppController.getInstance()?.dataManager?.getDocCentreMeetFolderApp(
            body, this,
            this, findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        )
    }

    override fun onClick(p0: View?) {
        if (p0!!.id == R.id.backBtnTool) {
            onBackPressed()
        }
    }

    override fun <T> success(response: T) {
        if (response is AfterFolderOneBean){
            val status = response.status!!
            if (status){
                // Clearing before addAll replaces the contents instead of appending, so repeated
                // refreshes do not duplicate items.
                afterFoldersList.clear()
                afterFoldersList.addAll(response.data!!)
                findViewById<RecyclerView>(R.id.meetingDocRecycle).adapter = UpcomingDetailAdapter(afterFoldersList,this)
            }
            // This runs for every AfterFolderOneBean, so with a false status it counts the
            // previously loaded list.
            Common.setUpVisibility(afterFoldersList.size,null,findViewById(R.id.noDataFound),findViewById(R.id.meetingDocRecycle))
        }
    }

    override fun <T> onFalse(response: T) {

    }

    override fun failure(t: Throwable) {

    }


    override fun onClickItem(data: Any, type: String) {

    }
}
