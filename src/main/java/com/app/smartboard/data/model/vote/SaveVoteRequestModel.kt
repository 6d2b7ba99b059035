/*
 * Request body for saving a vote on an agenda item, carrying its ids, subject text and vote type
 * as JSON fields.
 */
package com.app.smartboard.data.model.vote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SaveVoteRequestModel {
    @SerializedName("AgendaId")
    @Expose
    var agendaId:Int=663

    @SerializedName("CompanyId")
    @Expose
    var companyId:Int=129

    @SerializedName("MId")
    @Expose
    var mId:Int=1199

    /**
     * The preset text is sent as the subject unless the caller replaces it.
     */
    @SerializedName("Subject")
    @Expose
    var subject:String="its jordan open voting."

    @SerializedName("UserId")
    @Expose
    var userId:Int=1332

    @SerializedName("VoteId")
    @Expose
    var voteId:Int=5

    /**
     * Plain string, so any value the caller sets is passed through unchecked.
     */
    @SerializedName("VoteType")
    @Expose
    var voteType:String="secret"

}
