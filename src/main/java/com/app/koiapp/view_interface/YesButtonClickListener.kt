/*
 * A single-method callback that takes no arguments and returns nothing.
 */
package com.app.koiapp.view_interface

interface YesButtonClickListener {
    fun onYesButtonClick()
}
