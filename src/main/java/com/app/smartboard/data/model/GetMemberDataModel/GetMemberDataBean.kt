/*
 * Gson reads a list of member records into this holder, along with the response message and a
 * status flag.
 */
package com.app.smartboard.data.model.GetMemberDataModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetMemberDataBean {
    @SerializedName("data")
    @Expose
    var data: List<GetMemberData>? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("status")
    @Expose
    var status: Boolean? = null
}
