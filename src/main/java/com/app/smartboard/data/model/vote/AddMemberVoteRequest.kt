/*
 * Request body carrying one member's vote response, which Gson writes under the capitalized keys
 * given in each @SerializedName.
 */
package com.app.smartboard.data.model.vote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddMemberVoteRequest {

    /**
     * Every field starts with a preset value, so any field the caller leaves unassigned is sent
     * with that value.
     */
    @SerializedName("CompanyId")
    @Expose
    var companyId:Int=129

    @SerializedName("MId")
    @Expose
    var mId:Int=1199

    /**
     * Sent as free text, and nothing here limits it to particular values.
     */
    @SerializedName("Status")
    @Expose
    var status:String="n"

    @SerializedName("UserId")
    @Expose
    var userId:Int=1332

    @SerializedName("VoteId")
    @Expose
    var voteId:Int=13

}
