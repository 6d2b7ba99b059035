/*
 * Gson model of a meeting's agenda, resolution and minute counts.
 */
package com.app.smartboard.data.model.MeetingdetailModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AgendaCounts {
    /**
     * Each count starts at -1, so a key missing from the JSON reads as -1, not 0.
     */
    @SerializedName("AgendaCount")
    @Expose
    var agendaCount: Int = -1

    @SerializedName("ResolutionCount")
    @Expose
    var resolutionCount: Int = -1

    @SerializedName("MinuteCount")
    @Expose
    var minuteCount: Int = -1
}
