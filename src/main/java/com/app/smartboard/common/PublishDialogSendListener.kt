/*
 * On click, reads the content field from the dialog's layout, hands its text to the save callback
 * and then closes the dialog.
 */
package com.app.smartboard.common

import android.app.AlertDialog
import android.view.View
import android.widget.EditText

import com.app.smartboard.R
import com.app.smartboard.view_interface.PublishClickListener

internal class PublishDialogSendListener(
    private val publishClickListener: PublishClickListener,
    private val view: View,
    private val alert: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The text is not checked, so empty or blank content is passed on as it is.
        publishClickListener.onSaveButtonClick(view.findViewById<EditText>(R.id.contentEdit).text.toString())
        alert.dismiss()
    }
}
