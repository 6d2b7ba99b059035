/*
 * Shows one editable reminder row per ReminderBean and lets the user pick a reminder date and time
 * for each row in a date-time dialog. Tapping a row's date field or its surrounding layout first
 * checks that the host fragment's schedule date, start time and end time fields are filled, then
 * opens the picker. A pick is kept only if it falls after the moment the picker opened and before
 * the scheduled start. A kept pick is written into the row's fields, its bean and a Reminder in
 * selectedDateTimeList, which callers read through selectedReminders.
 */
package com.app.smartboard.views.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.smartboard.R
import com.app.smartboard.data.model.MeetingdetailModel.Reminder
import com.app.smartboard.data.model.ReminderBean
import com.app.smartboard.views.activity.MeetingsActivity
import com.app.smartboard.views.fragments.AddNewMeetingFragment
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * dashList is changed in place when a pick is accepted, because each bean's date decides where its
 * Reminder goes in selectedDateTimeList; context must be a MeetingsActivity, since the picker and
 * its messages cast it.
 */
class ReminderAdapter(private val dashList: ArrayList<ReminderBean>, val fragment: AddNewMeetingFragment, val context: Context) : RecyclerView.Adapter<ReminderAdapter.ViewHolder>() {

    /**
     * Twelve-hour time with marker, e.g. "09:05 PM", later split on the space into the row's time
     * and AM/PM fields.
     */
    private val parseFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    /**
     * One Reminder per row that has a date, in row order; rows still empty have no entry, so
     * indexes here do not match adapter positions.
     */
    var selectedDateTimeList = arrayListOf<Reminder>()
    var pDate = ""
    /**
     * Shared pattern for the pick, the schedule start and the current time; it carries seconds but
     * no milliseconds, so formatting then parsing a value trims it to whole seconds before
     * comparing.
     */
    var simpleDateFormat = SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_add_reminder_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dashList[position]
        holder.numTxt.text = item.number
        holder.dateTxt.setText(item.date)
        holder.timeTxt.setText(item.time)
        holder.ampmTxt.setText(item.ampm)

