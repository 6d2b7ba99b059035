/*
 * Holds one meeting's details as Gson maps them from the JSON keys named in @SerializedName.
 * Nullable properties stay null when a key is absent, while the Boolean, Int and non-null String
 * ones keep their initial values.
 */
package com.app.smartboard.data.model.MeetingdetailModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ViewMeetingDetail {
    @SerializedName("Actualmeetingdate")
    @Expose
    var actualmeetingdate: String? = null

    @SerializedName("IsAgendaVisible")
    @Expose
    var isAgendaVisible: Boolean = false

    /**
     * Kept as an Int rather than a Boolean, so it takes numeric JSON; an absent key leaves it at
     * 0.
     */
    @SerializedName("IsClosed")
    @Expose
    var isClosed:Int=0

    @SerializedName("Location")
    @Expose
    var location: String? = null

    @SerializedName("MeetingDate")
    @Expose
    var meetingDate: String? = null

    @SerializedName("MeetingID")
    @Expose
    var meetingID: Int? = null

    @SerializedName("MeetingTime")
    @Expose
    var meetingTime: String? = null

    @SerializedName("MeetingTitle")
    @Expose
    var meetingTitle: String? = null

    @SerializedName("PastMeetingStatus")
    @Expose
    var pastMeetingStatus: Boolean = false

    @SerializedName("IsShowClose")
    @Expose
    var isShowClose:Int=0

    @SerializedName("StartTime")
    @Expose
    var startTime: String? = null

    @SerializedName("MeetingObjective")
    @Expose
    var meetingObjective: String = ""

    @SerializedName("PublishStatus")
    @Expose
    var publishStatus: String = ""

    @SerializedName("OrganiserName")
    @Expose
    var organiserName: String = ""

    @SerializedName("TimeZone")
    @Expose
    var timeZone: String = ""
        get() {
            return if (field.isBlank()) {
                "N/A"
            } else {
                field
            }
        }
}
