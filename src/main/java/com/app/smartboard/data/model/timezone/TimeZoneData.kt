/*
 * Maps one time zone entry from JSON, and any field the reply leaves out keeps its default.
 */
package com.app.smartboard.data.model.timezone

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TimeZoneData {

    /**
     * Stays -1 when the reply omits TimeZoneId.
     */
    @SerializedName("TimeZoneId")
    @Expose
    var timeZoneId:Int=-1

    @SerializedName("TimeZoneName")
    @Expose
    var timeZoneName:String=""

    /**
     * Kept as the raw text the server sends, and nothing here parses it.
     */
    @SerializedName("UtcOffset")
    @Expose
    var utcOffset:String=""

}
