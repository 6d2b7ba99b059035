/*
 * Gson reads a list of meeting calendar entries into this holder, along with a message and status
 * flag.
 */
package com.app.smartboard.data.model.GetMeetingCalendarModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetMeetingCalendarBean {
    @SerializedName("data")
    @Expose
    var data: List<GetMeetingCalData>? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("status")
    @Expose
    var status: Boolean? = null
}
