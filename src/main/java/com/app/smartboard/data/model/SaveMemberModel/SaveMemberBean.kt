/*
 * Maps a JSON response with a message, a status flag and a data object read as SaveMemData into
 * nullable fields.
 */
package com.app.smartboard.data.model.SaveMemberModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SaveMemberBean {
    @Expose
    @SerializedName("message")
    var message: String? = null
    @Expose
    @SerializedName("data")
    var data: SaveMemData? = null
    @Expose
    @SerializedName("status")
    var status: Boolean? = null
}
