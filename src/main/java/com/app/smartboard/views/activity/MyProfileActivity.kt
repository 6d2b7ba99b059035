/*
 * Shows the signed-in user's profile and lets the user edit it in place. The profile is fetched by
 * the user and company ids held in shared preferences. onCreate wires the back button, the
 * edit/save button and the profile image, then requests the profile. Replies arrive in success,
 * which tells a profile load from a save result by the bean's type. One button toggles the mode:
 * the first tap unlocks the fields, and the next compares them with previousData before sending an
 * update. A newly picked picture lives in selectedImage, picturePath and isSelected until a
 * successful save clears them.
 */
package com.app.smartboard.views.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText

import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.AddMemRequest
import com.app.smartboard.data.model.ProfileModel.GetProfiledataBean
import com.app.smartboard.data.model.ProfileModel.ProfileDatum
import com.app.smartboard.data.model.SaveMemberModel.SaveMemberBean
import com.app.smartboard.view_interface.ResponseCallback
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer

import kotlinx.android.synthetic.main.activity_my_profile.*

class MyProfileActivity : BaseActivity(), View.OnClickListener, ResponseCallback {
    private var selectedImage: Uri? = null
    // Source of the pending picture, "Camera" or "Gallery", passed to updateProfile; empty means
    // no new picture was picked during this edit.
    private var isSelected: String = ""
    private val PERMISSION_ALL = 1
    // Snapshot of the last successfully loaded profile, which isEdited compares against; it is a
    // blank ProfileDatum until the first load succeeds.
    var previousData: ProfileDatum = ProfileDatum()

