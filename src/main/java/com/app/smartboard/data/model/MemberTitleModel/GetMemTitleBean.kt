/*
 * Wraps a server reply for member titles: a status flag, a list of titles and a message, all null
 * until Gson fills them from JSON.
 */
package com.app.smartboard.data.model.MemberTitleModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GetMemTitleBean {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("data")
    @Expose
    var data: ArrayList<MemTitleData>? = null

    @SerializedName("message")
    @Expose
    var message: String? = null
}
