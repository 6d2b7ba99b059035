/*
 * Shows the user's notifications in a list, fetched for an optional date range and narrowed
 * locally by search text. onResume asks the data manager for notifications, either for the whole
 * range or for the two picked dates. The NotificationBean reply fills notifyList and rebuilds the
 * adapter. Date picks are written as dd-MM-yyyy and, once both fields are set, converted to
 * yyyy-MM-dd for a new request. updateNotificationStatus must run before its BookNBean reply,
 * because that reply reads the notifyData it stores to pick which screen to open.
 */
package com.app.smartboard.views.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.DatePicker
import android.widget.TextView

import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.BookNBean
import com.app.smartboard.data.model.notificationModel.NotificationBean
import com.app.smartboard.data.model.notificationModel.NotificationData
import com.app.smartboard.view_interface.DatePickerListener
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.adapters.NotificationAdapter

import kotlinx.android.synthetic.main.activity_notification.*

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

class NotificationActivity : BaseActivity(),
    ResponseCallback,
    View.OnClickListener,
    DatePickerListener,
    TextWatcher {
    /**
     * Holds the last fetched notifications, unfiltered. Search builds separate lists from it, so
     * clearing the search text can hand it back to the adapter whole.
     */
    private val notifyList = mutableListOf<NotificationData>()
    private var notificationAdapter = NotificationAdapter(notifyList, this)
    /**
     * Set only in updateNotificationStatus and read when the BookNBean reply arrives. Reading it
     * before any status update throws UninitializedPropertyAccessException.
     */
    private lateinit var notifyData: NotificationData
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        titleToolbar.text = getString(R.string.notifications)
        setUpClickListeners()
    }

    private fun setUpClickListeners() {
        editText.addTextChangedListener(this)
        fromDate.setOnClickListener(this)
        toDate.setOnClickListener(this)
        backBtnTool.setOnClickListener(this)
    }

    override fun <T> success(t: T) {
        when(t) {
            is NotificationBean -> {
                // When status is false, the previous list and adapter stay as they were and only a
                // message is shown.
                if(t.status){
                   notifyList.clear()
                   notifyList.addAll(t.data)
                    notificationAdapter = NotificationAdapter(notifyList,this)
                    recyclerView.adapter = notificationAdapter
                }else{
                    common?.showMsgOnUI("No Data Found.",this)
                }
            }
            // Status update finished: open the screen the notification points to
            is BookNBean -> {
                gotToDestinedActivity(notifyData)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-runs the range query when both dates are already filled. A throwaway TextView is
        // passed, so an invalid range here clears no visible field.
        if(fromDate.text.isNotEmpty() && toDate.text.isNotEmpty()){
            doDateCalculation(TextView(this))
        }else {
            getAllNotifications("","")
        }
    }

    private fun gotToDestinedActivity(data: NotificationData) {
        // The type is compared in lowercase. A null or unlisted type matches no branch, so nothing
        // opens.
        when (data.appNotificationType?.toLowerCase(Locale.getDefault())) {
            "first time login","profile" -> {
                val intent = Intent(this,GroupsMembersActivity::class.java)
                intent.putExtra("group","member")
                startActivity(intent)
            }
            "minutes" -> {
                goToMinutesResolution("View Minutes",data.meetingId)
            }
            "resolutions" -> {
                goToMinutesResolution("View Resolution",data.meetingId)
            }
            "agenda" -> {
                val intent = Intent(this,ViewAgendaActivity::class.java)
                intent.putExtra("title","View Agenda")
                intent.putExtra("meetingId",data.meetingId)
                startActivity(intent)
            }
            "meeting" -> {
                val intent = Intent(this,MeetingDetailsActivity::class.java)
                intent.putExtra("mid",data.meetingId)
                startActivity(intent)
            }
            "vote" -> {
                val intent = Intent(this,ViewVotesActivity::class.java)
                // notifyData is the same object as data here, since the only caller passes the
                // stored notifyData.
                intent.putExtra("meetingId",notifyData.meetingId)
                startActivity(intent)
            }
        }
    }

    /**
     * Minutes and resolutions both open ViewAgendaActivity and differ only by the title extra.
     */
    private fun goToMinutesResolution(title:String,meetingId:Int){
        val intent = Intent(this,ViewAgendaActivity::class.java)
        intent.putExtra("title",title)
        intent.putExtra("meetingId",meetingId)
        startActivity(intent)
    }

    override fun <T> onFalse(t: T) {}

    override fun failure(t: Throwable) {
        common?.showMsgOnUI(t.message,this)
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.backBtnTool -> finish()
            R.id.fromDate -> {
                common?.selectDate(fromDate, this, this)
            }
            R.id.toDate -> {
                common?.selectDate(toDate, this, this)
            }
        }
    }

    fun updateNotificationStatus(data: NotificationData){
        notifyData = data
        val map = HashMap<String, Any>()
        // User and company ids come from shared preferences, with 0 as the default when unset.
        map["UserId"] = sharedPrefsHelper[Constants.USERID,0]!!
        map["CompanyId"] = sharedPrefsHelper[Constants.COMPANYID,0]!!
        map["notificationId"] = data.notificationId
        AppController.getInstance()!!.dataManager!!.updateNotificationStatus(map, this, this)
    }

    override fun onDateSetListener(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int, editText: TextView?) {
        // DatePicker months are zero-based, so the month is shifted by one and both parts are
        // zero-padded. For example, day 5 and month index 2 give "05-03-" followed by the year.
        val day:String = if(dayOfMonth.toString().length == 1) "0$dayOfMonth" else dayOfMonth.toString()
        val monthOfYear:String = if((monthOfYear + 1).toString().length == 1) "0${((monthOfYear + 1))}" else ((monthOfYear + 1)).toString()
        editText!!.text = "$day-$monthOfYear-${year}"
        // No request is sent until both fields hold a date.
        if(fromDate.text.isNotEmpty() && toDate.text.isNotEmpty()){
            doDateCalculation(editText)
        }
    }

    private fun doDateCalculation(textView: TextView) {
        val sdf = SimpleDateFormat("dd-MM-yyyy",Locale.getDefault())
        val sdfr = SimpleDateFormat("yyyy-MM-dd",Locale.getDefault())
        // Parses the dd-MM-yyyy text written by onDateSetListener and reorders it to yyyy-MM-dd,
        // so "05-03-" plus a year becomes the year plus "-03-05".
        val fromDate = sdf.parse(fromDate.text.toString())!!
        val fromDateStr = sdfr.format(fromDate)
        val toDate = sdf.parse(toDate.text.toString())!!
        val toDateStr = sdfr.format(toDate)
        // after is strict, so equal from and to dates are accepted. A reversed range clears the
        // given field and sends no request.
        if(fromDate.after(toDate)){
            common?.showMsgOnUI("From Date should be less than To Date.",this)
            textView.text = ""
        }else{
            getAllNotifications(fromDateStr,toDateStr)
        }
    }

    /**
     * onResume passes empty strings when either date is missing.
     */
    private fun getAllNotifications(fromDate: String, toDate: String) {
        val map = HashMap<String, Any>()
        map["UserId"] = sharedPrefsHelper[Constants.USERID,0]!!
        map["CompanyId"] = sharedPrefsHelper[Constants.COMPANYID,0]!!
        map["FromDate"] = fromDate
        map["Todate"] = toDate
        AppController.getInstance()!!.dataManager!!.getAllNotifications(map,this,this)
    }

    /**
     * Matches the query case-insensitively as a substring of either notificationBy or
     * notificationContent. An empty query restores the full notifyList.
     */
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        if(p0.toString()==""){
            notificationAdapter.updateList(notifyList)
        } else {
            val list =  mutableListOf<NotificationData>()
            for (i in notifyList.indices) {
                val byMatches = notifyList[i].notificationBy.toLowerCase(Locale.getDefault())
                    .contains(p0.toString().toLowerCase(Locale.getDefault()))
                val contentMatches = notifyList[i].notificationContent.toLowerCase(Locale.getDefault())
                    .contains(p0.toString().toLowerCase(Locale.getDefault()))
                // The non-short-circuit or is used, so both matches are computed for each item
                // before the check.
                if (byMatches or contentMatches) {
                    list.add(notifyList[i])
                }
            }
            notificationAdapter.updateList(list)

        }
    }

    override fun afterTextChanged(p0: Editable?) {}

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
}
