/*
 * Wraps the profile reply: a status flag, one profile record and a message, each null when its key
 * is absent from the JSON.
 */
package com.app.smartboard.data.model.ProfileModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetProfiledataBean {

    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("data")
    @Expose
    var data: ProfileDatum? = null

    @SerializedName("message")
    @Expose
    var message: String? = null
}
