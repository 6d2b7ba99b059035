/*
 * Bridges the searchable dialog to a SimpleSuperViewCallBack. A tapped item is forwarded unchanged
 * and the dialog is then dismissed, and the click position is unused.
 */
package com.app.smartboard.views.activity

import com.app.smartboard.view_interface.SimpleSuperViewCallBack
import com.app.smartboard.views.search_dialog.OnSearchItemSelected
import com.app.smartboard.views.search_dialog.SearchListItem
import com.app.smartboard.views.search_dialog.SearchableDialog

internal class AgendaSelectedListener(private val simpleSuperViewCallBack: SimpleSuperViewCallBack, private val searchableDialog: SearchableDialog) : OnSearchItemSelected{
    override fun onClick(position: Int, item: SearchListItem) {
        simpleSuperViewCallBack.onCall(item)
        // Dismissal comes after the callback, so the callback runs while the dialog is still
        // showing.
        searchableDialog.dismiss()
    }
}
