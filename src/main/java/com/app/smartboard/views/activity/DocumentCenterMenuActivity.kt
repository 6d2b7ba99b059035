/*
 * Shows a searchable, pull-to-refresh grid of document groups for the user and company ids stored
 * in shared prefs. onCreate wires the back button, the refresh gesture and the search box, then
 * starts the first fetch through getGroupsDocument. The data manager reports back through success,
 * which refills docList, builds a fresh DocGroupAdapter on it and switches between the grid and
 * the empty view. The search watcher filters docList and feeds the result to whichever adapter
 * success built last. Before the first success the adapter is null, so typing changes nothing.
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
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.DocGroupModel.DocGroupData
import com.app.smartboard.data.model.DocGroupModel.GetGroupDocBean
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.adapters.DocGroupAdapter

import java.util.Locale

class DocumentCenterMenuActivity : BaseActivity(), View.OnClickListener , ResponseCallback {
    /**
     * Full, unfiltered result of the last successful fetch. The search filter reads it and each
     * new adapter is built on it.
     */
    private var docList = ArrayList<DocGroupData>()
    private var docGroupAdapter : DocGroupAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_docment_center_menu)

        val title = findViewById <TextView> (R.id.titleToolbar)
        title.text = getString(R.string.document_center)

        findViewById <ImageView> (R.id.backBtnTool).setOnClickListener(this)

        findViewById <SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            getGroupsDocument()
        }
        getGroupsDocument()

        val search = findViewById <EditText>(R.id.searchEdit)
        search.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty query restores the full list. Otherwise matching is case-insensitive
                // and substring-based in the default locale, so "oar" matches "Board Docs".
                if (s.toString().isNotEmpty()) {
                    val filteredList = ArrayList<DocGroupData>()
                    for (i in docList.indices) {
                        if (docList[i].groupName.lowercase(Locale.getDefault())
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
     * Both the initial load and each pull-to-refresh come through here. A missing user or company
     * id falls back to 0, and the swipe layout is passed along with the request.
     */
    private fun getGroupsDocument(){
        AppController.getInstance()!!
            .dataManager!!
            .getGroupsDoc(sharedPrefsHelper[Constants.USERID,0]!!,sharedPrefsHelper[Constants.COMPANYID,0]!!,this,this,
                findViewById <SwipeRefreshLayout> (R.id.swipeLayout))
    }

    /**
     * Only the toolbar back button is handled. A null view throws at the `!!`.
     */
    override fun onClick(p0: View?) {
        when(p0!!.id){
            R.id.backBtnTool-> {
                finish()
            }
        }
    }

    /**
     * A size of 0 hides the grid and shows noDataFound. The layout's own text is replaced only
     * when message is non-blank, so size 0 with message "" keeps the default text.
     */
    private fun setUpVisibility(size : Int , message : String? = "") {
        if (size == 0) {
            if (!message.isNullOrBlank()){
                findViewById<View>(R.id.noDataFound).findViewById<TextView>(R.id.noDataText).text = message
            }
            findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.documentGridRecycle).visibility = View.GONE
        } else {
            findViewById<View>(R.id.noDataFound).visibility = View.GONE
            findViewById<RecyclerView>(R.id.documentGridRecycle).visibility = View.VISIBLE
        }
    }

    override fun <T> success(value: T) {
        if (value is GetGroupDocBean){
            // status must be non-null. When it is false, docList keeps its previous contents, but
            // a new adapter is still built and visibility is recomputed from that old size.
            if (value.status!!){
                docList.clear()
                docList.addAll(value.data!!)
            }
             docGroupAdapter = DocGroupAdapter(docList , this)
            findViewById <RecyclerView> (R.id.documentGridRecycle).adapter = docGroupAdapter

            setUpVisibility(docList.size ,value.message)
        }
    }

    /**
     * Neither onFalse nor failure touches the views, so the grid keeps showing whatever the last
     * success set.
     */
    override fun <T> onFalse(value: T) {

    }

    override fun failure(t: Throwable) {
    }
}
