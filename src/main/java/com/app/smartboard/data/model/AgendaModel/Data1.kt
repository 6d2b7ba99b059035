/*
 * Carries the same meeting agenda keys as Data, but as a plain class whose fields start as null
 * and whose items are typed as MeetingAgendaitem, so an absent key reads as null rather than as an
 * empty value.
 */
package com.app.smartboard.data.model.AgendaModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data1 {
    @Expose
    @SerializedName("AgendaDocLink")
    var agendaDocLink: String? = null

    @Expose
    @SerializedName("AgendaProposeStatus")
    var agendaProposeStatus: String? = null

    @Expose
    @SerializedName("AgendaPublish")
    var agendaPublish: Int? = null

    @Expose
    @SerializedName("IsShowVote")
    var isShowVote: Int? = null

    /**
     * Stays null when the key is missing, so callers must null-check it before iterating.
     */
    @Expose
    @SerializedName("MeetingAgendaitem")
    var meetingAgendaitem: List<MeetingAgendaitem>? = null

    @Expose
    @SerializedName("MeetingDate")
    var meetingDate: String? = null

    @Expose
    @SerializedName("MeetingLocation")
    var meetingLocation: String? = null

    @Expose
    @SerializedName("MeetingStartTime")
    var meetingStartTime: String? = null

    @Expose
    @SerializedName("MeetingTitle")
    var meetingTitle: String? = null

    @Expose
    @SerializedName("MinutePublish")
    var minutePublish: Int? = null

    @Expose
    @SerializedName("MinutedocLink")
    var minutedocLink: String? = null

    @Expose
    @SerializedName("PastMeetingStatus")
    var pastMeetingStatus: Int? = null

    @Expose
    @SerializedName("ResolutionPublish")
    var resolutionPublish: Int? = null
}
