/*
 * Gson envelope for a meeting details response: a status flag, a message and a nullable
 * MeetingDetailData under "data".
 */
package com.app.smartboard.data.model.MeetingdetailModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MeetingDetailsBean {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: MeetingDetailData? = null
}
