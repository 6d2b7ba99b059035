/*
 * Gson fills this holder from a member-list response: a list under "data", a "message" string and
 * a "status" flag.
 */
package com.app.smartboard.data.model.GetAllMemberModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GetAllMemberBean {
    @SerializedName("data")
    @Expose
    var data: ArrayList<GetAllMemberData>? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("status")
    @Expose
    var status: Boolean? = null
}
