package com.app.smartboard.data.model.vote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RemoveVoteRequestModel {

    @SerializedName("CompanyId")
    @Expose
    var CompanyId:Int=129

    @SerializedName("UserId")
    @Expose
    var UserId:Int=1332

    @SerializedName("MId")
    @Expose
    var MId:Int=1199

    @SerializedName("AgendaId")
    @Expose
    var AgendaId:Int=663

    @SerializedName("VoteId")
    @Expose
    var VoteId:Int=5

}
