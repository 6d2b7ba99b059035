/*
 * Backs the checkbox list in CheckBoxSearchDialog, keeping a running checked list beside each
 * item's isSelected flag. The list starts with items already selected and changes as rows or boxes
 * are toggled. checkedList() deduplicates it by id before returning it. updateList swaps in a
 * filtered view without touching the checked list, so items hidden by a filter stay checked.
 */
package com.app.smartboard.views.search_dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.smartboard.R;

import java.util.ArrayList;

public class CheckboxAdapter extends RecyclerView.Adapter<CheckboxAdapter.ViewHolder> {

    private ArrayList<SearchListItem> searchListItems;
    /**
     * Holds item references, not positions, so it stays valid across updateList calls.
     */
    private ArrayList<SearchListItem> checkedItems = new ArrayList<>();

    CheckboxAdapter(final ArrayList<SearchListItem> searchListItems) {
        this.searchListItems = searchListItems;
        for (SearchListItem item : searchListItems)
            if (item.isSelected) checkedItems.add(item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView itemName;
        CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            itemName = view.findViewById(R.id.lottery_name);
            checkBox = view.findViewById(R.id.checkboxLottery);
            view.setOnClickListener(this);

        }

        /**
         * A row tap flips the item from the box's current state: unchecked marks it selected and
         * adds it, checked clears and removes it; notifyDataSetChanged then rebinds so the box
         * shows the new state.
         */
        @Override
        public void onClick(View view) {
            int i = getAdapterPosition();
            // getAdapterPosition() is -1 when the holder is not tied to a row, such as during a
            // pending data change, so such taps are ignored.
            if (i >= 0) {
                SearchListItem item = searchListItems.get(i);
                if (checkBox.isChecked()) {
                    item.isSelected = false;
                    checkedItems.remove(item);
                } else {
                    item.isSelected = true;
                    checkedItems.add(item);
                }
                notifyDataSetChanged();
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_checkbox, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchListItem item = searchListItems.get(position);
        holder.itemName.setText(item.title);


            // Replaces the listener left from the holder's previous row, and is attached before
            // setChecked below, so the guard inside is what keeps the bind from editing the list.
            holder.checkBox.setOnCheckedChangeListener((compoundButton,isChecked)->{
                if (holder.getAdapterPosition() < 0) return;
                SearchListItem item1 = searchListItems.get(holder.getAdapterPosition());
                if (isChecked == item1.isSelected) return; // the bind below setting the box to the item's state, not a tap

                if (isChecked) {
                    checkedItems.add(item1);
                    item1.isSelected = true;
                } else {
                    checkedItems.remove(item1);
                    item1.isSelected = false;
                }

            });

        // After a row tap selects an item, the rebind calls setChecked(true), and the listener
        // sees isChecked equal to isSelected and returns without adding the item again.
        if (item.isSelected)
            holder.checkBox.setChecked(true);
        else
            holder.checkBox.setChecked(false);

    }

    @Override
    public int getItemCount() {
        return searchListItems.size();
    }

    /**
     * Only the displayed list changes; selections made under an earlier filter are kept.
     */
    void updateList(ArrayList<SearchListItem> searchListItems) {
        this.searchListItems = searchListItems;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list after pruning, not a copy.
     */
    ArrayList<SearchListItem> checkedList() {
        removeDuplicateData();
        return checkedItems;
    }

    /**
     * Keeps the first item per id in order; e.g. ids [a, b, a, a]: j=2 removes an a and steps
     * back, j=2 removes the last a, leaving [a, b].
     */
    private void removeDuplicateData() {
        // two pointer technique
        int i = 0;  // starting from first element
        while (i < checkedItems.size()) {
            int j = i + 1; // check the following elements
            while (j < checkedItems.size()) {
                if (checkedItems.get(i).id.equals(checkedItems.get(j).id)) {
                    //if a later element has the same id as the current element then remove it
                    checkedItems.remove(j);
                    j--; //if the duplicate element is removed then make count one step backwards so we don't miss the next element
                }
                j++;
            }
            i++;
        }
    }
}
