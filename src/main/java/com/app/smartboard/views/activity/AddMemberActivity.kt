/*
 * Screen that either creates a member or edits one, depending on the "type" extra. On creation it
 * requests groups and roles and, in edit mode, the member's current data. Every reply comes back
 * through success, which branches on the bean type to fill the pickers or the form. Title, role
 * and group pickers write into text fields. Profile and signature images go through Common's
 * camera-or-gallery chooser, with forSign recording which slot the result belongs to. Save
 * validates the form, refuses an unchanged edit, copies every field into one AddMemRequest and
 * sends it.
 */
package com.app.smartboard.views.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.AddMemRequest
import com.app.smartboard.data.model.EditMemberModel.EditMemberBean
import com.app.smartboard.data.model.EditMemberModel.Memberdata
import com.app.smartboard.data.model.GetGroupsRollsModel.GetGroupsRollBean
import com.app.smartboard.data.model.GetGroupsRollsModel.GroupRollData
import com.app.smartboard.data.model.MemberTitleModel.GetMemTitleBean
import com.app.smartboard.data.model.SaveMemberModel.SaveMemberBean
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.search_dialog.CheckBoxSearchDialog
import com.app.smartboard.views.search_dialog.SearchListItem
import com.app.smartboard.views.search_dialog.SearchableDialog

import kotlinx.android.synthetic.main.activity_add_member.*

class AddMemberActivity : BaseActivity(), View.OnClickListener, ResponseCallback {

    // Only "edit" switches to edit mode. A missing extra becomes "add", and any other value also
    // behaves as add.
    var type = ""
    // Stays "0" when adding; edit mode replaces it with the MEMBERID extra, and either value is
    // sent on save.
    var memberId = "0"
    // Stays null until the GetGroupsRollBean reply arrives, so the role and group pickers open
    // empty before then.
    var groupRollData: GroupRollData? = null
    // Ids of the checked groups, joined with commas on save; for example [3, 7] becomes "3,7".
    var selectedGroupIds = ArrayList<Int>()
    // Set on each image tap and read in onActivityResult, so it has to keep its value from the
    // chooser launch until the result arrives.
    private var forSign = false
    // "" means no new image was picked; otherwise it holds "Camera" or "Gallery". Both markers go
    // to addMem, and any non-empty one counts as an edit.
    private var isSelectedProfile = ""
    private var isSelectedSign = ""
    // A single request is reused, so an image chosen earlier stays on it for later saves from this
    // screen.
    private val request = AddMemRequest()
    // Snapshot of the loaded member, which isEdited compares the form against; it stays null in
    // add mode.
    private var previousData: Memberdata? = null
    private var previousGroupIds = ArrayList<Int>()

