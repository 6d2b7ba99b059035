/*
 * Change-group-status response: a status flag, a message and a data list of ChangeGrpStatusData
 * elements, each of them nullable.
 */
package com.app.smartboard.data.model.ChangeGroupStatus

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChangeGroupStatusBean {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: List<ChangeGrpStatusData>? = null
}
