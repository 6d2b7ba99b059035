/*
 * Shows either the groups or the members of the company id stored in shared preferences, choosing
 * which one in onCreate from the "group" intent extra. Both lists are requested through the data
 * manager with this activity as the callback. success sorts each response by its bean type: list
 * responses refill the matching list and put a new adapter on the shared recycler, and
 * status-change responses request the list again. Swipe refresh and the add button branch on the
 * same type string, and onResume reloads once for each add flag it finds set in shared
 * preferences.
 */
package com.app.smartboard.views.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.common.Common
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.ChangeGroupStatus.ChangeGroupStatusBean
import com.app.smartboard.data.model.ChangeMemStatusBean
import com.app.smartboard.data.model.GetAllGroupDataModel.GetAllGroupBean
import com.app.smartboard.data.model.GetAllGroupDataModel.Getallgroup
import com.app.smartboard.data.model.GetAllMemberModel.GetAllMemberBean
import com.app.smartboard.data.model.GetAllMemberModel.GetAllMemberData
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.adapters.GroupsAdapter
import com.app.smartboard.views.adapters.MembersAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton

class GroupsMembersActivity : BaseActivity(), ResponseCallback, View.OnClickListener {

    private var membersList = arrayListOf<GetAllMemberData>()
    private var groupsList = arrayListOf<Getallgroup>()
    /**
     * Group mode applies only when this equals "group"; any other value shows members.
     */
    var type: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_groups)
        findViewById<FloatingActionButton>(R.id.floatBtnAddGrp).setOnClickListener(this)
        findViewById<ImageView>(R.id.backBtnTool).setOnClickListener(this)
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Refresh reloads only the list the screen is currently showing.
                if (type.equals("group")) {
                    getGroups()
                } else {
                    getMembers()
                }
            }

        })

        if (intent != null) {
            // The !! throws if the extra is missing, so whatever starts this screen must put a
            // "group" string extra.
            type = intent.getStringExtra("group")!!
        }
        if (type.equals("group")) {
            findViewById<TextView>(R.id.titleToolbar).setText(getString(R.string.groups))
            getGroups()
        } else {
            findViewById<TextView>(R.id.titleToolbar).setText(getString(R.string.members))
            getMembers()
        }
    }

    private fun getMembers() {
        // The company id is read with a default of 0 and sent as a string; the member response is
        // handled in the GetAllMemberBean branch of success.
        AppController.getInstance()!!.dataManager!!.getAllmembers("Allmembers", sharedPrefsHelper.get(Constants.COMPANYID, 0)!!.toString(), this, this, findViewById(R.id.swipeLayout))
    }

    private fun getGroups() {
        AppController.getInstance()!!.dataManager!!.getallGroupdata("GetData", sharedPrefsHelper.get(Constants.COMPANYID, 0)!!.toString(), this, this, findViewById(R.id.swipeLayout))

    }

    /**
     * Each list branch clears its list before adding, so a false status also empties the screen:
     * the list stays empty, the message is shown, and setUpVisibility gets a count of 0.
     */
    override fun <T> success(t: T) {

        if (t is GetAllGroupBean) {
            groupsList.clear()
            if (t.status!!) {
                if (t.data != null) {
                    // When data is present, getallgroups must be non-null or the !! throws; an
                    // empty list adds nothing.
                    if (t.data!!.getallgroups!!.size > 0) {
                        groupsList.addAll(t.data!!.getallgroups!!)
                    }
                }
            } else {
                common!!.showMsgOnUI(t.message!!, this)
            }

            Common.setUpVisibility(groupsList.size, null, findViewById(R.id.noDataFound), findViewById(R.id.groupsRecycle))
            // A new adapter is built on every response rather than updating the old one.
            findViewById<RecyclerView>(R.id.groupsRecycle).adapter = GroupsAdapter(groupsList, this, sharedPrefsHelper)
        } else if (t is GetAllMemberBean) {
            membersList.clear()
            if (t.status!!) {
                if (t.data != null) {
                    // Member data is added whole, with no size check, unlike the group branch.
                    membersList.addAll(t.data!!)
                }
            } else {
                common!!.showMsgOnUI(t.message!!, this)
            }

            Common.setUpVisibility(membersList.size, null, findViewById(R.id.noDataFound), findViewById(R.id.groupsRecycle))
            findViewById<RecyclerView>(R.id.groupsRecycle).adapter = MembersAdapter(sharedPrefsHelper, membersList, this, imageLoader!!)
        } else if (t is ChangeGroupStatusBean) {
            // Both outcomes reload the groups so the rows match the server after a status change;
            // only a failure also shows the message.
            if (t.status!!) {
                AppController.getInstance()!!.dataManager!!.getallGroupdata("GetData", sharedPrefsHelper.get(Constants.COMPANYID, 0)!!.toString(), this, this, findViewById(R.id.swipeLayout))
            } else {
                AppController.getInstance()!!.dataManager!!.getallGroupdata("GetData", sharedPrefsHelper.get(Constants.COMPANYID, 0)!!.toString(), this, this, findViewById(R.id.swipeLayout))
                common!!.showMsgOnUI(t.message!!, this)
            }
        } else if (t is ChangeMemStatusBean) {
            // Unlike the group case, a failed member status change does not reload the list.
            if (t.status!!) {
                AppController.getInstance()!!.dataManager!!.getAllmembers("Allmembers", sharedPrefsHelper.get(Constants.COMPANYID, 0)!!.toString(), this, this, findViewById(R.id.swipeLayout))
            } else {
                common!!.showMsgOnUI(t.message!!, this)
            }
        }
    }

    override fun <T> onFalse(t: T) {

    }

    override fun failure(t: Throwable) {

    }

    override fun onClick(view: View?) {
        // The !! requires a non-null view; only the back and add buttons have this activity as
        // their listener.
        when (view!!.getId()) {
            R.id.backBtnTool ->finish()
            R.id.floatBtnAddGrp -> {
                var intent: Intent
                if (type.equals("group")) {
                    intent = Intent(this, AddGroupActivity::class.java)
                } else {
                    intent = Intent(this, AddMemberActivity::class.java)

                }
                // Both add screens get "type" set to "add", and the current mode picks which one
                // opens.
                intent.putExtra("type", "add")
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each flag triggers one reload and is then reset to false, so later resumes do not fetch
        // again; the two flags are checked whatever the current type is.
        if (sharedPrefsHelper.get("memAdd", false)!!) {
            AppController.getInstance()!!.dataManager!!.getAllmembers("Allmembers", sharedPrefsHelper.get(Constants.COMPANYID, 0)!!.toString(), this, this, findViewById(R.id.swipeLayout))
            sharedPrefsHelper.put("memAdd", false)
        }
        if (sharedPrefsHelper.get("groupAdd", false)!!) {
            AppController.getInstance()!!.dataManager!!.getallGroupdata("GetData", sharedPrefsHelper.get(Constants.COMPANYID, 0)!!.toString(), this, this, findViewById(R.id.swipeLayout))
            sharedPrefsHelper.put("groupAdd", false)
        }
    }
}
