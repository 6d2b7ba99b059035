/*
 * Exercises the meetings screen, which shows its tabs (meeting types, the add form, the list) in
 * one frame, and also the same activity opened in edit mode. Dates are taken from the device clock
 * as today, tomorrow and yesterday. They are stored as yyyy-MM-dd and shown as dd-MM-yyyy, with
 * 12-hour times on screen and 24-hour times in the store. Pickers are driven by setting the
 * platform date and time dialogs and pressing their positive button, as a user would. Each test
 * then checks either the refusal message that appears or the meeting object the server stored.
 */
package com.app.smartboard

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import android.widget.TimePicker
import com.app.smartboard.views.activity.MeetingDetailsActivity
import com.app.smartboard.views.activity.MeetingsActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar

/** J7: meeting types, add and edit a meeting with members and reminders, the meetings list. */
class MeetingsTest : BoardTest() {
    /**
     * These dates are computed when the test instance is created, and every test uses them.
     */
    private val today = Calendar.getInstance()
    private val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
    private val yesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
    private fun ymd(c: Calendar) = SimpleDateFormat("yyyy-MM-dd").format(c.time)
    private fun dmy(c: Calendar) = SimpleDateFormat("dd-MM-yyyy").format(c.time)

    private fun openMeetings(email: String = ADMIN, password: String = ADMIN_PASSWORD): MeetingsActivity {
        val dash = signIn(email, password)
        idleUntil { texts(dash.window.decorView).contains("Meetings") }
        clickText(dash.findViewById(R.id.dashGridRecycle), "Meetings")
        return next(dash, MeetingsActivity::class.java)
    }

    private fun frame(a: MeetingsActivity): View = a.findViewById(R.id.frameLayout)

    /** The meetings list (not the form's own fields, which hold the title too) shows the title. */
    private fun listed(a: MeetingsActivity, title: String) =
        frame(a).findViewById<View?>(R.id.expandableListView)?.let { texts(it).contains(title) } == true

    /**
     * The click runs after the frame is looked up, and the same frame view then holds the tab just
     * opened.
     */
    private fun tab(a: MeetingsActivity, id: Int): View = frame(a).also { click(a.window.decorView, id) }

    private fun ok(d: Dialog) {
        (d as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A condition that is already true only gives the app a turn to handle the pick before the
        // test goes on.
        idleUntil { true }
    }

    private fun pickDate(f: View, c: Calendar) {
        click(f, R.id.scheduledateEdit)
        val d = dialog() as DatePickerDialog
        // The date picker's minimum must be today, so past dates cannot be picked.
        assertEquals(ymd(today), SimpleDateFormat("yyyy-MM-dd").format(d.datePicker.minDate))
        d.updateDate(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])
        ok(d)
    }

    private fun pickTime(f: View, id: Int, h: Int, m: Int) {
        click(f, id)
        (dialog() as TimePickerDialog).apply { updateTime(h, m); ok(this) }
    }

