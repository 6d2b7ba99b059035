/*
 * Wraps one GroupRollData object that holds both the group list and the role list, plus message
 * and status.
 */
package com.app.smartboard.data.model.GetGroupsRollsModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetGroupsRollBean {
    @SerializedName("data")
    @Expose
    var data: GroupRollData? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("status")
    @Expose
    var status: Boolean? = null
}
