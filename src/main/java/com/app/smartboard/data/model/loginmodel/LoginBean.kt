/*
 * Maps a login JSON response: message defaults to an empty string, and data and status stay null
 * until they are set.
 */
package com.app.smartboard.data.model.loginmodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginBean {
    @Expose
    @SerializedName("message")
    var message: String = ""
    @Expose
    @SerializedName("data")
    var data: LoginData? = null
    @Expose
    @SerializedName("status")
    var status: Boolean? = null
}
