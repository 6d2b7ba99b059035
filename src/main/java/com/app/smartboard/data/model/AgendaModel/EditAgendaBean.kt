/*
 * Wraps an edit-agenda response: a status flag, a message and the agenda data, each left null when
 * its key is missing.
 */
package com.app.smartboard.data.model.AgendaModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EditAgendaBean {
    @Expose
    @SerializedName("data")
    var data: EditAgendaData? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("status")
    var status: Boolean? = null
}
