/*
 * Holds one meeting's details, read by Gson from JSON keys that begin with a capital letter; any
 * field whose key is missing stays null.
 */
package com.app.smartboard.data.model.GetCalMeetingDetail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CalMeetingDetailData {
    @SerializedName("MeetingDate")
    @Expose
    var meetingDate: String? = null

    @SerializedName("MeetingID")
    @Expose
    var meetingID: Int? = null

    @SerializedName("MeetingLocation")
    @Expose
    var meetingLocation: String? = null

    @SerializedName("MeetingObjective")
    @Expose
    var meetingObjective: String? = null

    /**
     * Date and time are separate strings, and nothing here parses or checks their format.
     */
    @SerializedName("MeetingTime")
    @Expose
    var meetingTime: String? = null

    @SerializedName("MeetingTitle")
    @Expose
    var meetingTitle: String? = null

    /**
     * The member count is a String, so callers must convert it before doing any arithmetic.
     */
    @SerializedName("NoofMembers")
    @Expose
    var noofMembers: String? = null
}
