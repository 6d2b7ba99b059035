/*
 * Shows a non-cancelable AlertDialog with a title, a search box and a RecyclerView of
 * SearchListItems backed by SearchableImageAdapter. setOnItemSelected builds the adapter and can
 * be called before or after show, because whichever runs second attaches it to the list view.
 * Typing in the search box filters the full original list by title and pushes the result into the
 * adapter. The close button or dismiss() closes the dialog.
 */
package com.app.smartboard.views.search_dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.app.smartboard.R;

import java.util.ArrayList;
import java.util.List;

public class SearchableImageDialog {
    private RecyclerView listView;
    private List<SearchListItem> searchListItems;
    private Activity activity;
    private String dTitle, editValue;
    private AlertDialog alertDialog;
    private Boolean noDivider;
    /**
     * The field initializer has already set this to false by the time the four-argument
     * constructor runs and copies it into noDivider.
     */
    private Boolean newLayout = false;
    private SearchableImageAdapter searchListAdapter;


    public SearchableImageDialog(Activity activity, List<SearchListItem> items, String dTitle, String editValue) {
        this.searchListItems = items;
        this.activity = activity;
        this.dTitle = dTitle;
        this.editValue = editValue;
        // newLayout is still false at this point, so the short constructor leaves the divider
        // enabled.
        noDivider = newLayout;
    }

    public SearchableImageDialog(Activity activity, List<SearchListItem> items, String dTitle, String editValue, Boolean noDivider, Boolean item_layout) {
        this(activity, items, dTitle, editValue);
        this.noDivider = noDivider;
        newLayout = item_layout;
    }

    public void setOnItemSelected(OnSearchItemSelected onSearchItemSelected) {
        // The adapter receives the dialog's own list reference and the row layout flag; a new
        // adapter replaces any earlier one along with its callback.
        searchListAdapter = new SearchableImageAdapter(activity, searchListItems, onSearchItemSelected, newLayout);
        if (listView != null)
            listView.setAdapter(searchListAdapter);
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        // No parent is passed because the AlertDialog supplies the window the view is placed into.
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.search_dialog_image, null);
        ImageView close = dialogView.findViewById(R.id.close);
        TextView textView = dialogView.findViewById(R.id.spinerTitle);
        textView.setText(dTitle);
        listView = dialogView.findViewById(R.id.list);
        // Attaches an adapter built by an earlier setOnItemSelected call; if none exists yet, that
        // later call attaches it through listView.
        if (searchListAdapter != null)
            listView.setAdapter(searchListAdapter);
        if (!noDivider)
            listView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        final EditText searchBox = dialogView.findViewById(R.id.searchBox);
        searchBox.setHint(this.editValue);

        builder.setView(dialogView);
        alertDialog = builder.create();
        // Back presses and outside touches do not close the dialog; only the close button or
        // dismiss() does.
        alertDialog.setCancelable(false);

        // The window background is made transparent so that only the inflated layout's own
        // background shows.
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start
                    , int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Always filters from the complete searchListItems rather than the last result, so
                // deleting characters brings earlier matches back.
                List<SearchListItem> temp = new ArrayList<>();

                for (int i = 0; i < searchListItems.size(); i++) {
                    if (searchListItems.get(i) != null) {
                        SearchListItem item = searchListItems.get(i);
                        // Case-insensitive substring match with both sides trimmed, e.g. the query
                        // " Ann " becomes "ann" and matches the title "Joanna". An empty or blank
                        // query matches every non-null item.
                        if (item.title.toLowerCase().trim().contains(searchBox.getText().toString().toLowerCase().trim())) {
                            temp.add(item);
                        }
                    }
                }
                searchListAdapter.updateList(temp);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Does nothing if show has not been called or the dialog is already closed.
     */
    public void dismiss() {
        if (alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();
    }
}
