/*
 * Gson reply wrapper for voted agendas: a status flag, a message and a VotesListItem list that
 * stays empty when the field is absent.
 */
package com.app.smartboard.data.model.voted_agenda

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class VotedAgenda {
    @SerializedName("status")
    @Expose
    var status = false

    @SerializedName("data")
    @Expose
    var data: List<VotesListItem> = ArrayList<VotesListItem>()

    @SerializedName("message")
    @Expose
    var message= ""
}
