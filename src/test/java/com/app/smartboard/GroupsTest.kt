/*
 * Drives the group screens under Robolectric as a signed-in user would, then checks both what the
 * views show and what the server's store holds. Each step goes through the app's own dialogs: the
 * helpers open a searchable picker and tap a name, close a message with its OK button, or find a
 * list row by its text. The store starts with Alice Adams, Bob Brown and Carol Clark as users 1 to
 * 3 and with two groups. A new group therefore gets id 3, and its memberIds list holds the
 * chairperson, then the secretary, then the members, in that order.
 */
package com.app.smartboard

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import com.app.smartboard.views.activity.AddGroupActivity
import com.app.smartboard.views.activity.GroupWiseMemberActivity
import com.app.smartboard.views.activity.GroupsMembersActivity
import com.app.smartboard.views.adapters.GroupWiseAdapter
import com.app.smartboard.views.search_dialog.SearchListItem
import com.app.smartboard.views.search_dialog.SearchableImageDialog
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J6: groups — the list, a group's status, adding and editing a group, a group's members. */
class GroupsTest : BoardTest() {
    /**
     * Reads the group straight from the server's store, so the assertions check what the app sent
     * rather than what it shows.
     */
    private fun group(id: Int) = server.store.byId("groups", id)

    /**
     * Keeps the stored order. For example, picking Alice as chair, Bob as secretary and Carol as
     * member gives [1, 2, 3].
     */
    private fun memberIds(id: Int) = group(id).getAsJsonArray("memberIds").map { it.asInt }

    /** The recycler row showing the text. */
    private fun row(a: Activity, list: Int, text: String): View {
        // Only the children the recycler has laid out are searched, so a row scrolled out of view
        // is not found.
        val rv = a.findViewById<ViewGroup>(list)
        // first() throws if no laid-out row contains the text, which fails the test at the lookup
        // instead of at a later click.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).contains(text) }
    }

    /** Picks an item from the searchable dialog the view opens. */
    private fun pick(open: () -> Unit, title: String, item: String) {
        // The opening click has to come first, because the dialog to await is created by it.
        open()
        clickText(awaitDialog(title), item)
    }

    private fun awaitMessage(text: String) {
        awaitDialog(text)
        // Closing the message with OK gets it out of the way, so the next await and clicks reach
        // the screen beneath.
        click(dialogView(), R.id.commonOkBtn)
    }

    /**
     * The groupId extra is added only when one is given; "add" mode takes none, while "edit" needs
     * the id as a String.
     */
    private fun addGroup(type: String = "add", groupId: String? = null): AddGroupActivity =
        launch(AddGroupActivity::class.java, Intent().putExtra("type", type).apply { groupId?.let { putExtra("groupId", it) } })

    @Test
    fun createGroupThenManageItsMembersAndStatus() {
        val dash = signIn()
        idleUntil { texts(dash.window.decorView).contains("Groups") }
        clickText(dash.window.decorView, "Groups")
        // The started intent is built into a controller instead of being taken with next(),
        // because the controller is needed to pause and resume the list below.
        val listCtl = Robolectric.buildActivity(GroupsMembersActivity::class.java, shadowOf(dash).nextStartedActivity).setup()
        val list = listCtl.get()
        idleUntil { texts(list.window.decorView).contains("Board of Directors") }

        click(list.window.decorView, R.id.floatBtnAddGrp)
        val add = next(list, AddGroupActivity::class.java)
        val root = add.window.decorView
        type(root, R.id.groupNameDialogAddGrp, "Finance Committee")
        pick({ click(root, R.id.groupOwnerEditAddMem) }, "Group Chairperson", "Alice Adams")
        pick({ click(root, R.id.groupSecretaryEdit) }, "Group Secretary", "Bob Brown")
        pick({ clickText(root, "Add Members") }, "Members", "Carol Clark")
        click(root, R.id.btnSaveAddGrp)
        idleUntil { add.isFinishing }
        // The new group is id 3, because the store already holds two groups.
        assertEquals(listOf(1, 2, 3), memberIds(3))

        // Pausing and resuming makes the list show the saved group, which it does not show before
        // this.
        listCtl.pause().resume()
        idleUntil { texts(list.window.decorView).contains("Finance Committee") }
        // The count is "3" because it includes the chairperson and the secretary as well as the
        // one member.
        assertEquals(listOf("Finance Committee", "3"), texts(row(list, R.id.groupsRecycle, "Finance Committee")))

        // Tapping a row's count opens that group's member screen.
        click(row(list, R.id.groupsRecycle, "Finance Committee"), R.id.group_count)
        val wise = next(list, GroupWiseMemberActivity::class.java)
        val wroot = wise.window.decorView
        idleUntil { texts(wroot).contains("Carol Clark") }
        assertTrue(texts(wroot).contains("Finance Committee"))
        // Removing Carol's row deletes her id from the stored list, leaving the chairperson and
        // the secretary.
        click(row(wise, R.id.groupsWiseRecycle, "Carol Clark"), R.id.groupwiseCloseBtn)
        idleUntil { !texts(wroot).contains("Carol Clark") }
        assertEquals(listOf(1, 2), memberIds(3))
        click(wroot, R.id.floatBtnAddGrpwise)
        clickText(awaitDialog("Add Member"), "Alice Adams")
        // Alice is already the chairperson, so she is refused as a member and the stored list
        // stays [1, 2].
        awaitMessage("You have already added this member.")
        click(wroot, R.id.floatBtnAddGrpwise)
        clickText(awaitDialog("Add Member"), "Carol Clark")
        idleUntil { texts(wroot).contains("Carol Clark") }
        assertEquals(listOf(1, 2, 3), memberIds(3))

        click(row(list, R.id.groupsRecycle, "Finance Committee"), R.id.toggleGroup)
        // Answering No must leave the switch on, so the group stays active.
        click(awaitDialog("deactivate this group"), R.id.noBtn)
        assertTrue(row(list, R.id.groupsRecycle, "Finance Committee").findViewById<Switch>(R.id.toggleGroup).isChecked)
        click(row(list, R.id.groupsRecycle, "Finance Committee"), R.id.toggleGroup)
        click(awaitDialog("deactivate this group"), R.id.yesBtn)
        // Answering Yes stores the status "Inactive", and only after that does the row's switch
        // turn off.
        idleUntil { group(3).get("status").asString == "Inactive" }
        idleUntil { !row(list, R.id.groupsRecycle, "Finance Committee").findViewById<Switch>(R.id.toggleGroup).isChecked }
    }

