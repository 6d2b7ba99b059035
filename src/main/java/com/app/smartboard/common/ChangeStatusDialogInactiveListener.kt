/*
 * On click, runs the listener's negative action and then dismisses the dialog, so the callback
 * runs before the dialog closes.
 */
package com.app.smartboard.common

import android.app.AlertDialog
import android.view.View

import com.app.smartboard.view_interface.AlertDialogListener

internal class ChangeStatusDialogInactiveListener(
    private val alertDialogListener: AlertDialogListener,
    private val alert: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        alertDialogListener.negativeBtnPressed()
        alert.dismiss()
    }
}
