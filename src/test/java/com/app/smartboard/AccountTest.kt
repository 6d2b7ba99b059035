/*
 * Robolectric tests that work the app's real login, recovery, dashboard and logout screens by
 * tapping and typing, then check both the screen and the records in server.store. Session state is
 * read back through AppController's shared-preferences helper. Recovery codes are read from the
 * resetCodes table, so a test can type the exact code the server issued. The base test class
 * supplies screen helpers such as signIn, launch, click, type, awaitDialog and idleUntil.
 */
package com.app.smartboard

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import com.app.smartboard.common.Constants
import com.app.smartboard.standin.Store
import com.app.smartboard.views.activity.*
import com.google.firebase.iid.FirebaseInstanceId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** J2 sign in, J3 forgot password, J4 dashboard and logout, against the stand-in server. */
class AccountTest : BoardTest() {
    @Test
    fun signInSavesTheSessionAndOpensTheDashboard() {
        // After sign-in, the saved token has to be the exact token the server stored for user 1,
        // not just any non-empty value.
        signIn()
        val admin = server.store.byId("users", 1)
        assertEquals(server.store.find("tokens", "userId", 1)!!.get("token").asString, prefs()[Constants.TOKEN, ""])
        assertEquals(1, prefs()[Constants.USERID, 0])
        assertEquals(1, prefs()[Constants.COMPANYID, 0])
        assertEquals("Admin", prefs()[Constants.USERTYPE, ""])
        assertTrue(prefs()["isLogin", false]!!)
        // The push token stored on the user record has to equal the device's Firebase instance
        // token.
        assertEquals(FirebaseInstanceId.getInstance().instanceId.result!!.token, Store.s(admin, "pushToken"))
    }

    @Test
    fun loginFormChecksEachFieldAndShowsTheServersRefusal() {
        val login = launch(LoginActivity::class.java)
        val root = login.window.decorView
        click(root, R.id.btnSignIn)
        awaitDialog("Email should not be empty.")
        type(root, R.id.emailEdit, "admin@acme")
        click(root, R.id.btnSignIn)
        awaitDialog("Please enter a valid email.")
        type(root, R.id.emailEdit, ADMIN)
        click(root, R.id.btnSignIn)
        awaitDialog("Password should not be empty.")
        type(root, R.id.passEdit, "wrong")
        click(root, R.id.btnSignIn)
        awaitDialog("Company should not be empty.")
        click(root, R.id.companydropDown)
        val picker = awaitDialog("Select Company")
        // The company picker filters as you type: "zzz" hides the company and "acme" brings it
        // back.
        type(picker, R.id.searchBox, "zzz")
        assertFalse(texts(picker).contains("Acme Holdings"))
        type(picker, R.id.searchBox, "acme")
        clickText(picker, "Acme Holdings")
        click(root, R.id.btnSignIn)
        awaitDialog("Invalid username or password.")
        // A refused password creates no token rows and starts no activity.
        assertTrue(server.store.where("tokens", null, null).isEmpty())
        assertEquals(null, shadowOf(login).nextStartedActivity)
    }

    @Test
    fun forgotPasswordSetsANewPassword() {
        val recovery = requestCode()
        type(recovery.window.decorView, R.id.otpEdit, code())
        click(recovery.window.decorView, R.id.btnResetRec)
        val reset = awaitNext(recovery, ResetPasswordActivity::class.java)
        type(reset.window.decorView, R.id.newPassEdit, "Fresh@456")
        type(reset.window.decorView, R.id.confirmPassEdit, "Fresh@456")
        click(reset.window.decorView, R.id.btnDoneReset)
        clickText(awaitDialog("Your password has been changed"), "OK")
        next(reset, LoginActivity::class.java)
        // Once the reset is done the old password is refused and the new one works.
        submitLogin(ADMIN, ADMIN_PASSWORD)
        awaitDialog("Invalid username or password.")
        signIn(ADMIN, "Fresh@456")
    }

