/*
 * Shows a non-cancelable dialog of checkable SearchListItem titles with a search box that filters
 * the list as the user types. show() builds the view and attaches a CheckboxAdapter. The done
 * button passes the adapter's checked items to the OnCrossImageClicked listener, while the close
 * button only dismisses. Selection is kept on the shared items and in the adapter's checked list,
 * so it survives filtering. The listener must be set before done is pressed.
 */
package com.app.smartboard.views.search_dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.app.smartboard.R;

import java.util.ArrayList;

public class CheckBoxSearchDialog {

    /**
     * Full, unfiltered source list; every filter pass starts from it, so deleting query characters
     * brings hidden items back.
     */
    private ArrayList<SearchListItem> searchListItems;
    private CheckboxAdapter searchListAdapter;
    private AlertDialog alertDialog;
    private Activity activity;
    private OnCrossImageClicked onCrossImageClicked;
    private String dTitle;
    private String editValue;

    public CheckBoxSearchDialog(Activity activity, ArrayList<SearchListItem> searchListItems, String dTitle,String editValue) {
        this.searchListItems = searchListItems;
        this.activity = activity;
        this.dTitle = dTitle;
        this.editValue = editValue;
    }


    public void setOnCrossImageClicked(OnCrossImageClicked onCrossImageClicked) {
        this.onCrossImageClicked = onCrossImageClicked;
    }

    public void show() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View convertView = inflater.inflate(R.layout.checkbox_dialog_layout, null);
        TextView done_btn = convertView.findViewById(R.id.done_btn);
        TextView close_btn = convertView.findViewById(R.id.close_btn);
        TextView spinerTitle = convertView.findViewById(R.id.spinerTitle);
        spinerTitle.setText(dTitle);

        RecyclerView listViewItems = convertView.findViewById(R.id.list);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        listViewItems.addItemDecoration(itemDecoration);

        final EditText search = convertView.findViewById(R.id.searchBox);
        search.setHint(editValue);
        alertDialogBuilder.setView(convertView);
        alertDialog = alertDialogBuilder.create();
        // Back presses and outside touches do not close the dialog, leaving the two buttons or
        // dismiss() as the only ways out.
        alertDialog.setCancelable(false);

        // Swaps the default window background for a transparent one so only the inflated layout's
        // own background shows.
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the visible list, skipping null entries; a title matches when,
                // lowercased and trimmed, it contains the lowercased, trimmed query, e.g. " BALL "
                // matches "Mega Ball", and an empty query matches every title.
                ArrayList<SearchListItem> searchListItems1 = new ArrayList<>();
                for (int i = 0; i < searchListItems.size(); i++) {
                    if (searchListItems.get(i) != null) {
                        SearchListItem searchListItem = searchListItems.get(i);
                        if (searchListItem.title.toLowerCase().trim().contains(search.getText().toString().toLowerCase().trim()))
                            searchListItems1.add(searchListItem);
                    }
                }
                // The watcher reads the adapter field only when it fires, so it relies on the
                // adapter being assigned further down in show().
                searchListAdapter.updateList(searchListItems1);
            }
        });
        close_btn.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        // Reports the checked items, deduplicated by id, then closes.
        done_btn.setOnClickListener(v -> {
            onCrossImageClicked.onClick(getCheckedArrayList());
            alertDialog.dismiss();
        });
        searchListAdapter = new CheckboxAdapter(searchListItems);
        listViewItems.setAdapter(searchListAdapter);
        alertDialog.show();
    }

    /**
     * Does nothing if show() was never called or the dialog is already hidden.
     */
    public void dismiss() {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
    }

    /**
     * null until show() creates the adapter; otherwise the adapter's own list after duplicate
     * removal.
     */
    private ArrayList<SearchListItem> getCheckedArrayList() {
        return searchListAdapter != null ? searchListAdapter.checkedList() : null;
    }

}
