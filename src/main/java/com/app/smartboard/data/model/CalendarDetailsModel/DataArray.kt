/*
 * One meeting entry from the calendar-details data list, with its date, time, location and title
 * kept as raw strings.
 */
package com.app.smartboard.data.model.CalendarDetailsModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DataArray {
    @SerializedName("MeetingDate")
    @Expose
    var meetingDate: String? = null

    @SerializedName("MeetingTime")
    @Expose
    var meetingTime: String? = null

    @SerializedName("MeetingLocation")
    @Expose
    var meetingLocation: String? = null

    /**
     * Defaults to 0 rather than null, so a missing MeetingID key reads as 0.
     */
    @SerializedName("MeetingID")
    @Expose
    var meetingID = 0

    @SerializedName("MeetingTitle")
    @Expose
    var meetingTitle: String? = null
}
