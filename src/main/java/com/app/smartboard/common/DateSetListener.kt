/*
 * Passes a date chosen in a date picker dialog to a listener, along with the text view given at
 * construction, so the listener can fill in that field.
 */
package com.app.smartboard.common

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView

import com.app.smartboard.view_interface.DatePickerListener

internal class DateSetListener(
    private val datePickerListener: DatePickerListener,
    private val editText: TextView,
) : DatePickerDialog.OnDateSetListener {

    /**
     * The month comes from the picker unchanged, so it is zero-based.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        datePickerListener.onDateSetListener(view, year, month, day, editText)
    }
}
