/*
 * Runs the agenda screen for one meeting: it loads the meeting's agenda items into an expandable
 * list and lets the user add, edit, publish or unpublish items, attach or delete documents, and
 * create or remove votes. Every server call passes this activity as its callback, and success()
 * routes each reply by its model type; for BookNBean replies, the apiType string set just before
 * the call picks the branch. Most write actions end by reloading the agenda list with the current
 * parentID and childID. The single alert field is reused as either the edit dialog or the vote
 * dialog, and addedFiles plus docList hold documents picked locally until an edit is saved or
 * cancelled.
 */
package com.app.smartboard.views.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.common.Constants
import com.app.smartboard.common.FilePath
import com.app.smartboard.data.model.AgendaModel.AgendaBean
import com.app.smartboard.data.model.AgendaModel.AgendaDoc
import com.app.smartboard.data.model.AgendaModel.AgendaItem
import com.app.smartboard.data.model.AgendaModel.EditAgendaBean
import com.app.smartboard.data.model.AgendaModel.MeetingAgendaitem
import com.app.smartboard.data.model.AgendaModel.SubmitEditData
import com.app.smartboard.data.model.AgendaModel.ViewAgendaBean
import com.app.smartboard.data.model.BookNBean
import com.app.smartboard.data.model.vote.RemoveVoteRequestModel
import com.app.smartboard.data.model.vote.SaveVoteRequestModel
import com.app.smartboard.data.model.vote.VoteResponseModel
import com.app.smartboard.view_interface.AgendaSaveClickListener
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.view_interface.SimpleSuperViewCallBack
import com.app.smartboard.views.adapters.AgendaDocAdapter
import com.app.smartboard.views.adapters.AgendaParentAdapter
import com.app.smartboard.views.search_dialog.SearchListItem
import com.app.smartboard.views.search_dialog.SearchableDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.io.File
import java.util.concurrent.atomic.AtomicReference

