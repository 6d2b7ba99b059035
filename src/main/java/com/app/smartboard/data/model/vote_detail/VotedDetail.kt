/*
 * Top-level reply for vote details, wrapping a status, a message and a VoteData block.
 */
package com.app.smartboard.data.model.vote_detail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VotedDetail {

    @SerializedName("status")
    @Expose
    var status:Boolean=false

    /**
     * Unlike VoteResponseModel, this data is non-null and starts as an empty VoteData.
     */
    @SerializedName("data")
    @Expose
    var data:VoteData = VoteData()

    @SerializedName("message")
    @Expose
    var message:String=""
}