    @Test
    fun picksFollowTheirOrderAndEachClearsWhatDependsOnIt() {
        // Dan gets id 4 as the next row in users, so he can be picked as a fourth person.
        server.store.insert("users", JsonObject().apply {
            addProperty("companyId", 1); addProperty("firstName", "Dan"); addProperty("lastName", "Dale")
            addProperty("email", "dan@acme.test"); addProperty("status", "Active"); addProperty("image", "")
        })
        signIn()
        val add = addGroup()
        val root = add.window.decorView
        // The picks must follow their order: the secretary needs a chairperson, and members need a
        // secretary.
        click(root, R.id.groupSecretaryEdit)
        awaitMessage("Please select Group Chairperson first.")
        clickText(root, "Add Members")
        awaitMessage("Please select Group Secretary first.")

        pick({ click(root, R.id.groupOwnerEditAddMem) }, "Group Chairperson", "Alice Adams")
        pick({ click(root, R.id.groupSecretaryEdit) }, "Group Secretary", "Bob Brown")
        pick({ clickText(root, "Add Members") }, "Members", "Carol Clark")
        clickText(root, "Add Members")
        clickText(awaitDialog("Members"), "Carol Clark")
        awaitMessage("You have already added this member.")
        // The repeated pick of Carol is refused, so the list still holds her once.
        assertEquals(1, add.selectedGroupMemberList.size)

        // Changing the secretary clears the members picked under the old one, even though Carol
        // was among them.
        pick({ click(root, R.id.groupSecretaryEdit) }, "Group Secretary", "Carol Clark")
        assertEquals(0, add.selectedGroupMemberList.size)
        pick({ clickText(root, "Add Members") }, "Members", "Bob Brown")
        // Changing the chairperson clears both the secretary field and the members.
        pick({ click(root, R.id.groupOwnerEditAddMem) }, "Group Chairperson", "Dan Dale")
        assertEquals("", add.findViewById<android.widget.EditText>(R.id.groupSecretaryEdit).text.toString())
        assertEquals(0, add.selectedGroupMemberList.size)

        pick({ click(root, R.id.groupSecretaryEdit) }, "Group Secretary", "Alice Adams")
        pick({ clickText(root, "Add Members") }, "Members", "Bob Brown")
        pick({ clickText(root, "Add Members") }, "Members", "Carol Clark")
        // Each row's delete button removes that member from selectedGroupMemberList.
        click(row(add, R.id.recycleAddMember, "Bob Brown"), R.id.btnDeleteGroup)
        click(row(add, R.id.recycleAddMember, "Carol Clark"), R.id.btnDeleteGroup)
        assertTrue(add.selectedGroupMemberList.isEmpty())
        pick({ clickText(root, "Add Members") }, "Members", "Carol Clark")
        type(root, R.id.groupNameDialogAddGrp, "Risk Committee")
        click(root, R.id.btnSaveAddGrp)
        idleUntil { add.isFinishing }
        // The order is Dan (4) as chair, Alice (1) as secretary and Carol (3) as member. The group
        // is id 3 in the store.
        assertEquals(listOf(4, 1, 3), memberIds(3))
    }

