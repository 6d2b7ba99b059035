/*
 * Carries one meeting's agenda payload, with its date, start time, location, publish flag,
 * document link and the top-level AgendaItem list.
 */
package com.app.smartboard.data.model.AgendaModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AgendaData {
    @SerializedName("MeetingDate")
    @Expose
    var meetingDate: String? = null

    /**
     * Non-null and defaulting to false, so a missing key reads as unpublished.
     */
    @SerializedName("PublishStatus")
    @Expose
    var publishStatus: Boolean = false

    @SerializedName("MeetingLocation")
    @Expose
    var meetingLocation: String? = null

    @SerializedName("MeetingStartTime")
    @Expose
    var meetingStartTime: String? = null

    /**
     * Nullable, unlike the child lists, so a response without agenda items leaves null here rather
     * than an empty list.
     */
    @SerializedName("Agendaitems")
    @Expose
    var agendaitems: ArrayList<AgendaItem>? = null

    @SerializedName("AgendaDocLink")
    @Expose
    var agendaDocLink: String? = null
}
