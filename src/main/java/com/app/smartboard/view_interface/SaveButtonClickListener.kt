/*
 * Callback that hands back a single name string on save.
 */
package com.app.smartboard.view_interface

interface SaveButtonClickListener {
    fun onSaveButtonClick(name: String)
}