    @Test
    fun formChecksShowTheirMessages() {
        signIn()
        val add = addGroup()
        val root = add.window.decorView
        // The checks run in a fixed order (name, chairperson, secretary, members), and each save
        // shows only the first one that fails.
        click(root, R.id.btnSaveAddGrp)
        awaitMessage("Group Name should not be empty.")
        type(root, R.id.groupNameDialogAddGrp, "Risk Committee")
        click(root, R.id.btnSaveAddGrp)
        awaitMessage("Please select Group Chairperson.")
        pick({ click(root, R.id.groupOwnerEditAddMem) }, "Group Chairperson", "Alice Adams")
        click(root, R.id.btnSaveAddGrp)
        awaitMessage("Please select Group Secretary.")
        pick({ click(root, R.id.groupSecretaryEdit) }, "Group Secretary", "Bob Brown")
        click(root, R.id.btnSaveAddGrp)
        awaitMessage("Please add at least one Member.")
        assertFalse(add.isFinishing)
        // No refused save adds a group, so the store still holds its two groups.
        assertEquals(2, server.store.table("groups").size())

        val edit = addGroup("edit", "1")
        val eroot = edit.window.decorView
        idleUntil { texts(eroot).contains("Carol Clark") }
        // The first four texts are the toolbar title, then the loaded name, chairperson and
        // secretary of group 1.
        assertEquals(listOf("Edit Group", "Board of Directors", "Alice Adams", "Bob Brown"), texts(eroot).take(4))
        click(eroot, R.id.btnSaveAddGrp)
        // Saving an unchanged group is refused before anything is sent.
        awaitMessage("No changes have been made.")
        type(eroot, R.id.groupNameDialogAddGrp, "The Board")
        click(eroot, R.id.btnSaveAddGrp)
        idleUntil { edit.isFinishing }
        assertEquals("The Board", group(1).get("name").asString)
    }

    @Test
    fun memberRowsAndPickerShowEachMembersOwnPhoto() {
        val photo = pictureUrl()
        // Only Carol, user 3, has a photo. Alice has none, which is what the rebind below relies
        // on.
        server.store.byId("users", 3).addProperty("image", photo)
        signIn()
        val wise = launch(GroupWiseMemberActivity::class.java, Intent().putExtra("groupId", "1").putExtra("groupName", "Board of Directors"))
        idleUntil { texts(wise.window.decorView).contains("Carol Clark") }
        // a row scrolled off Carol (with her photo) and bound again to Alice (none)
        val rv = wise.findViewById<RecyclerView>(R.id.groupsWiseRecycle)
        // The holder is created and bound by hand to copy what a recycled row goes through.
        val adapter = rv.adapter as GroupWiseAdapter
        // The positions come from selectedGroupMemberList, so the test relies on the adapter
        // showing that list in the same order.
        val names = wise.selectedGroupMemberList.map { it.memberName }
        val row = adapter.onCreateViewHolder(rv, 0)
        adapter.onBindViewHolder(row, names.indexOf("Carol Clark"))
        // The photo loads asynchronously, so the test waits for a drawable before rebinding.
        idleUntil { row.memImg.drawable != null }
        adapter.onBindViewHolder(row, names.indexOf("Alice Adams"))
        // When the row is rebound to Alice, the adapter has to clear Carol's photo instead of
        // leaving it in place.
        assertNull(row.memImg.drawable)

        // the picker, its listener set before it is shown; a search puts Dan (no photo) in Carol's row
        var picked: String? = null
        // Only Carol's item carries the photo. Dan's has an empty image.
        val picker = SearchableImageDialog(wise, listOf(SearchListItem("Carol Clark", "", 3, photo), SearchListItem("Dan Dale", "", 4, "")), "Pick", "Search")
        picker.setOnItemSelected { _, item -> picked = item!!.title }
        picker.show()
        val d = awaitDialog("Pick")
        // A lambda looks the first row up again on each call, because the search rebinds the list.
        val first = { d.findViewById<ViewGroup>(R.id.list).getChildAt(0).findViewById<ImageView>(R.id.imageView) }
        idleUntil { first().drawable != null }
        type(d, R.id.searchBox, "Dan")
        assertEquals(listOf("Dan Dale"), texts(d.findViewById(R.id.list)))
        // After the search, Dan is in the first row and Carol's photo must not stay there.
        assertNull(first().drawable)
        clickText(d, "Dan Dale")
        // The listener must get the filtered item (Dan) rather than whatever was first before the
        // search (Carol).
        assertEquals("Dan Dale", picked)
    }
}
