/*
 * Drives the agenda editor of a meeting against the test server and checks both the screen and the
 * server store after each action. openAgenda signs in as the admin, inserts a meeting straight
 * into the store and launches AgendaActivity with that meeting's id. The helpers find a row by its
 * shown title, climb from it to the row that holds a given button, fill the Add Agenda dialog and
 * open an item's edit dialog. pickPdf writes a small file into the temporary folder and hands it
 * back as the file chooser's result.
 */
package com.app.smartboard

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.app.smartboard.common.Constants
import com.app.smartboard.views.activity.AgendaActivity
import com.app.smartboard.views.activity.DocumentViewer
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** J9: the agenda editor of an upcoming meeting, as its admin. */
class AgendaTest : BoardTest() {
    /**
     * Holds the files pickPdf writes; JUnit creates the folder before each test and deletes it
     * afterwards.
     */
    @get:Rule val tmp = TemporaryFolder()

    /**
     * The meeting row goes in directly, and insert returns it with its assigned id, which becomes
     * the meetingId extra; createdBy 1 and memberIds 1 and 2 are stored as given.
     */
    private fun openAgenda(): AgendaActivity {
        signIn()
        val m = JsonObject()
        m.addProperty("companyId", 1)
        m.addProperty("title", "Board meeting")
        m.addProperty("date", "2099-01-15")
        m.addProperty("createdBy", 1)
        m.add("memberIds", JsonArray().apply { add(1); add(2) })
        val id = server.store.insert("meetings", m).get("id").asInt
        return launch(AgendaActivity::class.java, Intent().putExtra("meetingId", id))
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text,
     * or null if none does. Unlike texts and clickText in BoardTest, it also matches views that
     * are not VISIBLE.
     */
    private fun find(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks the button (by id) on the tree row showing the title. */
    private fun onRow(a: Activity, title: String, id: Int) {
        // The tree list is filled from a server reply, so the title may not be on screen yet.
        idleUntil { find(a.window.decorView, title) != null }
        var v = find(a.window.decorView, title)!!
        // Walks up from the title's TextView to the nearest ancestor that contains a view with the
        // id, which is the row owning both the title and the button.
        while (v.findViewById<View>(id) == null) v = v.parent as View
        click(v, id)
    }

    /**
     * Expects the Add Agenda dialog to be open already, from addAgenda or a row's textAdd. count
     * is the total number of agenda rows the store must hold after saving, so each call in a test
     * raises it by one. The wait covers both the store and the redrawn list.
     */
    private fun addItem(a: Activity, title: String, count: Int) {
        val d = awaitDialog("Add Agenda")
        type(d, R.id.enterMeetingTypeEdit, title)
        click(d, R.id.commonAddSave)
        idleUntil { server.store.table("agenda").size() == count && find(a.window.decorView, title) != null }
    }

    /**
     * Throws if no agenda row has that title.
     */
    private fun agenda(title: String) = server.store.find("agenda", "title", title)!!

    /**
     * Waits for the chooseFile button because it marks the edit dialog; the latest dialog could
     * still be an earlier one.
     */
    private fun edit(a: Activity, title: String): View {
        onRow(a, title, R.id.textEdit)
        idleUntil { dialog().isShowing && dialogView().findViewById<View>(R.id.chooseFile) != null }
        return dialogView()
    }

    /**
     * The permission is granted before clicking because the test then expects the click to have
     * started an activity for result with PDF_REQUEST_CODE. The file's text is what the document
     * URL must later serve. receiveResult returns a file: Uri as if the user had picked it, and
     * idling lets the activity handle it.
     */
    private fun pickPdf(a: Activity, d: View, name: String = "budget.pdf") {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        click(d, R.id.chooseFile)
        val pdf = File(tmp.root, name).apply { writeText("%PDF-1.4 budget") }
        val chooser = shadowOf(a).nextStartedActivityForResult
        assertEquals(Constants.PDF_REQUEST_CODE, chooser.requestCode)
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun j9AddItemsEditWithDocumentPublishAndCreateVote() {
        val a = openAgenda()
        val root = a.window.decorView
        click(root, R.id.addAgenda)
        // Clicking textAdd on a row adds the new item under that row. This makes Budget a child of
        // Finance and Capex a child of Budget, three levels deep, which the parentId asserts
        // check.
        addItem(a, "Finance", 1)
        onRow(a, "Finance", R.id.textAdd)
        addItem(a, "Budget", 2)
        onRow(a, "Budget", R.id.textAdd)
        addItem(a, "Capex", 3)
        assertEquals(agenda("Finance").get("id"), agenda("Budget").get("parentId"))
        assertEquals(agenda("Budget").get("id"), agenda("Capex").get("parentId"))

        // Attaching the PDF and saving uploads exactly one row to the docs table.
        val d = edit(a, "Capex")
        pickPdf(a, d)
        click(d, R.id.textSave)
        idleUntil { server.store.table("docs").size() == 1 }
        // The reopened dialog lists the uploaded file by name. Clicking it starts DocumentViewer,
        // whose url extra must serve the uploaded text back.
        val shown = edit(a, "Capex")
        clickText(shown, "budget.pdf")
        val url = next(a, DocumentViewer::class.java).intent.getStringExtra("url")!!
        assertEquals("%PDF-1.4 budget", URL(url).readText())
        // closeImage removes the attachment. The wait covers both the server deleting the docs row
        // and the name leaving the dialog.
        click(shown, R.id.closeImage)
        idleUntil { server.store.table("docs").size() == 0 && texts(shown).none { it == "budget.pdf" } }
        click(shown, R.id.textCancel)

        // Publishing turns the button into Unpublish and sets agendaPublished on the stored
        // meeting.
        click(root, R.id.btnPublish)
        idleUntil { root.findViewById<TextView>(R.id.btnPublish).text == "Unpublish" }
        assertTrue(server.store.byId("meetings", a.meetingId).get("agendaPublished").asBoolean)

        // The vote is tied to the Budget item chosen in the Select Agenda Item dialog, and
        // checking secretVote makes the stored type "secret".
        click(root, R.id.btnAddVote)
        idleUntil { dialogView().findViewById<View>(R.id.agendaToVote) != null }
        val vote = dialogView()
        click(vote, R.id.agendaToVote)
        clickText(awaitDialog("Select Agenda Item"), "Budget")
        vote.findViewById<EditText>(R.id.voteSubject).setText("Approve the budget")
        click(vote, R.id.secretVote)
        click(vote, R.id.btnSave)
        awaitDialog("The vote has been created.")
        val v = server.store.find("votes", "agendaId", agenda("Budget").get("id"))!!
        assertEquals("secret", v.get("type").asString)
        // Deleting the top item Finance empties the agenda table, so its descendants go too, and
        // the vote on Budget is removed with them.
        onRow(a, "Finance", R.id.textDelete)
        idleUntil { server.store.table("agenda").size() == 0 && server.store.table("votes").size() == 0 }
    }

    @Test
    fun editRefusesEmptyNameAndNoChangeAndUploadsOnlyKeptNewFiles() {
        val a = openAgenda()
        click(a.window.decorView, R.id.addAgenda)
        addItem(a, "Finance", 1)
        var d = edit(a, "Finance")
        // An empty name only sets an error on the field. Typing the original name back is then
        // reported as no change.
        type(d, R.id.agendaEdit, "")
        click(d, R.id.textSave)
        assertEquals("Please enter Agenda name.", d.findViewById<EditText>(R.id.agendaEdit).error)
        type(d, R.id.agendaEdit, "Finance")
        click(d, R.id.textSave)
        awaitDialog("No changes have been made.")

        // A file picked and then removed before saving is not uploaded even though the name
        // changed, so docs stays empty.
        pickPdf(a, d)
        click(d, R.id.closeImage)
        type(d, R.id.agendaEdit, "Finance 2026")
        click(d, R.id.textSave)
        idleUntil { find(a.window.decorView, "Finance 2026") != null }
        assertEquals(0, server.store.table("docs").size())

        d = edit(a, "Finance 2026")
        pickPdf(a, d)
        click(d, R.id.textSave)
        idleUntil { server.store.table("docs").size() == 1 }
        // Saving untouched shows no change and does not upload the stored document again; docs
        // stays at one.
        click(edit(a, "Finance 2026"), R.id.textSave)
        awaitDialog("No changes have been made.")
        assertEquals(1, server.store.table("docs").size())
    }

    @Test
    fun emptyTitleAndIncompleteVoteAreRefused() {
        val a = openAgenda()
        click(a.window.decorView, R.id.addAgenda)
        val d = awaitDialog("Add Agenda")
        // Saving with an empty field sets an error on it instead of adding an item.
        click(d, R.id.commonAddSave)
        assertEquals("Please enter Agenda.", d.findViewById<EditText>(R.id.enterMeetingTypeEdit).error)
        addItem(a, "Finance", 1)

        click(a.window.decorView, R.id.btnAddVote)
        idleUntil { dialog().isShowing && dialogView().findViewById<View>(R.id.agendaToVote) != null }
        val vote = dialogView()
        // With both missing, the agenda item is reported first. Once an item is chosen, the empty
        // subject is reported, and no vote row is ever written.
        click(vote, R.id.btnSave)
        awaitDialog(a.getString(R.string.empty_vote_agenda_err))
        click(vote, R.id.agendaToVote)
        clickText(awaitDialog("Select Agenda Item"), "Finance")
        click(vote, R.id.btnSave)
        awaitDialog(a.getString(R.string.subject_empty_err))
        assertEquals(0, server.store.table("votes").size())
    }

    @Test
    fun aPickedLocalFileOpensInAViewerOrSaysNoneCan() {
        val a = openAgenda()
        click(a.window.decorView, R.id.addAgenda)
        addItem(a, "Finance", 1)
        val d = edit(a, "Finance")
        pickPdf(a, d)
        // Opening a picked file that is not yet uploaded starts ACTION_VIEW with the pdf type, a
        // content: Uri and a read grant; the assert joins the three values into one string.
        clickText(d, "budget.pdf")
        val view = shadowOf(a).nextStartedActivity
        assertEquals("${Intent.ACTION_VIEW} application/pdf content", "${view.action} ${view.type} ${view.data!!.scheme}")
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // A file named without an extension. checkActivities(true) makes startActivity fail when
        // no activity matches, so the screen must say that no app can open the file.
        pickPdf(a, d, "notes")
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        clickText(d, "notes")
        awaitDialog("No app found to open this file.")
    }
}
