/*
 * On click, calls the yes callback and then dismisses the dialog, so the callback runs before the
 * dialog closes.
 */
package com.app.smartboard.common

import android.app.AlertDialog
import android.view.View

import com.app.koiapp.view_interface.YesButtonClickListener

internal class MessageDialogOkActionListener(
    private val yesButtonClickListener: YesButtonClickListener,
    private val alert: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        yesButtonClickListener.onYesButtonClick()
        alert.dismiss()
    }
}
