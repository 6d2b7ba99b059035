/*
 * Holds a third-level agenda entry mapped by Gson, with every field nullable and left null when
 * its key is missing.
 */
package com.app.smartboard.data.model.AgendaModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AgItemSubChild {
    @SerializedName("AgendaID")
    @Expose
    var agendaID: Int? = null

    @SerializedName("AgendaTitle")
    @Expose
    var agendaTitle: String? = null

    /**
     * Entries are untyped, so Gson yields its generic values here, such as maps for JSON objects,
     * and nothing below this level is read into model classes.
     */
    @SerializedName("Agendaitems")
    @Expose
    var agendaitems: List<Any?>? = null

    @SerializedName("Description")
    @Expose
    var description: String? = null

    @SerializedName("Expanded")
    @Expose
    var expanded: Boolean? = null

    @SerializedName("ParentID")
    @Expose
    var parentID: Int? = null
}
