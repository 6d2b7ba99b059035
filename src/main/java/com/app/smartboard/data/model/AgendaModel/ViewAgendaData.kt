/*
 * Carries one meeting's details and its agenda items as Gson reads them from the agenda response,
 * alongside publish flags and document links.
 */
package com.app.smartboard.data.model.AgendaModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ViewAgendaData {

    @SerializedName("MeetingTitle")
    @Expose
    var meetingTitle: String? = null

    @SerializedName("MeetingLocation")
    @Expose
    var meetingLocation: String? = null

    @SerializedName("MeetingDate")
    @Expose
    var meetingDate: String? = null

    @SerializedName("MeetingStartTime")
    @Expose
    var meetingStartTime: String? = null


    /**
     * These flags start as null, so a missing key stays null rather than 0.
     */
    @SerializedName("MinutePublish")
    @Expose
    var minutePublish: Int? = null

    @SerializedName("ResolutionPublish")
    @Expose
    var resolutionPublish: Int? = null

    @SerializedName("PastMeetingStatus")
    @Expose
    var pastMeetingStatus: Int? = null

    /**
     * Defaults to 0 and is declared non-null, yet Gson sets fields by reflection, so a JSON null
     * would still be written here.
     */
    @SerializedName("AgendaPublish")
    @Expose
    var agendaPublish: Int = 0

    @SerializedName("IsShowVote")
    @Expose
    var isShowVote: Int = 0


    /**
     * Starts as an empty list, so code can iterate it when the key is absent.
     */
    @SerializedName("MeetingAgendaitem")
    @Expose
    var meetingAgendaitem: ArrayList<MeetingAgendaitem> = ArrayList()

    @SerializedName("AgendaDocLink")
    @Expose
    var agendaDocLink: String = ""

    @SerializedName("MinutedocLink")
    @Expose
    var minutedocLink: String = ""

    /**
     * The JSON key AgendaProposeStatus differs from the property name; match the key when reading
     * raw JSON.
     */
    @SerializedName("AgendaProposeStatus")
    @Expose
    var agendaProposedStatus: String = ""

    @SerializedName("MinuteProposeStatus")
    @Expose
    var minuteProposeStatus: String = ""

}
