package com.app.smartboard.views.activity

import android.widget.TextView

import com.app.smartboard.views.search_dialog.OnSearchItemSelected
import com.app.smartboard.views.search_dialog.SearchListItem
import com.app.smartboard.views.search_dialog.SearchableDialog

internal class AddMemberActivityShowTitleSearchDialogClosure(mSubEdtTxt : TextView, searchableDialog: SearchableDialog) : OnSearchItemSelected{
    private var mSubEdtTxt1 : TextView
    private var searchableDialog1 : SearchableDialog
    init {
        this.mSubEdtTxt1 = mSubEdtTxt
        this.searchableDialog1 = searchableDialog
    }
    override fun onClick(position: Int, item: SearchListItem) {
        mSubEdtTxt1.text = item.title
        searchableDialog1.dismiss()
    }
}
