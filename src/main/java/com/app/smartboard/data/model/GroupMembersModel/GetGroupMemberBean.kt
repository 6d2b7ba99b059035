/*
 * Gson envelope for a group member list response. Its "data" key holds GetMemberData items,
 * reusing the member model from the GetMemberDataModel package.
 */
package com.app.smartboard.data.model.GroupMembersModel

import com.app.smartboard.data.model.GetMemberDataModel.GetMemberData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetGroupMemberBean {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: ArrayList<GetMemberData>? = null

}
