/*
 * Gson model of a meeting's basic details. Non-null ints default to 0 and non-null strings to
 * empty strings, while the remaining fields stay nullable.
 */
package com.app.smartboard.data.model.MeetingdetailModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BasicDetail {
    @SerializedName("MeetingTitle")
    @Expose
    var meetingTitle: String = ""

    /**
     * Type, organiser, group and time zone each appear as an int, with a separate field for the
     * matching name or value.
     */
    @SerializedName("MeetingTypeId")
    @Expose
    var meetingTypeId: Int = 0

    @SerializedName("GroupName")
    @Expose
    var groupName: String? = null

    @SerializedName("Organiser")
    @Expose
    var organiser: Int = 0

    /**
     * The date and times arrive as plain strings, and no format is checked or parsed here.
     */
    @SerializedName("MeetingDate")
    @Expose
    var meetingDate: String? = null

    @SerializedName("MeetingStartTime")
    @Expose
    var meetingStartTime: String? = null

    @SerializedName("AssignGroup")
    @Expose
    var assignGroup: Int = 0

    @SerializedName("TimeZoneId")
    @Expose
    var timeZoneId: Int = 0

    @SerializedName("MeetingTypeName")
    @Expose
    var meetingTypeName: String = ""

    @SerializedName("OrganiserName")
    @Expose
    var organiserName: String = ""

    @SerializedName("TimeZoneValue")
    @Expose
    var timeZoneValue: String = ""

    @SerializedName("TimeZone")
    @Expose
    var timeZone: String = ""

    @SerializedName("MeetingEndTime")
    @Expose
    var meetingEndTime: String? = null

    @SerializedName("MeetingLocation")
    @Expose
    var meetingLocation: String? = null

    @SerializedName("MeetingObjective")
    @Expose
    var meetingObjective: String? = null

    /**
     * CompanyID is the only nullable int, so an absent key reads as null rather than 0.
     */
    @SerializedName("CompanyID")
    @Expose
    var companyID: Int? = null
}
