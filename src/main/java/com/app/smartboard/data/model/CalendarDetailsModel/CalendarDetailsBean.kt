/*
 * Holds a parsed calendar-details response: Gson fills the status flag, the message and a list of
 * meeting entries from the matching JSON keys.
 */
package com.app.smartboard.data.model.CalendarDetailsModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CalendarDetailsBean {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: ArrayList<DataArray>? = null
}
