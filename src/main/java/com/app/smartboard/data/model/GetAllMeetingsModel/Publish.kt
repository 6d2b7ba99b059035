/*
 * Has the same fields and JSON keys as Past, so a meeting object decodes the same way into either
 * class. PublishStatus is a plain string whose values are not checked here.
 */
package com.app.smartboard.data.model.GetAllMeetingsModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Publish {
    @Expose
    @SerializedName("MeetingDate")
    var meetingDate: String? = null

    @Expose
    @SerializedName("MeetingID")
    var meetingID: Int? = null

    @Expose
    @SerializedName("MeetingLocation")
    var meetingLocation: String? = null

    @Expose
    @SerializedName("MeetingObjective")
    var meetingObjective: String? = null

    @Expose
    @SerializedName("MeetingTime")
    var meetingTime: String? = null

    @Expose
    @SerializedName("MeetingTitle")
    var meetingTitle: String? = null

    @Expose
    @SerializedName("PublishStatus")
    var publishStatus: String? = null

}
