/*
 * Wraps a server reply with a status flag, a list of result records and a message, each null when
 * its key is absent from the JSON.
 */
package com.app.smartboard.data.model.RemoveGroupWiseModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.List

class RemoveGroupWiseMemBean {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("data")
    @Expose
    var data: List<RemoveGroupWiseData>? = null

    @SerializedName("message")
    @Expose
    var message: String? = null
}
