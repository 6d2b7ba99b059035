/*
 * Gson reads the version reply as status, then data, then androiddetail, then CurrentVersion. A
 * reply missing data or androiddetail keeps these empty defaults, so currentVersion reads as an
 * empty string, not null.
 */
package com.app.smartboard.data.model.AppVersion

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppVersion {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("data")
    @Expose
    var data: AppVersionData = AppVersionData()
}

class AppVersionData {
    @SerializedName("androiddetail")
    @Expose
    var androiddetail: AndroidDetail = AndroidDetail()
}

class AndroidDetail {
    @SerializedName("CurrentVersion")
    @Expose
    var currentVersion: String = ""
}
