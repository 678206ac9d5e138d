/*
 * Shows one checkbox row per SearchListItem and keeps track of which rows are checked. The
 * constructor seeds checkedItems from items whose isSelected is already true, and each toggle
 * updates both the item's flag and checkedItems. updateList swaps the displayed list for filtering
 * but leaves checkedItems alone, so selections survive a filter. checkedList hands the live list
 * to the dialog.
 */
package com.app.impl5.carauction.search_dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.impl5.carauction.R;

import java.util.ArrayList;

public class CarCheckboxAdapter extends RecyclerView.Adapter<CarCheckboxAdapter.ViewHolder> {
    private ArrayList<SearchListItem> searchListItems;
    /**
     * Accumulates checked items across every filtered view, not only the list on screen now.
     */
    private ArrayList<SearchListItem> checkedItems;


    CarCheckboxAdapter(ArrayList<SearchListItem> searchListItems) {
        checkedItems = new ArrayList<>();
        this.searchListItems = searchListItems;
        for (int i = 0; i < searchListItems.size(); i++) {
            if (searchListItems.get(i).isSelected) {
                checkedItems.add(searchListItems.get(i));
            }
        }
    }

    @NonNull
    @Override
    public CarCheckboxAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_checkbox, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CarCheckboxAdapter.ViewHolder holder, int position) {
        final SearchListItem searchListItem = searchListItems.get(position);


        holder.lotteryName.setText(searchListItem.title);


        // The listener is detached before setChecked so the listener left on a recycled holder
        // cannot fire and change the state of the row it showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(searchListItem.isSelected);


        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            searchListItem.isSelected = isChecked;

            // Because the listener fires only on an actual state change, an item is not added
            // twice by repeated binds; remove drops the first element equal to this item.
            if (isChecked)
                checkedItems.add(searchListItem);
            else
                checkedItems.remove(searchListItem);


        });


    }

    @Override
    public int getItemCount() {
        return searchListItems.size();
    }

    /**
     * The new list replaces the reference without copying; the checked items are kept.
     */
    void updateList(ArrayList<SearchListItem> searchListItems) {

        this.searchListItems = searchListItems;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so changes after the call are visible to the caller.
     */
    ArrayList<SearchListItem> checkedList() {

        return checkedItems;
    }

    /**
     * Keeps the first item for each id. Example: ids [a,b,a,a] with i=0 remove index 2 twice,
     * leaving [a,b].
     */
    private void removeDuplicateData(){
        for(int i=0;i<checkedItems.size();i++){
            for(int j=i+1;j<checkedItems.size();j++){
                if(checkedItems.get(i).id.equals(checkedItems.get(j).id)){
                    checkedItems.remove(j);
                    j=j-1; // this is important because size has been decreased by 1
                }
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckBox checkBox;
        TextView lotteryName;

        public ViewHolder(View itemView) {
            super(itemView);
            lotteryName = (TextView) itemView.findViewById(R.id.lottery_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkboxLottery);
        }

        @Override
        public void onClick(View v) {


        }
    }
}
