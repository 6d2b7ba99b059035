/*
 * Gson envelope holding a status flag, a message and a list of NewFolderData entries, each null if
 * its key is missing.
 */
package com.app.smartboard.data.model.GetMeeingFolderModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FolderOneMeetingBean {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: ArrayList<NewFolderData>? = null
}
