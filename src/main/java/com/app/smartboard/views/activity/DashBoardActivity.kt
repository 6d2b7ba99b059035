/*
 * Shows a company dashboard fetched through the data manager: a grid of tiles, a side drawer menu,
 * company branding, and the user's name and photo. onCreate wires the toolbar clicks and
 * pull-to-refresh, then requests the dashboard. This activity is its own ResponseCallback, so
 * results come back into success, which fills the views and builds fresh adapters. Logout is a
 * chain: the logout click opens a dialog, its yes button reaches onYesButtonClick, getLogout sends
 * the request, and a successful BookNBean clears the login flag and switches to LoginActivity. The
 * shared-preferences ISEDITED flag links screens: success clears it, and onResume refetches only
 * while it is set.
 */
package com.app.smartboard.views.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.koiapp.view_interface.YesButtonClickListener
import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.common.BaseActivity
import com.app.smartboard.common.Constants
import com.app.smartboard.data.model.BookNBean
import com.app.smartboard.data.model.DashGridBean
import com.app.smartboard.data.model.DashboardModel.DashBoardBean
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.adapters.DashGridAdapter
import com.app.smartboard.views.adapters.NavDrawerListAdapter
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer

import java.util.ArrayList
import java.util.HashMap

class DashBoardActivity : BaseActivity(), View.OnClickListener, ResponseCallback, YesButtonClickListener {

    /**
     * Both adapters are recreated on every successful dashboard response, not updated in place.
     */
    private var dashGridAdapter: DashGridAdapter? = null
    private var navDrawerAdapter: NavDrawerListAdapter? = null
    val dashList = ArrayList<DashGridBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dash_board)
        findViewById<ImageView>(R.id.sidebar).setOnClickListener(this)
        findViewById<TextView>(R.id.logout).setOnClickListener(this)
        findViewById<ImageView>(R.id.back_color).setOnClickListener(this)
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getDashBoard()
            }
        })
        getDashBoard()
    }


    /**
     * Closes the start-side drawer when it is open and otherwise opens it; the sidebar icon and
     * the back_color image both use this.
     */
    private fun openCloseDrawer() {
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        } else {
            findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.sidebar -> {
                openCloseDrawer()
            }
            R.id.logout -> {
                // This activity is passed as both context and YesButtonClickListener, so
                // confirming the dialog lands in onYesButtonClick.
                common!!.setLogoutDialog(this, this)
            }

            R.id.back_color -> {
                openCloseDrawer()
            }
        }
    }


    override fun onYesButtonClick() {
        getLogout()
    }

    fun getLogout() {
        val body = HashMap<String, Any>()
        // Ids come from shared preferences with 0 as the default, so a missing value is sent as 0
        // rather than failing.
        body["UserId"] = sharedPrefsHelper!![Constants.USERID, 0]!!
        body["UserLogid"] = sharedPrefsHelper!![Constants.LOGID, 0]!!
        body["usertype"] = "company"
        body["Status"] = "Manually"
        body["IMEINo"] = common?.deviceId(this)!!
        body["CompanyId"] = sharedPrefsHelper!![Constants.COMPANYID, 0]!!
        AppController.getInstance()!!.dataManager!!.getLogout(body, this, this)
    }

    fun roundOtherProfilePic(): DisplayImageOptions {
        return DisplayImageOptions.Builder()
                .displayer(RoundedBitmapDisplayer(200)).build()
    }

    /**
     * Dispatches by response type: DashBoardBean fills the screen, BookNBean is handled as the
     * logout result, and any other type is ignored.
     */
    override fun <T> success(response: T) {
        if (response is DashBoardBean) {
            val status: Boolean = response.status!!
            if (status) {
                // Clearing the flag here stops onResume from refetching until some other screen
                // sets it again.
                sharedPrefsHelper?.put(Constants.ISEDITED, false)
                val data = response.data!!
                val companyLogo = data.companyLogo
                // An empty URL is not handed to the image loader, so the view keeps its current
                // image.
                if (companyLogo != "") {
                    imageLoader.displayImage(
                        companyLogo,
                        findViewById<ImageView>(R.id.dashCompanyLogo),
                        roundOtherProfilePic()
                    )
                }
                findViewById<TextView>(R.id.companyNameDash).text = data.companyName
                findViewById<TextView>(R.id.compnyAddressDash).text = data.companyAddress
                val profileImage = data.profileImage
                if (profileImage != "") {
                    imageLoader.displayImage(
                        profileImage,
                        findViewById<ImageView>(R.id.userImgNav),
                        roundProfilePic()
                    )
                }
                findViewById<TextView>(R.id.userNameNav).text = data.name
                val dashboarddatumList = data.dashboarddata!!
                dashGridAdapter = DashGridAdapter(dashboarddatumList, this, imageLoader)
                findViewById<RecyclerView>(R.id.dashGridRecycle).adapter = dashGridAdapter
                val drawerListData = data.sidemenudata!!
                navDrawerAdapter =
                    NavDrawerListAdapter(this, drawerListData, imageLoader, findViewById<DrawerLayout>(R.id.drawer_layout))
                findViewById<ListView>(R.id.home_drawer_list).adapter = navDrawerAdapter
            } else {
                // A false status shows the server message and leaves the previously loaded
                // dashboard views as they were.
                common!!.showMsgOnUI(response.message!!, this)
            }
        } else if (response is BookNBean) {
            val status = response.status!!
            if (status) {
                // The local login flag is cleared only after the server confirms logout, and
                // finish removes the dashboard from the back stack.
                sharedPrefsHelper!!.put(Constants.isLogin, false)
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            } else {
                common?.showMsgOnUI(response.message, this)
            }

        }
    }

    override fun <T> onFalse(response: T) {
    }

    override fun failure(t: Throwable) {
    }

    private fun getDashBoard() {
        // Sends the user id, company id and stored app version from preferences, plus the device
        // id or an empty string when common is null.
        AppController.getInstance()!!.dataManager!!.mobileAppDashboard(
            sharedPrefsHelper!!.get(Constants.USERID, 0)!!, sharedPrefsHelper!!.get(
                Constants.COMPANYID, 0
            )!!, sharedPrefsHelper!!.get(Constants.APP_VERSION, "")!!, common?.deviceId(this) ?: "", this
            , this, findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        )
    }

    override fun onResume() {
        super.onResume()
        // This also runs right after onCreate, so a flag left set at launch causes a second
        // request alongside the one from onCreate.
        val isEdited = sharedPrefsHelper!!.get(Constants.ISEDITED, false)!!
        if (isEdited) {
            getDashBoard()
        }
    }
}
