/*
 * Detail of a single vote, holding the yes and no totals, a display flag, titles and the list of
 * MemberDatum rows for each member.
 */
package com.app.smartboard.data.model.vote_detail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class VoteData {

    /**
     * The totals arrive ready-made from the server, and nothing here derives them from memberData.
     */
    @SerializedName("TotalNo")
    @Expose
    var totalNo:Int=0

    @SerializedName("TotalYes")
    @Expose
    var totalYes:Int=0

    /**
     * Held as text rather than a Boolean, so readers must compare its string value.
     */
    @SerializedName("ShowVotingOption")
    @Expose
    var showVotingOption:String=""

    @SerializedName("VoteType")
    @Expose
    var voteType:String=""

    @SerializedName("AgendaTitle")
    @Expose
    var agendaTitle:String=""

    @SerializedName("VotingSubject")
    @Expose
    var votingSubject:String=""

    /**
     * Starts as an empty list, so a reply without MemberData yields zero rows rather than null.
     */
    @SerializedName("MemberData")
    @Expose
    var memberData:List<MemberDatum> = ArrayList<MemberDatum>()

}
