/*
 * Shows a month calendar of the user's events and lists the meetings for a chosen day. On creation
 * it requests all event dates. The CalendarEventBean reply records each date in eventDates and
 * marks it in red on the calendar. Picking a marked day requests that day's details, which return
 * as a CalendarDetailsBean and refill calendarDataList for the RecyclerView. Picking an unmarked
 * day clears the list instead. The activity is the ResponseCallback for both requests.
 */
package com.app.smartboard.views.activity

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.CalendarDetailsModel.CalendarDetailsBean
import com.app.smartboard.data.model.CalendarDetailsModel.DataArray
import com.app.smartboard.data.model.CalendarEventModel.CalendarEventBean
import com.app.smartboard.utils.EventDecorate
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.adapters.CalendarMeetingSubAdapter
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import com.prolificinteractive.materialcalendarview.TitleChanger
import kotlinx.android.synthetic.main.activity_calendar_dash.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class CalendarDashActivity : BaseActivity(), View.OnClickListener, ResponseCallback {
    /**
     * Set from the selected CalendarDay's date text and matched as a string against eventDates, so
     * both must use the same text format for a request to be sent.
     */
    private var selected_date: String = ""
    lateinit var calendarMeetingSubAdapter: CalendarMeetingSubAdapter
    private lateinit var simpleDateFormat: SimpleDateFormat
    /**
     * Given to the adapter at creation and afterwards only cleared and refilled, never reassigned,
     * so the adapter keeps the same reference.
     */
    private var calendarDataList: ArrayList<DataArray> = ArrayList()

    /**
     * Filled in the order the server returns dates, with repeats kept. It is used only to decide
     * whether a picked day needs a details request.
     */
    var eventDates = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_dash)

        calendarMeetingSubAdapter = CalendarMeetingSubAdapter(calendarDataList, this)
        simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        include9.setBackgroundColor(Color.parseColor("#373F50"))
        backBtnTool.setOnClickListener(this)
        setStatusBarColor()
        val titleChanger: TitleChanger = TitleChanger(titleToolbar)
        // Sets the first title; later months update it through the month-changed listener below.
        titleChanger.change(calendarView.currentMonth)
        calendarView.selectionMode = MaterialCalendarView.SELECTION_MODE_SINGLE
        calendarView.selectionColor = this.resources.getColor(R.color.white)
        calendarView.setOnMonthChangedListener(object : OnMonthChangedListener {
            override fun onMonthChanged(widget: MaterialCalendarView, date: CalendarDay) {
                // Month and day are not zero-padded here; the yyyy-MM-dd parse still accepts
                // single digits because they are followed by a separator.
                val fDate = "${date.year}-${date.month}-${date.day}"
                Log.e("fDate", fDate)
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val parsedDate = sdf.parse(fDate)
                // The same formatter is switched to a full month-name pattern in the default
                // locale, so the title reads as "<month name> <year>".
                sdf.applyPattern("MMMM")
                val formattedMonth = sdf.format(parsedDate!!)
                titleToolbar.setText("$formattedMonth ${date.year}")
            }

        })
        calendarView.setOnDateChangedListener(object : OnDateSelectedListener {
            override fun onDateSelected(
                widget: MaterialCalendarView,
                date: CalendarDay,
                selected: Boolean
            ) {
                // Deselection callbacks are ignored.
                if (selected) {
                    selected_date = date.date.toString()
                    if (eventDates.contains(selected_date)) {
                        // The reply arrives in success as a CalendarDetailsBean.
                        AppController.getInstance()!!.dataManager!!.appCalendarEventsDetail(
                            sharedPrefsHelper.get(Constants.USERID, 0)!!,
                            sharedPrefsHelper.get(Constants.COMPANYID, 0)!!,
                            selected_date, this@CalendarDashActivity, this@CalendarDashActivity
                        )
                    } else {
                        calendarDataList.clear()
                        calendarMeetingSubAdapter.notifyDataSetChanged()
                        // The empty message is passed as a default, so the no-data text keeps
                        // whatever an earlier reply set.
                        setUpVisibility(0)
                    }
                }
            }

        })
        getEvents()

    }

    override fun onClick(p0: View?) {
        if (p0!!.id == R.id.backBtnTool) {
            finish()
        }
    }

    override fun <T> success(t: T) {
        when (t) {
            is CalendarEventBean -> {
                if (t.status!!) {
                    if (t.data!!.size > 0) {
                        for (i in 0 until t.data!!.size) {
                            // Every entry is both stored and decorated, so a repeated date gets
                            // another decorator.
                            eventDates.add(t.data!![i].eventDate)
                            setEvents(t.data!![i].eventDate)
                        }
                    }
                }
            }
            is CalendarDetailsBean -> {
                // The list is cleared before the status check, so a false status or null data also
                // ends in the empty view with the server's message.
                calendarDataList.clear()
                if (t.status!!) {
                    if (t.data != null) {
                        calendarDataList.addAll(t.data!!)
                    }
                }
                setUpVisibility(calendarDataList.size, t.message)
                recycleMeetings.adapter = calendarMeetingSubAdapter
            }
        }
    }

    /**
     * A size of zero shows noDataLayout. A non-blank message replaces its text; otherwise the
     * current text stays.
     */
    private fun setUpVisibility(size: Int, message: String? = "") {
        if (size == 0) {
            if (message?.isNotBlank() == true)
                noDataLayout.findViewById<TextView>(R.id.noDataText).text = message
            noDataLayout.visibility = View.VISIBLE
            recycleMeetings.visibility = View.GONE
        } else {
            noDataLayout.visibility = View.GONE
            recycleMeetings.visibility = View.VISIBLE
        }
    }

    /**
     * Errors are ignored. If a details request fails, the previous day's meetings stay on screen.
     */
    override fun failure(t: Throwable) {
    }

    // Marks a "yyyy-MM-dd" date on the calendar
    private fun setEvents(date: String) {
        // The input must be zero-padded yyyy-MM-dd. Characters 0–3 give the year, 5–6 the month
        // and 8–9 the day. A shorter string throws StringIndexOutOfBoundsException, and non-digit
        // characters throw NumberFormatException.
        val y = date.substring(0, 4).toInt()
        val m = date.substring(5, 7).toInt()
        val d = date.substring(8, 10).toInt()
        calendarView.addDecorator(EventDecorate(CalendarDay.from(y, m, d), this, Color.RED))
    }


    /**
     * onFalse replies are ignored for both requests.
     */
    override fun <T> onFalse(t: T) {

    }

    private fun getEvents() {
        // The user and company ids come from shared preferences and default to 0 when unset.
        AppController.getInstance()!!.dataManager!!.appCalendarData(
            sharedPrefsHelper.get(
                Constants.USERID,
                0
            )!!,
            sharedPrefsHelper.get(Constants.COMPANYID, 0)!!, this, this
        )
    }

    fun setStatusBarColor() {
        val window: Window = window
        // The translucent flag is cleared and system bar drawing is enabled because statusBarColor
        // has no effect otherwise.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.calendar_back_black)
    }

}
