/*
 * Receives the checked items a checkbox search dialog reports.
 */
package com.app.smartboard.views.search_dialog;

import java.util.ArrayList;

public interface OnCrossImageClicked {
    void onClick(ArrayList<SearchListItem> items);

}
