/*
 * Holds the editable parts of one agenda item, its title, description and attached documents, each
 * null until Gson fills the matching key.
 */
package com.app.smartboard.data.model.AgendaModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class EditAgendaData {
    @Expose
    @SerializedName("AgendaTitle")
    var agendaTitle: String? = null

    @Expose
    @SerializedName("AgendaDescription")
    var agendaDescription: String? = null

    @Expose
    @SerializedName("AgendaDocs")
    var agendaDocs: ArrayList<AgendaDoc>? = null
}
