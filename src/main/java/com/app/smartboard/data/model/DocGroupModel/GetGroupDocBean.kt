/*
 * Gson envelope holding a status flag, a message and a list of DocGroupData entries, each left
 * null when its key is missing.
 */
package com.app.smartboard.data.model.DocGroupModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetGroupDocBean {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: ArrayList<DocGroupData>? = null
}
