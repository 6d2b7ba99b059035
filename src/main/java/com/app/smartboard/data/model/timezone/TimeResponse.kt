/*
 * Holds the Gson-parsed reply to a time zone list request: a status flag, a message and the
 * TimeZoneData entries.
 */
package com.app.smartboard.data.model.timezone

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class TimeResponse {

    @SerializedName("status")
    @Expose
    var status:Boolean=false

    /**
     * Starts empty, so a reply without a data key still gives a usable list.
     */
    @SerializedName("data")
    @Expose
    var data:ArrayList<TimeZoneData> = ArrayList<TimeZoneData>()

    @SerializedName("message")
    @Expose
    var message:String = ""
}
