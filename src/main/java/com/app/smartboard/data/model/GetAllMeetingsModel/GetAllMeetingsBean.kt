/*
 * Top-level meeting-list response; data holds the four meeting lists, and status and message stay
 * null when their keys are missing.
 */
package com.app.smartboard.data.model.GetAllMeetingsModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetAllMeetingsBean {
    @Expose
    @SerializedName("data")
    var data: AllMeetingData? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("status")
    var status: Boolean? = null

}
