/*
 * Checks the meeting details screen by inserting a meeting straight into the server's store,
 * opening the screen with its id, and tapping through publish, attendance, proxy, close, re-open
 * and pack download. The tests read that same stored object after the app acts, so an assertion on
 * m sees what the server now holds. Member rows sit in the "Members" group of an expandable list,
 * which the row helper opens and lays out before searching. Each call to opened takes the next
 * intent the activity started, so the calls must follow the order of the taps. Downloads are
 * checked as files in the public Downloads directory.
 */
package com.app.smartboard

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import com.app.smartboard.views.activity.MeetingDetailsActivity
import com.app.smartboard.views.activity.MeetingMinuteActivity
import com.app.smartboard.views.activity.ViewAgendaActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration
import java.util.zip.ZipFile

/** J8: meeting details — publish, attendance, proxies, close and re-open, meeting pack. */
@Config(qualifiers = "h900dp") // a phone tall enough to show the members under the details
class MeetingDetailsTest : BoardTest() {
    /** A meeting of company 1 for Alice (admin), Bob and Carol, as SaveMeeting_v1 stores it. */
    private fun meeting(published: Boolean = false, date: String = "2099-01-15"): JsonObject = server.store.insert("meetings", JsonParser.parseString(
        """{"companyId":1,"title":"Board review","description":"Quarterly","venue":"Room 1","date":"$date","start":"10:00",
        "end":"11:00","typeId":1,"groupId":0,"organiserId":1,"timezoneId":1,"createdBy":1,"published":$published,"closed":false,
        "agendaPublished":false,"minutesPublished":false,"resolutionsPublished":false,"memberIds":[1,2,3],"reminders":[],"attendance":{}}"""
    ).asJsonObject)

    /** Opens the details with the intent the meetings list builds, and waits for them. */
    private fun open(m: JsonObject): MeetingDetailsActivity {
        // The screen takes the meeting id as an Int extra named "mid".
        val a = launch(MeetingDetailsActivity::class.java, Intent().putExtra("mid", m.get("id").asInt))
        // The details load asynchronously, so the wait lasts until the stored title is bound.
        idleUntil { text(a, R.id.titleMeetingDetail) == m.get("title").asString }
        return a
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun shown(a: Activity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE

    /** Lets the frames run, so the list lays out its rows. */
    private fun draw() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** The member's row in the "Members" group, opened by a tap if closed. */
    private fun row(a: Activity, name: String): View {
        val list = a.findViewById<ExpandableListView>(R.id.expandableListMemberMeetingDetail)
        draw()
        // The group is tapped only when it is closed, because tapping an open group would close
        // it.
        if (!list.isGroupExpanded(0)) list.performItemClick(list.getChildAt(0), 0, 0)
        var found: View? = null
        idleUntil {
            // Each try lets frames run again, since rows exist only after a layout pass.
            draw()
            found = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.meeting_mem_name)?.text == name }
            found != null
        }
        // This cannot be null here, because the wait above returns only once a row was found.
        return found!!
    }

    /**
     * A chosen attendance button shows a left compound drawable, and an unchosen one has none.
     */
    private fun ticked(row: View, id: Int) = row.findViewById<TextView>(id).compoundDrawables[0] != null

    private fun fillProxy() {
        val proxy = awaitDialog("Proxy Details")
        type(proxy, R.id.commonProxyName, "Dan Deputy")
        type(proxy, R.id.commonProxyEmail, "dan@acme.test")
        click(proxy, R.id.commonProxySave)
    }

    /**
     * Each call takes the next started intent off the queue, so repeated calls return the
     * activities in the order they were started.
     */
    private fun opened(from: Activity) = shadowOf(from).nextStartedActivity

    @Test
    fun publishAttendProxyCloseAndDownloadPack() {
        signIn()
        val m = meeting()
        val a = open(m)
        // The stored "2099-01-15" is shown as "15-01-2099" and 10:00 as "10:00 AM". Organiser id 1
        // is shown as Alice Adams.
        assertEquals(listOf("Room 1", "15-01-2099", "10:00 AM - 11:00 AM", "Alice Adams", "Quarterly"),
            listOf(R.id.addressMeetingDetail, R.id.dateMeetingDetail, R.id.timeMeetingDetail, R.id.organizerMeetingDetail,
                R.id.descriptionMeetingDetail).map { text(a, it) })

        clickText(a.window.decorView, "Publish")
        type(awaitDialog("Publish Meeting"), R.id.contentEdit, "Please attend.")
        click(dialogView(), R.id.commonPublishSend)
        // The button text changes to "Unpublish" only once the server has accepted the publish.
        idleUntil { text(a, R.id.btnPublish) == "Unpublish" }
        assertTrue(m.get("published").asBoolean)

        clickText(row(a, "Bob Brown"), "Yes")
        idleUntil { ticked(row(a, "Bob Brown"), R.id.btnYesMemDetail) }
        // Attendance is keyed by the user id as a string, so "2" is Bob.
        assertEquals("Yes", m.getAsJsonObject("attendance").get("2").asString)

        clickText(row(a, "Carol Clark"), "Proxy")
        fillProxy()
        idleUntil { ticked(row(a, "Carol Clark"), R.id.btnProxyMemDetail) }

        clickText(a.window.decorView, "Proxy Requests")
        clickText(awaitDialog("Dan Deputy"), "Accept")
        // Accepting the request stores "Approve" on proxy 1, the one just filled for Carol.
        idleUntil { server.store.byId("proxies", 1).get("status").asString == "Approve" }

        clickText(a.window.decorView, "Close")
        idleUntil { text(a, R.id.btnClose) == "Re-open" }
        assertTrue(m.get("closed").asBoolean)

        clickText(a.window.decorView, "Download Meeting Pack")
        awaitDialog("Your file is saved at")
        // The pack is named after the meeting title with ".zip" added.
        val pack = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Board review.zip")
        assertNotNull(ZipFile(pack).use { it.getEntry("Meeting details.txt") })
    }

