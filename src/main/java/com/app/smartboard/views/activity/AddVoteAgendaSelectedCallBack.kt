/*
 * Fills the add-vote dialog when an agenda is picked from the search list. An incoming
 * SearchListItem has its agenda item stored in the shared AtomicReference. The vote-type radio
 * buttons, the agenda title and the subject field are then set from that item. Values of any other
 * type are ignored, so nothing is stored or changed for them.
 */
package com.app.smartboard.views.activity

import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import com.app.smartboard.R
import com.app.smartboard.data.model.AgendaModel.MeetingAgendaitem
import com.app.smartboard.view_interface.SimpleSuperViewCallBack
import com.app.smartboard.views.search_dialog.SearchListItem

import java.util.concurrent.atomic.AtomicReference

class AddVoteAgendaSelectedCallBack internal constructor(
    private val meetingAgendaItem: AtomicReference<MeetingAgendaitem?>,
    private val dialogView: View
) : SimpleSuperViewCallBack {
    override fun <T> onCall(t: T) {
        if (t is SearchListItem){
            // The caller supplies this reference and can read the latest selection from it later.
            // Each pick overwrites the previous one.
            meetingAgendaItem.set(t.meetingAgendaitem)
            Log.i("voteid", t.meetingAgendaitem.voteId.toString())
            // Secret vote unless the vote type is missing, blank or "open"
            if (!t.meetingAgendaitem.voteType.isNullOrBlank() && t.meetingAgendaitem.voteType?.equals(
                    "open",
                    true
                ) == false
            ){
                // Checking one RadioButton inside a RadioGroup unchecks the other. For example,
                // voteType "secret" checks secretVote, while "OPEN", null or "" check openVote,
                // because the comparison ignores case.
                dialogView.findViewById<RadioGroup>(R.id.voteOption).findViewById<RadioButton>(R.id.secretVote).isChecked = true
            } else {
                dialogView.findViewById<RadioGroup>(R.id.voteOption).findViewById<RadioButton>(R.id.openVote).isChecked = true
            }

            dialogView.findViewById<AppCompatTextView>(R.id.agendaToVote).text = t.meetingAgendaitem.agendaTitle
            // setText only prefills the subject, and the user can still edit it afterwards.
            dialogView.findViewById<AppCompatEditText>(R.id.voteSubject).setText(t.meetingAgendaitem.subjectTitle)
        }
    }
}
