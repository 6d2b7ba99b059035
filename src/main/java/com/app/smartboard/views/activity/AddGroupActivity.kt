/*
 * Runs one screen that creates a group or edits an existing one, with a chairperson, a secretary
 * and a list of members. onCreate reads the mode and group id from the intent, and in edit mode it
 * requests the stored group; the EditGroupBean that comes back through success fills the fields.
 * Picks follow a fixed order: chairperson, then secretary, then members. Each tap requests
 * candidates through getChairPersonSecratary, and selectedType decides which search dialog the
 * ChairPersonBean reply opens. Saving validates the form, sends a flat string map through
 * saveGroup, and closes the screen when the SaveGroupBean status is true.
 */
package com.app.smartboard.views.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.EditGroupModel.EditGroupBean
import com.app.smartboard.data.model.GetAllGroupDataModel.ChairPersonBean
import com.app.smartboard.data.model.GetMemberDataModel.GetMemberData
import com.app.smartboard.data.model.SaveGroupModel.SaveGroupBean
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.adapters.AddMemberListAdapter
import com.app.smartboard.views.search_dialog.OnSearchItemSelected
import com.app.smartboard.views.search_dialog.SearchListItem
import com.app.smartboard.views.search_dialog.SearchableImageDialog

import java.util.ArrayList
import java.util.HashMap

class AddGroupActivity : BaseActivity(), View.OnClickListener, ResponseCallback {

    /**
     * Only "add" selects add mode in onCreate; any other value, including the empty default when
     * the extra is absent, loads an existing group. The unchanged-form check in checkValidation
     * runs only for the exact value "edit".
     */
    var type = ""
    var groupId: String = ""
    /**
     * Set just before each dropdown request and read only when a ChairPersonBean arrives, so the
     * value current at reply time picks the list and target field.
     */
    private var selectedType = "normal"
    var adapter: AddMemberListAdapter? = null
    /**
     * Both ids stay 0 until a dialog pick or the edit response sets them. They are sent as request
     * filters and as the saved owner and secretary.
     */
    var ownerId = 0
    var secretaryId = 0
    var selectedMemList = ArrayList<Int>()
    var groupName = ""
    /**
     * Set true by any add or removal and never set back to false. It lets an edit with only member
     * changes pass the unchanged-form check.
     */
    var isMemberAdded = false
    var ownerName = ""
    var secretaryName = ""

