/*
 * Two-button dialog callback, with one method for a positive press and one for a negative press.
 */
package com.app.smartboard.view_interface

interface AlertDialogListener {
    fun positiveBtnPressed()
    fun negativeBtnPressed()
}
