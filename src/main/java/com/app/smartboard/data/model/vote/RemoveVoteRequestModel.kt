/*
 * Request body naming the vote to remove through company, user, meeting, agenda and vote ids,
 * which Gson writes to JSON.
 */
package com.app.smartboard.data.model.vote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RemoveVoteRequestModel {

    /**
     * Each id has a preset default, which is sent unless the caller overwrites it before
     * serialization.
     */
    @SerializedName("CompanyId")
    @Expose
    var companyId:Int=129

    @SerializedName("UserId")
    @Expose
    var userId:Int=1332

    @SerializedName("MId")
    @Expose
    var mId:Int=1199

    @SerializedName("AgendaId")
    @Expose
    var agendaId:Int=663

    @SerializedName("VoteId")
    @Expose
    var voteId:Int=5

}
