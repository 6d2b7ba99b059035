/*
 * Lists the meetings inside one document folder, reusing the document-center layout, with the
 * toolbar titled by the folder name from the launching intent. onCreate reads the folder extras,
 * wires back, refresh and search, and starts getMeetings. The data manager answers through
 * success, which rebuilds docList and the NewDocMeetingAdapter and hands the view switching to
 * Common.setUpVisibility. The search watcher filters docList by meeting title into the current
 * adapter, which stays null until the first success.
 */
package com.app.smartboard.views.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.common.Common
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.GetMeeingFolderModel.FolderData
import com.app.smartboard.data.model.GetMeeingFolderModel.GetMeetingFolderBean
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.adapters.NewDocMeetingAdapter

import java.util.Locale

class DocumentGroupsMeetings : BaseActivity(), View.OnClickListener , ResponseCallback {
    private var docGroupAdapter : NewDocMeetingAdapter? = null
    private var docList = ArrayList<FolderData>()
    /**
     * Defaults to 0 when the intent has no "folderId" extra. It is sent with every getMeetings
     * request.
     */
    var folderId = 0
    var folderName = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_docment_center_menu)

        if (intent != null){
            folderId = intent.getIntExtra("folderId",0)
            // The "folderName" extra is required, since a missing value throws here.
            folderName = intent.getStringExtra("folderName")!!
        }

        val title = findViewById <TextView> (R.id.titleToolbar)
        title.text = folderName
        findViewById <ImageView> (R.id.backBtnTool).setOnClickListener(this)

        findViewById <SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            getMeetings()
        }
        getMeetings()

        val search = findViewById <EditText>(R.id.searchEdit)
        search.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    val filteredList = ArrayList<FolderData>()
                    for (i in docList.indices) {
                        // orEmpty turns a null title into "", so a meeting without a title never
                        // matches a non-empty query.
                        if (docList[i].meetingTitle.orEmpty().lowercase(Locale.getDefault())
                                .contains(s.toString().lowercase(Locale.getDefault()))
                        ) {
                            filteredList.add(docList[i])
                        }
                    }
                    docGroupAdapter?.updateList(filteredList)
                } else {
                    docGroupAdapter?.updateList(docList)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * The request is keyed by the folder id and the stored company id, with 0 used when the
     * company id is missing. Unlike the document-center screen, no user id is sent.
     */
    private fun getMeetings(){
        AppController.getInstance()!!
            .dataManager!!
            .getMeetingsFolder(folderId,sharedPrefsHelper[Constants.COMPANYID,0]!!,this,this,
                findViewById <SwipeRefreshLayout> (R.id.swipeLayout))
    }

    override fun onClick(p0: View?) {
        when(p0!!.id){
            R.id.backBtnTool-> {
                finish()
            }
        }
    }

    override fun <T> success(value: T) {
        if (value is GetMeetingFolderBean){
            // Clearing before the status check means a false status leaves docList empty, so the
            // empty view is shown rather than stale meetings.
            docList.clear()
            if (value.status!!){
                docList.addAll(value.data!!)
            }
            // A new adapter is built on every success. It receives the "docMeeting" tag, the grid
            // view and the prefs helper as well as the list.
            docGroupAdapter = NewDocMeetingAdapter(docList, this ,"docMeeting",
                findViewById <RecyclerView> (R.id.documentGridRecycle) , sharedPrefsHelper)
            findViewById <RecyclerView> (R.id.documentGridRecycle).adapter = docGroupAdapter

            Common.setUpVisibility(docList.size ,value.message , findViewById<View>(R.id.noDataFound) , findViewById<RecyclerView>(R.id.documentGridRecycle))
        }
    }

    /**
     * onFalse and failure leave the current list and views unchanged.
     */
    override fun <T> onFalse(value: T) {

    }

    override fun failure(t: Throwable) {
    }
}
