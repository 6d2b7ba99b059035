/*
 * Holds one second-level agenda entry as Gson reads it from JSON, with a key, title, optional
 * description, expanded flag, optional parent id and a list of third-level entries typed as
 * AgItemSubChild.
 */
package com.app.smartboard.data.model.AgendaModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AgItemChild {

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
    var parentID: Int? = null

    @SerializedName("Agendaitems")
    @Expose
    var agendaitems: ArrayList<AgItemSubChild?> =   ArrayList<AgItemSubChild?>()

}
