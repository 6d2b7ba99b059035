/*
 * Shows the members of one group, named by the groupId and groupName intent extras, and lets the
 * user add company members to it. Every data manager request passes this activity as its
 * ResponseCallback, so all replies arrive in success, which branches on the response type. Loading
 * the group fills selectedGroupMemberList and rebuilds the list adapter. The floating button
 * fetches all company members into a searchable dialog; picking one not yet in the group sends an
 * add request. A successful add or remove sets the "groupAdd" preference and reloads the group.
 */
package com.app.smartboard.views.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.BookNBean
import com.app.smartboard.data.model.GetGroupwiseMemberModel.GetGroupwiseMemberBean
import com.app.smartboard.data.model.GetGroupwiseMemberModel.GroupwiseMemberdata
import com.app.smartboard.data.model.GetMemberDataModel.GetMemberData
import com.app.smartboard.data.model.GetMemberDataModel.GetMemberDataBean
import com.app.smartboard.data.model.RemoveGroupWiseModel.RemoveGroupWiseMemBean
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.adapters.GroupWiseAdapter
import com.app.smartboard.views.search_dialog.SearchListItem
import com.app.smartboard.views.search_dialog.SearchableImageDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.util.ArrayList
import java.util.HashMap

class GroupWiseMemberActivity : BaseActivity(), ResponseCallback {

    /**
     * Id of the member last picked in the dialog, sent as MemberId in the add request.
     */
    var memberId: Int = 0
    var groupId: String = ""
    var groupName: String = ""
    // Set when the picked member is already part of the group
    var alreadyAdded = false

    /**
     * Whole company member list behind the search dialog, replaced on each fetch.
     */
    var groupMemberList: ArrayList<GetMemberData> = ArrayList()
    /**
     * Current members of the group; the adapter is built on this list and the picker checks it for
     * duplicates.
     */
    var selectedGroupMemberList: ArrayList<GroupwiseMemberdata> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_wise_member)
        if (intent != null) {
            // Both extras are required, since `!!` throws if either is absent.
            groupId = intent.getStringExtra("groupId")!!
            groupName = intent.getStringExtra("groupName")!!
        }
        var title = findViewById<TextView>(R.id.titleToolbar)
        title.text = groupName
        getGroupWiseMembers()
        // Pull-to-refresh repeats the initial load, and the same layout is passed into that
        // request.
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            getGroupWiseMembers()
        }
        findViewById<ImageView>(R.id.backBtnTool).setOnClickListener {
            finish()
        }
        findViewById<FloatingActionButton>(R.id.floatBtnAddGrpwise).setOnClickListener {
            // Company id comes from preferences, defaulting to 0, and is sent as a string; the
            // reply arrives as GetMemberDataBean.
            AppController.instance!!.dataManager!!.getMemberData(sharedPrefsHelper
                    .get(Constants.COMPANYID, 0)!!.toString(), this, this)
        }


    }

    /**
     * Each `status!!` and `message!!` assumes the server filled those fields, otherwise it throws.
     */
    override fun <T : Any?> success(response: T) {

        if (response is GetGroupwiseMemberBean) {
            // Cleared before the status check, so a failed load leaves an empty list on screen.
            selectedGroupMemberList.clear()
            if (response.status!!) {
                if (response.data != null) {
                    selectedGroupMemberList.addAll(response.data!!)
                }
                findViewById<RecyclerView>(R.id.groupsWiseRecycle).adapter =
                        GroupWiseAdapter(selectedGroupMemberList, this, sharedPrefsHelper, groupId, imageLoader)
            } else {
                common!!.showMsgOnUI(response.message!!, this)
            }
            findViewById<RecyclerView>(R.id.groupsWiseRecycle).adapter =
                    GroupWiseAdapter(selectedGroupMemberList, this, sharedPrefsHelper, groupId, imageLoader)



        } else if (response is RemoveGroupWiseMemBean) {
            if (response.status!!) {
                // Reload after a removal so the list and the duplicate check see the change.
                sharedPrefsHelper.put("groupAdd", true)
                getGroupWiseMembers()
            } else {
                common!!.showMsgOnUI(response.message!!, this)
            }
        } else if (response is GetMemberDataBean) {
            if (response.status!!) {
                groupMemberList.clear()
                var memberList = response.data!!
                groupMemberList.addAll(memberList)
                showSearchDialog(groupMemberList)
            } else {
                common!!.showMsgOnUI(response.message!!, this)
            }

        } else if (response is BookNBean) {
            // In this activity this reply type comes from addMembertoGroup.
            if (response.status!!) {
                sharedPrefsHelper.put("groupAdd", true)
                getGroupWiseMembers()
            } else {
                common!!.showMsgOnUI(response.message, this)
            }
        }

    }

    private fun showSearchDialog(items: List<GetMemberData>?) {
        val dialogList = ArrayList<SearchListItem>()
        // Each member becomes a SearchListItem of name, email, id and image path, in list order.
        for (i in items!!.indices) {
            dialogList.add(SearchListItem(items[i].memberName, items[i].emailId, items[i].memberId,items[i].profileImagePath))
        }

        val searchableDialog = SearchableImageDialog(this, dialogList, "Add Member", "Search")
        // Showing a dialog on a finishing activity would have no window to attach to.
        if (!isFinishing) {
            searchableDialog.show()
        }
        searchableDialog.setOnItemSelected { position, item ->

            var selectData: HashMap<String, String> = HashMap()
            memberId = item!!.id
            alreadyAdded = false
            // Linear scan by memberId; picking id 7 while the group holds 3, 7 and 9 sets
            // alreadyAdded, so no request is sent.
            if (selectedGroupMemberList.size > 0) {
                for (i in selectedGroupMemberList.indices) {
                    if (selectedGroupMemberList[i].memberId == item.id) {
                        searchableDialog.dismiss()
                        common!!.showMsgOnUI("You have already added this member.", this)
                        alreadyAdded = true
                    }
                }
            }
            if (!alreadyAdded) {
                // Ids default to 0 when the preference is unset; note the lowercase "groupid" key.
                selectData.put("CompanyId", sharedPrefsHelper.get(Constants.COMPANYID, 0)!!.toString())
                selectData.put("UserId", sharedPrefsHelper.get(Constants.USERID, 0)!!.toString())
                selectData.put("MemberId", memberId.toString())
                selectData.put("groupid", groupId)
                AppController.instance!!.dataManager!!.addMembertoGroup(selectData, this, this)
            }
            searchableDialog.dismiss()


        }
    }


    override fun <T> onFalse(response: T) {

    }

    override fun failure(t: Throwable) {

    }

    /**
     * The reply arrives in success as GetGroupwiseMemberBean.
     */
    private fun getGroupWiseMembers() {
        AppController.instance!!.dataManager!!.getGroupwisemembers(
                sharedPrefsHelper.get(Constants.COMPANYID, 0)!!.toString(), groupId, this, this, findViewById<SwipeRefreshLayout>(R.id.swipeLayout))
    }
}
