/*
 * Runs a two-step password-reset start screen: the user enters an email, picks a company, then
 * requests a one-time code. Tapping the company field fetches that email's companies and opens a
 * searchable picker, which sets both the company field text and companyId. The send button
 * validates the form and posts a "Saveotp" request. Both requests report back through the shared
 * success callback, which branches on the response type. Confirming the result popup opens
 * RecoveryCodeActivity with the returned userId, the chosen companyId and the email.
 */
package com.app.smartboard.views.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.app.koiapp.view_interface.YesButtonClickListener
import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.data.model.GetCompanyBean.GetCompaniesBean
import com.app.smartboard.data.model.GetCompanyBean.GetCompanyData
import com.app.smartboard.data.model.ResetPasswordModel.ResetPassBean
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.search_dialog.OnSearchItemSelected
import com.app.smartboard.views.search_dialog.SearchListItem
import com.app.smartboard.views.search_dialog.SearchableDialog
import kotlinx.android.synthetic.main.activity_forgot_password.*

import java.util.ArrayList
import java.util.HashMap

class ForgotPasswordActivity : BaseActivity(), View.OnClickListener, ResponseCallback,
    YesButtonClickListener {
    /**
     * The getter is exposed to Java as userIdValue instead of getUserId. It stays 0 until a
     * successful reset response supplies the real id.
     */
    @get:JvmName("userIdValue")
    var userId = 0
    /**
     * A value of 0 means no company is chosen. It is set only by a picker selection and is cleared
     * whenever the email text changes.
     */
    var companyId = 0
    /**
     * Refilled from each successful company response and handed to the picker.
     */
    private val companyList: ArrayList<GetCompanyData> = ArrayList()
    var username = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        // A changed email invalidates the previously selected company
        emailEditFor.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                companyEditFor.setText(null)
                companyId = 0
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {}
        })
        btnSendForget.setOnClickListener(this)
        companyEditFor.setOnClickListener(this)
        btnBack.setOnClickListener(this)

    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            // The code request is sent only after every form check passes.
            R.id.btnSendForget -> if (checkValidation()) sendOtp()
            R.id.companyEditFor -> {
                // The lookup is keyed on the current email, so a blank email is rejected before
                // any request is made. Each tap refetches the list.
                if (emailEditFor.text.isNotBlank()) {
                    AppController.getInstance()!!.getDataManager()!!
                        .getCompanies("company", emailEditFor.text.toString(), "GetallCompanies", this, this)
                } else {
                    getCommon()?.showMsgOnUI("Email should not be empty", this@ForgotPasswordActivity)
                }
            }
            R.id.btnBack -> finish()
        }
    }

    private fun sendOtp() {
        val hashMap = HashMap<String, String>()
        hashMap["type"] = "Saveotp"
        hashMap["emailid"] = emailEditFor.text.toString()
        hashMap["usertype"] = "company"
        hashMap["username"] = ""
        // Validation requires non-blank company text, and that text is only ever set together with
        // companyId. So a selected company's id is sent here, not the default 0.
        hashMap["CompanyId"] = companyId.toString()
        AppController.getInstance()!!.getDataManager()!!.resetPasswordOTP(hashMap,this,this)
    }

    override fun failure(t: Throwable) {
    }

    override fun <T> onFalse(t: T) {
    }

    /**
     * The company lookup and the reset request both report to this one callback, so the response
     * class decides which branch runs.
     */
    override fun <T> success(t: T) {
        if (t is ResetPassBean) {
            if (t.status!!) {
                val layoutInflater =
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val customView = layoutInflater.inflate(R.layout.popup_pass_link_sent, null, false)

                // This activity is passed as the popup's listener, which ties the popup to
                // onYesButtonClick.
                getCommon()!!.commonDialog(
                    customView,
                    customView.findViewById(R.id.btnOkPass),
                    customView.findViewById(R.id.passMsg),
                    t.message,
                    this@ForgotPasswordActivity,
                    this
                )
                // The id is stored here so that onYesButtonClick can forward it once the popup is
                // confirmed.
                userId = t.data!!.userId!!

            } else {
                getCommon()!!.showMsgOnUI(t.message, this@ForgotPasswordActivity)
            }
        } else if (t is GetCompaniesBean) {
            if (t.status!!) {
                // Clearing first stops repeated taps on the company field from stacking duplicate
                // entries.
                companyList.clear()
                companyList.addAll(t.data!!)
                showSearchDialog(companyList, companyEditFor)
            } else {
                getCommon()!!.showMsgOnUI(t.message, this)
            }

        }

    }

    override fun onYesButtonClick() {
        // finish() drops this screen, so going back from the recovery step skips it.
        startActivity(Intent(this, RecoveryCodeActivity::class.java).putExtra("userId", userId).putExtra("companyId", companyId).putExtra("useremail", emailEditFor.text.toString()))
        finish()
    }

    private fun checkValidation(): Boolean {
        return when {
            // The checks run top to bottom and stop at the first failure, so only one message
            // appears per attempt.
            get_utils()!!.checkEmpty(emailEditFor, "Email") -> false
            get_utils()!!.isEmailValid(emailEditFor.text.toString()).not() -> {
                getCommon()?.showMsgOnUI("Please enter a valid email.", this)
                false
            }
            companyEditFor.text.isBlank() -> {
                getCommon()?.showMsgOnUI("Company should not be empty.", this)
                false
            }
            else->true
        }
    }
    private fun showSearchDialog(
        companies: List<GetCompanyData>?,
        subEdtTxt: TextView
    ) {
        // Each company's name is paired with its id, so a selection yields the id directly.
        val localCompanyList= ArrayList<SearchListItem>()
        for (i in companies!!.indices)
            localCompanyList.add(SearchListItem(companies[i].companyName, companies[i].companyId))
        val searchableDialog = SearchableDialog(
            this,
            localCompanyList,
            "Select Company",
            "Search Company"
        )
        // The picker is not shown if the activity is already closing, but the selection listener
        // is still attached.
        if (!isFinishing)
            searchableDialog.show()
        searchableDialog.setOnItemSelected(object : OnSearchItemSelected {
            override fun onClick(position: Int, item: SearchListItem) {
                // The id and the displayed name are set together, which keeps them matched for
                // later validation.
                companyId = item.id
                subEdtTxt.text = item.title
                searchableDialog.dismiss()
            }
        })
    }


}
