/*
 * Gson record with a single UserId field, null when the key is absent.
 */
package com.app.smartboard.data.model.ResetPasswordModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResetPassData {
    @SerializedName("UserId")
    @Expose
    var userId: Int? = null
}
