/*
 * Tests the notification list and push handling, checking which screen each path opens.
 * Notifications reach the store either through the server's PublishMeeting endpoint or directly
 * through store.notify. member signs in as the member and waits for the side menu, and
 * notifications opens the list from that menu. started and push return the Intent the app launched
 * from a list click or from a received push. pick sets a date field through its DatePickerDialog,
 * and typeChoosesScreen runs both paths for each notification type and expects them to agree.
 */
package com.app.smartboard

import android.app.Activity
import android.app.DatePickerDialog
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.app.smartboard.data.firebase.MyFirebaseMessagingService
import com.app.smartboard.views.activity.*
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** J14: the notification list, reading one, and push messages. */
class NotificationsTest : BoardTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** A board meeting (group 1: users 1, 2, 3), published by the admin through the server's PublishMeeting. */
    private fun publishedMeeting(): Int {
        // The meeting is stored first so PublishMeeting has a record to act on; insert returns the
        // stored object, whose id is used below.
        val m = server.store.insert("meetings", JsonObject().apply {
            addProperty("companyId", 1); addProperty("title", "Budget Review"); addProperty("date", "2030-05-12"); addProperty("groupId", 1)
        })
        val c = URL(server.store.baseUrl + "PublishMeeting").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        // The request is authorized as user 1 with a fresh token, and the body names the meeting
        // by its id under the key Mid.
        c.setRequestProperty("Authorization", "Bearer " + server.store.newToken(1))
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("{\"Mid\": ${m["id"]}}".toByteArray()) }
        // Reading responseCode sends the request, and any status but 200 fails here before the
        // list is opened.
        assertEquals(200, c.responseCode)
        return m["id"].asInt
    }

    /**
     * The drawer's ListView gets its adapter later, so the menu is clicked only once the adapter
     * exists.
     */
    private fun member() = signIn(MEMBER, MEMBER_PASSWORD).also { d -> idleUntil { d.findViewById<ListView>(R.id.home_drawer_list).adapter != null } }

    /** The member's notifications, opened from the side menu. */
    private fun notifications(dash: DashBoardActivity = member()): NotificationActivity {
        click(dash.window.decorView, R.id.sidebar)
        clickText(dash.window.decorView, "Notifications")
        return next(dash, NotificationActivity::class.java)
    }

    private fun started(from: Activity): Intent {
        // nextStartedActivity returns null while nothing has started, so the wait uses peek, which
        // leaves the intent queued, and then takes it.
        idleUntil { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    /**
     * The cast fails unless the first view with id mainLayout has a plain colour background.
     */
    private fun rowColor(a: Activity) = (a.findViewById<View>(R.id.mainLayout).background as ColorDrawable).color

    private fun pick(a: Activity, field: Int, y: Int, m: Int, d: Int) {
        // The helper takes a 1-based month while DatePickerDialog counts from 0, so month 2
        // becomes 1; the positive button then applies the date to the field.
        click(a.window.decorView, field)
        (dialog() as DatePickerDialog).apply { updateDate(y, m - 1, d); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun push(type: String, meetingId: Int): Intent {
        // Clearing earlier notifications lets single() below see only the one this push posts;
        // single() throws if none or several are posted.
        val nm = app.getSystemService(NotificationManager::class.java).apply { cancelAll() }
        // The data map carries the type and the meeting id as strings, as a push payload does.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage(mapOf("title" to "SmartBoard", "body" to "$type news", "AppNotificationType" to type, "MeetingId" to "$meetingId")))
        val n = shadowOf(nm).allNotifications.single()
        assertEquals("$type news", shadowOf(n).contentText)
        assertNotNull(n.getLargeIcon()) // the icon decodes as a bitmap
        // The content intent starts its target from the application, so the started activity is
        // read from the application's shadow.
        n.contentIntent.send()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun publishedMeetingNotifiesAndOpensMeeting() {
        val mid = publishedMeeting()
        val list = notifications()
        val content = "Meeting Budget Review on 12-05-2030 has been published."
        idleUntil { texts(list.window.decorView).contains(content) }
        assertTrue(texts(list.window.decorView).contains("Alice Adams"))
        // An unread row has this tinted background, and once read it turns white, as the relaunch
        // below waits for.
        assertEquals(Color.parseColor("#E4F7F5"), rowColor(list))
        clickText(list.window.decorView, content)
        val intent = started(list)
        assertEquals(MeetingDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals(mid, intent.getIntExtra("mid", 0))
        // Opening the notification marks user 2's stored notification as read.
        assertTrue(server.store.find("notifications", "userId", 2)["read"].asBoolean)
        val again = launch(NotificationActivity::class.java)
        // findViewById gives null until a row is laid out, and the safe call keeps the wait going
        // instead of throwing.
        idleUntil { again.findViewById<View>(R.id.mainLayout)?.let { rowColor(again) == Color.WHITE } == true }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes resources as a device does
    fun pushMessageOpensMeeting() {
        val intent = push("Meeting", 7)
        assertEquals(MeetingDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals(7, intent.getIntExtra("mid", 0))
    }

    @Test
    fun datesFilterInOrderAndSearchFilters() {
        server.store.notify(listOf(2), "Carol Clark", "Old circular", "agenda", 1)
        server.store.notify(listOf(2), "Alice Adams", "New budget", "agenda", 1)
        // Back-dating the first notification puts it alone in the date range used below.
        server.store.find("notifications", "content", "Old circular").addProperty("date", "2020-01-05")
        val dash = member()
        // typed while the server holds the reply: before the list has loaded
        val list = synchronized(server.store) { notifications(dash).also { type(it.window.decorView, R.id.editText, "budget") } }
        val root = list.window.decorView
        // Once loaded, the notification that does not match still shows, so text typed before
        // loading did not filter the list.
        idleUntil { texts(root).contains("Old circular") }
        type(root, R.id.editText, "carol")
        // The search matches the sender's name as well as the content.
        assertTrue(texts(root).contains("Old circular") && !texts(root).contains("New budget"))
        type(root, R.id.editText, "")
        pick(list, R.id.fromDate, 2020, 1, 1)
        pick(list, R.id.toDate, 2020, 1, 31)
        // With the range set, only the back-dated notification stays.
        idleUntil { !texts(root).contains("New budget") }
        assertTrue(texts(root).contains("Old circular"))
        pick(list, R.id.fromDate, 2020, 2, 10)
        awaitDialog("From Date should be less than To Date.")
        // A from date later than the to date is refused, and the from field is cleared.
        assertEquals("", list.findViewById<TextView>(R.id.fromDate).text.toString())
    }

    @Test
    fun typeChoosesScreen() {
        // Each triple is a type, the activity it must open and the title extra it must carry, null
        // where none is sent.
        val screens = listOf(
            Triple("agenda", ViewAgendaActivity::class.java, "View Agenda"), Triple("minutes", ViewAgendaActivity::class.java, "View Minutes"),
            Triple("resolutions", ViewAgendaActivity::class.java, "View Resolution"), Triple("vote", ViewVotesActivity::class.java, null),
            Triple("profile", GroupsMembersActivity::class.java, null))
        for ((type, _, _) in screens) server.store.notify(listOf(2), "Alice Adams", "About $type", type, 3)
        val list = notifications()
        idleUntil { texts(list.window.decorView).contains("About agenda") }
        for ((type, cls, title) in screens) {
            clickText(list.window.decorView, "About $type")
            // A type must lead to the same screen and extras whether opened from the list or from
            // a push.
            for (intent in listOf(started(list), push(type, 3))) {
                assertEquals(type, cls.name, intent.component!!.className)
                assertEquals(type, title, intent.getStringExtra("title"))
                // Profile notifications carry a group extra instead of a meeting id; the others
                // pass meeting 3, as given to notify and push.
                if (type == "profile") assertEquals("member", intent.getStringExtra("group"))
                else assertEquals(type, 3, intent.getIntExtra("meetingId", 0))
            }
        }
    }
}
