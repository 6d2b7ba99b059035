/*
 * Gson envelope whose status defaults to false and whose data starts as an empty EditMeetingData,
 * so a reply without those keys leaves both non-null.
 */
package com.app.smartboard.data.model.MeetingdetailModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EditMeetingBean {
    @SerializedName("status")
    @Expose
    var status: Boolean = false

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: EditMeetingData = EditMeetingData()
}
