/*
 * Holds one meeting agenda item as Gson reads it, each property tied to its JSON key by
 * @SerializedName; rowNo stays text while ids and counts are integers.
 */
package com.app.smartboard.data.model.AgendaModel

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing key keeps "" or 0, but a key sent as JSON null still
 * sets null.
 */
data class MeetingAgendaitemX(
    @SerializedName("row_no")
    var rowNo: String?="",
    @SerializedName("AgendaID")
    var agendaID: Int?=0,
    @SerializedName("MeetingID")
    var meetingID: Int?=0,
    @SerializedName("AgendaTitle")
    var agendaTitle: String?="",
    @SerializedName("PublishStatus")
    var publishStatus: String?="",
    @SerializedName("Description")
    var description: String?="",
    @SerializedName("CommentsCount")
    var commentsCount: Int?=0,
    @SerializedName("MinutesComment")
    var minutesComment: Int?=0,
    @SerializedName("VoteId")
    var voteId: Int?=0,
    @SerializedName("SubjectTitle")
    var subjectTitle: String?="",
    @SerializedName("VoteType")
    var voteType: String?=""
)
