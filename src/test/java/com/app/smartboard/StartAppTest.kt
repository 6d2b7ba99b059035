/*
 * Starts the app from its manifest launcher intent and checks where MainActivity hands off. It
 * goes to login when signed out, to the dashboard when signed in, and to an update dialog when the
 * server reports a newer version. The println calls write what was shown to the test output.
 */
package com.app.smartboard

import android.content.Intent
import com.app.smartboard.views.activity.DashBoardActivity
import com.app.smartboard.views.activity.LoginActivity
import com.app.smartboard.views.activity.MainActivity
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J1, the start: the manifest's launcher, run as Android starts it. Also the README's start command. */
class StartAppTest : BoardTest() {
    private fun launchFromManifest(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage returns null when there is no launcher activity, and the !!
        // then fails the test.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("Launcher: ${intent.component!!.className}, application: ${app.javaClass.name}")
        return launch(MainActivity::class.java, intent)
    }

    @Test
    fun launcherGivesWayToLoginWhenSignedOut() {
        val main = launchFromManifest()
        val login = awaitNext(main, LoginActivity::class.java)
        println("Shown: LoginActivity ${texts(login.window.decorView)}")
    }

    @Test
    fun launcherGivesWayToDashboardWhenSignedIn() {
        signIn()
        val main = launchFromManifest()
        val dash = awaitNext(main, DashBoardActivity::class.java)
        idleUntil { texts(dash.window.decorView).contains("Acme Holdings") }
        println("Shown: DashBoardActivity ${texts(dash.window.decorView)}")
    }

    @Test
    fun newerServerVersionAsksForUpdate() {
        // Raising the server's CurrentVersion makes the app ask for an update.
        server.store.db.getAsJsonObject("appVersion").addProperty("CurrentVersion", "2.0")
        val main = launchFromManifest()
        awaitDialog("")
        idleUntil { dialog().findViewById<android.view.View>(R.id.yesBtn) != null }
        // While the update dialog shows, MainActivity has started no other screen.
        check(shadowOf(main).peekNextStartedActivity() == null)
    }
}
