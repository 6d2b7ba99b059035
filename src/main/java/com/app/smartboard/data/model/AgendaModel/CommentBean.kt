/*
 * Wraps a comments response as a status flag, a CommentData payload and a message, each null until
 * Gson sets it.
 */
package com.app.smartboard.data.model.AgendaModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CommentBean {

    @SerializedName("data")
    @Expose
    var data: CommentData? = null

    @SerializedName("status")
    @Expose
    var status: Boolean? = null
    @SerializedName("message")
    @Expose
    var message: String? = null

}
