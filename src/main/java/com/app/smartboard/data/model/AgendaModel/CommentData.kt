/*
 * Groups agenda comments and minute comments as two AgendaComment lists, along with a count that
 * is kept as a string.
 */
package com.app.smartboard.data.model.AgendaModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CommentData {
    @SerializedName("AgendaComments")
    @Expose
    var agendaComments: ArrayList<AgendaComment> =  ArrayList<AgendaComment>()

    /**
     * With no SerializedName, Gson's default naming reads this from a key spelled exactly
     * "commentsCount".
     */
    @Expose
    var commentsCount: String? = null

    @SerializedName("MinuteComments")
    @Expose
    var minuteComments: ArrayList<AgendaComment> =  ArrayList<AgendaComment>()
}
