/*
 * One date from the calendar-event list, paired with its event count.
 */
package com.app.smartboard.data.model.CalendarEventModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EventDateData {
    @SerializedName("EventDate")
    @Expose
    var eventDate:String = ""

    /**
     * Must stay spelled EvenetCount so that it matches the JSON key.
     */
    @SerializedName("EvenetCount")
    @Expose
    var evenetCount: Int? = null
}
