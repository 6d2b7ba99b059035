/*
 * Exercises the screens for meeting minutes and resolutions against the test server's store.
 * Store.meeting seeds meeting 1 with one top agenda item per title, and json parses the literal
 * records it inserts. write opens the writing screen for a kind ("meetingM" or "resolutionM"),
 * expands the first agenda item and sends text into it. view opens the reading screen under a
 * title that selects agenda, minutes or resolution, and item reads agenda item 1 back, where saved
 * text lands. Tests switch users with signIn: the admin writes and publishes first, then the
 * member reads, proposes and comments.
 */
package com.app.smartboard

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import com.app.smartboard.standin.Store
import com.app.smartboard.views.activity.CommentsActivity
import com.app.smartboard.views.activity.DocumentViewer
import com.app.smartboard.views.activity.MeetingMinuteActivity
import com.app.smartboard.views.activity.ViewAgendaActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** J10: minutes and resolutions written by the admin, read, proposed and discussed by a member. */
class MinutesTest : BoardTest() {
    /**
     * Every write targets meeting 1 and its first agenda item, because expand always opens group
     * 0.
     */
    private fun write(type: String, text: String): MeetingMinuteActivity {
        val a = launch(MeetingMinuteActivity::class.java, Intent().putExtra("type", type).putExtra("title", "T").putExtra("meetingId", 1))
        val row = expand(a)
        row.findViewById<EditText>(R.id.et_groupn).setText(text)
        click(row, R.id.tv_send)
        // settle runs before the screen is returned, so a caller reading the field's error right
        // away sees the result of the send.
        settle()
        return a
    }

    private fun view(title: String) = launch(ViewAgendaActivity::class.java, Intent().putExtra("title", title).putExtra("meetingId", 1)).also { settle() }

    /** Clicks the first group row, as a user does, and returns its child row. */
    private fun expand(a: Activity): View {
        val list = a.findViewById<ExpandableListView>(R.id.groupExpandList)
        idleUntil { list.childCount > 0 }
        // performItemClick on the first visible group expands it as a tap does, reporting the id
        // the list's adapter gives that position.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0))
        idleUntil { list.childCount > 1 }
        // With group 0 expanded, the view right under it, at index 1, is its child row.
        return list.getChildAt(1)
    }

    private fun item() = server.store.byId("agenda", 1)

    @Test
    fun removedMeetingSaysSoAndHasNoPdf() {
        // Only the meeting exists here, and it is deleted after the member signs in, so both
        // screens load a missing meeting.
        server.store.meeting("Budget")
        signIn(MEMBER, MEMBER_PASSWORD)
        server.store.delete("meetings", server.store.byId("meetings", 1)) // removed meanwhile
        // Both the agenda and the minutes views must report the missing meeting and then refuse
        // the PDF button.
        for (title in listOf("View Agenda", "View Minutes")) {
            val a = view(title)
            click(awaitDialog("Meeting not found."), R.id.commonOkBtn)
            click(a.window.decorView, R.id.viewAgenda)
            click(awaitDialog("No PDF Found."), R.id.commonOkBtn)
        }
    }

