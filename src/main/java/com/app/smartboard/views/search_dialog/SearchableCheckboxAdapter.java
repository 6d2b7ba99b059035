/*
 * Adapter for SearchableCheckBoxDialog that tracks checked items through each row's CheckBox. The
 * checked list starts from items already flagged isSelected. After that, it changes only in the
 * CheckBox listener, which also writes isSelected back to the item. updateList swaps in a filtered
 * list without touching it, and checkedList() returns it as is.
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

public class SearchableCheckboxAdapter extends RecyclerView.Adapter<SearchableCheckboxAdapter.ViewHolder> {

    private ArrayList<SearchListItem> searchListItems;
    private ArrayList<SearchListItem> checkedItems = new ArrayList<>();


    SearchableCheckboxAdapter(final ArrayList<SearchListItem> searchListItems) {
        this.searchListItems = searchListItems;
        //set selected items
        for (int i = 0; i < searchListItems.size(); i++) {
            if (searchListItems.get(i).isSelected)
                checkedItems.add(searchListItems.get(i));
        }

    }

    /**
     * The constructor registers no row click listener, so selection changes only through the
     * CheckBox itself.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView itemName;
        CheckBox checkBox ;

        public ViewHolder(View view) {
            super(view);
            itemName = view.findViewById(R.id.lottery_name);
            checkBox = view.findViewById(R.id.checkboxLottery);

        }

        @Override
        public void onClick(View view) {

        }
    }

    @NonNull
    @Override
    public SearchableCheckboxAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_checkbox, parent, false);
        return new SearchableCheckboxAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchableCheckboxAdapter.ViewHolder holder, int position) {
        final SearchListItem item = searchListItems.get(position);
        holder.itemName.setText(item.title);

        // Clearing the old listener first keeps setChecked from firing a recycled holder's
        // listener for its previous item, which would overwrite that item's state.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.isSelected);
        // Captures this bind's item, so a toggle updates the item the row shows even after
        // filtering shifted positions.
        holder.checkBox.setOnCheckedChangeListener((compoundButton,isChecked)->{
            item.isSelected = isChecked;
            if(isChecked){
                checkedItems.add(item);

            }else {
                checkedItems.remove(item);
            }

        });





    }

    @Override
    public int getItemCount() {
        return searchListItems.size();
    }

    /**
     * checkedItems is left unchanged, so selections hidden by the filter are still reported.
     */
    void updateList(ArrayList<SearchListItem> searchListItems) {
        this.searchListItems = searchListItems;
        notifyDataSetChanged();
    }

    ArrayList<SearchListItem> checkedList() {
        return checkedItems;
    }

    /**
     * Keeps the first item per id in order; e.g. ids [x, y, x] become [x, y] when j=2 removes the
     * second x.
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
