/*
 * Lists the folders or documents of one meeting folder. onCreate reads the folder, company and
 * meeting ids and the title from the intent, then requests the folder data through the app's data
 * manager. Results arriving in success refill one shared list and choose an adapter by folder id.
 * Tapping a NewFolderData item opens DocsActivity for that subfolder. Pull-to-refresh repeats the
 * same request with the same ids.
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
import com.app.smartboard.data.model.GetMeeingFolderModel.FolderOneMeetingBean
import com.app.smartboard.data.model.GetMeeingFolderModel.NewFolderData
import com.app.smartboard.view_interface.OnClickAdapter
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.adapters.NewDocMeetGroupAdapter
import com.app.smartboard.views.adapters.UpcomingDetailAdapter

class AgendaDocsActivity : BaseActivity(), View.OnClickListener, ResponseCallback, OnClickAdapter {
    private var companyId = 0
    private var meetingId = 0
    private var meetingName = ""
    /**
     * The initializer matters only when there is no intent. Otherwise a missing FolderId extra
     * yields 0, which selects the UpcomingDetailAdapter branch.
     */
    private var folderIdVal = 1
    private var folderOneList : ArrayList<NewFolderData> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_finance_group_activty)
        findViewById<ImageView>(R.id.backBtnTool).setOnClickListener(this)
        if (intent != null) {
            folderIdVal = intent.getIntExtra("FolderId", 0)
            // CompanyId arrives as a string and is parsed here. A missing extra gives 0, and a
            // non-numeric string makes toInt throw.
            companyId = intent.getStringExtra("CompanyId")?.toInt() ?: 0
            meetingId = intent.getIntExtra("MeetingId", 0)
            meetingName = intent.getStringExtra("folderName") ?: ""
        }
        findViewById<TextView>(R.id.titleToolbar).text = meetingName
        findViewById<RecyclerView>(R.id.meetingDocRecycle).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        getDocuments()
        setUpListeners()
    }

    private fun setUpListeners() {
        // A refresh reuses the ids read in onCreate, so it reloads the same folder.
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener { getDocuments() }
    }

    private fun getDocuments() {
        val hashMap = java.util.HashMap<String, String>()
        hashMap["CompanyId"] = companyId.toString()
        hashMap["MeetingId"] = meetingId.toString()
        hashMap["FolderId"] = folderIdVal.toString()
        // This activity, which implements ResponseCallback, is passed twice along with the swipe
        // layout. All ids are sent as strings.
        AppController.instance?.dataManager?.meetingFolderDataApp(hashMap, this, this, findViewById<SwipeRefreshLayout>(R.id.swipeLayout))
    }
    override fun onClick(view: View?) {
        // Only the toolbar back button is registered with this listener.
        when (view!!.id) {
            R.id.backBtnTool -> {
                onBackPressed()
            }
        }
    }

    override fun <T> success(t: T) {
        if (t is FolderOneMeetingBean){
            // The list is cleared before the status check. A false status therefore leaves the
            // list empty, and setUpVisibility receives 0.
            folderOneList.clear()
            if (t.status!!) {
                folderOneList.addAll(t.data!!)
                // FolderId 1 uses the grouped adapter with type "folderone" and this activity as
                // its click handler. Any other id, for example 3, uses UpcomingDetailAdapter.
                if (folderIdVal == 1) {
                    val adapter = NewDocMeetGroupAdapter(this.folderOneList, this, "folderone", this)
                    findViewById<RecyclerView>(R.id.meetingDocRecycle).adapter = adapter
                }else{
                    findViewById<RecyclerView>(R.id.meetingDocRecycle).adapter = UpcomingDetailAdapter(folderOneList, this)
                }
            }
            // This runs on both true and false status, so the views always follow the current list
            // size.
            Common.setUpVisibility(
                folderOneList.size,
                noDataView = findViewById<View>(R.id.noDataFound),
                recyclerView = findViewById<RecyclerView>(R.id.meetingDocRecycle)
            )
        }
    }

    override fun <T> onFalse(t: T) {
    }

    override fun failure(t: Throwable) {
    }

    /**
     * The type string is ignored, and only NewFolderData taps open anything.
     */
    override fun onClickItem(data: Any, type: String) {
        if (data is NewFolderData){
            // A null folderId becomes 0. This local value shadows the field and is sent under the
            // key "folderIdVal", not "FolderId".
            val folderIdVal = data.folderId ?: 0
            val intent = Intent(this, DocsActivity::class.java)
            intent.putExtra("folderIdVal", folderIdVal)
            // The company id comes from shared preferences rather than from this activity's field.
            // It is sent as a string, matching how this activity parses its own CompanyId.
            intent.putExtra("CompanyId", sharedPrefsHelper[Constants.COMPANYID, 0]!!.toString())
            intent.putExtra("MeetingId", meetingId)
            intent.putExtra("folderName", data.folderName)
            startActivity(intent)
        }
    }
}
