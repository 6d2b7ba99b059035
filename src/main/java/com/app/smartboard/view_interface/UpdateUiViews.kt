/*
 * View-update callback with generic entry points for normal results and for false results.
 */
package com.app.smartboard.view_interface

interface UpdateUiViews {
    fun <T> updateViews(t: T)
    fun <T> onFalseViews(t: T)
}
