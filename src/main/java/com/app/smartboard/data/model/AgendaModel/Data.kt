/*
 * Holds one meeting's agenda payload as Gson maps it from the JSON keys named in the annotations:
 * the nested item list, document links, publish flags and vote visibility.
 */
package com.app.smartboard.data.model.AgendaModel

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor that Gson can use;
 * absent keys keep these defaults, while an explicit JSON null still sets the field to null.
 */
data class Data(
    @SerializedName("MeetingAgendaitem")
    var meetingAgendaitem: List<MeetingAgendaitemX>? = emptyList(),
    @SerializedName("AgendaDocLink")
    var agendaDocLink: String? = "",
    @SerializedName("MeetingTitle")
    var meetingTitle: String? = "",
    @SerializedName("MeetingDate")
    var meetingDate: String? = "",
    @SerializedName("MeetingLocation")
    var meetingLocation: String? = "",
    @SerializedName("MeetingStartTime")
    var meetingStartTime: String? = "",
    @SerializedName("MinutePublish")
    var minutePublish: Int? = 0,
    @SerializedName("AgendaPublish")
    var agendaPublish: Int? = 0,
    @SerializedName("ResolutionPublish")
    var resolutionPublish: Int? = 0,
    @SerializedName("MinutedocLink")
    var minutedocLink: String? = "",
    @SerializedName("PastMeetingStatus")
    var pastMeetingStatus: Int? = 0,
    @SerializedName("AgendaProposeStatus")
    var agendaProposeStatus: String? = "",
    @SerializedName("IsShowVote")
    var isShowVote: Int?=0
)