    private fun <V : View> find(v: View, cls: Class<V>): V? {
        // This is a depth-first search that returns the first view of the class, or null when the
        // tree has none.
        if (cls.isInstance(v)) return cls.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), cls)?.let { return it }
        return null
    }

    private fun reminderRow(f: View, row: Int): View = f.findViewById<ViewGroup>(R.id.recycleAddReminder).getChildAt(row)

    /** Picks a reminder in the row through the app's date-and-time dialog, as a user does. */
    private fun pickReminder(f: View, row: Int, c: Calendar, h: Int, m: Int) {
        click(reminderRow(f, row), R.id.dateRemEdit)
        val root = dialog().window!!.decorView
        // The app's reminder dialog holds a DatePicker and a TimePicker, which are set directly
        // because it is not a platform picker dialog.
        find(root, DatePicker::class.java)!!.updateDate(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])
        find(root, TimePicker::class.java)!!.apply { hour = h; minute = m }
        // The dialog is looked up again, to press the positive button of the reminder dialog that
        // is now showing.
        ok(dialog())
    }

    /**
     * The row's first text is dropped and the rest are joined. A filled row reads like "16-01-2030
     * 09:15 AM", and an empty row gives "".
     */
    private fun shown(f: View, row: Int) = texts(reminderRow(f, row)).drop(1).joinToString(" ")

    private fun choose(f: View, id: Int, title: String, item: String) {
        click(f, id)
        clickText(awaitDialog(title), item)
    }

    private fun saveRefused(f: View, msg: String) {
        click(f, R.id.btnSaveMeeting)
        awaitDialog(msg)
    }

    private fun meeting(id: Int): JsonObject = server.store.byId("meetings", id)

    /**
     * The inserted meeting has Bob (2) as its only member and two reminders on its own date, at
     * 08:00 and 09:00.
     */
    private fun addMeeting(title: String, date: Calendar, published: Boolean = false, closed: Boolean = false) =
        server.store.insert("meetings", JsonParser.parseString("""{"companyId":1,"title":"$title","venue":"Room 2",
            "description":"","date":"${ymd(date)}","start":"10:00","end":"11:00","typeId":1,"groupId":0,"organiserId":1,
            "timezoneId":1,"memberIds":[2],"reminders":[{"date":"${ymd(date)}","time":"08:00"},
            {"date":"${ymd(date)}","time":"09:00"}],"published":$published,"closed":$closed}""").asJsonObject)

    @Test
    fun addTypeThenAddListAndEditMeeting() {
        val meetings = openMeetings()
        val types = tab(meetings, R.id.meetingTypeTxt)
        idleUntil { texts(types).contains("Board Meeting") }
        click(types, R.id.floatBtnMeeting)
        val add = awaitDialog("Add Meeting Type")
        type(add, R.id.enterMeetingTypeEdit, "Town Hall")
        click(add, R.id.commonAddSave)
        idleUntil { texts(types).contains("Town Hall") }

        val f = tab(meetings, R.id.addNewMeetingTxt)
        choose(f, R.id.meetingTypeEdit, "Select Meeting Type", "Town Hall")
        type(f, R.id.meetingTitleEdit, "Q3 review")
        type(f, R.id.venueEdit, "Room 1")
        pickDate(f, tomorrow)
        pickTime(f, R.id.startTimeEdit, 10, 0)
        pickTime(f, R.id.endTimeEdit, 11, 30)
        choose(f, R.id.addMemLayout, "Add Member", "Bob Brown")
        pickReminder(f, 0, tomorrow, 9, 15)
        click(f, R.id.btnSaveMeeting)
        idleUntil { listed(meetings, "Q3 review") }
        // A new meeting is unpublished, so the third text of the list is that group's header with
        // one meeting.
        assertEquals("Unpublished (1)", texts(frame(meetings))[2])
        val m = meeting(1)
        assertEquals("Town Hall", server.store.byId("meetingTypes", m["typeId"].asInt)["name"].asString)
        // The reminder picked at 9:15 is stored as "09:15" and the end as "11:30", all in 24-hour
        // form.
        assertEquals("[2] [{\"date\":\"${ymd(tomorrow)}\",\"time\":\"09:15\"}] 10:00 11:30",
            "${m["memberIds"]} ${m["reminders"]} ${m["start"].asString} ${m["end"].asString}")

        clickText(frame(meetings), "Q3 review")
        val details = next(meetings, MeetingDetailsActivity::class.java)
        click(details.window.decorView, R.id.editIcon)
        val edit = next(details, MeetingsActivity::class.java)
        val e = frame(edit)
        idleUntil { e.findViewById<EditText>(R.id.meetingTitleEdit).text.toString() == "Q3 review" }
        assertEquals(true, texts(e.findViewById(R.id.recycleMeetMember)).contains("Bob Brown"))
        // The edit form shows the one saved reminder in row 0 and leaves two empty rows.
        assertEquals(listOf("${dmy(tomorrow)} 09:15 AM", "", ""), (0..2).map { shown(e, it) })
        saveRefused(e, "No changes have been made.")
        type(e, R.id.meetingTitleEdit, "Q3 budget review")
        click(e, R.id.btnSaveMeeting)
        idleUntil { listed(edit, "Q3 budget review") }
        // The edit keeps the members and the single reminder and changes only the title.
        assertEquals("Q3 budget review [2] 1", "${m["title"].asString} ${m["memberIds"]} ${m["reminders"].asJsonArray.size()}")
    }

    @Test
    fun formRefusesEachMissingFieldAndPicksGroupOrganiserZone() {
        val f = tab(openMeetings(), R.id.addNewMeetingTxt)
        // Each save is refused at the first empty field, in the order the form lists them.
        saveRefused(f, "Meeting Type should not be empty.")
        choose(f, R.id.meetingTypeEdit, "Select Meeting Type", "Board Meeting")
        saveRefused(f, "Meeting Title should not be empty.")
        type(f, R.id.meetingTitleEdit, "Audit")
        saveRefused(f, "Venue should not be empty.")
        type(f, R.id.venueEdit, "Room 3")
        saveRefused(f, "Schedule Date should not be empty.")
        pickDate(f, tomorrow)
        saveRefused(f, "Start Time should not be empty.")
        pickTime(f, R.id.startTimeEdit, 14, 0)
        saveRefused(f, "End Time should not be empty.")
        pickTime(f, R.id.endTimeEdit, 15, 0)
        saveRefused(f, "Please select either group or member.")
        click(f, R.id.editOrganizer)
        // Choosing an organiser before a group only shows a toast, not a dialog.
        assertEquals("Please select a group first.", ShadowToast.getTextOfLatestToast())
        choose(f, R.id.addMemLayout, "Add Member", "Bob Brown")
        choose(f, R.id.addMemLayout, "Add Member", "Bob Brown")
        // Bob is already in the list, so the second pick is refused.
        awaitDialog("You have already added this member.")
        choose(f, R.id.asignEdit, "Select Group", "Audit Committee")
        choose(f, R.id.editOrganizer, "Select Organiser", "Carol Clark")
        choose(f, R.id.editMeetTimeZone, "Select Time Zone", "Asia/Kolkata")
        click(f, R.id.btnSaveMeeting)
        idleUntil { server.store.table("meetings").size() == 1 }
        val m = meeting(1)
        // The stored ids are group 2 (Audit Committee), organiser 3 (Carol), time zone 3
        // (Asia/Kolkata) and the one member [2].
        assertEquals("2 3 3 [2]", "${m["groupId"]} ${m["organiserId"]} ${m["timezoneId"]} ${m["memberIds"]}")
    }

    @Test
    fun timesMustFollowNowAndStartAndARefusedPickKeepsTheLastTime() {
        val f = tab(openMeetings(), R.id.addNewMeetingTxt)
        click(f, R.id.startTimeEdit)
        // Times need a date first, because the checks compare against the chosen day.
        awaitDialog("Please select schedule date first.")
        pickDate(f, today)
        pickTime(f, R.id.startTimeEdit, 0, 0)
        // On today's date, a start of 00:00 is already past and is refused.
        awaitDialog("Start time should be greater than current time.")
        pickTime(f, R.id.startTimeEdit, 23, 58)
        pickTime(f, R.id.endTimeEdit, 23, 50)
        awaitDialog("End time should be greater than Start time.")
        pickTime(f, R.id.endTimeEdit, 23, 59)
        // A refused start leaves the earlier times in place, as the assertion below checks.
        pickTime(f, R.id.startTimeEdit, 0, 0)
        assertEquals(listOf("11:58 PM", "11:59 PM"), listOf(R.id.startTimeEdit, R.id.endTimeEdit).map { f.findViewById<EditText>(it).text.toString() })
        choose(f, R.id.meetingTypeEdit, "Select Meeting Type", "Board Meeting")
        type(f, R.id.meetingTitleEdit, "Late")
        type(f, R.id.venueEdit, "Room 3")
        choose(f, R.id.addMemLayout, "Add Member", "Bob Brown")
        click(f, R.id.btnSaveMeeting)
        idleUntil { server.store.table("meetings").size() == 1 }
        assertEquals("23:58 23:59", "${meeting(1)["start"].asString} ${meeting(1)["end"].asString}")
    }

    @Test
    fun onAFutureDayTheEndMustFollowTheStart() {
        val f = tab(openMeetings(), R.id.addNewMeetingTxt)
        pickDate(f, tomorrow)
        pickTime(f, R.id.startTimeEdit, 10, 0)
        pickTime(f, R.id.endTimeEdit, 9, 0)
        awaitDialog("End time should be greater than Start time.")
        // With no earlier end, a refused end leaves the field empty.
        assertEquals("", f.findViewById<EditText>(R.id.endTimeEdit).text.toString())
        pickTime(f, R.id.endTimeEdit, 11, 0)
        pickTime(f, R.id.startTimeEdit, 12, 0)
        // Moving the start past an existing end clears the end.
        assertEquals("", f.findViewById<EditText>(R.id.endTimeEdit).text.toString())
    }

    @Test
    fun rotatingKeepsTheListAndTheEditForm() {
        signIn()
        val id = addMeeting("Planning", tomorrow)["id"].asInt
        val list = Robolectric.buildActivity(MeetingsActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MeetingsActivity::class.java)).setup()
        idleUntil { listed(list.get(), "Unpublished (1)") }
        // Recreating the activity must bring back the list without any user action.
        list.recreate()
        idleUntil { listed(list.get(), "Unpublished (1)") }
        val edit = Robolectric.buildActivity(MeetingsActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MeetingsActivity::class.java)
            .putExtra("editMeeting", true).putExtra("meetingId", id)).setup()
        idleUntil { frame(edit.get()).findViewById<EditText>(R.id.meetingTitleEdit).text.toString() == "Planning" }
        edit.recreate()
        idleUntil { frame(edit.get()).findViewById<EditText>(R.id.meetingTitleEdit).text.toString() == "Planning" }
        // In edit mode the toolbar shows the edit title, before and after the recreate.
        assertEquals(edit.get().getString(R.string.edit_meeting), edit.get().findViewById<TextView>(R.id.titleToolbar).text.toString())
    }

    @Test
    fun remindersComeBeforeTheStartAfterNowOneARow() {
        signIn()
        val id = addMeeting("Planning", tomorrow)["id"].asInt
        val edit = launch(MeetingsActivity::class.java, Intent().putExtra("editMeeting", true).putExtra("meetingId", id))
        val f = frame(edit)
        idleUntil { shown(f, 0).isNotEmpty() }
        assertEquals(listOf("${dmy(tomorrow)} 08:00 AM", "${dmy(tomorrow)} 09:00 AM", ""), (0..2).map { shown(f, it) })
        pickDate(f, tomorrow)
        // The reminder row refuses both the row layout and its field until the date, start and end
        // are all set.
        click(reminderRow(f, 2), R.id.dateTimeLayout)
        click(awaitDialog("Select Schedule date, Start time and End time first."), R.id.commonOkBtn)
        click(reminderRow(f, 2), R.id.dateRemEdit)
        awaitDialog("Select Schedule date, Start time and End time first.")
        pickTime(f, R.id.startTimeEdit, 10, 0)
        pickTime(f, R.id.endTimeEdit, 11, 0)
        pickReminder(f, 0, tomorrow, 10, 30)
        // A reminder at 10:30 falls after the 10:00 start and is refused.
        awaitDialog("Reminder date and time should before the schedule date and time.")
        pickReminder(f, 0, today, 0, 0)
        awaitDialog("Selected time should be greater than current time.")
        pickReminder(f, 0, tomorrow, 7, 45)
        // Picking row 0 again replaces its reminder, so 07:45 gives way to 07:30.
        pickReminder(f, 0, tomorrow, 7, 30)
        click(f, R.id.btnSaveMeeting)
        idleUntil { listed(edit, "Planning") }
        // Row 0's 08:00 was replaced by 07:30, and row 1's 09:00 was kept.
        assertEquals("[07:30, 09:00]", meeting(id)["reminders"].asJsonArray.map { it.asJsonObject["time"].asString }.toString())
    }

    @Test
    fun listGroupsMeetingsOneOpenAtATime() {
        addMeeting("Next", tomorrow, published = true)
        addMeeting("Last", yesterday, published = true)
        addMeeting("Draft", tomorrow)
        addMeeting("Done", yesterday, published = true, closed = true)
        val meetings = openMeetings()
        val list = frame(meetings).findViewById<ExpandableListView>(R.id.expandableListView)
        // Four meetings fill four groups, one each: upcoming, past, unpublished and closed.
        idleUntil { list.childCount == 4 }
        assertEquals(listOf("Upcoming (1)", "Past (1)", "Unpublished (1)", "Closed (1)"), texts(list))
        fun tapGroup(name: String) {
            val i = (0 until list.childCount).first { texts(list.getChildAt(it)) == listOf(name) }
            list.performItemClick(list.getChildAt(i), i, i.toLong())
            idleUntil { true }
        }
        tapGroup("Upcoming (1)")
        tapGroup("Unpublished (1)")
        // Opening Unpublished closes Upcoming, so its "Next" row is gone and "Draft" follows the
        // headers.
        assertEquals("Upcoming (1) Past (1) Unpublished (1) Draft", texts(list).take(4).joinToString(" "))
        clickText(list, "Draft")
        // Draft is the third meeting inserted, so the details open with id 3.
        assertEquals(3, next(meetings, MeetingDetailsActivity::class.java).mid)

        val member = openMeetings(MEMBER, MEMBER_PASSWORD)
        val memberList = frame(member).findViewById<ExpandableListView>(R.id.expandableListView)
        idleUntil { memberList.childCount == 3 }
        // A member sees no Unpublished group, and the linearLayout2 view is hidden.
        assertEquals(listOf("Upcoming (1)", "Past (1)", "Closed (1)"), texts(memberList))
        assertEquals(View.GONE, member.findViewById<View>(R.id.linearLayout2).visibility)
    }

    @Test
    fun meetingTypesRenameDeleteAndEmpty() {
        val types = tab(openMeetings(), R.id.meetingTypeTxt)
        val rows = types.findViewById<ViewGroup>(R.id.recycleMeetingType)
        // The store starts with two meeting types, and the renamed one is type 1.
        idleUntil { rows.childCount == 2 }
        click(rows.getChildAt(0), R.id.editMeetingType)
        val edit = awaitDialog("Edit Meeting Type")
        type(edit, R.id.enterMeetingTypeEdit, "Board Session")
        click(edit, R.id.commonAddSave)
        idleUntil { texts(rows).contains("Board Session") }
        assertEquals("Board Session", server.store.byId("meetingTypes", 1)["name"].asString)
        click(rows.getChildAt(0), R.id.closeMeetingType)
        idleUntil { rows.childCount == 1 }
        click(rows.getChildAt(0), R.id.closeMeetingType)
        // Deleting the last type shows the empty-list message, and both the rows and the store end
        // empty.
        awaitDialog("No meeting types have been added yet.")
        assertEquals(0, rows.childCount + server.store.table("meetingTypes").size())
    }
}