    // Checked before the image chooser opens and requested together when hasPermissions reports
    // they are not held.
    private val PERMISSIONS: Array<String> = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_profile)
        titleToolbar.text = getString(R.string.my_profile)
        backBtnTool.setOnClickListener(this)
        btnEditProfile.setOnClickListener(this)
        imgProfile.setOnClickListener(this)
        getProfileData()
    }

    override fun onClick(p0: View?) {
        when (p0!!.id) {
            R.id.backBtnTool -> finish()
            // The button's label doubles as the mode flag: a label equal to "save" ignoring case
            // means the fields are open, and any other label switches to edit mode.
            R.id.btnEditProfile -> if (btnEditProfile.text.toString().equals(
                    "save",
                    ignoreCase = true
                )
            ) {
                // Sends nothing when isEdited finds no change, so an unchanged profile never
                // reaches the server.
                if (!isEdited(previousData)) {
                    common!!.showMsgOnUI("No changes have been made.", this)
                } else {
                    editProfile()
                }
            } else {
                btnEditProfile.text = getString(R.string.save)
                enableDisable(true)
            }
            R.id.imgProfile -> {
                // enableDisable toggles imgProfile.isEnabled, so picture picking is tied to edit
                // mode.
                if (hasPermissions(this, PERMISSIONS)) {
                    common!!.showImageAlertDialog(this)
                } else {
                    requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled pick returns here and leaves any earlier selection untouched.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == PICK_FROM_CAMERA) {
            try {
                // The camera reply carries no Uri in data, so the file Uri and path are read from
                // common instead.
                selectedImage = common!!.fileUri
                picturePath = common!!.imageFilePath

                imageLoader.displayImage(
                    selectedImage.toString(),
                    imgProfile,
                    roundProfilePic()
                )
                isSelected = "Camera"
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (requestCode == SELECT_PICTURE) {
            try {
                // The gallery reply carries the picked Uri in data. If data or its Uri is null,
                // the throw is caught before any field changes, so the previous selection stays.
                selectedImage = data!!.data!!
                picturePath = selectedImage!!.path!!
                imageLoader.displayImage(
                    selectedImage.toString(),
                    imgProfile,
                    roundProfilePic()
                )
                isSelected = "Gallery"
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun <T> success(t: T) {
        when (t) {
            is GetProfiledataBean -> {
                if (t.status!!) {
                    // A fresh load always returns the screen to read-only mode.
                    enableDisable(false)
                    // An empty image path skips loading and keeps whatever imgProfile already
                    // shows.
                    if (!t.data!!.profileImagePath.equals("", false))
                        imageLoader.displayImage(
                            t.data!!.profileImagePath,
                            imgProfile,
                            roundPic()
                        )
                    fNameProfile.setText(t.data!!.firstName)
                    lNameProfile.setText(t.data!!.lastName)
                    emailProfile.setText(t.data!!.priEmail)
                    phoneProfile.setText(t.data!!.priPhone)
                    roleProfile.setText(t.data!!.role)
                    // Joins each group's itemText with ", ", for example A, B, C becomes "A, B,
                    // C". A null or empty list leaves groupProfile as it was.
                    var group = ""
                    if (t.data!!.selectedgroup != null) {
                        if (t.data!!.selectedgroup!!.size > 0) {
                            val sb = StringBuilder()
                            for (i in t.data!!.selectedgroup!!.indices step 1) {
                                if (i == t.data!!.selectedgroup!!.size - 1) {
                                    sb.append(t.data!!.selectedgroup!![i].itemText + "")
                                } else {
                                    sb.append(t.data!!.selectedgroup!![i].itemText + ", ")
                                }
                            }
                            group = sb.toString()
                            groupProfile.setText(group)
                        }
                    }
                    jobTitleProfile.setText(t.data!!.jobTitle)
                    organisProfile.setText(t.data!!.organisation)
                    // Stored only on a successful load, so a failed reload keeps comparing against
                    // the older snapshot.
                    previousData = t.data!!
                } else {
                    common!!.showMsgOnUI(t.message!!, this)
                }
            }
            is SaveMemberBean -> {
                if (t.status!!) {
                    // Clearing the pending picture lets the next isEdited see picturePath as "".
                    // The reload then refreshes both the fields and previousData.
                    picturePath = ""
                    isSelected = ""
                    enableDisable(false)
                    btnEditProfile.text = getString(R.string.edit_profile)
                    getProfileData()
                    sharedPrefsHelper.put(Constants.ISEDITED, true)
                } else {
                    common!!.showMsgOnUI(t.message!!, this)
                }
            }
        }
    }

    // Round-cornered display with a radius of 150 pixels, used for the server-provided image.
    private fun roundPic(): DisplayImageOptions {
        val display = RoundedBitmapDisplayer(150)
        return DisplayImageOptions.Builder()
            .displayer(display)
            .build()
    }

    // Edit mode shows the edit icon and hides the email, role and group rows, none of which
    // editProfile sends. Read mode reverses both changes.
    private fun enableDisable(isEnable: Boolean) {
        imgProfile.isEnabled = isEnable
        fNameProfile.isEnabled = isEnable
        lNameProfile.isEnabled = isEnable
        phoneProfile.isEnabled = isEnable
        jobTitleProfile.isEnabled = isEnable
        organisProfile.isEnabled = isEnable
        groupProfile.isEnabled = isEnable
        emailProfile.isEnabled = isEnable
        roleProfile.isEnabled = isEnable

        if (isEnable) {
            editIconPro.visibility = View.VISIBLE
            emailPLayout.visibility = View.GONE
            rolePLayout.visibility = View.GONE
            groupPLayout.visibility = View.GONE
        } else {
            editIconPro.visibility = View.GONE
            emailPLayout.visibility = View.VISIBLE
            rolePLayout.visibility = View.VISIBLE
            groupPLayout.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        common?.hideSoftKeyboard(this)
    }

    override fun failure(t: Throwable) {

    }

    override fun <T> onFalse(t: T) {

    }

    // Builds the update from the current field texts plus the user and company ids from
    // preferences, turned into strings with 0 as the default. The reply comes back through success
    // as a SaveMemberBean.
    fun editProfile() {
        val request = AddMemRequest()
        request.userId = sharedPrefsHelper.get(Constants.USERID, 0).toString()
        request.fName = fNameProfile.text.toString()
        request.lName = lNameProfile.text.toString()
        request.pContact = phoneProfile.text.toString()
        request.jobTitle = jobTitleProfile.text.toString()
        request.organization = organisProfile.text.toString()
        request.companyId = sharedPrefsHelper.get(Constants.COMPANYID, 0)!!.toString()
        // Empty when no new picture was picked in this edit.
        request.imagePath = picturePath
        request.imageUri = selectedImage

        AppController.getInstance()!!.dataManager!!.updateProfile(
            request,
            this@MyProfileActivity,
            this,
            isSelected
        )
    }

    // Returns true when any of five fields differs from data or a new picture is pending. Phone is
    // compared ignoring case and the others exactly, so "Ann" against "ann" in the first name
    // counts as a change. A null stored value never matches the field's text, because a field's
    // text is never null.
    private fun isEdited(data: ProfileDatum): Boolean {
        return !(data.firstName.equals(
            getString(fNameProfile)
        ) && data.lastName.equals(
            getString(lNameProfile)
        ) && data.priPhone.equals(
            getString(phoneProfile), ignoreCase = true
        ) && data.jobTitle.equals(
            getString(jobTitleProfile)
        ) && data.organisation.equals(
            getString(organisProfile)
        ) && picturePath == "")
    }

    // Overload that reads an EditText's current text, used by isEdited.
    fun getString(editText: EditText): String {
        return editText.text.toString()
    }

    // Runs on creation and after each successful save. The reply comes back to success through
    // this activity as the callback.
    private fun getProfileData() {
        AppController.getInstance()!!.dataManager!!
            .profileSettings(
                sharedPrefsHelper[Constants.USERID, 0]!!,
                sharedPrefsHelper[Constants.COMPANYID, 0]!!,
                this, this
            )
    }
}