    @Test
    fun resetRefusesBadCodesAndMismatchedPasswords() {
        val recovery = requestCode()
        val root = recovery.window.decorView
        // A two-digit code is refused before it is compared with the server's code.
        type(root, R.id.otpEdit, "12")
        click(root, R.id.btnResetRec)
        awaitDialog("Please enter a 4-digit code.")
        val first = code()
        // Picks a guess that cannot match: "1111" when the real code is "0000", otherwise "0000".
        type(root, R.id.otpEdit, if (first == "0000") "1111" else "0000")
        click(root, R.id.btnResetRec)
        awaitDialog("The code you entered is not valid.")
        // A refused code clears the input field.
        assertEquals("", recovery.findViewById<android.widget.EditText>(R.id.otpEdit).text.toString())
        for (i in 1..5) { // a new code is random: resend until it differs
            click(root, R.id.resendCodeBtn)
            click(awaitDialog("A new verification code has been sent"), R.id.btnOkPass)
            if (code() != first) break
        }
        // If all five resends return the first code, this assertion fails.
        assertTrue(code() != first)
        // Once a new code is issued, the earlier one is refused.
        type(root, R.id.otpEdit, first)
        click(root, R.id.btnResetRec)
        awaitDialog("The code you entered is not valid.")
        type(root, R.id.otpEdit, code())
        click(root, R.id.btnResetRec)
        val reset = awaitNext(recovery, ResetPasswordActivity::class.java)
        type(reset.window.decorView, R.id.newPassEdit, "Fresh@456")
        type(reset.window.decorView, R.id.confirmPassEdit, "Fresh@457")
        click(reset.window.decorView, R.id.btnDoneReset)
        awaitDialog("New Password & Confirm Password Does Not Match.")
        // A confirmation that doesn't match leaves the stored password unchanged.
        assertEquals(ADMIN_PASSWORD, Store.s(server.store.byId("users", 1), "password"))
    }

    @Test
    fun expiredSessionReturnsToLogin() {
        val dash = signIn()
        idleUntil { texts(dash.window.decorView).contains("Acme Holdings") }
        // Deletes the first token row; after the single sign-in it belongs to the admin, so the
        // next request finds no session.
        server.store.table("tokens").remove(0)
        pullToRefresh(dash)
        awaitNext(dash, LoginActivity::class.java)
        awaitDialog("Session is expired, Please login again.")
        // Expiry also clears the isLogin flag.
        assertFalse(prefs()["isLogin", true]!!)
    }

