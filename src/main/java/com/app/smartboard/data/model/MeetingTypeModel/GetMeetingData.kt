/*
 * Gson model of one meeting type: its id, its name and a status held as a string. All three stay
 * null when their keys are missing.
 */
package com.app.smartboard.data.model.MeetingTypeModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetMeetingData {
    @SerializedName("MeetingTypeId")
    @Expose
    var meetingTypeId: Int? = null

    @SerializedName("MeetingTypeName")
    @Expose
    var meetingTypeName: String? = null

    @SerializedName("Status")
    @Expose
    var status: String? = null
}
