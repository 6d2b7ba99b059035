/*
 * Gson record for one calendar section: a title and the DataArray entries under it, each null when
 * its key is missing.
 */
package com.app.smartboard.data.model.CalendarDetailsModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CalendarData {
    @SerializedName("Title")
    @Expose
    var title: String? = null

    @SerializedName("DataArray")
    @Expose
    var dataArray: ArrayList<DataArray>? = null
}