    @Test
    fun expiredSessionOnARequestWithoutAScreenReturnsToLogin() {
        val dash = signIn()
        idleUntil { texts(dash.window.decorView).contains("Acme Holdings") }
        server.store.table("tokens").remove(0)
        // Sends a request with a null third argument, so no screen is waiting for the reply. The
        // login screen is started from the application, and the message appears as a toast rather
        // than a dialog.
        AppController.instance!!.dataManager!!.getMemberData("1", dash, null)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil { app.peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals("Session is expired, Please login again.", ShadowToast.getTextOfLatestToast())
        assertFalse(prefs()["isLogin", true]!!)
    }

    @Test
    fun dashboardShowsWhatTheServerGivesAndReloads() {
        // Signs in as a member, whose tiles and menu come from the "Member" dashboard entry.
        val dash = signIn(MEMBER, MEMBER_PASSWORD)
        idleUntil { tiles(dash).isNotEmpty() }
        click(dash.window.decorView, R.id.sidebar)
        assertTrue(texts(drawer(dash).parent as View).contains("Bob Brown"))
        assertEquals(listOf("Meetings", "Document Center", "Calendar", "Logout"), tiles(dash))
        assertEquals(listOf("My Profile", "Calendar", "Meetings", "Notifications", "Document Center"), menuRows(dash))
        assertTrue(texts(dash.window.decorView).containsAll(listOf("Acme Holdings", "1 Market Street, Springfield")))
        server.store.byId("companies", 1).addProperty("name", "Acme Group")
        // Removing the first Member tile drops "Meetings", which the final assertion expects to be
        // gone after refresh.
        server.store.db.getAsJsonObject("dashboard").getAsJsonObject("Member").getAsJsonArray("tiles").remove(0)
        pullToRefresh(dash)
        idleUntil { texts(dash.window.decorView).contains("Acme Group") }
        assertEquals(listOf("Document Center", "Calendar", "Logout"), tiles(dash))
    }

    @Test
    @Config(qualifiers = "h800dp") // all seven rows on screen
    fun eachTileAndMenuRowOpensItsScreen() {
        val dash = signIn()
        idleUntil { tiles(dash).isNotEmpty() }
        // Members and Groups open the same screen; the "group" extra ("member" or "group") tells
        // them apart.
        val screens = mapOf("Members" to GroupsMembersActivity::class.java, "Groups" to GroupsMembersActivity::class.java,
            "Meetings" to MeetingsActivity::class.java, "Document Center" to DocumentCenterMenuActivity::class.java,
            "Calendar" to CalendarDashActivity::class.java, "My Profile" to MyProfileActivity::class.java,
            "Notifications" to NotificationActivity::class.java)
        val group = mapOf("Members" to "member", "Groups" to "group")
        click(dash.window.decorView, R.id.sidebar)
        val rows = menuRows(dash)
        click(dash.window.decorView, R.id.back_color)
        assertEquals(7, rows.size)
        // Runs once over the grid tiles without Logout, and once over the seven drawer rows.
        for ((root, names) in listOf(grid(dash) to tiles(dash).minus("Logout"), drawer(dash) to rows)) {
            for (name in names) {
                // The drawer is reopened before each row, because every selection closes it.
                if (root == drawer(dash)) click(dash.window.decorView, R.id.sidebar)
                clickText(root, name)
                val intent = shadowOf(dash).nextStartedActivity
                // The entry's name is the assertion message, so a failure shows which tile or row
                // went wrong.
                assertEquals(name, screens[name]!!.name, intent.component!!.className)
                assertEquals(name, group[name], intent.getStringExtra("group"))
                assertFalse(drawer(dash).isShown)
                // Meetings opened from the drawer carries fromNav "true"; opened from the grid it
                // carries no fromNav.
                if (name == "Meetings") assertEquals(if (root == drawer(dash)) "true" else null, intent.getStringExtra("fromNav"))
            }
        }
    }

    @Test
    fun logoutAsksThenSignsOutOnTheServer() {
        val dash = signIn()
        idleUntil { tiles(dash).isNotEmpty() }
        // Both the logout button and the grid's Logout tile open the same prompt.
        click(dash.window.decorView, R.id.logout)
        clickText(awaitDialog("Are you sure you want to logout?"), "No")
        assertFalse(dialog().isShowing)
        clickText(grid(dash), "Logout")
        clickText(awaitDialog("Are you sure you want to logout?"), "Yes")
        awaitNext(dash, LoginActivity::class.java)
        // Yes deletes every server token for user 1 and clears isLogin on the device.
        assertTrue(server.store.where("tokens", "userId", 1).isEmpty())
        assertFalse(prefs()["isLogin", true]!!)
    }

    /**
     * The helper's indexed get takes a key and a default, which is returned when the key is
     * absent.
     */
    private fun prefs() = AppController.instance!!.sharedHelper!!

    /**
     * The reset code currently stored for user 1; each resend replaces it.
     */
    private fun code(): String = Store.s(server.store.find("resetCodes", "userId", 1), "code")

    /** From the login screen's link: asks for a code for the admin and returns the code screen. */
    private fun requestCode(): RecoveryCodeActivity {
        val login = launch(LoginActivity::class.java)
        click(login.window.decorView, R.id.txtForgotPass)
        val forgot = next(login, ForgotPasswordActivity::class.java)
        val root = forgot.window.decorView
        type(root, R.id.emailEditFor, ADMIN)
        click(root, R.id.companyEditFor)
        clickText(awaitDialog("Select Company"), "Acme Holdings")
        click(root, R.id.btnSendForget)
        // The sent-code dialog has to be acknowledged before the code screen opens.
        click(awaitDialog("A recovery code has been sent to $ADMIN"), R.id.btnOkPass)
        return next(forgot, RecoveryCodeActivity::class.java)
    }

    private fun grid(a: Activity): View = a.findViewById(R.id.dashGridRecycle)

    private fun drawer(a: Activity): View = a.findViewById(R.id.home_drawer_list)

    private fun tiles(a: Activity) = texts(grid(a))

    private fun menuRows(a: Activity) = texts(drawer(a))

    /** A finger pulled down the dashboard. */
    private fun pullToRefresh(a: Activity) {
        val s = a.findViewById<View>(R.id.swipeLayout)
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f))
            s.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
    }
}
