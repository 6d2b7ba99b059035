package com.app.smartboard.common

import android.app.AlertDialog
import android.view.View

import com.app.smartboard.view_interface.AlertDialogListener

internal class CommonSetChangeStatusDialogClosure2(
    private val sendEstimateClickListener: AlertDialogListener,
    private val alert: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        sendEstimateClickListener.positiveBtnPressed()
        alert.dismiss()
    }
}
