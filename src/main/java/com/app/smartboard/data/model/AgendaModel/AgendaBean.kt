/*
 * Wraps an agenda response as a status flag, an AgendaData payload and a message, all null until
 * Gson fills them.
 */
package com.app.smartboard.data.model.AgendaModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AgendaBean {

    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    /**
     * Stays null when the response carries no data object, so callers must check it before reading
     * the agenda.
     */
    @SerializedName("data")
    @Expose
    var data: AgendaData? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

}
