/*
 * Callback that hands back a single content string on save.
 */
package com.app.smartboard.view_interface

interface PublishClickListener {
    fun onSaveButtonClick(content: String)
}
