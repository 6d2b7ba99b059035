package com.app.smartboard.data.model.vote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SaveVoteRequestModel {
    @SerializedName("AgendaId")
    @Expose
    var AgendaId:Int=663

    @SerializedName("CompanyId")
    @Expose
    var CompanyId:Int=129

    @SerializedName("MId")
    @Expose
    var MId:Int=1199

    @SerializedName("Subject")
    @Expose
    var Subject:String="its jordan open voting."

    @SerializedName("UserId")
    @Expose
    var UserId:Int=1332

    @SerializedName("VoteId")
    @Expose
    var VoteId:Int=5

    @SerializedName("VoteType")
    @Expose
    var VoteType:String="secret"

}
