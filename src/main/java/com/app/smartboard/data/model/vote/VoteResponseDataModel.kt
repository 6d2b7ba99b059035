/*
 * Parsed data block of a vote reply, identifying the agenda, meeting and vote along with the
 * vote's subject title and type.
 */
package com.app.smartboard.data.model.vote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoteResponseDataModel {

    /**
     * Ids default to 0 and strings to empty, and a caller sees these values when the reply leaves
     * a key out.
     */
    @SerializedName("AgendaId")
    @Expose
    var agendaId:Int=0
    @SerializedName("MeetingId")
    @Expose
    var meetingId:Int=0
    @SerializedName("VoteId")
    @Expose
    var voteId:Int=0
    @SerializedName("SubjectTitle")
    @Expose
    var subjectTitle : String=""
    @SerializedName("VoteType")
    @Expose
    var voteType : String=""

}
