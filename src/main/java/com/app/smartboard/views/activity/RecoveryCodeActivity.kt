/*
 * Lets the user enter a verification code for a password reset, asks the server to check it, and
 * on success opens ResetPasswordActivity with the user id, company id and email. Those three
 * values are read from the launching intent. Both server replies come back through success(),
 * which tells the two requests apart by the type of bean returned. A successful resend replaces
 * userId with the id in its reply, so any later verification sends that id.
 */
package com.app.smartboard.views.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.app.koiapp.view_interface.YesButtonClickListener
import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.data.model.BookNBean
import com.app.smartboard.data.model.ResetPasswordModel.ResetPassBean
import com.app.smartboard.view_interface.ResponseCallback
import kotlinx.android.synthetic.main.activity_recovery_code.*

class RecoveryCodeActivity : BaseActivity(), View.OnClickListener, ResponseCallback,YesButtonClickListener {
    // The getter is exposed to the JVM as userIdValue; the value is sent as the userid field when
    // verifying and is forwarded to the reset screen.
    @get:JvmName("userIdValue")
    var userId: Int = 0
    var useremail="";
    var companyId :Int = 0;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recovery_code)

        otpEdit.requestFocus()
        common!!.showKeyboard(this)
        // Extras are read only when all three are present; if any is missing, the fields keep 0
        // and the empty string, and requests carry those defaults.
        if (intent.hasExtra("userId")&&intent.hasExtra("companyId")&&intent.hasExtra("useremail"))
        {
            userId = intent.getIntExtra("userId",0)
            companyId = intent.getIntExtra("companyId",0)
            useremail = intent.getStringExtra("useremail")!!
        }
        resendCodeBtn.setOnClickListener(this)
        btnResetRec.setOnClickListener(this)
        btnBackRc.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.btnResetRec ->{
                // Only the length is checked: fewer than 4 characters shows a message, while 4 or
                // more, such as "12345", is sent as typed.
                if(otpEdit.text!!.toString().length < 4){
                    common?.showMsgOnUI("Please enter a 4-digit code.",this)
                }else{
                    verifyOtp()
                }
                }
            R.id.resendCodeBtn ->{
                resendOtp()
            }
            R.id.btnBackRc ->{
                finish()
            }
        }
    }

    // A BookNBean is the verification reply and a ResetPassBean is the resend reply; any other
    // type is ignored.
    override fun <T> success(t: T) {
        if(t is BookNBean){
            if (t.status!!){
              var intent : Intent = Intent(this,ResetPasswordActivity::class.java)
                intent.putExtra("userId",userId)
                intent.putExtra("companyId",companyId)
                intent.putExtra("useremail",useremail)
                startActivity(intent)
                finish()
            }else{
                // On a rejected code the field is cleared and the keyboard reopened so the user
                // can type again.
                common!!.showMsgOnUI(t.message,this)
                otpEdit.setText("")
                common!!.showKeyboard(this)
            }
        }else if(t is ResetPassBean){
            if (t.status!!){
                // Code was resent: show the confirmation popup and keep the returned user id
                val layoutInflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = layoutInflater.inflate(R.layout.popup_pass_link_sent, null, false)
                common!!.commonDialog(view,view.findViewById<Button>(R.id.btnOkPass),view.findViewById<TextView>(R.id.passMsg),getString(R.string.link_msg),this,this)

                userId = t.data!!.userId!!
            }else{
                common!!.showMsgOnUI(t.message,this)
            }

        }
    }

    override fun <T> onFalse(t: T) {

    }

    override fun failure(t: Throwable) {

    }

    override fun onYesButtonClick() {

    }

    // Builds the resend request with an empty username and the company id as a decimal string, for
    // example 12 becomes "12"; the ResetPassBean branch of success handles the reply.
    private  fun resendOtp(){
        var map = HashMap<String,String>()
        map["type"]="Saveotp"
        map["emailid"]=useremail
        map["usertype"]="company"
        map["username"]=""
        map["CompanyId"]=""+companyId

        AppController.getInstance()!!.dataManager!!.resetPasswordOTP(map,this,this)

    }

    // Sends the typed code with the current userId, which a resend may have replaced; the
    // BookNBean branch of success handles the reply.
    private fun verifyOtp()
    {
        var map = HashMap<String,String>()
        map["type"]="verifyotp"
        map["Verifyotp"]=otpEdit.text.toString()
        map["userid"]=""+userId
        map["usertype"]="company"
        map["CompanyId"]=""+companyId


        AppController.getInstance()!!.dataManager!!.validateOTP(map,this,this)
    }
}
