/*
 * Top-level vote reply, made of a status flag, a message and an optional data block.
 */
package com.app.smartboard.data.model.vote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoteResponseModel {

    /**
     * Null when the reply carries no data, so callers must check it before reading vote ids.
     */
    @SerializedName("data")
    @Expose
    var data:VoteResponseDataModel?=null

    @SerializedName("status")
    @Expose
    var status:Boolean=false

    @SerializedName("message")
    @Expose
    var message:String=""

}