class AgendaActivity : BaseActivity(), ResponseCallback,
    View.OnClickListener, AgendaSaveClickListener {

    /**
     * Both IDs are sent with every agenda reload; they start at 0 and are overwritten when an item
     * is edited or saved.
     */
    var childID: Int = 0
    var parentID: Int = 0
    var meetingId: Int = 0
    var agendaDocAdapter: AgendaDocAdapter? = null
    /**
     * One dialog object, replaced with a new instance before the edit or vote dialog is built, so
     * the field always points at the last one created.
     */
    lateinit var alert: AlertDialog
    /**
     * Set once a file is picked; lets an edit with unchanged text still be submitted, and is reset
     * on cancel or on a successful edit.
     */
    private var isFileAdded: Boolean = false

    /**
     * Backing list for the expandable list adapter; cleared and refilled on each AgendaBean reply.
     */
    var headerList: ArrayList<AgendaItem> = ArrayList()
    /**
     * Agenda items offered in the vote selector; filled only when a ViewAgendaBean reply arrives.
     */
    private val meetingAgendaitemList: ArrayList<MeetingAgendaitem> = ArrayList()
    var previousGroup = -1
    /**
     * Documents shown in the edit dialog: server documents first, then local picks appended after
     * them.
     */
    var docList: ArrayList<AgendaDoc> = ArrayList()
    /**
     * Request code that onRequestPermissionsResult matches before acting on a grant or denial.
     */
    private val PERMISSION_ALL = 1
    private val PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Files picked but not yet uploaded; sent as agendaDocs when the edit is saved.
     */
    val addedFiles: ArrayList<File> = ArrayList()
    /**
     * Agenda item currently being edited; used to reload its documents and to tag document deletes
     * and edits.
     */
    var agendaID: String = ""
    /**
     * Several calls answer with BookNBean, so success() reads this tag, set just before each call,
     * to decide what to do next.
     */
    internal var apiType: String = ""

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agenda)

        findViewById<TextView>(R.id.btnAddVote).visibility = View.VISIBLE
        findViewById<TextView>(R.id.titleToolbar).text = getString(R.string.agenda)
        alert = AlertDialog.Builder(this).create()

        // Falls back to 0 when the launching intent has no meetingId extra.
        meetingId = intent.getIntExtra("meetingId", 0)
        // First load; parentID and childID are still 0 here, and the reply arrives as an
        // AgendaBean in success().
        AppController.instance!!.dataManager!!.getAllAgendaItems(
            parentId = parentID,
            childId = childID,
            companyId = sharedPrefsHelper.get(Constants.COMPANYID, 0)!!,
            userId = sharedPrefsHelper.get(Constants.USERID, 0)!!.toString(),
            meetingId = meetingId.toString(),
            responseCallback = this,
            context = this
        )

        findViewById<ConstraintLayout>(R.id.constraintLayout6).visibility =
            View.GONE

        // Stores the state the group will have after the click (the negation of its current state)
        // so success() can re-expand it after a reload; returning false lets the list do the
        // expand or collapse itself.
        findViewById<ExpandableListView>(R.id.groupExpandList).setOnGroupClickListener { parent, v, groupPosition, id ->
            headerList[groupPosition].expanded = !parent.isGroupExpanded(groupPosition)
            false
        }

        setUpClickListeners()
    }

    private fun setUpClickListeners() {
        findViewById<ImageView>(R.id.backBtnTool).setOnClickListener(this)
        findViewById<FloatingActionButton>(R.id.addAgenda).setOnClickListener(this)
        findViewById<TextView>(R.id.btnPublish).setOnClickListener(this)
        findViewById<TextView>(R.id.viewAgenda).setOnClickListener(this)
        findViewById<TextView>(R.id.btnAddVote).setOnClickListener(this)
    }

    override fun <T> success(t: T) {

        // AgendaBean carries the full agenda list, plus the publish state used to style the
        // publish button.
        if (t is AgendaBean) {

            // Cleared before the status check, so a failed load leaves an empty list on screen.
            headerList.clear()

            if (t.status!!) {
                headerList.addAll(t.data?.agendaitems!!)

                // There is no else branch: when the agenda is not published, the button keeps
                // whatever label and color it already has.
                if(t.data?.publishStatus!!) {

                    findViewById<TextView>(R.id.btnPublish)
                        .setBackgroundColor(ContextCompat.getColor(this,R.color.red))
                    findViewById<TextView>(R.id.btnPublish).text =
                        getString(R.string.unpublish)

                }
            } else {
                common?.showMsgOnUI(t.message!!, this)
            }

            // A new adapter is built on every reply, so the list fully redraws from headerList.
            val adapter = AgendaParentAdapter(this, headerList)

            findViewById<ExpandableListView>(R.id.groupExpandList)
                .setAdapter(adapter)

            // Groups start collapsed under a new adapter, so each item whose expanded flag is set
            // is opened again.
            for (i in headerList.indices)
                if (headerList[i].expanded)
                    findViewById<ExpandableListView>(R.id.groupExpandList)
                        .expandGroup(i)

        } else if (t is BookNBean) {

            // A successful edit clears the pending files and closes the edit dialog before the
            // reload below.
            if (apiType == "editAgenda" && t.status!!) {
                addedFiles.clear()
                isFileAdded = false
                if (alert.isShowing)
                    alert.dismiss()
            }

            if (t.status!!) {

                // "publish" flips the button, "deleteDoc" reloads the open item's documents, and
                // any other tag ("saveAgenda", "editAgenda") reloads the agenda list.
                when (apiType) {

                    "publish" -> {


                        // The current label decides the new state: a button reading "Unpublish"
                        // turns green with the publish label, and any other label turns it red
                        // with the unpublish label.
                        if (findViewById<TextView>(R.id.btnPublish).text.toString() == "Unpublish") {
                            findViewById<TextView>(R.id.btnPublish)
                                .setBackgroundColor(ContextCompat.getColor(this,R.color.green))
                            findViewById<TextView>(R.id.btnPublish).text =
                                getString(R.string.publish)
                        } else {
                            findViewById<TextView>(R.id.btnPublish)
                                .setBackgroundColor(ContextCompat.getColor(this,R.color.red))
                            findViewById<TextView>(R.id.btnPublish).text =
                                getString(R.string.unpublish)
                        }
                        common?.showMsgOnUI(t.message, this)

                    }
                    "deleteDoc" -> {
                        // The reply comes back as an EditAgendaBean and, while the edit dialog is
                        // open, takes the refresh branch rather than opening a new dialog.
                        AppController.instance!!.dataManager!!.getAgendaDocs(
                            sharedPrefsHelper.get(Constants.USERID, 0)!!.toString(),
                            meetingId.toString(),
                            agendaID,
                            this,
                            this
                        )
                    }
                    else -> {
                        AppController.instance!!.dataManager!!.getAllAgendaItems(
                            parentID,
                            childID,
                            sharedPrefsHelper.get(Constants.COMPANYID, 0)!!,
                            sharedPrefsHelper.get(Constants.USERID, 0)!!.toString(),
                            meetingId.toString(),
                            this,
                            this
                        )

                    }
                }
            } else {
                common?.showMsgOnUI(t.message, this)
            }

        } else if (t is EditAgendaBean) {

            if (t.status!!) {

                // docList is rebuilt from the server's documents for the item being edited.
                docList.clear()
                docList.addAll(t.data?.agendaDocs!!)

                // Refresh case: the dialog is already open, so the files picked but not yet
                // uploaded are appended again; for example, 2 server documents plus 1 local pick
                // show as 3 rows.
                if(agendaDocAdapter != null && alert.isShowing){

                    addedFiles.forEach { docList.add(AgendaDoc().apply { filePath = it.path }) }
                    agendaDocAdapter?.updateList(docList)

                } else {

                    // First open: a fresh dialog is created so the edit layout is not added to the
                    // one used for votes.
                    alert = AlertDialog.Builder(this).create()
                    editAgendaDialog(
                        this,
                        t.data?.agendaTitle!!,
                        t.data?.agendaDescription!!
                    )
                }

            } else {
                common?.showMsgOnUI(t.message!!, this)
            }

        }else if (t is ViewAgendaBean) {

            t.data?.apply {

                // A null item list leaves the old selector contents in place and does not show the
                // dialog.
                this.meetingAgendaitem?.let {

                    meetingAgendaitemList.clear()
                    meetingAgendaitemList.addAll(it)

                    // At this point alert holds the vote layout set by showAddVoteDialog, so the
                    // vote dialog appears only once the agenda list has arrived.
                    alert.show()
                }
            }

        } else if (t is VoteResponseModel){

            common?.showMsgOnUI(t.message, this)

        }
    }

    override fun <T> onFalse(t: T) {
    }

    override fun failure(t: Throwable) {
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {

            R.id.backBtnTool -> {
                finish()
            }
            R.id.addAgenda -> {
                // The activity is passed as the save listener, so saving this dialog ends in
                // onSaveButtonClick.
                common?.addAgendaDialog(this, this, AgendaItem())
            }
            R.id.btnAddVote -> {
                showAddVoteDialog()
            }
            R.id.btnPublish -> {

                // The BookNBean reply is routed to the "publish" branch, which flips the button.
                apiType = "publish"

                val map = HashMap<String, String>()
                map["Mid"] = meetingId.toString()

                // The label on the button picks the request type sent to the server.
                if (findViewById<TextView>(R.id.btnPublish).text.toString() == "Unpublish") {
                    map["type"] = "unpublish"
                } else {
                    map["type"] = "Publish"
                }

                map["UserId"] = (sharedPrefsHelper.get(Constants.USERID, 0))!!.toString()
                map["CompanyId"] = (sharedPrefsHelper.get(Constants.COMPANYID, 0))!!.toString()

                AppController.instance!!.dataManager!!.publishAgenda(map, this, this)

            }
            R.id.viewAgenda -> {
                startActivity(
                    Intent(this, ViewAgendaActivity::class.java)
                        .putExtra("title", "View Agenda")
                        .putExtra("meetingId", meetingId)
                )
            }
        }
    }

    /**
     * Builds the vote dialog and requests the meeting's agenda list; the dialog is not shown here
     * but in success() once the ViewAgendaBean reply arrives.
     */
    private fun showAddVoteDialog() {

        alert = AlertDialog.Builder(this).create()

        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_add_vote, null)

        // Shared with the selection callback, which stores the chosen agenda item here
        val meetingAgendaItem = AtomicReference<MeetingAgendaitem?>(null)

        // Clears both fields so each new vote dialog starts empty.
        dialogView.findViewById<AppCompatTextView>(R.id.agendaToVote).text = null
        dialogView.findViewById<AppCompatEditText>(R.id.voteSubject).setText(null)

        AppController.instance!!.dataManager!!.getViewAgendaList(meetingId, sharedPrefsHelper.get(Constants.USERID, 0)!!, sharedPrefsHelper.get(Constants.COMPANYID, 0)!!, this, this)

        // The callback gets the shared reference and the dialog view, so the item picked in the
        // selector is available to the save and remove handlers below.
        val simpleSuperViewCallBack = AddVoteAgendaSelectedCallBack(meetingAgendaItem, dialogView)

        dialogView.findViewById<AppCompatTextView>(R.id.agendaToVote).setOnClickListener {
            showAgendaSelectorDialog(simpleSuperViewCallBack)
        }

        dialogView.findViewById<AppCompatButton>(R.id.btnSave).setOnClickListener {

            // Checks the agenda field first, then the subject; either blank field shows its own
            // message and keeps the dialog open.
            if (dialogView.findViewById<AppCompatTextView>(R.id.agendaToVote).text.toString().isBlank()) {
                common?.showMsgOnUI(getString(R.string.empty_vote_agenda_err), this)
                return@setOnClickListener
            }

            if (dialogView.findViewById<AppCompatEditText>(R.id.voteSubject).text.toString().isBlank()) {
                common?.showMsgOnUI(getString(R.string.subject_empty_err), this)
                return@setOnClickListener
            }

            // If no item is stored, no request is sent, but the dialog still closes below.
            meetingAgendaItem.get()?.apply {

                val requestModel = SaveVoteRequestModel()

                requestModel.agendaId = this.agendaID
                requestModel.userId = sharedPrefsHelper.get(Constants.USERID, 0)!!
                requestModel.companyId = sharedPrefsHelper.get(Constants.COMPANYID, 0)!!
                requestModel.mId = this@AgendaActivity.meetingId
                // The vote ID comes from the selected agenda item, so the request is tied to that
                // item's vote record.
                requestModel.voteId = this.voteId
                requestModel.subject = dialogView.findViewById<AppCompatEditText>(R.id.voteSubject).text.toString()

                // The open radio button gives "open"; any other choice gives "secret".
                requestModel.voteType = if(dialogView.findViewById<RadioButton>(R.id.openVote).isChecked){
                    "open"
                } else {
                    "secret"
                }

                AppController.instance!!.dataManager!!.createVote(requestModel, this@AgendaActivity, this@AgendaActivity)

            }

            alert.setView(null)
            alert.dismiss()
        }

        // Sends a removal for the selected item's vote; no input fields are checked first.
        dialogView.findViewById<AppCompatButton>(R.id.btnRemove).setOnClickListener {

            meetingAgendaItem.get()?.apply {

                val requestModel = RemoveVoteRequestModel()

                requestModel.agendaId = this.agendaID
                requestModel.userId = sharedPrefsHelper.get(Constants.USERID, 0)!!
                requestModel.companyId = sharedPrefsHelper.get(Constants.COMPANYID, 0)!!
                requestModel.mId = this@AgendaActivity.meetingId
                requestModel.voteId = this.voteId

                AppController.instance!!.dataManager!!.removeVote(requestModel, this@AgendaActivity, this@AgendaActivity)

            }

            // Detaches the vote layout from the shared alert before closing it, in the same way as
            // the save and close handlers.
            alert.setView(null)
            alert.dismiss()
        }

        dialogView.findViewById<AppCompatImageButton>(R.id.btnClose).setOnClickListener {
            alert.setView(null)
            alert.dismiss()
        }

        // Only prepares the dialog; showing it is left to the ViewAgendaBean branch of success().
        alert.window?.setBackgroundDrawableResource(android.R.color.transparent)
        alert.setView(dialogView)
    }

    /**
     * Wraps each stored agenda item in a SearchListItem, so the selector is empty if the agenda
     * list has not arrived yet.
     */
    private fun showAgendaSelectorDialog(callBack: SimpleSuperViewCallBack) {

        val title = getString(R.string.select_agenda_item)
        val searchList: ArrayList<SearchListItem> = ArrayList()
        for (i in meetingAgendaitemList.indices) {
            val listItem = SearchListItem(meetingAgendaitemList[i])
            searchList.add(listItem)
        }

        val searchableDialog = SearchableDialog(this, searchList, title, title)
        searchableDialog.show()

        // The listener is set after show(); it gets both the vote callback and the dialog
        // instance.
        searchableDialog.setOnItemSelected(AgendaSelectedListener(callBack, searchableDialog))

    }

    /**
     * Starts editing an item: it records the item and its position, then fetches the item's
     * documents; the EditAgendaBean reply opens the edit dialog.
     */
    fun onEditAgendaItemClick(
        agendaId: String,
        openParentId: Int,
        openChildId: Int
    ) {

        apiType = "editAgenda"
        agendaID = agendaId
        // Stored so the reload after a successful edit uses this item's position.
        this.parentID = openParentId
        this.childID = openChildId

        AppController.instance!!.dataManager!!.getAgendaDocs(
            sharedPrefsHelper.get(Constants.USERID, 0)!!.toString(),
            meetingId.toString(),
            agendaId,
            this,
            this
        )
    }

    /**
     * Builds the add or delete request; the BookNBean reply falls into the reload branch of
     * success().
     */
    private fun addDeleteAgendaItems(parentId: String, agendaId: String, itemName: String) {

        val map = HashMap<String, String>()

        map["ItemName"] = itemName
        map["Mid"] = meetingId.toString()
        map["ParentId"] = parentId
        map["UserId"] = sharedPrefsHelper.get(Constants.USERID, 0)!!.toString()
        map["agendaid"] = agendaId

        AppController.instance!!.dataManager!!.addDeleteAgenda(map, this, this)
    }

    /**
     * Deletes one document of the item being edited; the "deleteDoc" tag makes success() reload
     * that item's documents.
     */
    fun deleteAgendaDoc(docId: String) {

        apiType = "deleteDoc"
        val map = HashMap<String, String>()

        map["Mid"] = meetingId.toString()
        map["DocId"] = docId
        map["UserId"] = sharedPrefsHelper.get(Constants.USERID, 0)!!.toString()
        map["agendaid"] = agendaID

        AppController.instance!!.dataManager!!.deleteAgendaDoc(map, this, this)
    }

    /**
     * Called when the add-agenda dialog is saved; "saveAgenda" sends the reply to the general
     * reload branch, using the positions stored here.
     */
    override fun onSaveButtonClick(
        itemName: String, parentId: String, agendaId: String,
        openParentId: Int, openChildId: Int
    ) {
        apiType = "saveAgenda"
        this.parentID = openParentId
        this.childID = openChildId
        addDeleteAgendaItems(parentId, agendaId, itemName)
    }

    @SuppressLint("InflateParams")

    private fun editAgendaDialog(context: Context, title: String, description: String) {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.edit_agenda_dialog, null, false)

        dialogView.findViewById<EditText>(R.id.agendaEdit).setText(title)
        // Puts the cursor after the last character of the title.
        dialogView.findViewById<EditText>(R.id.agendaEdit)
            .setSelection(dialogView.findViewById<EditText>(R.id.agendaEdit).text.length)
        dialogView.findViewById<EditText>(R.id.agendaEdit).requestFocus()

        // The description is shown after convertText; the save check below compares against the
        // same conversion, so text the user did not touch counts as unchanged.
        dialogView.findViewById<EditText>(R.id.descriptionEdit)
            .setText(common?.convertText(description))

        alert.setView(dialogView)

        // Kept in a field so onActivityResult and the refresh branch of success() can update this
        // dialog's list.
        agendaDocAdapter = AgendaDocAdapter(
            docList,
            this@AgendaActivity
        )
        dialogView.findViewById<RecyclerView>(R.id.recyclerView).adapter =
            agendaDocAdapter

        dialogView.findViewById<TextView>(R.id.chooseFile).setOnClickListener {

            // Opens the chooser directly if read access is already granted; otherwise the chooser
            // opens from onRequestPermissionsResult after a grant.
            if (hasPermissions(this, PERMISSIONS)) {
                common?.openFileChooser(this)
            } else {
                requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
            }
        }

        dialogView.findViewById<TextView>(R.id.textSave).setOnClickListener {

            apiType = "editAgenda"

            val editedName = dialogView.findViewById<EditText>(R.id.agendaEdit).text.toString()
            val editedDescription = dialogView.findViewById<EditText>(R.id.descriptionEdit)
                .text.toString()

            // An empty name marks the field with an error and sends nothing.
            if (editedName == "") {
                dialogView.findViewById<EditText>(R.id.agendaEdit).error =
                    "Please enter Agenda name."
                dialogView.findViewById<EditText>(R.id.agendaEdit).requestFocus()
            } else {
                // Unchanged title and description are submitted only if a file was added; for
                // example, title "Budget" left as is with no new file only shows "No changes have
                // been made."
                if (editedName == title && editedDescription == common?.convertText(description).toString()) {
                    if (isFileAdded) {
                        val data = SubmitEditData()
                        data.agendaTitle = dialogView.findViewById<EditText>(R.id.agendaEdit).text.toString()
                        data.agendaDescription = dialogView.findViewById<EditText>(R.id.descriptionEdit).text.toString()
                        data.agendaDocs = addedFiles
                        data.userId = sharedPrefsHelper.get(Constants.USERID, 0)!!.toString()
                        data.companyId = sharedPrefsHelper.get(Constants.COMPANYID, 0)!!.toString()
                        data.mId = meetingId.toString()
                        data.agendaId = agendaID
                        AppController.instance!!.dataManager!!.editAgendaItem(data, this, this)
                    } else {
                        common?.showMsgOnUI("No changes have been made.", this)
                    }
                } else {
                    val data = SubmitEditData()
                    data.agendaTitle = dialogView.findViewById<EditText>(R.id.agendaEdit).text.toString()
                    data.agendaDescription = dialogView.findViewById<EditText>(R.id.descriptionEdit).text.toString()
                    // The same request as above, sent whenever the title or description differs
                    // from what was loaded.
                    data.agendaDocs = addedFiles
                    data.userId = sharedPrefsHelper.get(Constants.USERID, 0)!!.toString()
                    data.companyId = sharedPrefsHelper.get(Constants.COMPANYID, 0)!!.toString()
                    data.mId = meetingId.toString()
                    data.agendaId = agendaID
                    AppController.instance!!.dataManager!!.editAgendaItem(data, this, this)
                }
            }

        }

        // Cancelling drops the picked files so they are not sent with the next edit.
        dialogView.findViewById<TextView>(R.id.textCancel).setOnClickListener {
            addedFiles.clear()
            isFileAdded = false
            alert.dismiss()
        }

        alert.window!!.setBackgroundDrawable(ColorDrawable(0))
        // Back and outside taps do not close the dialog; only Save (on success) or Cancel do.
        alert.setCancelable(false)
        alert.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == PERMISSION_ALL) {
            // Acts only when exactly one result comes back, which matches the single permission
            // requested.
            if (grantResults.size == 1) {

                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    common?.openFileChooser(this)
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {

                    // Before Android M, or when the system will not show a rationale, only a
                    // message is shown; otherwise the user is warned and the permission is asked
                    // for again.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || !shouldShowRequestPermissionRationale(permissions[0])
                    ) {
                        common!!.showMsgOnUI(
                            "You will be unable to select document. Please permit this permission.",
                            this
                        )
                    } else if (Manifest.permission.READ_EXTERNAL_STORAGE == permissions[0]) {
                        common!!.showMsgOnUI(
                            "If you will not grant this permission, you will be unable to select document.",
                            this
                        )
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles only a successful result for PDF_REQUEST_CODE; other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.PDF_REQUEST_CODE) {

            val uri = data!!.data

            if (uri != null) {

                // If the URI cannot be resolved to a path, the file is skipped and nothing is
                // added.
                val filePath = FilePath.getPath(this, uri) ?: return
                val f = File(File(filePath).absolutePath)

                // The file is both queued for upload and added as a row in the open dialog's
                // document list.
                addedFiles.add(f)

                val item = AgendaDoc()
                item.filePath = filePath
                docList.add(item)

                agendaDocAdapter?.notifyDataSetChanged()

                isFileAdded = true

            }
        }
    }
}
