/*
 * Search-dialog handler that puts the chosen item's title into the title field and closes the
 * dialog. The item's id and position are not used.
 */
package com.app.smartboard.views.activity

import android.widget.TextView

import com.app.smartboard.views.search_dialog.OnSearchItemSelected
import com.app.smartboard.views.search_dialog.SearchListItem
import com.app.smartboard.views.search_dialog.SearchableDialog

internal class AddMemberTitleSelectedListener(private val titleField: TextView, private val searchableDialog: SearchableDialog) : OnSearchItemSelected{
    override fun onClick(position: Int, item: SearchListItem) {
        titleField.text = item.title
        searchableDialog.dismiss()
    }
}
