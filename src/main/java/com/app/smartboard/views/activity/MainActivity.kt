/*
 * Entry screen that asks the server for the latest Android version and stores it for later login
 * requests. It then compares that version with the installed build. If the server's version is
 * higher, it shows a non-cancellable update prompt. Otherwise, and on a false reply, a network
 * failure or a parse error, it routes to the dashboard or the login screen based on the stored
 * login flag, finishing itself.
 */
package com.app.smartboard.views.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button

import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.AppVersion.AppVersion
import com.app.smartboard.view_interface.ResponseCallback

class MainActivity : BaseActivity(), ResponseCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        getAppVersion()
    }

    private fun getAppVersion() {
        AppController.getInstance()!!.dataManager!!.getAppVersion(this, this)
    }

    override fun <T> success(response: T) {
        if (response is AppVersion) {
            // status is force-unwrapped, so a reply missing it throws.
            if (response.status!!) {
                // The version is stored before the comparison, so it is saved even when parsing
                // fails below.
                sharedPrefsHelper.put(
                    Constants.APP_VERSION,
                    response.data.androiddetail.currentVersion
                )
                val buildVersion = getCommon()!!.getBuildVersion(this)
                try {
                    // Compared part by part as numbers: 1.10 is above 1.9, 1.0 equals 1.0.0
                    val currentVersion = buildVersion.split(".").map { it.toInt() }
                    val latestVersion = response.data!!.androiddetail.currentVersion.split(".").map { it.toInt() }
                    val diff = (0 until maxOf(currentVersion.size, latestVersion.size))
                        .map { latestVersion.getOrElse(it) { 0 } - currentVersion.getOrElse(it) { 0 } }.firstOrNull { it != 0 } ?: 0
                    // diff is positive only when the server's version is higher at the first
                    // differing part; an equal or newer build continues normally.
                    if (diff > 0) {
                        showUpdateAlertDialog(this)
                    } else {
                        goToDestinationScreen()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    goToDestinationScreen()
                }
            } else {
                goToDestinationScreen()
            }
        }
    }

    override fun <T> onFalse(response: T) {
        goToDestinationScreen()

    }

    override fun failure(t: Throwable) {
        goToDestinationScreen()
    }

    private fun goToDestinationScreen() {
        // A missing login flag defaults to false, which leads to the login screen.
        val loggedIn = sharedPrefsHelper.get(Constants.isLogin, false)
        if (loggedIn!!) {
            startActivity(Intent(this, DashBoardActivity::class.java))
            finish()
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    fun showUpdateAlertDialog(context: Activity) {
        val alert = AlertDialog.Builder(context).create()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Back cannot dismiss the prompt; only its two buttons close it.
        alert.setCancelable(false)
        val dialogView = inflater.inflate(R.layout.show_force_update, null, false)
        alert.setView(dialogView)
        val noBtn = dialogView.findViewById<Button>(R.id.noBtn)
        val yesBtn = dialogView.findViewById<Button>(R.id.yesBtn)

        noBtn.setOnClickListener { alert.dismiss() }
        yesBtn.setOnClickListener {
            // Opens the Play Store listing for this app's own package and finishes this activity.
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            startActivity(i)
            finish()
            alert.dismiss()
        }
        alert.show()
    }
}
