/*
 * Gson record holding one message string, which stays empty when the key is missing.
 */
package com.app.smartboard.data.model.vote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddMemberVoteResponse {

    @SerializedName("message")
    @Expose
    var message:String=""

}
