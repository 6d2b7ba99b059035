/*
 * A base activity that gives subclasses per-activity helpers and shared UI utilities. onCreate
 * builds a fresh Common, a Utils bound to this activity and that Common, and a SharedPrefsHelper
 * over the same preferences file AppController opens. It also configures the process-wide
 * ImageLoader once. Subclasses must call super.onCreate before touching common, _utils or
 * sharedPrefsHelper, because these are null or lateinit until then. The other methods are
 * stateless helpers for permissions, image options, the status bar and the keyboard.
 */
package com.app.smartboard.common

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.app.smartboard.R
import com.app.smartboard.data.SharedPrefsHelper
import com.app.smartboard.utils.Utils
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer

open class BaseActivity : AppCompatActivity() {

    /**
     * Each JvmName here renames the generated property getter so it does not clash on the JVM with
     * the explicit getter declared beside it.
     */
    @get:JvmName("utilsOrNull")
    var _utils: Utils? = null
    fun get_utils() = _utils

    @get:JvmName("commonOrNull")
    var common: Common? = null
    fun getCommon() = common

    /**
     * ImageLoader.getInstance returns one shared singleton, so every activity and fragment uses
     * the same loader.
     */
    var imageLoader = ImageLoader.getInstance()

    @get:JvmName("sharedPrefsHelperValue")
    lateinit var sharedPrefsHelper: SharedPrefsHelper
    fun getSharedPrefsHelper() = sharedPrefsHelper

    val PICK_FROM_CAMERA = 1

    val SELECT_PICTURE = 2

    var picturePath: String = ""

    /**
     * This looks up the platform dimen by name. A resourceId of 0 means it was not found, and the
     * height then stays 0.
     */
    val statusBarHeight: Int
        get() {
            var height = 0
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) height = resources.getDimensionPixelSize(resourceId)
            return height
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        common = Common()
        _utils = Utils(this, common!!)

        val sharedPreferences = getSharedPreferences(Constants.SHARED_PREFERENCE_BASE, Context.MODE_PRIVATE)
        sharedPrefsHelper = SharedPrefsHelper(sharedPreferences)

        // Only the first activity or fragment to reach this point configures the loader with the
        // defaults; later ones reuse that setup.
        if (!imageLoader.isInited) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this))
        }
    }

    //**********************************************************************************************
    //           PERMISSIONS
    //**********************************************************************************************

    fun requestPermissionsSafely(permissions: Array<String>, requestCode: Int, activity: Activity) {
        // Below API 23 permissions are granted at install time, so nothing is requested there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
        }
    }

    fun hasPermissions(context: Context?, permissions: Array<String>?): Boolean {
        // This returns true below API 23 or when context or permissions is null, because the loop
        // is skipped. Otherwise it returns false at the first permission that is not granted, and
        // true when every permission is granted or the array is empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    fun profilePic(): DisplayImageOptions {
        return DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .displayer(SimpleBitmapDisplayer())
                .build()
    }

    fun roundProfilePic(): DisplayImageOptions {
        // 150 is the corner radius in pixels. Unlike profilePic, these options do not enable disk
        // caching.
        return DisplayImageOptions.Builder().displayer(RoundedBitmapDisplayer(150)).build()
    }

    open fun backBtnPressed(view: View)
    {
        finish()
    }

    fun hideKeyBoard() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    fun setStatusBarHeight(mMainRelative: RelativeLayout?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mMainRelative != null) {
                // The cast assumes the view's parent is a RelativeLayout; any other parent
                // supplies a different LayoutParams type and the cast throws.
                var params = mMainRelative.layoutParams as RelativeLayout.LayoutParams
                // A top margin equal to the status bar height keeps the content below a status bar
                // drawn over the window.
                params.setMargins(0, statusBarHeight, 0, 0)
                mMainRelative.layoutParams = params
            }
        }
    }

    fun setStatusBarGradiant() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val background = ContextCompat.getDrawable(this, R.drawable.appbar_layout_background)

            // statusBarColor only takes effect with this flag set. The transparent color lets the
            // window background drawable show through behind the status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
            window.setBackgroundDrawable(background)
        }
    }
}
