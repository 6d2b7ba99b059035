/*
 * Takes a new password twice, checks it locally, and sends it to the server with the user id and
 * email passed on from RecoveryCodeActivity. Local checks run in two stages: first
 * checkValidation, then common.isValid, and only then saveNewPassword. A successful save shows the
 * server message with this activity as its YesButtonClickListener, and onYesButtonClick opens
 * LoginActivity and closes this screen.
 */
package com.app.smartboard.views.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.app.koiapp.view_interface.YesButtonClickListener
import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.data.model.BookNBean
import com.app.smartboard.view_interface.ResponseCallback
import kotlinx.android.synthetic.main.activity_reset_password.*

class ResetPasswordActivity : BaseActivity(), ResponseCallback, View.OnClickListener,
    YesButtonClickListener {
    @get:JvmName("userIdValue")
    var userId: Int = 0
    var useremail = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)

        // companyId must be present for the other extras to be read, but it is not stored here.
        if (intent.hasExtra("userId") && intent.hasExtra("companyId") && intent.hasExtra("useremail")) {
            userId = intent.getIntExtra("userId", 0)
            useremail = intent.getStringExtra("useremail")!!
        }
        btnDoneReset.setOnClickListener(this)
        btnBack.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnDoneReset -> {
                if (checkValidation()) {
                    // isValid is reached only after both entries were found non-empty and equal.
                    if (common!!.isValid(this, newPassEdit.text.toString(), confirmPassEdit.text.toString())) {
                        saveNewPassword()
                    }
                }
            }
            R.id.btnBack -> {
                finish()
            }
        }
    }

    // Only BookNBean replies are handled; a false status just shows the server message and leaves
    // the form as it is.
    override fun <T> success(t: T) {
        if (t is BookNBean) {
            if (t.status!!) {
                common!!.showMsgOkAction(t.message, this, this)
            } else {
                common!!.showMsgOnUI(t.message, this)
            }
        }
    }

    private fun saveNewPassword() {
        var map = HashMap<String, String>()
        map["type"] = "savedata"
        map["emailid"] = useremail
        map["userid"] = "" + userId
        // The confirm field is sent; it equals the new password because checkValidation passed
        // first.
        map["newpassword"] = confirmPassEdit.text.toString()


        AppController.getInstance()!!.dataManager!!.saveChangePassword(map, this, this)
    }

    override fun onYesButtonClick() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    // Stops at the first failing check, in this order: new password empty, confirm password empty,
    // then an exact, case-sensitive match of the two texts.
    private fun checkValidation(): Boolean {
        if (get_utils()!!.checkEmpty(
                newPassEdit,
                "New Password"
            )
        ) return false
        if (get_utils()!!.checkEmpty(
                confirmPassEdit,
                "Confirm Password"
            )
        ) return false
        if (newPassEdit.text.toString() != confirmPassEdit.text.toString()) {
            common?.showMsgOnUI("New Password & Confirm Password Does Not Match.", this)
            return false
        }
        return true
    }

    override fun <T> onFalse(t: T) {

    }

    override fun failure(t: Throwable) {

    }
}
