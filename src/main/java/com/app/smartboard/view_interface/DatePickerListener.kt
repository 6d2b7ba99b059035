/*
 * Callback for a picked date, given as year, month and day, with an optional TextView passed
 * along.
 */
package com.app.smartboard.view_interface

import android.widget.DatePicker
import android.widget.TextView

interface DatePickerListener {
    fun onDateSetListener(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int, editText: TextView?=null)
}
