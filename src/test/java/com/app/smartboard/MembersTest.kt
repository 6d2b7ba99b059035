/*
 * Drives the members screens through Robolectric and checks each outcome in the test server's
 * store, not only on screen. openMembers signs in, opens the list and waits for a seeded row.
 * Every test except the picker test starts from it. row finds a list row by its name text, and
 * pick opens a chooser field and clicks through its dialog. user and groupsOf read back a user
 * record and the names of groups whose memberIds hold an id. Each test acts as a user would, then
 * waits with idleUntil before asserting, because loading and saving finish asynchronously.
 */
package com.app.smartboard

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.smartboard.views.activity.AddMemberActivity
import com.app.smartboard.views.activity.GroupsMembersActivity
import com.app.smartboard.views.search_dialog.CheckBoxSearchDialog
import com.app.smartboard.views.search_dialog.SearchListItem
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowInstrumentation
import java.io.File
import java.net.URL

/** J5: the members list, its change-status dialog, and adding or editing a member in AddMemberActivity. */
class MembersTest : BoardTest() {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Waiting for a seeded member's name means the list has loaded, so later row lookups find
     * their rows.
     */
    private fun openMembers(): GroupsMembersActivity {
        val dash = signIn()
        clickText(dash.window.decorView, "Members")
        val list = next(dash, GroupsMembersActivity::class.java)
        idleUntil { texts(list.window.decorView).contains("Bob Brown") }
        return list
    }

