/*
 * Tests My Profile, opened from the dashboard's side menu. openProfile signs in as the admin,
 * keeps the dashboard in dash for later resumes, and waits for the loaded first name. pickPicture
 * grants permissions, answers the camera or gallery request and returns the bytes expected on the
 * server, and alice reads user 1 back from the store. The screen's button label tells edit mode,
 * "Save", from view mode, "Edit Profile", and each save is checked in the store.
 */
package com.app.smartboard

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.app.smartboard.views.activity.DashBoardActivity
import com.app.smartboard.views.activity.MyProfileActivity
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
import java.time.Duration

/** J15: My Profile from the side menu: view, edit the name and picture, back to the dashboard. */
class ProfileTest : BoardTest() {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Set by openProfile; reading it earlier throws, so each test calls openProfile first.
     */
    private lateinit var dash: DashBoardActivity

    private fun openProfile(): MyProfileActivity {
        dash = signIn()
        click(dash.window.decorView, R.id.sidebar)
        // A second of main-looper time lets the drawer's list lay out before its item is clicked
        // by text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a frame lays out the drawer's list
        clickText(dash.window.decorView, "My Profile")
        val profile = next(dash, MyProfileActivity::class.java)
        idleUntil { profile.findViewById<EditText>(R.id.fNameProfile).text.toString() == "Alice" }
        return profile
    }

    /** Picks a picture from the gallery (a real file, as the picker hands back its Uri) or the camera (which writes it to the Uri it is given). */
    private fun pickPicture(profile: MyProfileActivity, camera: Boolean = false): ByteArray {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(profile.window.decorView, R.id.imgProfile)
        // Item 0 of the chooser is the camera and item 1 the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(if (camera) 0 else 1)
        val file = File(tmp.root, "me.png")
        // A 7 by 5 PNG is written so the picture decodes as a real image, and its bytes are what
        // the server should store.
        file.outputStream().use { Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val request = shadowOf(profile).nextStartedActivityForResult.intent
        // For the camera, the test writes the picture to the Uri passed as EXTRA_OUTPUT and
        // answers with an empty Intent; the gallery answer instead carries the file Uri as data.
        if (camera) profile.contentResolver.openOutputStream(request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(file.readBytes()) }
        shadowOf(profile).receiveResult(request, Activity.RESULT_OK, if (camera) Intent() else Intent().setData(Uri.fromFile(file)))
        return file.readBytes()
    }

    private fun alice() = server.store.byId("users", 1)

    @Test
    fun editNameAndPictureShowsOnProfileAndDashboard() {
        val profile = openProfile()
        val root = profile.window.decorView
        // Checks the read-only fields shown for the seeded admin, with her groups joined by a
        // comma.
        assert(texts(root).containsAll(listOf("Adams", "admin@acme.test", "5550100", "Admin", "Board of Directors, Audit Committee", "Company Secretary")))
        // Fields stay disabled until Edit Profile is clicked.
        assert(!root.findViewById<EditText>(R.id.fNameProfile).isEnabled)
        clickText(root, "Edit Profile")
        assertEquals("Save", root.findViewById<TextView>(R.id.btnEditProfile).text.toString())
        type(root, R.id.fNameProfile, "Alicia")
        val picture = pickPicture(profile)
        val img = root.findViewById<ImageView>(R.id.imgProfile)
        idleUntil { img.drawable != null }
        // The drawable from the picked file is kept so its replacement after saving can be seen.
        val picked = img.drawable
        clickText(root, "Save")
        idleUntil { root.findViewById<TextView>(R.id.btnEditProfile).text.toString() == "Edit Profile" }
        assertEquals("Alicia", alice().get("firstName").asString)
        val url = alice().get("image").asString
        // The picture stored on the server must match the picked PNG byte for byte.
        assertArrayEquals(picture, URL(url).readBytes())
        assert(!root.findViewById<EditText>(R.id.fNameProfile).isEnabled)
        idleUntil { img.drawable !== picked } // the reloaded profile shows the server's picture

        // back on the dashboard: the new name and picture
        profile.finish()
        // Robolectric does not resume the dashboard when the profile finishes, so onResume is
        // called directly; the waits below expect the new name and picture after that.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(dash)
        idleUntil { dash.findViewById<TextView>(R.id.userNameNav).text == "Alicia Adams" }
        idleUntil { dash.findViewById<ImageView>(R.id.userImgNav).drawable != null }
    }

    @Test
    fun saveWithNoChangeIsRefusedAndAPictureIsSentOnce() {
        val profile = openProfile()
        val root = profile.window.decorView
        clickText(root, "Edit Profile")
        clickText(root, "Save")
        awaitDialog("No changes have been made.")
        // The refused save left the stored first name unchanged.
        assertEquals("Alice", alice().get("firstName").asString)

        val picture = pickPicture(profile, camera = true)
        clickText(root, "Save")
        idleUntil { texts(root).contains("Edit Profile") }
        val image = alice().get("image").asString
        assertArrayEquals(picture, URL(image).readBytes())
        // the next save sends the new phone only, not the picture again
        clickText(root, "Edit Profile")
        type(root, R.id.phoneProfile, "5550999")
        clickText(root, "Save")
        idleUntil { alice().get("phone").asString == "5550999" }
        // The stored image URL is unchanged after the phone-only save, so the picture entry was
        // not replaced.
        assertEquals(image, alice().get("image").asString)
    }
}
