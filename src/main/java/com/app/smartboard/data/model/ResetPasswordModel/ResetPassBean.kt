/*
 * Wraps a server reply; status and data stay null when absent, while message defaults to an empty
 * string.
 */
package com.app.smartboard.data.model.ResetPasswordModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResetPassBean{
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("data")
    @Expose
    var data: ResetPassData? = null

    @SerializedName("message")
    @Expose
    var message: String=""
}
