/*
 * Gson request body for saving a meeting. Each property is written under the JSON key in its
 * SerializedName, and Expose includes the field when Gson is set to honour only exposed fields.
 */
package com.app.smartboard.data.model

import com.app.smartboard.data.model.MeetingdetailModel.Reminder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddMeetingRequest{

    @SerializedName("CompanyId")
    @Expose
    var companyId: Int = 0

    @SerializedName("Description")
    @Expose
    var description: String = ""

    @SerializedName("EndTime")
    @Expose
    var endTime: String = ""

    @SerializedName("GroupId")
    @Expose
    var groupId: Int = 0

    @SerializedName("Mid")
    @Expose
    var mid: Int = 0

    @SerializedName("MeetingDate")
    @Expose
    var meetingDate: String = ""

    @SerializedName("MeetingTypeId")
    @Expose
    var meetingTypeId: Int = 0

    /**
     * MemberIds is one string, not a list, so the members go out as a single pre-joined value.
     */
    @SerializedName("MemberIds")
    @Expose
    var memberIds: String = ""

    @SerializedName("Organiser")
    @Expose
    var organiser: Int = 0

    /**
     * While this is null, Gson's default settings, which skip null fields, leave the Reminders key
     * out.
     */
    @SerializedName("Reminders")
    @Expose
    var reminders: List<Reminder>? = null

    @SerializedName("StartTime")
    @Expose
    var startTime: String = ""

    @SerializedName("Timezone")
    @Expose
    var timezone: Int = 0

    @SerializedName("Title")
    @Expose
    var title: String = ""

    @SerializedName("UserId")
    @Expose
    var userId: Int = 0

    @SerializedName("Venue")
    @Expose
    var venue: String = ""

}
