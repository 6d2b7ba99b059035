/*
 * Dialog callback that delivers one value of any type to its receiver.
 */
package com.app.smartboard.view_interface

interface SimpleDialogCallBack {
    fun <T> onDialogCall(t: T)
}
