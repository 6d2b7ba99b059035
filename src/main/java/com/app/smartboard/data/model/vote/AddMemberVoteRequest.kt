package com.app.smartboard.data.model.vote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddMemberVoteRequest {

    @SerializedName("CompanyId")
    @Expose
    var CompanyId:Int=129

    @SerializedName("MId")
    @Expose
    var MId:Int=1199

    @SerializedName("Status")
    @Expose
    var Status:String="n"

    @SerializedName("UserId")
    @Expose
    var UserId:Int=1332

    @SerializedName("VoteId")
    @Expose
    var VoteId:Int=13

}
