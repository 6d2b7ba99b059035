/*
 * Parsed calendar-event response: a status flag, a message and a list of dates with their event
 * counts, all filled by Gson.
 */
package com.app.smartboard.data.model.CalendarEventModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CalendarEventBean {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: ArrayList<EventDateData>? = null
}
