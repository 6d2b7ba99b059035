/*
 * One voted-agenda entry that Gson fills from PascalCase JSON keys; missing ids stay 0 and missing
 * title or vote type keep their initial values.
 */
package com.app.smartboard.data.model.voted_agenda

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VotesListItem {
    @SerializedName("AgendaId")
    @Expose
    var agendaId = 0

    @SerializedName("VoteId")
    @Expose
    var voteId = 0

    @SerializedName("AgendaTitle")
    @Expose
    var agendaTitle= ""

    @SerializedName("VoteType")
    @Expose
    var voteType= ""
}
