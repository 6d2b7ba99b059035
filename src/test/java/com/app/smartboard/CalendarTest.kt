/*
 * Checks the calendar screen reached from the dashboard. A meeting stored on the 15th of the
 * current month must put a dot under that day, list its details when the day is picked, and open
 * MeetingDetailsActivity when tapped. dayCell searches the month view for the TextView showing a
 * day number, and hasDot looks for a DotSpan in that cell's spanned text. The other two tests
 * build CurrentDayDecorater and CalendarMeetingAdapter directly, with no server request, to check
 * today's text colour and a row rebound to a day without meetings.
 */
package com.app.smartboard

import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.app.smartboard.data.model.CalendarDetailsModel.CalendarData
import com.app.smartboard.data.model.CalendarDetailsModel.DataArray
import com.app.smartboard.utils.CurrentDayDecorater
import com.app.smartboard.views.activity.CalendarDashActivity
import com.app.smartboard.views.activity.MeetingDetailsActivity
import com.app.smartboard.views.adapters.CalendarMeetingAdapter
import com.google.gson.JsonObject
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.spans.DotSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** J13: the calendar's month with event dots and a day's meetings. */
class CalendarTest : BoardTest() {
    /**
     * Depth-first; returns the first TextView whose text is exactly the number, or null.
     */
    private fun dayCell(v: View, day: Int): TextView? = when (v) {
        is TextView -> v.takeIf { it.text.toString() == "$day" }
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { dayCell(v.getChildAt(it), day) }
        else -> null
    }

    /**
     * False for plain text that is not Spanned; throws if dayCell found no cell.
     */
    private fun hasDot(cell: TextView?) = (cell!!.text as? Spanned)?.getSpans(0, cell.length(), DotSpan::class.java)?.isNotEmpty() == true

    @Test
    fun meetingDateHasDotAndListsItsMeetings() {
        // Day 15 exists in every month, and its neighbour 16 serves as the day without meetings.
        val day = LocalDate.now().withDayOfMonth(15)
        server.store.insert("meetings", JsonObject().apply {
            addProperty("companyId", 1); addProperty("title", "Budget Review"); addProperty("venue", "Room 4")
            addProperty("date", day.toString()); addProperty("start", "10:00"); addProperty("end", "11:30"); addProperty("groupId", 1)
        })
        val dash = signIn()
        // The Calendar tile appears only once the dashboard has drawn it.
        idleUntil { texts(dash.window.decorView).contains("Calendar") }
        clickText(dash.window.decorView, "Calendar")
        val cal = next(dash, CalendarDashActivity::class.java)
        val root = cal.window.decorView
        val month = DateTimeFormatter.ofPattern("MMMM yyyy")
        // The toolbar shows the month being viewed as "MMMM yyyy": the full month name, a space,
        // then the four-digit year.
        assertEquals(month.format(day), cal.findViewById<TextView>(R.id.titleToolbar).text.toString())
        val calendar = cal.findViewById<View>(R.id.calendarView)
        // Dots come from a server reply, so the test waits for them.
        idleUntil { hasDot(dayCell(calendar, 15)) }
        assertTrue(!hasDot(dayCell(calendar, 16)))

        clickText(calendar, "15")
        idleUntil { texts(root).contains("Budget Review") }
        // The row shows the date as dd-MM-yyyy and turns the stored 24-hour times 10:00 and 11:30
        // into "10:00 AM - 11:30 AM".
        assertTrue(texts(root).containsAll(listOf("Room 4", day.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), "10:00 AM - 11:30 AM")))
        clickText(root, "Budget Review")
        val started = shadowOf(cal).nextStartedActivity
        assertEquals(MeetingDetailsActivity::class.java.name, started.component!!.className)
        // The test expects id 1 as mid, the first meeting inserted.
        assertEquals(1, started.getIntExtra("mid", 0))

        // Picking a day without meetings clears the list and shows noDataLayout.
        clickText(calendar, "16")
        assertTrue(!texts(root).contains("Budget Review"))
        assertEquals(View.VISIBLE, cal.findViewById<View>(R.id.noDataLayout).visibility)

        // The next-month arrow is found by its text ">", and the title moves on by one month.
        clickText(calendar, ">")
        assertEquals(month.format(day.plusMonths(1)), cal.findViewById<TextView>(R.id.titleToolbar).text.toString())
    }

    @Test
    fun todaysDecoratorKeepsTheDayNumberVisible() {
        // Built without an activity. single() requires exactly one ForegroundColorSpan on today's
        // cell, and its alpha must not be zero.
        val calendar = MaterialCalendarView(RuntimeEnvironment.getApplication(), null)
        calendar.addDecorator(CurrentDayDecorater(RuntimeEnvironment.getApplication()))
        val cell = dayCell(calendar, LocalDate.now().dayOfMonth)!!
        val span = (cell.text as Spanned).getSpans(0, cell.length(), ForegroundColorSpan::class.java).single()
        assertTrue(Color.alpha(span.foregroundColor) != 0)
    }

    @Test
    fun aReusedDayRowWithNoMeetingsShowsNone() {
        val cal = launch(CalendarDashActivity::class.java)
        val meeting = DataArray().apply { meetingTitle = "Budget Review"; meetingDate = "15-01-2099"; meetingTime = "10:00 AM"; meetingLocation = "Room 4" }
        val days = arrayListOf(CalendarData().apply { title = "Today"; dataArray = arrayListOf(meeting) },
            CalendarData().apply { title = "Tomorrow"; dataArray = arrayListOf() })
        // One holder is bound to a day with a meeting and then to a day with an empty dataArray.
        // The earlier meeting must disappear rather than stay in the reused views.
        val adapter = CalendarMeetingAdapter(days, cal)
        val row = adapter.onCreateViewHolder(FrameLayout(cal), 0)
        adapter.onBindViewHolder(row, 0)
        assertTrue(texts(row.itemView).contains("Budget Review"))
        adapter.onBindViewHolder(row, 1)
        assertFalse(texts(row.itemView).contains("Budget Review"))
    }
}
