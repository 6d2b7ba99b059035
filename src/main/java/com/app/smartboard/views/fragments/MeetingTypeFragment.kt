/*
 * Lists a company's meeting types and lets the user add one through a dialog opened from the
 * floating button. The list loads when the view is created and again on each pull-to-refresh. The
 * data manager reports results back to this fragment's success method, which branches on the
 * response type. A list response fills or clears the recycler. A successful save or BookNBean
 * response reloads the list. An unsuccessful status shows the server's message. The company and
 * user ids are read from shared preferences, with 0 as the default.
 */
package com.app.smartboard.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseFragment
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.BookNBean
import com.app.smartboard.data.model.MeetingTypeModel.GetMeetingTypeBean
import com.app.smartboard.data.model.SaveMeetingTypeBean
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.view_interface.SaveButtonClickListener
import com.app.smartboard.views.adapters.MeetingTypesAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton

class MeetingTypeFragment : BaseFragment(), ResponseCallback, SaveButtonClickListener {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_meeting_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the list once at start; after that, reloads come from the refresh listener or from
        // successful save responses.
        getMeetingTypes()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getMeetingTypes()
            }
        })
        requireView().findViewById<FloatingActionButton>(R.id.floatBtnMeeting).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The fragment passes itself as the SaveButtonClickListener, so saving in the
                // dialog ends in onSaveButtonClick below.
                common!!.addMeetingTypeDialog(activity!!, "", this@MeetingTypeFragment)
            }
        })

    }


    /**
     * The swipe layout is handed to the data manager along with the request, and this fragment is
     * the callback.
     */
    private fun getMeetingTypes() {
        AppController.getInstance()!!.dataManager!!.getMeetingTypes(
            sharedPrefsHelper!!.get(Constants.COMPANYID, 0)!!,
            this,
            activity,
            requireView().findViewById(R.id.swipeLayout)
        )
    }


    /**
     * Responses of any other type are ignored.
     */
    override fun <T> success(response: T) {
        if (response is GetMeetingTypeBean) {
            if (response.status!!) {
                // An empty list sets the adapter to null, so stale rows from an earlier load
                // disappear.
                if (response.data!!.size > 0) {
                    requireView().findViewById<RecyclerView>(R.id.recycleMeetingType).adapter =
                        MeetingTypesAdapter(
                            response.data!!,
                            this,
                            sharedPrefsHelper!!,
                            imageLoader
                        )
                } else {
                    requireView().findViewById<RecyclerView>(R.id.recycleMeetingType).adapter = null
                }
            } else {
                // An unsuccessful status also clears the list before showing the message.
                requireView().findViewById<RecyclerView>(R.id.recycleMeetingType).adapter = null
                common!!.showMsgOnUI(response.message!!, activity!!)
            }
        } else if (response is SaveMeetingTypeBean) {
            if (response.status!!) {
                // Repeats the getMeetingTypes request so the newly saved type appears in the list.
                AppController.getInstance()!!.dataManager!!.getMeetingTypes(
                    sharedPrefsHelper!!.get(Constants.COMPANYID, 0)!!,
                    this,
                    activity,
                    requireView().findViewById(R.id.swipeLayout)
                )
            } else {
                common!!.showMsgOnUI(response.message!!, activity!!)
            }
        } else if (response is BookNBean) {
            if (response.status!!) {
                // A successful BookNBean response reloads the list the same way.
                AppController.getInstance()!!.dataManager!!.getMeetingTypes(
                    sharedPrefsHelper!!.get(Constants.COMPANYID, 0)!!,
                    this,
                    activity,
                    requireView().findViewById(R.id.swipeLayout)
                )
            } else {
                common!!.showMsgOnUI(response.message, activity!!)
            }
        }
    }

    /**
     * onFalse and failure are empty, so these outcomes leave the screen unchanged and show no
     * message.
     */
    override fun <T> onFalse(response: T) {
    }


    override fun failure(t: Throwable) {

    }

    /**
     * Sends the name typed in the dialog with MtypeId fixed to "0". Both ids come from shared
     * preferences and default to 0 when none is stored.
     */
    override fun onSaveButtonClick(name: String) {
        val hashMap = HashMap<String, String>()
        hashMap["MTypeName"] = name
        hashMap["CompanyId"] = sharedPrefsHelper!!.get(Constants.COMPANYID, 0)!!.toString()
        hashMap["UserId"] = sharedPrefsHelper!!.get(Constants.USERID,0)!!.toString()
        hashMap["MtypeId"] = "0"

        AppController.getInstance()!!.dataManager!!.manageMeetingTypes(hashMap, this, activity!!)
    }
}
