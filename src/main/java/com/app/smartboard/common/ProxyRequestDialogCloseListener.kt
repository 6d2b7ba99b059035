/*
 * Closes the dialog on click and does nothing when the dialog is null.
 */
package com.app.smartboard.common

import android.app.AlertDialog
import android.view.View

internal class ProxyRequestDialogCloseListener(
    private val alert: AlertDialog?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        alert?.dismiss()
    }
}