        // Opens the picker only when start time, end time and schedule date in the fragment's view
        // are all non-empty; any blank field shows the same message.
        holder.dateTxt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val shdStrtDate = fragment.view!!.findViewById<AppCompatEditText>(R.id.startTimeEdit)
                val shdStrtDateStr = shdStrtDate.text.toString()
                if (shdStrtDateStr.length != 0) {
                    val shdEndTime = fragment.view!!.findViewById<AppCompatEditText>(R.id.endTimeEdit)
                    val shdEndTimeStr = shdEndTime.text.toString()
                    if (shdEndTimeStr.length != 0) {
                        val schDate = fragment.view!!.findViewById<AppCompatEditText>(R.id.scheduledateEdit)
                        val schDateStr = schDate.text.toString()
                        if (schDateStr.length != 0) {
                            showDateTimePicker(holder)

                        } else {
                            fragment.common!!.showMsgOnUI("Select Schedule date, Start time and End time first.", context)
                        }

                    } else {
                        fragment.common!!.showMsgOnUI("Select Schedule date, Start time and End time first.", context)
                    }

                } else {
                    fragment.common!!.showMsgOnUI("Select Schedule date, Start time and End time first.", context)
                }

            }

        })

        // Tapping anywhere in the row's date-time area runs the date field's click, so the same
        // checks apply.
        holder.dateTimeLayout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                holder.dateTxt.performClick()
            }

        })
    }

    /**
     * Builds image options whose displayer rounds bitmap corners with a radius of 120.
     */
    fun roundProfilePic(): DisplayImageOptions {
        return DisplayImageOptions.Builder().displayer(RoundedBitmapDisplayer(120)).build()
    }

    /**
     * The row registers itself as click listener, but picking is driven by the dateTxt and
     * dateTimeLayout listeners set in onBindViewHolder.
     */
    inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row), View.OnClickListener {
        override fun onClick(v: View) {

        }

        val numTxt = row.findViewById<TextView>(R.id.numImg)
        val dateTxt = row.findViewById<EditText>(R.id.dateRemEdit)
        val timeTxt = row.findViewById<EditText>(R.id.timeRemEdit)
        val ampmTxt = row.findViewById<EditText>(R.id.ampmRemEdit)
        val dateTimeLayout = row.findViewById<ConstraintLayout>(R.id.dateTimeLayout)

        init {
            row.setOnClickListener(this)
        }
    }

    /**
     * minDate is taken when the dialog opens; it is both the picker's lower limit and the lower
     * bound checked after a pick.
     */
    private fun showDateTimePicker(holder:ViewHolder) {
        val defaultDate = Calendar.getInstance()
        val minDate = defaultDate.time
        SingleDateAndTimePickerDialog.Builder(context as MeetingsActivity)
                .curved()
                .backgroundColor(Color.WHITE)
                .mainColor(ContextCompat.getColor(context, R.color.theme_color))
                .displayAmPm(true)
                .minutesStep(1)
                .displayDays(true)
                .displayMonth(true)
                .displayYears(true)
                .minDateRange(minDate)
                .title("Select Date")
                .listener(object : SingleDateAndTimePickerDialog.Listener {
                    override fun onDateSelected(date: Date?) {

                        pDate = simpleDateFormat.format(date)
                        try {
                            val compareDate = simpleDateFormat.parse(pDate)
                            val sdf1 = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                            val sdf2 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                            val date = sdf1.format(compareDate!!)
                            val apiDate = sdf2.format(compareDate)
                            val str = parseFormat.format(compareDate)
                            // Splitting "09:05 PM" gives "09:05" as the time and "PM" as the
                            // marker.
                            val st = str.split(" ")
                            val time = st[0]
                            val amPm = st[1]

                            /*--------------------Check Reminder date less then Schedule date--------*/
                            val detailGetStartTime = fragment.view!!.findViewById<AppCompatEditText>(R.id.startTimeEdit)
                            val detailgetTime = detailGetStartTime.text.toString().split(" ")
                            val getStartTime = detailgetTime[0]
                            val getStarTimeAmPm = detailgetTime[1]
                            val detailGetSendDate = fragment.view!!.findViewById<AppCompatEditText>(R.id.scheduledateEdit)
                            val detailgetSchDate = detailGetSendDate.text.toString()
                            // Rebuilds the scheduled start in simpleDateFormat's pattern, e.g.
                            // start "10:30 AM" becomes "<schedule date> 10:30:00 AM"; schedule
                            // date text not in dd-MM-yyyy makes parsing throw, and the catch below
                            // drops the pick.
                            val getSheduleDateTime = "${detailgetSchDate} ${getStartTime}:00" + " ${getStarTimeAmPm}"

                            // Only picks strictly before the scheduled start pass; an equal time
                            // is rejected.
                            if (compareDate.before(simpleDateFormat.parse(getSheduleDateTime))) {

                                val curDate = simpleDateFormat.format(minDate)
                                if (compareDate.after(simpleDateFormat.parse(curDate))) {
                                    holder.dateTxt.setText(date)
                                    holder.timeTxt.setText(time)
                                    holder.ampmTxt.setText(amPm)

                                    /*--------------------Date Time Set in 24hr format--------*/
                                    val parser1 = SimpleDateFormat("HH:mm", Locale.getDefault())
                                    // Parses the twelve-hour text so it can be written as 24-hour,
                                    // e.g. "09:05 PM" becomes "21:05" for reminderTime, while
                                    // reminderDate uses yyyy-MM-dd.
                                    val reminderReqTime = parseFormat.parse(str)

                                    val reminder = Reminder()
                                    reminder.reminderDate = apiDate
                                    reminder.reminderTime = parser1.format(reminderReqTime!!)
                                    // One reminder per row, kept in row order
                                    val row = dashList[holder.adapterPosition]
                                    // i counts earlier rows that already have a date, which is
                                    // this row's slot in the list. Example: rows 0 and 2 dated, a
                                    // first pick for row 1 gives i = 1 and an insert, keeping
                                    // order 0, 1, 2; a later pick for row 1 replaces index 1. The
                                    // bean is updated only after this, because its empty date
                                    // decides insert versus replace.
                                    val i = (0 until holder.adapterPosition).count { dashList[it].date.isNotEmpty() }
                                    if (row.date.isEmpty()) selectedDateTimeList.add(i, reminder) else selectedDateTimeList[i] = reminder
                                    row.date = date; row.time = time; row.ampm = amPm
                                } else {
                                    (context as MeetingsActivity).common!!.showMsgOnUI("Selected time should be greater than current time.", context)
                                }
                            } else {
                                (context as MeetingsActivity).common!!.showMsgOnUI("Reminder date and time should before the schedule date and time.", context)
                            }
                        } catch (e: ParseException) {
                            // Parse failures are only logged; the row and the list stay unchanged.
                            e.printStackTrace()
                        }
                    }
                })
                .display()
    }

    /**
     * Returns the adapter's own list, not a copy, so later picks change what a caller holds.
     */
    fun selectedReminders(): ArrayList<Reminder>{
        return selectedDateTimeList
    }

}
