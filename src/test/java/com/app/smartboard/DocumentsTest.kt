/*
 * Walks the document centre from the dashboard tile down to a document and checks what each screen
 * lists. meetingWithDoc writes a published meeting of group 1, a saved file and an agenda item
 * Finance that points at the file straight into the server store. open waits for a text, clicks it
 * and then starts the activity that click launched, failing if it is of another class. Tests
 * compare the WebView's last loaded URL with the stored file's URL and read the bytes back from
 * it.
 */
package com.app.smartboard

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import com.app.smartboard.views.activity.*
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** J12: the document centre, from the dashboard tile down to a document. */
class DocumentsTest : BoardTest() {
    /**
     * Saved as budget.pdf and compared byte for byte with what the viewer's URL serves.
     */
    private val pdf = "%PDF-1.4 budget".toByteArray()

    /** A meeting of the board (group 1) with one agenda item holding one document; returns the document's row. */
    private fun meetingWithDoc(title: String = "Budget Review"): JsonObject {
        // Both published and agendaPublished are set, so the meeting and its agenda folder appear.
        val m = server.store.insert("meetings", JsonObject().apply {
            addProperty("companyId", 1); addProperty("title", title); addProperty("date", "2030-05-12")
            addProperty("start", "10:00"); addProperty("groupId", 1); addProperty("published", true)
            addProperty("agendaPublished", true)
        })
        val doc = server.store.saveFile("budget.pdf", pdf)
        server.store.insert("agenda", JsonObject().apply {
            addProperty("meetingId", m["id"].asInt); addProperty("parentId", 0); addProperty("title", "Finance")
            add("docIds", JsonArray().apply { add(doc["id"].asInt) })
        })
        return doc
    }

    private fun Activity.root() = window.decorView

    private fun <A : Activity> open(from: Activity, text: String, cls: Class<A>): A {
        idleUntil { texts(from.root()).contains(text) }
        clickText(from.root(), text)
        return next(from, cls)
    }

    private fun groups(member: Boolean = true): DocumentCenterMenuActivity {
        // Signs in as the member by default; only searchFiltersGroupsAndMeetings passes false to
        // sign in as the admin.
        val dash = if (member) signIn(MEMBER, MEMBER_PASSWORD) else signIn()
        return open(dash, "Document Center", DocumentCenterMenuActivity::class.java)
    }

    @Test
    fun walksFromGroupToAgendaDocument() {
        val doc = meetingWithDoc()
        val meetings = open(groups(), "Board of Directors", DocumentGroupsMeetings::class.java)
        val folders = open(meetings, "Budget Review", UpcomingProjectsActivity::class.java)
        val agenda = open(folders, "Agenda", AgendaDocsActivity::class.java)
        val docs = open(agenda, "Finance", DocsActivity::class.java)
        val viewer = open(docs, "budget.pdf", DocumentViewer::class.java)
        // The viewer loads the stored file's own URL into its WebView, and reading that URL must
        // return the exact bytes.
        val url = shadowOf(viewer.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals(doc["url"].asString, url)
        assertArrayEquals(pdf, URL(url).readBytes())
        // Each screen's back button must finish that screen, checked from the viewer up to the
        // meetings list; the class name labels any failure.
        for (screen in listOf(viewer, docs, agenda, folders, meetings)) {
            click(screen.root(), R.id.backBtnTool)
            assertTrue(screen.javaClass.simpleName, screen.isFinishing)
        }
    }

    @Test
    fun agendaFolderRefreshesItsOwnItemsAfterOneIsOpened() {
        // Each meeting gets an item titled Finance, so after the refresh the list must still hold
        // this meeting's item.
        meetingWithDoc(); meetingWithDoc("Strategy Day") // its item, Finance, is agenda item 2
        val meetings = open(groups(), "Board of Directors", DocumentGroupsMeetings::class.java)
        val folders = open(meetings, "Strategy Day", UpcomingProjectsActivity::class.java)
        val agenda = open(folders, "Agenda", AgendaDocsActivity::class.java)
        open(agenda, "Finance", DocsActivity::class.java)
        val s = agenda.findViewById<View>(R.id.swipeLayout) // pulled down by a finger
        // A down, a move 390 pixels lower and an up at the same spot make a pull-down gesture on
        // the swipe layout. settle then waits for the request it starts.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f))
            s.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
        settle()
        assertTrue(texts(agenda.root()).contains("Finance"))
    }

    @Test
    fun searchFiltersGroupsAndMeetings() {
        meetingWithDoc(); meetingWithDoc("Strategy Day")
        val groups = groups(member = false)
        idleUntil { texts(groups.root()).contains("Board of Directors") }
        // Matching ignores case: "AUDIT" keeps Audit Committee and hides Board of Directors, and
        // clearing the field restores the list before the next step.
        type(groups.root(), R.id.searchEdit, "AUDIT")
        assertTrue(texts(groups.root()).contains("Audit Committee"))
        assertTrue(!texts(groups.root()).contains("Board of Directors"))
        type(groups.root(), R.id.searchEdit, "")
        val meetings = open(groups, "Board of Directors", DocumentGroupsMeetings::class.java)
        idleUntil { texts(meetings.root()).contains("Strategy Day") }
        // Lower-case "budget" keeps Budget Review and hides Strategy Day.
        type(meetings.root(), R.id.searchEdit, "budget")
        assertTrue(texts(meetings.root()).contains("Budget Review"))
        assertTrue(!texts(meetings.root()).contains("Strategy Day"))
    }

    @Test
    fun publishedMinutesAndResolutionsListedWithoutSubFolders() {
        meetingWithDoc()
        // Meeting 1 and agenda item 1 are the rows meetingWithDoc just made. This publishes
        // minutes and resolutions and gives the item a minute and a resolution.
        server.store.byId("meetings", 1).apply { addProperty("minutesPublished", true); addProperty("resolutionsPublished", true) }
        server.store.byId("agenda", 1).apply { addProperty("minute", "Budget approved."); addProperty("resolution", "Adopted.") }
        val meetings = open(groups(), "Board of Directors", DocumentGroupsMeetings::class.java)
        val folders = open(meetings, "Budget Review", UpcomingProjectsActivity::class.java)
        val minutes = open(folders, "Minutes", AgendaDocsActivity::class.java)
        // Minutes appear as one PDF named after the meeting, and its content holds the item's
        // minute text. Resolutions appear as one PDF per agenda item, named after the item.
        val viewer = open(minutes, "Minutes - Budget Review.pdf", DocumentViewer::class.java)
        assertTrue(String(URL(shadowOf(viewer.findViewById<WebView>(R.id.webView)).lastLoadedUrl).readBytes()).contains("Budget approved."))
        click(minutes.root(), R.id.backBtnTool)
        val resolutions = open(folders, "Resolutions", AgendaDocsActivity::class.java)
        idleUntil { texts(resolutions.root()).contains("Resolution - Finance.pdf") }
    }
}
