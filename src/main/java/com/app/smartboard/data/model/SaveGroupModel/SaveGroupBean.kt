/*
 * Gson reply holding a status flag and a message, both null when missing.
 */
package com.app.smartboard.data.model.SaveGroupModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SaveGroupBean {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null
}
