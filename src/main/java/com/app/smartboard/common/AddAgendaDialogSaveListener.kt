/*
 * Handles the save button of an agenda dialog. It reads the agenda text field from the dialog's
 * layout. When the text is not blank, it copies the text into the agenda item, reports it to the
 * save callback and closes the dialog. Otherwise it marks the field with an error and focuses it.
 */
package com.app.smartboard.common

import android.app.AlertDialog
import android.view.View
import android.widget.EditText

import com.app.smartboard.R
import com.app.smartboard.data.model.AgendaModel.AgendaItem
import com.app.smartboard.view_interface.AgendaSaveClickListener

internal class AddAgendaDialogSaveListener(
    private val view: View,
    private val agendaItem: AgendaItem,
    private val agendaSaveClickListener: AgendaSaveClickListener,
    private val alert: AlertDialog?
) : View.OnClickListener {

    override fun onClick(clickedView: View?) {
        // Text made only of spaces counts as blank, so it is rejected the same way as empty text.
        if (!view.findViewById<EditText>(R.id.enterMeetingTypeEdit).text.isBlank()){
            agendaItem.agendaTitle = view.findViewById<EditText>(R.id.enterMeetingTypeEdit).getText().toString()
            // The third argument is always the fixed string "0", and the agenda ID is passed as a
            // string.
            agendaSaveClickListener.onSaveButtonClick(agendaItem.agendaTitle,agendaItem.agendaID.toString(),"0",
                agendaItem.parentAgendaId,agendaItem.childAgendaId)
            alert?.dismiss()
        }else{
            view.findViewById<EditText>(R.id.enterMeetingTypeEdit).setError("Please enter Agenda.")
            view.findViewById<EditText>(R.id.enterMeetingTypeEdit).requestFocus()
        }
    }
}
