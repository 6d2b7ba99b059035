/*
 * An Application subclass that stores itself in a static field when the process starts and builds
 * the app-wide helpers. onCreate wires them in a chain: the preferences file feeds
 * SharedPrefsHelper, which feeds ApiClient and ServiceHandler, which together with a Common feed
 * DataManager. The static instance, dataManager and sharedHelper stay null until onCreate has run.
 */
package com.app.smartboard

import android.app.Application
import android.content.Context

import com.app.smartboard.common.Common
import com.app.smartboard.common.Constants
import com.app.smartboard.data.DataManager
import com.app.smartboard.data.SharedPrefsHelper
import com.app.smartboard.data.retrofitRequest.ApiClient
import com.app.smartboard.data.retrofitRequest.ServiceHandler

class AppController : Application() {

    companion object {
        @get:JvmName("instanceOrNull")
        var instance: AppController? = null
            private set
        fun getInstance() = instance
        /**
         * The cast succeeds only when the manifest names this class as the application.
         */
        operator fun get(context: Context): AppController = context.applicationContext as AppController
    }

    @get:JvmName("dataManagerOrNull")
    var dataManager: DataManager? = null
        private set
    fun getDataManager() = dataManager

    var sharedHelper: SharedPrefsHelper? = null
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this

        val sharedPreferences = getSharedPreferences(Constants.SHARED_PREFERENCE_BASE, Context.MODE_PRIVATE)
        sharedHelper = SharedPrefsHelper(sharedPreferences)

        val common = Common()
        val apiClient = ApiClient(sharedHelper!!)
        val serviceHandler = ServiceHandler(apiClient, common, sharedHelper!!)

        dataManager = DataManager(serviceHandler, common)
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }
}
