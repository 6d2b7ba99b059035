package com.app.smartboard

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.app.smartboard.common.Constants
import com.app.smartboard.standin.BoardServer
import com.app.smartboard.views.activity.DashBoardActivity
import com.app.smartboard.views.activity.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Each test gets a fresh stand-in server (seeded store) at the base URL the build sets. */
@RunWith(RobolectricTestRunner::class)
abstract class BoardTest {
    lateinit var server: BoardServer

    @Before
    fun startServer() {
        // A fresh server per test, so store ids and counts start from the seed each time.
        server = BoardServer.start(Constants.newBaseUrl)
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper until the condition holds: Retrofit answers on it from its own threads. */
    fun idleUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
        // Polls: it idles the looper, checks, then sleeps 10 ms so other threads can post replies.
        // On timeout it fails with the texts of the latest dialog.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out; screen: " + ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) } }
            Thread.sleep(10)
        }
    }

    fun <A : Activity> launch(cls: Class<A>, intent: Intent = Intent()): A =
        Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get()

    /** The activity this one started last, started for real. */
    fun <A : Activity> next(from: Activity, cls: Class<A>): A {
        // nextStartedActivity consumes the intent, so the next call sees the activity started
        // after it.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Waits for a reply that starts the given activity. */
    fun <A : Activity> awaitNext(from: Activity, cls: Class<A>): A {
        // Peeks without consuming, so next() can still take the intent.
        idleUntil { shadowOf(from).peekNextStartedActivity() != null }
        return next(from, cls)
    }

    /** Waits until no request is pending: the app shows its progress dialog while one is. */
    fun settle() = idleUntil { ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing } }

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun dialogView(): View = dialog().window!!.decorView

    /** Waits until the latest showing dialog has the text, and returns its root view. */
    fun awaitDialog(text: String): View {
        // Only the latest dialog counts, and a substring of any shown text matches.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && texts(dialogView()).any { it.contains(text) } }
        return dialogView()
    }

    /** Every text shown in a view tree (visible views only). */
    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // A hidden view hides its whole subtree.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Clicks the view showing the text, or its nearest clickable parent (once no request is pending, as a user must wait). */
    fun clickText(root: View, text: String) {
        // Clicking while a progress dialog shows would act before the reply, which a user cannot
        // do.
        settle()
        fun find(v: View): View? {
            if (v.visibility != View.VISIBLE) return null
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var v: View? = find(root) ?: error("no \"$text\" in ${texts(root)}")
        // The matching TextView is often not clickable itself; its row is. The !! below throws if
        // no ancestor is clickable.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * setText fires the field's text watchers, as typing does, so search filters react.
     */
    fun type(root: View, id: Int, text: String) = root.findViewById<EditText>(id).setText(text)

    fun click(root: View, id: Int) {
        settle()
        root.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A small picture on disk, as the URL of a member's photo. */
    fun pictureUrl(): String = File.createTempFile("photo", ".png").apply {
        deleteOnExit()
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.let { Uri.fromFile(it).toString() }

    /** Fills the login form as a user does (company picked from its dialog) and presses Sign In. */
    fun submitLogin(email: String, password: String): LoginActivity {
        val login = launch(LoginActivity::class.java)
        val root = login.window.decorView
        type(root, R.id.emailEdit, email)
        click(root, R.id.companydropDown)
        clickText(awaitDialog("Select Company"), "Acme Holdings")
        type(root, R.id.passEdit, password)
        click(root, R.id.btnSignIn)
        return login
    }

    /** Signs in through the login screen and returns the dashboard it opens, once its own request is answered. */
    fun signIn(email: String = ADMIN, password: String = ADMIN_PASSWORD): DashBoardActivity =
        awaitNext(submitLogin(email, password), DashBoardActivity::class.java).also { settle() }

    companion object {
        const val ADMIN = "admin@acme.test"
        const val ADMIN_PASSWORD = "Admin@123"
        const val MEMBER = "member@acme.test"
        const val MEMBER_PASSWORD = "Member@123"
    }
}
