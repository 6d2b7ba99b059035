/*
 * Models a top-level agenda item whose agendaitems list holds AgItemChild entries, giving a tree
 * with AgItemSubChild as the third level.
 */
package com.app.smartboard.data.model.AgendaModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AgendaItem {


    @SerializedName("AgendaID")
    @Expose
    var agendaID: Int = 0

    @SerializedName("AgendaTitle")
    @Expose
    var agendaTitle: String = ""

    @SerializedName("Description")
    @Expose
    var description: String? = null

    @SerializedName("Expanded")
    @Expose
    var expanded: Boolean = false

    @SerializedName("ParentID")
    @Expose
    var parentID: Int = 0

    /**
     * These two fields lack annotations; default Gson matches them by property name, and a Gson
     * set to require Expose skips them, leaving both at 0.
     */
    var parentAgendaId:Int=0
    var childAgendaId:Int=0

    @SerializedName("Agendaitems")
    @Expose
    var agendaitems: ArrayList<AgItemChild> = ArrayList<AgItemChild>()


}
