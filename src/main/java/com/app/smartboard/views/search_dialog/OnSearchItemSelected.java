/*
 * Callback for one chosen item together with its list position.
 */
package com.app.smartboard.views.search_dialog;

public interface OnSearchItemSelected {
    void onClick(int position, SearchListItem item);
}
