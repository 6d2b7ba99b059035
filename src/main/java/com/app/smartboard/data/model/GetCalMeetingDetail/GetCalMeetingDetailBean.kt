/*
 * Wraps the details of one meeting, not a list, together with the response message and status
 * flag.
 */
package com.app.smartboard.data.model.GetCalMeetingDetail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetCalMeetingDetailBean {
    @SerializedName("data")
    @Expose
    var data: CalMeetingDetailData? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("status")
    @Expose
    var status: Boolean? = null
}
