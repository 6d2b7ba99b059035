/*
 * Gson reads a list of group members into this holder, along with the response message and a
 * status flag.
 */
package com.app.smartboard.data.model.GetGroupwiseMemberModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GetGroupwiseMemberBean {
    @SerializedName("data")
    @Expose
    var data: ArrayList<GroupwiseMemberdata>? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("status")
    @Expose
    var status: Boolean? = null
}