    @Test
    fun packOfATitleWithASlashSavedInDownloads() {
        signIn()
        // The title is changed on the stored object after insert, so the app loads the new title.
        val m = meeting().apply { addProperty("title", "Q1/Q2 review") }
        val a = open(m)
        clickText(a.window.decorView, "Download Meeting Pack")
        awaitDialog("Your file is saved at")
        // The slash is replaced by an underscore, so the pack stays a single file in Downloads.
        assertTrue(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Q1_Q2 review.zip").isFile)
    }

    @Test
    fun memberMarksOnlyOwnAttendanceAndSeesNoAdminButtons() {
        // The signed-in member is Bob, as the attendance key "2" checked below shows.
        signIn(MEMBER, MEMBER_PASSWORD)
        val m = meeting(published = true)
        val a = open(m)
        // Publish, Proxy Requests, Close and the edit icon are all hidden for a member.
        assertEquals(listOf(false, false, false, false),
            listOf(R.id.btnPublish, R.id.btnProxRequest, R.id.btnClose, R.id.editIcon).map { shown(a, it) })
        // Another member's row shows only the name and role, with no attendance buttons.
        assertEquals(listOf("Alice Adams", "Admin"), texts(row(a, "Alice Adams")))

        clickText(row(a, "Bob Brown"), "Proxy")
        fillProxy()
        idleUntil { ticked(row(a, "Bob Brown"), R.id.btnProxyMemDetail) }
        assertEquals(listOf("Bob Brown", "Member", "Proxy"), texts(row(a, "Bob Brown")))
        clickText(row(a, "Bob Brown"), "Proxy")
        // Tapping Proxy again opens the filled dialog with the proxy's pending status.
        val filled = awaitDialog("Status: Pending")
        assertEquals("Dan Deputy", filled.findViewById<EditText>(R.id.commonProxyName).text.toString())
        clickText(filled, "Cancel Proxy")
        // Cancelling removes both Bob's attendance entry and the proxy record.
        idleUntil { !m.getAsJsonObject("attendance").has("2") }
        assertEquals(0, server.store.table("proxies").size())

        clickText(a.window.decorView, "Agenda")
        assertEquals(ViewAgendaActivity::class.java.name, opened(a).component!!.className)
    }

    @Test
    fun adminButtonsFlipBackAndLinksFollowThePast() {
        signIn()
        // The meeting date is in 2000, so the screen treats the meeting as past.
        val m = meeting(published = true, date = "2000-01-15")
        val a = open(m)
        val screen = a.window.decorView
        assertTrue(shown(a, R.id.editIcon))
        clickText(screen, "Proxy Requests")
        // With no requests, a message is shown instead of a list.
        awaitDialog("There are no proxy requests for this meeting.")

        clickText(screen, "Close")
        idleUntil { text(a, R.id.btnClose) == "Re-open" }
        clickText(screen, "Re-open")
        idleUntil { text(a, R.id.btnClose) == "Close" }
        assertFalse(m.get("closed").asBoolean)
        clickText(screen, "Unpublish")
        // Once the meeting is unpublished, the Close button is hidden as well as relabelled.
        idleUntil { text(a, R.id.btnPublish) == "Publish" && !shown(a, R.id.btnClose) }
        assertFalse(m.get("published").asBoolean)

        clickText(screen, "Agenda")
        assertEquals(ViewAgendaActivity::class.java.name, opened(a).component!!.className)
        clickText(screen, "Minutes")
        // Minutes and Resolutions open screens that differ by their "type" extra: "meetingM" and
        // "resolutionM".
        assertEquals("meetingM", opened(a).getStringExtra("type"))
        clickText(screen, "Resolutions")
        opened(a).let { assertEquals(MeetingMinuteActivity::class.java.name, it.component!!.className); assertEquals("resolutionM", it.getStringExtra("type")) }
    }

    @Test
    fun failedDownloadSaysSo() {
        signIn()
        val m = meeting()
        val a = open(m)
        server.store.delete("meetings", m) // removed meanwhile: the server can't build the pack
        clickText(a.window.decorView, "Download Meeting Pack")
        awaitDialog("Cannot download this file.")
    }
}
