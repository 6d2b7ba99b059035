package com.app.smartboard.common

import android.app.AlertDialog
import android.view.View
import android.widget.EditText

import com.app.smartboard.R
import com.app.smartboard.view_interface.PublishClickListener

internal class CommonShowPublishDialogClosure2(
    private val saveClickListener: PublishClickListener,
    private val view: View,
    private val alert: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        saveClickListener.onSaveButtonClick(view.findViewById<EditText>(R.id.contentEdit).text.toString())
        alert.dismiss()
    }
}