    @Test
    fun minutesAndResolutionWrittenPublishedReadProposedAndDiscussed() {
        server.store.meeting("Budget")
        signIn()
        // The admin signed in above writes the minute; the wait checks the store, not the screen.
        val minutes = write("meetingM", "Budget approved.")
        idleUntil { Store.s(item(), "minute") == "Budget approved." }
        click(minutes.window.decorView, R.id.btnPublish)
        awaitDialog("Minutes published.")
        // After publishing, the same button offers to unpublish, so its label follows the
        // published state.
        assertEquals("Unpublish", minutes.findViewById<TextView>(R.id.btnPublish).text.toString())
        val resolution = write("resolutionM", "Resolved to adopt the budget.")
        idleUntil { Store.s(item(), "resolution") == "Resolved to adopt the budget." }
        click(resolution.window.decorView, R.id.btnPublish)
        awaitDialog("Resolutions published.")

        signIn(MEMBER, MEMBER_PASSWORD)
        val read = view("View Minutes")
        val minuteRow = expand(read)
        assertTrue(texts(minuteRow).contains("Budget approved."))
        // Minute rows keep their PDF button hidden, while the resolution row below uses it.
        assertEquals(View.GONE, minuteRow.findViewById<View>(R.id.openPdf).visibility)
        // A thumb-up hides the thumb-down, and the stored proposal of kind "minutes" must then
        // hold "Yes".
        click(read.window.decorView, R.id.thumbUpImg)
        idleUntil { read.findViewById<View>(R.id.thumbDownImg).visibility == View.GONE }
        assertEquals("Yes", Store.s(server.store.find("proposals", "kind", "minutes"), "status"))

        click(read.window.decorView, R.id.countText)
        // peek leaves the started request queued so next can still pick up the comments screen,
        // and the kept intent is used to answer that request after the screen closes.
        val request = shadowOf(read).peekNextStartedActivityForResult()
        val comments = next(read, CommentsActivity::class.java)
        type(comments.window.decorView, R.id.editText, "Agreed.")
        click(comments.window.decorView, R.id.addComment)
        idleUntil { texts(comments.window.decorView).contains("Agreed.") }
        comments.onBackPressed()
        // Robolectric does not carry the finished screen's result back on its own, so its result
        // code and intent are delivered to the reading screen by hand.
        shadowOf(read).receiveResult(request.intent, shadowOf(comments).resultCode, shadowOf(comments).resultIntent)
        // The comment count shows "1" once that result reaches the reading screen.
        idleUntil { texts(read.window.decorView).contains("1") }
        click(read.window.decorView, R.id.commentImg)
        val again = next(read, CommentsActivity::class.java)
        idleUntil { texts(again.window.decorView).contains("Agreed.") }
        click(again.window.decorView, R.id.closeImg)
        // Closing the comment must both delete it from the store and remove it from the open
        // screen before the wait ends.
        idleUntil { server.store.table("comments").size() == 0 && !texts(again.window.decorView).contains("Agreed.") }

        val res = view("View Resolution")
        val row = expand(res)
        assertTrue(texts(row).contains("Resolved to adopt the budget."))
        click(row, R.id.openPdf)
        val doc = next(res, DocumentViewer::class.java)
        val url = shadowOf(doc.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // The viewer's WebView loads a URL the test server serves, and its bytes must start with
        // the PDF signature.
        assertTrue(String(URL(url).readBytes()).startsWith("%PDF"))
    }

    @Test
    fun blankOrUnchangedTextRefusedAndProposeBarFollowsTheServer() {
        // Agenda item 1 holds a minute before sign-in, so an unchanged resend can be compared
        // against it.
        server.store.meeting("Budget")
        item().addProperty("minute", "Old minute.")
        signIn()
        // A single space counts as blank, so the field shows the error instead of sending.
        assertEquals("This field cannot be blank.", write("meetingM", " ").findViewById<EditText>(R.id.et_groupn).error)
        write("meetingM", "Old minute.")
        awaitDialog("No changes have been made.")
        // The refused resend leaves the stored minute as it was.
        assertEquals("Old minute.", Store.s(item(), "minute"))

        signIn(MEMBER, MEMBER_PASSWORD)
        val unpublished = view("View Agenda")
        idleUntil { texts(unpublished.window.decorView).contains("1 Budget") }
        // With the agenda unpublished, the propose bar stays hidden even though the numbered item
        // is listed.
        assertEquals(View.GONE, unpublished.findViewById<View>(R.id.constraintLayout6).visibility)
        // Publishing is set straight in the store, and a freshly opened screen picks it up, so the
        // bar follows the server's reply.
        server.store.byId("meetings", 1).addProperty("agendaPublished", true)
        val bar = view("View Agenda")
        idleUntil { bar.findViewById<View>(R.id.constraintLayout6).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, bar.findViewById<View>(R.id.thumbUpImg).visibility)
        click(bar.window.decorView, R.id.thumbDownImg)
        idleUntil { bar.findViewById<View>(R.id.thumbUpImg).visibility == View.GONE }
        // After a no vote, the thumb-up is hidden and the thumb-down is disabled.
        assertFalse(bar.findViewById<View>(R.id.thumbDownImg).isEnabled)
        assertEquals("No", Store.s(server.store.find("proposals", "kind", "agenda"), "status"))
        val later = view("View Agenda")
        idleUntil { later.findViewById<View>(R.id.constraintLayout6).visibility == View.VISIBLE }
        // A newly opened screen still hides the thumb-up, so the vote state is read back from the
        // stored proposal.
        assertEquals(View.GONE, later.findViewById<View>(R.id.thumbUpImg).visibility)

        click(later.window.decorView, R.id.commentImg)
        val comments = next(later, CommentsActivity::class.java)
        click(comments.window.decorView, R.id.addComment)
        // The comment screen's blank message uses a capital B, unlike the minute field's message.
        assertEquals("This field cannot be Blank.", comments.findViewById<EditText>(R.id.editText).error)
        assertEquals(0, server.store.table("comments").size())
    }

    /**
     * Two agenda items are seeded, and sending from the first row must update only item 1, leaving
     * item 2's minute empty.
     */
    @Test
    fun eachMinuteRowSavesItsOwnText() {
        server.store.meeting("Budget", "Audit")
        signIn()
        val a = launch(MeetingMinuteActivity::class.java, Intent().putExtra("type", "meetingM").putExtra("title", "T").putExtra("meetingId", 1))
        val list = a.findViewById<ExpandableListView>(R.id.groupExpandList)
        idleUntil { list.childCount > 1 }
        // two minute rows from the screen's own adapter (as a list binds them while it lays out), Budget's first
        val budget = list.expandableListAdapter.getChildView(0, 0, true, null, list)
        list.expandableListAdapter.getChildView(1, 0, true, null, list)
        budget.findViewById<EditText>(R.id.et_groupn).setText("Budget approved.")
        click(budget, R.id.tv_send)
        idleUntil { Store.s(item(), "minute") == "Budget approved." }
        // Item 2 keeps the empty minute it was seeded with.
        assertEquals("", Store.s(server.store.byId("agenda", 2), "minute"))
    }
}

/** Meeting 1 of company 1, past, for members 1-3, with top agenda items 1.. of the titles. */
internal fun Store.meeting(vararg titles: String, agendaPublished: Boolean = false) {
    // Records are built as JSON text with each title pasted in as is, so titles must not hold
    // quotes or backslashes; agendaPublished goes in as a bare true or false literal.
    insert("meetings", json("""{"companyId":1,"title":"Q1 Board","venue":"HQ","date":"2020-01-10","start":"10:00","end":"11:00",
        "published":true,"agendaPublished":$agendaPublished,"memberIds":[1,2,3]}"""))
    // parentId 0 makes each item a top agenda item, and minute and resolution start empty, which
    // the tests compare against.
    for (t in titles) insert("agenda", json("""{"meetingId":1,"parentId":0,"title":"$t","description":"","docIds":[],"minute":"","resolution":""}"""))
}

/**
 * asJsonObject throws when the text parses to anything but an object, so a malformed record fails
 * at seeding.
 */
internal fun json(s: String): JsonObject = JsonParser.parseString(s).asJsonObject