    /**
     * The same instance backs every adapter built here, so it is always changed in place and
     * followed by an adapter notify.
     */
    var selectedGroupMemberList = ArrayList<GetMemberData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_group)

        if (intent != null && intent.hasExtra("type")) {
            type = intent.getStringExtra("type")!!

            if (intent.hasExtra("groupId"))
                groupId = intent.getStringExtra("groupId")!!
        }



        if (type == "add") {
            val toolBarText = findViewById<TextView>(R.id.titleToolbar)
            toolBarText.text = getString(R.string.add_group)
        } else {
            val toolBarText = findViewById<TextView>(R.id.titleToolbar)
            toolBarText.text = getString(R.string.edit_group)
            // The company id comes from shared preferences with a default of 0; the !! throws if
            // the helper returns null.
            val companId = sharedPrefsHelper.get(Constants.COMPANYID, 0)!!
            // The reply arrives later in success as an EditGroupBean, which fills the form.
            AppController.instance!!.dataManager!!.editgroup(companId.toString(), groupId, this, this)
        }

        findViewById<Button>(R.id.btnSaveAddGrp).setOnClickListener(this)
        findViewById<EditText>(R.id.groupOwnerEditAddMem).setOnClickListener(this)
        findViewById<EditText>(R.id.groupSecretaryEdit).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.innerLayout).setOnClickListener(this)
        findViewById<ImageView>(R.id.backBtnTool).setOnClickListener(this)

        adapter = AddMemberListAdapter(selectedGroupMemberList, this, imageLoader)
        val recycleAddMember = findViewById<RecyclerView>(R.id.recycleAddMember)
        recycleAddMember.adapter = adapter
    }

    /**
     * Builds the filter map for the dropdown request. Callers pass "0" where no earlier pick
     * applies: the chairperson request sends "0"/"0", the secretary request sends the owner id and
     * "0", and the members request sends both ids.
     */
    private fun getDropDownData(owenrId: String, secId: String): HashMap<String, String> {

        val hashMap = HashMap<String, String>()

        val companId = sharedPrefsHelper.get(Constants.COMPANYID, 0)!!
        hashMap["companyId"] = companId.toString()
        hashMap["Ownerid"] = owenrId
        hashMap["Secid"] = secId
        return hashMap
    }

    override fun onClick(p0: View?) {

        // A null view throws here.
        when (p0!!.id) {

            R.id.groupOwnerEditAddMem -> {
                selectedType = "chairperson"
                AppController.instance!!.dataManager!!.getChairPersonSecratary(getDropDownData("0", "0"), this, this)
            }


            R.id.groupSecretaryEdit -> {
                // Secretary candidates depend on the chosen chairperson, so the request is blocked
                // while the chairperson field is empty.
                if (findViewById<EditText>(R.id.groupOwnerEditAddMem).text.isBlank()) {
                    common?.showMsgOnUI("Please select Group Chairperson first.", this)
                } else {
                    selectedType = "secretary"
                    AppController.instance!!.dataManager!!.getChairPersonSecratary(getDropDownData(ownerId.toString(), "0"), this, this)
                }
            }


            R.id.innerLayout -> {
                if (findViewById<EditText>(R.id.groupSecretaryEdit).text.isBlank()) {
                    common?.showMsgOnUI("Please select Group Secretary first.", this)
                } else {
                    selectedType = "members"
                    AppController.instance!!.dataManager!!.getChairPersonSecratary(getDropDownData(ownerId.toString(), secretaryId.toString()), this, this)
                }
            }

            R.id.btnSaveAddGrp -> {
                if (checkValidation())
                    saveGroup()
            }
            R.id.backBtnTool -> {
                finish()
            }

        }

    }

    /**
     * Handles a reply by its runtime class; a reply of any other type is ignored.
     */
    override fun <T> success(t: T) {

        when (t) {

            is ChairPersonBean -> {
                if (t.status!!) {
                    when (selectedType) {
                        "chairperson" -> {
                            showSearchDialog(t.data.chairperson, findViewById(R.id.groupOwnerEditAddMem), "Group Chairperson", "Search Chairperson", "chairperson")
                        }
                        "secretary" -> {
                            showSearchDialog(t.data.secretary, findViewById(R.id.groupSecretaryEdit), "Group Secretary", "Search Secretary", "secretary")
                        }
                        "members" -> {
                            // The chairperson field is passed only to fill the parameter. The
                            // "addMem" branch never writes to substEdtTxt, so that field stays as
                            // it is.
                            showSearchDialog(t.data.members, findViewById(R.id.groupOwnerEditAddMem), "Members", "Search Members", "addMem")
                        }
                    }
                } else {
                    common!!.showMsgOnUI(t.message!!, this)
                }
            }
            is SaveGroupBean -> {
                if (t.status!!) {
                    // Stores the groupAdd flag in shared preferences before closing, whether the
                    // group was added or edited.
                    sharedPrefsHelper.put("groupAdd", true)
                    finish()
                } else {
                    common!!.showMsgOnUI(t.message!!, this)
                }
            }


            is EditGroupBean -> {
                if (t.status!!) {
                    groupName = t.data!!.groupdatas!!.groupName!!
                    ownerName = t.data!!.groupdatas!!.groupOwnerName!!
                    // Secretary name and id are optional here and fall back to "" and 0. The group
                    // name, owner name and owner id use !! and throw when missing.
                    secretaryName = t.data?.groupdatas?.secretaryName ?: ""


                    findViewById<EditText>(R.id.groupNameDialogAddGrp).setText(groupName)
                    // Places the cursor after the loaded name.
                    findViewById<EditText>(R.id.groupNameDialogAddGrp).setSelection(findViewById<EditText>(R.id.groupNameDialogAddGrp).text.length)
                    findViewById<EditText>(R.id.groupOwnerEditAddMem).setText(ownerName)
                    ownerId = t.data!!.groupdatas!!.groupOwner!!
                    secretaryId = t.data?.groupdatas?.secretary ?: 0
                    findViewById<EditText>(R.id.groupSecretaryEdit).setText(secretaryName)
                    // Clearing first keeps a repeated edit response from duplicating members.
                    selectedGroupMemberList.clear()
                    for (i in 0 until t.data!!.memberdatas!!.size) {

                        val getMemberData = GetMemberData()
                        getMemberData.memberId = t.data!!.memberdatas!![i].memberId
                        getMemberData.memberName = t.data!!.memberdatas!![i].memberName
                        getMemberData.emailId = t.data!!.memberdatas!![i].emailId!!
                        getMemberData.profileImagePath = t.data!!.memberdatas!![i].profileImg


                        selectedGroupMemberList.add(getMemberData)
                    }
                } else {
                    common!!.showMsgOnUI(t.message!!, this)
                }
                // The adapter is rebuilt even when the status is false; the list is then left as
                // it was.
                adapter = AddMemberListAdapter(selectedGroupMemberList, this, imageLoader)
                val recycleAddMember = findViewById<RecyclerView>(R.id.recycleAddMember)
                recycleAddMember.adapter = adapter

            }


        }

    }

    override fun <T> onFalse(t: T) {

    }

    override fun failure(t: Throwable) {

    }

    /**
     * Checks run in order and stop at the first failure, each showing its own message except the
     * name check, which returns false with no message from this method. The last check blocks an
     * edit that changed nothing: loaded name "Board" and owner "Ann", still shown unchanged with
     * the same secretary and no member added or removed, gives "No changes have been made."
     */
    private fun checkValidation(): Boolean {


        if (get_utils()!!.checkEmpty(
                        findViewById(R.id.groupNameDialogAddGrp),
                        "Group Name")) {
            return false
        } else if (findViewById<EditText>(R.id.groupOwnerEditAddMem).text.isBlank()) {
            common?.showMsgOnUI("Please select Group Chairperson.", this)
            return false
        } else if (findViewById<EditText>(R.id.groupSecretaryEdit).text.isBlank()) {
            common?.showMsgOnUI("Please select Group Secretary.", this)
            return false
        } else if (selectedGroupMemberList.size == 0) {
            common?.showMsgOnUI("Please add at least one Member.", this)
            return false
        } else if (type == "edit" && findViewById<EditText>(R.id.groupNameDialogAddGrp).text.toString() == groupName &&
                findViewById<EditText>(R.id.groupOwnerEditAddMem).text.toString() == ownerName && findViewById<EditText>(R.id.groupSecretaryEdit).text.toString() == secretaryName && !isMemberAdded) {
            common?.showMsgOnUI("No changes have been made.", this)
            return false
        }else {
            return true
        }
    }

    /**
     * Joins member ids with ", " and no trailing separator: ids 4, 9, 12 give "4, 9, 12". An empty
     * list would give "", but checkValidation already rejects that case.
     */
    private fun saveGroup() {

        selectedMemList.clear()
        var MemberIds = ""
        val stringBuilder = StringBuilder()
        for (i in 0 until selectedGroupMemberList.size) {
            if (i == selectedGroupMemberList.size - 1) {
                stringBuilder.append(selectedGroupMemberList[i].memberId).append("")
            } else {
                stringBuilder.append(selectedGroupMemberList[i].memberId).append(", ")
            }
        }
        MemberIds = stringBuilder.toString()


        val hashMap = HashMap<String, String>()
        if (type == "add") {
            // Add mode sends "0" as the group id; other modes send the id from the intent.
            hashMap["groupid"] = "0"
        } else {
            hashMap["groupid"] = groupId
        }

        hashMap["Groupname"] = findViewById<EditText>(R.id.groupNameDialogAddGrp).text.toString()
        hashMap["Ownerid"] = ownerId.toString()
        hashMap["Description"] = ""
        hashMap["Secid"] = secretaryId.toString()
        hashMap["Memberids"] = MemberIds

        val companId = sharedPrefsHelper.get(Constants.COMPANYID, 0)!!
        hashMap["companyId"] = companId.toString()
        val userId = sharedPrefsHelper.get(Constants.USERID, 0)!!
        hashMap["userId"] = userId.toString()

        AppController.instance?.dataManager?.saveGroup(hashMap, this, this)

    }


    /**
     * Maps each candidate to a SearchListItem (name as title, email as subtitle, id, image) and
     * shows the dialog only while the activity is not finishing. The listener writes the pick back
     * according to searchType.
     */
    private fun showSearchDialog(userList: List<GetMemberData>, substEdtTxt: TextView, dialogTitle: String, dialogSearchName: String, searchType: String) {
        val list = ArrayList<SearchListItem>()

        // Create and add users to the list here
        for (i in userList.indices)
            list.add(SearchListItem(userList[i].memberName, userList[i].emailId, userList[i].memberId, userList[i].profileImagePath))

        val searchableDialog = SearchableImageDialog(this, list, dialogTitle, dialogSearchName)

        if (!this.isFinishing) {
            searchableDialog.show()
        }

        searchableDialog.setOnItemSelected(object : OnSearchItemSelected {
            override fun onClick(position: Int, item: SearchListItem?) {
                when (searchType) {
                    "chairperson" -> {
                        // A new chairperson clears the secretary text and all members, so
                        // validation forces both to be picked again. secretaryId keeps its old
                        // value until a new secretary is chosen.
                        ownerId = item!!.id
                        substEdtTxt.text = item.title
                        findViewById<EditText>(R.id.groupSecretaryEdit).setText("")
                        removeAllMemberData()
                        searchableDialog.dismiss()
                    }
                    "secretary" -> {
                        secretaryId = item!!.id
                        substEdtTxt.text = item.title
                        // The member list depended on the previous secretary, so it is cleared.
                        removeAllMemberData()
                        searchableDialog.dismiss()
                    }
                    else -> {
                        // A duplicate shows a message and returns without dismissing the dialog,
                        // so another member can still be picked.
                        for (i in 0 until selectedGroupMemberList.size) {
                            if (selectedGroupMemberList[i].memberId == item!!.id) {
                                common?.showMsgOnUI("You have already added this member.", this@AddGroupActivity)
                                return
                            }

                        }

                        addRemoveItem(item!!)
                        searchableDialog.dismiss()
                    }
                }

            }
        })
    }


    /**
     * Clears the shared list in place so the current adapter shows it empty. isMemberAdded is left
     * unchanged.
     */
    private fun removeAllMemberData(){
        selectedGroupMemberList.clear()
        adapter?.notifyDataSetChanged()
    }


    /**
     * Only adds, despite the name, copying the picked item's fields back into a member entry and
     * marking the form as changed.
     */
    private fun addRemoveItem(item: SearchListItem) {

        val getMemberData = GetMemberData()
        getMemberData.memberId = item.id
        getMemberData.memberName = item.title
        getMemberData.emailId = item.subtitle
        getMemberData.profileImagePath = item.image

        selectedGroupMemberList.add(getMemberData)

        adapter?.notifyDataSetChanged()
        isMemberAdded = true

    }


    /**
     * Removes by position from whatever list and adapter the caller passes, notifies only that
     * position, and marks the form as changed.
     */
    fun removeItem(pos: Int, itemList: ArrayList<GetMemberData>, adapter: AddMemberListAdapter) {
        itemList.removeAt(pos)
        adapter.notifyItemRemoved(pos)
        isMemberAdded = true
    }
}
