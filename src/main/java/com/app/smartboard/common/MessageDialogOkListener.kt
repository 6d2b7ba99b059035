/*
 * On click, dismisses the dialog first and then reports true to the callback, if one was given.
 */
package com.app.smartboard.common

import android.app.AlertDialog
import android.view.View

import com.app.smartboard.view_interface.SimpleDialogCallBack

internal class MessageDialogOkListener(
    private val alert: AlertDialog,
    private val simpleDialogCallBack: SimpleDialogCallBack?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        alert.dismiss()
        simpleDialogCallBack?.onDialogCall(true)
    }
}
