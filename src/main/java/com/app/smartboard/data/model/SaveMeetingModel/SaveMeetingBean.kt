/*
 * Gson reply holding a status flag and a message, each null when its key is missing.
 */
package com.app.smartboard.data.model.SaveMeetingModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SaveMeetingBean {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null
}
