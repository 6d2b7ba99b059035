/*
 * A base fragment that repeats BaseActivity's setup, but in onViewCreated and through the host
 * activity, so its helpers stay null until the view exists. It builds its own Common, Utils and
 * SharedPrefsHelper rather than reusing the activity's. It configures the shared ImageLoader only
 * if nothing has done so yet.
 */
package com.app.smartboard.common

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.app.smartboard.data.SharedPrefsHelper
import com.app.smartboard.utils.Utils
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer

open class BaseFragment : Fragment() {

    @get:JvmName("utilsOrNull")
    var _utils: Utils? = null
    fun get_utils() = _utils

    @get:JvmName("commonOrNull")
    var common: Common? = null
    fun getCommon() = common

    var imageLoader = ImageLoader.getInstance()

    var sharedPrefsHelper: SharedPrefsHelper? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        common = Common()
        // activity!! assumes the fragment is attached, which is the case while its view is being
        // created.
        _utils = Utils(activity!!, common!!)

        val sharedPreferences = activity!!.getSharedPreferences(Constants.SHARED_PREFERENCE_BASE, Context.MODE_PRIVATE)
        sharedPrefsHelper = SharedPrefsHelper(sharedPreferences)

        if (!imageLoader.isInited) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(activity!!))
        }

    }

    fun profilePic(): DisplayImageOptions {
        return DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .displayer(SimpleBitmapDisplayer())
                .build()
    }

    fun roundProfilePic(): DisplayImageOptions {
        // This uses a 120-pixel corner radius, smaller than the 150 in BaseActivity.
        return DisplayImageOptions.Builder().displayer(RoundedBitmapDisplayer(120)).build()
    }
}
