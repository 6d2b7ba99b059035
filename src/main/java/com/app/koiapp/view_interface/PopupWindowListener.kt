/*
 * A single-method callback that receives an AdapterView, a row view, its position and an EditText.
 */
package com.app.koiapp.view_interface

import android.view.View
import android.widget.AdapterView
import android.widget.EditText

interface PopupWindowListener {
    fun popUpDismiss(parent: AdapterView<*>, view: View, position: Int, editText: EditText)
}
