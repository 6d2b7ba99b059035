/*
 * Models one agenda row of a meeting, with resolution, minutes, vote and document fields mapped
 * from JSON, plus client-side fields for typed text and expand state. The explicit no-arg
 * constructor lets Gson run the initializers, so keys missing from the JSON keep these defaults.
 */
package com.app.smartboard.data.model.AgendaModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class MeetingAgendaitem() {

    @Expose
    @SerializedName("row_no")
    var rowNo: String = ""

    @Expose
    @SerializedName("ResolutionId")
    var resolutionId: Int =0

    @Expose
    @SerializedName("AgendaTitle")
    var agendaTitle: String = ""

    @Expose
    @SerializedName("SubjectTitle")
    var subjectTitle: String = ""

    @Expose
    @SerializedName("AgendaDocumentItems")
    var agendaDocumentItems: ArrayList<AgendaDoc> = arrayListOf()

    @Expose
    @SerializedName("Description")
    var description: String? = null

    @Expose
    @SerializedName("MinutesDescription")
    var minutesDescription: String = ""

    @Expose
    @SerializedName("MinutesComment")
    var minutesComment: Int = 0

    @Expose
    @SerializedName("CommentsCount")
    var commentsCount: Int = 0

    @Expose
    @SerializedName("VoteType")
    var voteType: String?=null

    /**
     * Defaults to -1, unlike the other ids, so an absent VoteId stays distinct from a zero value.
     */
    @Expose
    @SerializedName("VoteId")
    var voteId: Int = -1

    @Expose
    @SerializedName("Resolution")
    var resolutionDescription: String = ""

    @Expose
    @SerializedName("ResolutionDoclink")
    var resolutionDoclink: String = ""

    @Expose
    @SerializedName("PublishStatus")
    var publishStatus: String?=null

    @Expose
    @SerializedName("MinuteId")
    var minuteId: Int = 0

    @Expose
    @SerializedName("AgendaID")
    var agendaID: Int = 0

    @Expose
    @SerializedName("MeetingID")
    var meetingID: Int?=null

    var enteredDescription: String = ""
    var expanded: Boolean = false
    var isExpanded: Boolean
        get() = expanded
        /**
         * Kotlin would name this setter setExpanded, which is the same JVM signature as the setter
         * of expanded, so it is renamed to avoid the clash.
         */
        @JvmName("setIsExpanded") set(value) { expanded = value }
}