    /** The list row showing the member's name. */
    private fun row(list: Activity, name: String): View {
        val rows = list.findViewById<ViewGroup>(R.id.groupsRecycle)
        // Only the RecyclerView's laid-out children are searched, and first throws
        // NoSuchElementException when no row shows the name, so a missing row fails the test here.
        return (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.group_mem_name).text == name }
    }

    /**
     * The dialog is looked up again for each item, so several picks plus a closing "Done" can be
     * made in one call on a multi-choice dialog.
     */
    private fun pick(screen: Activity, field: Int, title: String, vararg items: String) {
        click(screen.window.decorView, field)
        for (item in items) clickText(awaitDialog(title), item)
    }

    private fun user(email: String) = server.store.find("users", "email", email)

    /**
     * Every group is scanned, and only the names of groups whose memberIds array contains the id
     * are kept.
     */
    private fun groupsOf(id: Int) = server.store.where("groups", null, null)
        .filter { g -> g.getAsJsonArray("memberIds").any { it.asInt == id } }.map { it.get("name").asString }

    /**
     * Adds a member with every field filled, then edits and deactivates her, checking the store
     * after each save and the list after each reload.
     */
    @Test
    fun addListEditAndChangeStatusOfAMember() {
        val list = openMembers()
        click(list.window.decorView, R.id.floatBtnAddGrp)
        val add = next(list, AddMemberActivity::class.java)
        val root = add.window.decorView
        pick(add, R.id.titleMemEdit, "Select Title", "Dr")
        type(root, R.id.fNameMemEdit, "Dana")
        type(root, R.id.lNameMemEdit, "Diaz")
        type(root, R.id.emailMemEdit, "dana@acme.test")
        type(root, R.id.phoneMemEdit, "5550199")
        pick(add, R.id.roleMemEdit, "Select Role", "Member")
        // Picking the one group and then "Done" closes the multi-choice dialog with only that
        // group checked.
        pick(add, R.id.groupMemEdit, "Select Groups", "Audit Committee", "Done")
        // a picture from the gallery, handed back as the picker does
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Tapping the picture opens a chooser; item 1 is the gallery entry, as ProfileTest's
        // pickPicture uses 0 for the camera and 1 for the gallery.
        click(root, R.id.imgProfileMem)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val photo = File(tmp.root, "dana.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        // The request the form started for a result is answered with RESULT_OK and a file Uri as
        // data, so the form takes the five bytes just written as its chosen picture.
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        click(root, R.id.btnSaveMem)
        // Finishing shows the save went through; a refused save leaves the form open, as
        // editWithNoChangeIsRefused checks.
        idleUntil { add.isFinishing }

        val dana = user("dana@acme.test")!!
        // The five stored fields joined with spaces must read title, first name, last name, phone
        // and role in that order; email is left out since it was the lookup key.
        assertEquals("Dr Dana Diaz 5550199 Member", listOf("title", "firstName", "lastName", "phone", "role").joinToString(" ") { dana.get(it).asString })
        assertEquals(listOf("Audit Committee"), groupsOf(dana.get("id").asInt))
        // The stored image field is a URL the test server serves, and its bytes must equal the
        // picked file's, so the picture was uploaded unchanged.
        assertArrayEquals(photo.readBytes(), URL(dana.get("image").asString).readBytes())
        // Robolectric does not bring the list back to the foreground when the form finishes, so
        // onResume is called on it directly; the wait below expects the new member to appear after
        // that.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(list)
        idleUntil { texts(list.window.decorView).contains("Dana Diaz") }
        assertEquals(listOf("Dana Diaz", "dana@acme.test", "Member"), texts(row(list, "Dana Diaz")))

        // edit: the form comes filled, her group checked; move her to the board, change the phone
        click(row(list, "Dana Diaz"), R.id.editBtnMember)
        val edit = next(list, AddMemberActivity::class.java)
        // Waiting for her group's name means the form holds her loaded record before anything is
        // typed.
        idleUntil { texts(edit.window.decorView).contains("Audit Committee") }
        type(edit.window.decorView, R.id.phoneMemEdit, "5550123")
        // Her group starts checked, so clicking it unchecks it and clicking the board's group
        // checks it; after "Done" only the board's group remains, as the assertion below expects.
        pick(edit, R.id.groupMemEdit, "Select Groups", "Audit Committee", "Board of Directors", "Done")
        click(edit.window.decorView, R.id.btnSaveMem)
        idleUntil { edit.isFinishing }
        assertEquals("5550123", user("dana@acme.test")!!.get("phone").asString)
        // The dana record was read before the edit; its id still keys her groups because the edit
        // keeps the same user.
        assertEquals(listOf("Board of Directors"), groupsOf(dana.get("id").asInt))

        // change status: the dialog's "Inactive" answer; the list reloads with a red dot
        click(row(list, "Dana Diaz"), R.id.closeBtnMember)
        // The dialog title names the current status, so this also checks she was still Active
        // before the change.
        clickText(awaitDialog("Current status: Active"), "Inactive")
        // The dot's drawable resource shows the status, and the wait ends once the reloaded row
        // carries the red one.
        idleUntil { shadowOf(row(list, "Dana Diaz").findViewById<View>(R.id.onlineDot).background).createdFromResId == R.drawable.red_dot_circle }
        assertEquals("Inactive", user("dana@acme.test")!!.get("status").asString)
    }

    /**
     * Saves an empty form step by step and expects one message at a time. First name comes first,
     * then phone once name, last name and email are filled, then role, though no title is ever
     * picked. Nothing reaches the store.
     */
    @Test
    fun emptyRequiredFieldsAreRefused() {
        val list = openMembers()
        click(list.window.decorView, R.id.floatBtnAddGrp)
        val add = next(list, AddMemberActivity::class.java)
        val root = add.window.decorView
        click(root, R.id.btnSaveMem)
        awaitDialog("First Name should not be empty.")
        type(root, R.id.fNameMemEdit, "Dana")
        type(root, R.id.lNameMemEdit, "Diaz")
        type(root, R.id.emailMemEdit, "dana@acme.test")
        click(root, R.id.btnSaveMem)
        awaitDialog("Phone should not be empty.")
        type(root, R.id.phoneMemEdit, "5550199")
        click(root, R.id.btnSaveMem)
        awaitDialog("Please select Role.")
        assertEquals(null, user("dana@acme.test"))
    }

    /**
     * Opening a seeded member's form and saving at once must be refused without closing it.
     */
    @Test
    fun editWithNoChangeIsRefused() {
        val list = openMembers()
        click(row(list, "Bob Brown"), R.id.editBtnMember)
        val edit = next(list, AddMemberActivity::class.java)
        // Waiting for the loaded group name means the form holds the stored values before Save is
        // pressed.
        idleUntil { texts(edit.window.decorView).contains("Board of Directors") }
        click(edit.window.decorView, R.id.btnSaveMem)
        awaitDialog("No changes have been made.")
        assert(!edit.isFinishing)
    }

    /**
     * Builds the group chooser directly, with one group preselected, and checks what its callback
     * receives on "Done".
     */
    @Test
    fun groupPickerReturnsExactlyTheCheckedGroups() {
        val dash = signIn()
        val board = SearchListItem("Board of Directors", 1).apply { isSelected = true }
        var checked: List<String>? = null
        val dialog = CheckBoxSearchDialog(dash, arrayListOf(board, SearchListItem("Audit Committee", 2)), "Select Groups", "Search Group")
        // The callback receives the checked items, and their titles are kept for the comparison
        // below.
        dialog.setOnCrossImageClicked { list -> checked = list.map { it.title } }
        dialog.show()
        val d = awaitDialog("Select Groups")
        // The second group is clicked by its text and then by its own checkbox; the expected
        // result holds only the preselected group, so the two clicks must leave it unchecked.
        clickText(d, "Audit Committee")
        // Child 1 of the dialog's list is the second item passed in, the second group's row.
        val audit = d.findViewById<ViewGroup>(R.id.list).getChildAt(1)
        click(audit, R.id.checkboxLottery)
        clickText(d, "Done")
        assertEquals(listOf("Board of Directors"), checked)
    }
}
