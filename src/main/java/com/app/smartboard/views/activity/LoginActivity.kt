/*
 * Collects email, password and a company, then signs the user in. Typing an email clears any
 * chosen company. Tapping the company field fetches the companies for that email and shows them in
 * a searchable dialog, and the picked id is kept in companyId. Sign-in validates the fields, then
 * waits for the Firebase instance token before sending the login request. Both server replies come
 * back through success, which tells them apart by type: one saves the session and opens the
 * dashboard, the other fills the company list.
 */
package com.app.smartboard.views.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.GetCompanyBean.GetCompaniesBean
import com.app.smartboard.data.model.GetCompanyBean.GetCompanyData
import com.app.smartboard.data.model.LoginModel
import com.app.smartboard.data.model.loginmodel.LoginBean
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.search_dialog.OnSearchItemSelected
import com.app.smartboard.views.search_dialog.SearchListItem
import com.app.smartboard.views.search_dialog.SearchableDialog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity(), ResponseCallback, View.OnClickListener {
    // Id of the company picked in the dialog, where 0 means none is chosen. It resets to 0
    // whenever the email text changes and is sent as a string in the login request.
    var companyId=0
    // Backing list for the company dialog, refilled on each successful company fetch.
    private var companyList = ArrayList<GetCompanyData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        emailEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // A changed email invalidates the previously chosen company
                companydropDown.text = null
                companyId = 0
            }

        })

        txtForgotPass.setOnClickListener(this)
        btnSignIn.setOnClickListener(this)
        companydropDown.setOnClickListener(this)
    }

    override fun onClick(p0: View?) {
        // p0 is force-unwrapped, and only the three views registered in onCreate send clicks here.
        when (p0!!.id) {
            R.id.companydropDown -> {
                // Companies are looked up by the typed email, so a blank field shows a message
                // instead of making a request.
                if (!emailEdit.text!!.isBlank()) {
                    AppController.getInstance()!!.dataManager!!.getCompanies(
                        "company",
                        emailEdit.text.toString(),
                        "GetallCompanies",
                        context = this,
                        responseCallback = this
                    )

                } else getCommon()?.showMsgOnUI("Email should not be empty.", activity = this)
            }
            R.id.btnSignIn -> {
                // getLogin runs only when every check in checkValidation passes.
                if (checkValidation())
                getLogin()
            }
            R.id.txtForgotPass -> {
                val intent = Intent(this, ForgotPasswordActivity::class.java)
                startActivity(intent)
            }
        }
    }

    // Login and company-list replies both arrive here and are told apart by runtime type; any
    // other type is ignored.
    override fun <T> success(response: T) {
        if (response is LoginBean) {
            // status is force-unwrapped, so a reply without it throws here.
            if (response.status!!) {
                // Session values are written before the dashboard starts so it can read them, and
                // finish keeps Back from returning to this screen.
                sharedPrefsHelper.put(Constants.isLogin, true)
                sharedPrefsHelper.put(Constants.TOKEN, response.data!!.token)
                sharedPrefsHelper.put(Constants.USERID, response.data!!.userid!!)
                sharedPrefsHelper.put(Constants.USERTYPE, response.data!!.userType!!)
                sharedPrefsHelper.put(Constants.COMPANYID, response.data!!.companyID!!)
                sharedPrefsHelper.put(Constants.LOGID, response.data!!.loginLogID)
                sharedPrefsHelper.put(Constants.COMPANYNAME, response.data!!.companyName!!)

                val intent = Intent(this, DashBoardActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                getCommon()!!.showMsgOnUI(response.message, this@LoginActivity)
            }
        } else if (response is GetCompaniesBean) {
            if (response.status!!) {
                // Clearing before adding keeps only the latest fetch, so entries never pile up
                // across repeated taps.
                companyList.clear()
                companyList.addAll(response.data!!)
                showSearchDialog(companyList, companydropDown)
            } else {
                getCommon()!!.showMsgOnUI(response.message, this@LoginActivity)
            }
        }
    }

    override fun <T> onFalse(response: T) {

    }

    override fun failure(t: Throwable) {

    }

    private fun getLogin() {
        // Inside apply, a bare companyId would mean the model's own property, hence the qualified
        // this@LoginActivity. appVersion falls back to "0.00" when no version has been stored.
        val loginModel = LoginModel().apply {
            username = emailEdit.text.toString()
            password = passEdit.text.toString()
            companyId = this@LoginActivity.companyId.toString()
            logintype = "company"
            source = "MobileApp"
            appVersion =  sharedPrefsHelper.get(Constants.APP_VERSION, "0.00")!!
        }
        val instance: FirebaseInstanceId = FirebaseInstanceId.getInstance()
        // The login request is sent only once the push token is known
        instance.instanceId.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful || task.result == null) {
                getCommon()?.showMsgOnUI(getString(R.string.internet_issue), this)
                return@OnCompleteListener

            }
            if (task.result != null) {
                // The push token travels with the credentials in the same request.
                val token: String = task.result!!.token
                loginModel.deviceToken = token

                AppController.getInstance()!!.dataManager!!.loginUser(
                    loginModel,
                    this@LoginActivity,
                    this@LoginActivity
                )
            }


        })

    }

    // Each company becomes a SearchListItem of name and id, in list order; companies is
    // force-unwrapped, so null input throws.
    private fun showSearchDialog(companies: List<GetCompanyData>?, dropDown: TextView) {
        val listItems = ArrayList<SearchListItem>()
        for (i in 0 until companies!!.size) {
            listItems.add(SearchListItem(companies[i].companyName, companies[i].companyId))
        }

        val searchableDialog = SearchableDialog(
            this@LoginActivity,
            listItems,
            "Select Company",
            "Search Company"
        )
        // The dialog is not shown once the activity is finishing, but the selection listener is
        // still attached.
        if (!isFinishing)
            searchableDialog.show()

        searchableDialog.setOnItemSelected(object : OnSearchItemSelected {
            override fun onClick(position: Int, item: SearchListItem) {
                // Selection sets both the id sent at login and the visible text that
                // checkValidation tests.
                companyId = item.id
                dropDown.text = item.title
                searchableDialog.dismiss()
            }
        })
    }

    // Stops at the first failed check, so only one message appears: empty email, bad email format,
    // empty password, then missing company. A true from checkEmpty counts as a failure.
    private fun checkValidation():Boolean {
        if (get_utils()!!.checkEmpty(emailEdit, "Email")) {
            return false
        } else if (!get_utils()!!.isEmailValid(emailEdit.text.toString())) {
            getCommon()?.showMsgOnUI("Please enter a valid email.", activity = this)
            return false
        } else if (get_utils()!!.checkEmpty(passEdit, "Password")) {
            return false
        } else if (companydropDown.text.isBlank()) {
            getCommon()?.showMsgOnUI("Company should not be empty.", activity = this)
            return false
        }
        return true
    }
}
