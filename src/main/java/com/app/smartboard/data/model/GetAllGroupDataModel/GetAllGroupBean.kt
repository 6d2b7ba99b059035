/*
 * Gson envelope holding status, message and a Data object, each null when its key is missing from
 * the reply.
 */
package com.app.smartboard.data.model.GetAllGroupDataModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetAllGroupBean {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: Data? = null
}