    // Checked before the image chooser opens; if any is missing, all are requested with request
    // code 1.
    private val PERMISSIONS: Array<String> = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_member)
        type = intent.getStringExtra("type") ?: "add"
        // A missing company id is sent as 0.
        val companyId = sharedPrefsHelper.get(Constants.COMPANYID, 0)!!
        // Groups and roles are fetched in both modes; the reply is handled in success.
        AppController.instance!!.dataManager!!.getGroups(companyId, this, this)
        if (type == "edit") {
            titleToolbar.text = "Edit Member"
            // Edit mode requires the MEMBERID extra; the !! throws if it is missing.
            memberId = intent.getStringExtra(Constants.MEMBERID)!!
            AppController.instance!!.dataManager!!.editMember(companyId.toString(), memberId, this, this)
        } else {
            titleToolbar.text = "Add Member"
        }
        // All seven views share this activity as their listener, and onClick tells them apart by
        // id.
        for (v in listOf(backBtnTool, titleMemEdit, roleMemEdit, groupMemEdit, imgProfileMem, imgSignMem, btnSaveMem))
            v.setOnClickListener(this)
    }

    override fun onClick(p0: View?) {
        when (p0!!.id) {
            R.id.backBtnTool -> finish()
            // Titles are fetched on every tap; the picker opens only when the GetMemTitleBean
            // reply reaches success.
            R.id.titleMemEdit -> AppController.instance!!.dataManager!!.getMemberTitle(this, this)
            R.id.roleMemEdit -> {
                val list = ArrayList<SearchListItem>()
                groupRollData?.roledata?.forEach { list.add(SearchListItem(it.roleName, it.roleId)) }
                val dialog = SearchableDialog(this, list, "Select Role", "Search Role")
                dialog.show()
                // The listener is attached after show. A pick writes the role's title into the
                // field and closes the dialog.
                dialog.setOnItemSelected(AddMemberRoleSelectedListener(roleMemEdit, dialog))
            }
            R.id.groupMemEdit -> {
                val list = ArrayList<SearchListItem>()
                groupRollData?.groupdata?.forEach {
                    val item = SearchListItem(it.groupName, it.groupId)
                    // Groups already chosen start checked, so reopening the picker keeps earlier
                    // choices.
                    item.isSelected = selectedGroupIds.contains(it.groupId)
                    list.add(item)
                }
                val dialog = CheckBoxSearchDialog(this, list, "Select Groups", "Search Group")
                // Choices are committed only when the cross image is tapped. The handler rereads
                // isSelected from the same item objects it gave the dialog, so the ids and the
                // field text update together. For example, checking groups with ids 2 and 5 gives
                // [2, 5] and "A, B".
                dialog.setOnCrossImageClicked {
                    val checked = list.filter { it.isSelected }
                    selectedGroupIds = ArrayList(checked.map { it.id })
                    groupMemEdit.setText(checked.joinToString(", ") { it.title })
                }
                dialog.show()
            }
            R.id.imgProfileMem, R.id.imgSignMem -> {
                forSign = p0.id == R.id.imgSignMem
                // If every permission is held, the chooser opens. Otherwise permissions are
                // requested with code 1, and this tap does not open the chooser.
                if (hasPermissions(this, PERMISSIONS)) common!!.showImageAlertDialog(this)
                else requestPermissionsSafely(PERMISSIONS, 1, this)
            }
            R.id.btnSaveMem -> if (checkValidation()) saveMember()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns early and keeps whatever image was selected before.
        if (resultCode != Activity.RESULT_OK) return
        val uri: Uri?
        val path: String
        val selected: String
        if (requestCode == PICK_FROM_CAMERA) {
            // The photo was written to the uri Common chose before launching the camera, so that
            // uri and its path are read back from Common.
            uri = common!!.fileUri
            path = common!!.imageFilePath
            selected = "Camera"
        } else if (requestCode == SELECT_PICTURE && data?.data != null) {
            uri = data.data
            // For a content uri, path is the provider's path component rather than a location on
            // disk.
            path = uri!!.path ?: ""
            selected = "Gallery"
        } else return
        if (forSign) {
            request.signUri = uri
            request.signPath = path
            isSelectedSign = selected
            imageLoader.displayImage(uri.toString(), imgSignMem, profilePic())
        } else {
            request.imageUri = uri
            request.imagePath = path
            isSelectedProfile = selected
            imageLoader.displayImage(uri.toString(), imgProfileMem, roundProfilePic())
        }
    }

    // Branches on the reply's runtime type. Each t.status!! throws when the server leaves status
    // out.
    override fun <T> success(t: T) {
        when (t) {
            is GetMemTitleBean -> if (t.status!!) {
                val list = ArrayList<SearchListItem>()
                t.data?.forEach { list.add(SearchListItem(it.titleName, it.titleValue)) }
                val dialog = SearchableDialog(this, list, "Select Title", "Search Title")
                // The dialog is not shown once the activity is finishing, but its listener is
                // still attached.
                if (!isFinishing) dialog.show()
                dialog.setOnItemSelected(AddMemberTitleSelectedListener(titleMemEdit, dialog))
            } else common!!.showMsgOnUI(t.message, this)
            is GetGroupsRollBean -> if (t.status!!) groupRollData = t.data
            else common!!.showMsgOnUI(t.message, this)
            is EditMemberBean -> if (t.status!!) {
                val m = t.data!!.memberdata!!
                titleMemEdit.setText(m.title)
                fNameMemEdit.setText(m.firstName)
                lNameMemEdit.setText(m.lastName)
                emailMemEdit.setText(m.priEmail)
                phoneMemEdit.setText(m.priPhone)
                roleMemEdit.setText(m.role)
                jobTitleMemEdit.setText(m.jobTitle)
                organisMemEdit.setText(m.organisation)
                // Only invitationStatus "1" ticks the invite box.
                inviteMemCheck.isChecked = m.invitationStatus == "1"
                if (!m.profileImg.isNullOrEmpty()) imageLoader.displayImage(m.profileImg, imgProfileMem, roundProfilePic())
                if (!m.signaturePath.isNullOrEmpty()) imageLoader.displayImage(m.signaturePath, imgSignMem, profilePic())
                val groups = t.data!!.groupdatas ?: listOf()
                // Groups with a null id are left out of the selection.
                selectedGroupIds = ArrayList(groups.mapNotNull { it.groupId })
                // At this point the snapshot is the same list object as selectedGroupIds. The
                // group picker replaces selectedGroupIds with a new list, so the snapshot keeps
                // the loaded ids.
                previousGroupIds = selectedGroupIds
                previousData = m
                groupMemEdit.setText(groups.joinToString(", ") { it.groupName ?: "" })
            } else common!!.showMsgOnUI(t.message, this)
            is SaveMemberBean -> if (t.status!!) {
                // Records memAdd = true in shared preferences, then closes the screen.
                sharedPrefsHelper.put("memAdd", true)
                finish()
            } else common!!.showMsgOnUI(t.message, this)
        }
    }

    override fun <T> onFalse(t: T) {

    }

    override fun failure(t: Throwable) {

    }

    // Checks stop at the first failure, in this order: first name, last name, email present, email
    // format, phone, role, and finally whether an edit changed anything. checkEmpty returning true
    // means that field failed. For example, an edit with an untouched form ends with "No changes
    // have been made."
    private fun checkValidation(): Boolean {
        if (_utils!!.checkEmpty(fNameMemEdit, "First Name") || _utils!!.checkEmpty(lNameMemEdit, "Last Name")
            || _utils!!.checkEmpty(emailMemEdit, "Email")) {
            return false
        } else if (!_utils!!.isEmailValid(emailMemEdit.text.toString())) {
            common!!.showMsgOnUI("Please enter a valid email.", this)
            return false
        } else if (_utils!!.checkEmpty(phoneMemEdit, "Phone")) {
            return false
        } else if (roleMemEdit.text.isNullOrBlank()) {
            common!!.showMsgOnUI("Please select Role.", this)
            return false
        } else if (type == "edit" && !isEdited(previousData)) {
            common!!.showMsgOnUI("No changes have been made.", this)
            return false
        }
        return true
    }

    // A null snapshot counts as edited. The eight text fields are compared with nulls read as "",
    // so a null job title and an empty field count as equal. The group id lists are compared in
    // order, so [2, 5] against [5, 2] counts as a change. Picking any new image also counts.
    private fun isEdited(m: Memberdata?): Boolean {
        if (m == null) return true
        val old = listOf(m.title, m.firstName, m.lastName, m.priEmail, m.priPhone, m.role, m.jobTitle, m.organisation).map { it ?: "" }
        val now = listOf(titleMemEdit, fNameMemEdit, lNameMemEdit, emailMemEdit, phoneMemEdit, roleMemEdit, jobTitleMemEdit, organisMemEdit).map { it.text.toString() }
        return old != now || inviteMemCheck.isChecked != (m.invitationStatus == "1") || selectedGroupIds != previousGroupIds
            || isSelectedProfile != "" || isSelectedSign != ""
    }

    private fun saveMember() {
        // A missing user or company id is sent as "0".
        request.userId = sharedPrefsHelper.get(Constants.USERID, 0).toString()
        request.companyId = sharedPrefsHelper.get(Constants.COMPANYID, 0).toString()
        request.memberId = memberId
        request.title = titleMemEdit.text.toString()
        request.fName = fNameMemEdit.text.toString()
        request.lName = lNameMemEdit.text.toString()
        request.pEmail = emailMemEdit.text.toString()
        request.pContact = phoneMemEdit.text.toString()
        request.role = roleMemEdit.text.toString()
        request.jobTitle = jobTitleMemEdit.text.toString()
        request.organization = organisMemEdit.text.toString()
        // The invite box is sent as "1" or "0", the same encoding the loaded member uses.
        request.inviteStatus = if (inviteMemCheck.isChecked) "1" else "0"
        request.groupIds = selectedGroupIds.joinToString(",")
        // The image-source markers travel next to the request; the reply returns as a
        // SaveMemberBean in success.
        AppController.instance!!.dataManager!!.addMem(request, this, this, isSelectedProfile, isSelectedSign)
    }
}
