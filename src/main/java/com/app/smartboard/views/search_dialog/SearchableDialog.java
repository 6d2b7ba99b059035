/*
 * Shows a dialog listing items by title, with a search box that narrows the list as the user
 * types, and reports a tapped row to an OnSearchItemSelected listener. Each call to show builds a
 * new view, a new Adapter over the full list and a new AlertDialog. The text watcher replaces the
 * adapter's list with the matches. A tap passes the row's position in the current filtered list,
 * plus its item, to the listener and then dismisses the dialog. The listener field is read when a
 * tap fires, so setOnItemSelected may come before or after show.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.smartboard.R;

import java.util.ArrayList;
import java.util.List;

public class SearchableDialog {
    private ArrayList<SearchListItem> searchListItems;
    private Activity activity;
    private String dTitle, editValue;
    private AlertDialog alertDialog;
    private OnSearchItemSelected onSearchItemSelected;

    /**
     * items is kept by reference, not copied. The filter scans whatever that list holds at the
     * moment the user types.
     */
    public SearchableDialog(Activity activity, ArrayList<SearchListItem> items, String dTitle, String editValue) {
        this.searchListItems = items;
        this.activity = activity;
        this.dTitle = dTitle;
        this.editValue = editValue;
    }

    public void setOnItemSelected(OnSearchItemSelected onSearchItemSelected) {
        this.onSearchItemSelected = onSearchItemSelected;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.search_dialog_layout, null);
        ImageView close = dialogView.findViewById(R.id.close);
        TextView textView = dialogView.findViewById(R.id.spinerTitle);
        textView.setText(dTitle);
        RecyclerView listView = dialogView.findViewById(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        listView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        final Adapter adapter = new Adapter(searchListItems);
        listView.setAdapter(adapter);
        final EditText searchBox = dialogView.findViewById(R.id.searchBox);
        searchBox.setHint(editValue);

        builder.setView(dialogView);
        alertDialog = builder.create();
        // Back presses and outside touches do not close the dialog. Only the close icon, a row tap
        // or dismiss() ends it.
        alertDialog.setCancelable(false);
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lower-casing and trimming the query, and lower-casing each title, makes matching
                // case-insensitive and ignores surrounding spaces: " Bud" becomes "bud", which
                // matches "Annual budget". An empty query matches every non-null title. Null items
                // and null titles are always skipped, so they never appear once the user has
                // typed.
                String query = s.toString().toLowerCase().trim();
                List<SearchListItem> temp = new ArrayList<>();
                for (SearchListItem item : searchListItems) {
                    if (item != null && item.title != null && item.title.toLowerCase().contains(query))
                        temp.add(item);
                }
                // Swapping in the new list and calling notifyDataSetChanged rebinds every row.
                // From then on, tap positions index this filtered list, not searchListItems.
                adapter.items = temp;
                adapter.notifyDataSetChanged();
            }
        });
        close.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }

    public void dismiss() {
        if (alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();
    }

    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        List<SearchListItem> items;

        Adapter(List<SearchListItem> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_dialog_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Only the title is bound; the item's subtitle, image and isSelected are not shown by
            // this adapter.
            holder.title.setText(items.get(position).title);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;

            ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.searchItemTitle);
                itemView.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    // A holder not bound to any row reports a negative position, and such taps are
                    // ignored. Any bound row passes this check and closes the dialog, even when no
                    // listener is set.
                    if (position < 0) return;
                    if (onSearchItemSelected != null)
                        onSearchItemSelected.onClick(position, items.get(position));
                    dismiss();
                });
            }
        }
    }
}
