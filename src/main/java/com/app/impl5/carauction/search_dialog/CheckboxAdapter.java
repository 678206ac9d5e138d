/*
 * Shows SearchListItem rows as radio buttons and keeps the user's picks in checkedItems, which
 * checkedList returns with duplicate ids removed. A tap toggles the item's isSelected flag and its
 * membership in checkedItems. notifyDataSetChanged then rebinds every row from isSelected. Titles
 * in a fixed list act as exclusive choices: one is added only while checkedItems is empty, and
 * while it is held isOkaySelected stays 1 and taps on every other title are refused. updateList
 * swaps the displayed rows but leaves checkedItems untouched, so picks survive a search filter.
 */
package com.app.impl5.carauction.search_dialog;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.impl5.carauction.R;

import java.util.ArrayList;

public class CheckboxAdapter extends RecyclerView.Adapter<CheckboxAdapter.ViewHolder> {

    private ArrayList<SearchListItem> searchListItems;

    SearchListItem searchListItem;

    /**
     * Items the user has picked, in tap order. contains and remove match by reference, because
     * SearchListItem does not override equals. updateList does not clear this list.
     */
    private ArrayList<SearchListItem> checkedItems = new ArrayList<>();

    String title = "";
    boolean checkStatus = false;
    /**
     * Set to 1 when an exclusive title becomes the only entry in checkedItems, and back to 0 when
     * it is removed. onClick reads it to block any further picks while it is 1.
     */
    int isOkaySelected = 0;

    private int selectedPosition = -1;
    private ArrayList<Integer> selectCheck = new ArrayList<>();

    /**
     * Keeps the caller's list without copying it, so the SearchListItem objects and their
     * isSelected flags are shared with the caller.
     */
    CheckboxAdapter(ArrayList<SearchListItem> searchListItems) {

        this.searchListItems = searchListItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_checkbox, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        SearchListItem SearchListItem = searchListItems.get(position);
        holder.checkBox.setText(SearchListItem.title);
        // The check mark is set from isSelected in both directions, so a recycled row never keeps
        // the previous item's state.
        if (SearchListItem.isSelected) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return searchListItems.size();
    }

    /**
     * Replaces the shown rows, for example with a filtered subset. Selection lives on the items
     * themselves, so items shown again redraw with their checks intact.
     */
    void updateList(ArrayList<SearchListItem> list) {
        searchListItems = list;
        notifyDataSetChanged();
    }

    /**
     * Duplicates are stripped before returning, because distinct SearchListItem objects with the
     * same id can both be added.
     */
    ArrayList<SearchListItem> checkedList() {
        removeDuplicateData();
        return checkedItems;
    }

    /**
     * Keeps the first item for each id and removes later ones in place. After a removal j steps
     * back, so the element that shifted into slot j is checked too. With ids [3, 5, 3, 3], i = 0
     * removes index 2, rechecks the new index 2, removes it as well, and leaves [3, 5].
     */
    private void removeDuplicateData() {

        for (int i = 0; i < checkedItems.size(); i++) {
            for (int j = i + 1; j < checkedItems.size(); j++) {
                if (checkedItems.get(i).id.equals(checkedItems.get(j).id)) {
                    checkedItems.remove(j);
                    j--;
                }
            }
        }
    }

    /**
     * Holds one row's views. The click listener sits on the RadioButton only, so only taps on the
     * button itself change the selection.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView lotteryName;
        RadioButton checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            lotteryName = itemView.findViewById(R.id.lottery_name);
            checkBox = itemView.findViewById(R.id.radioButton);

            checkBox.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION while the row is detached or waiting for a
            // data-set refresh, and the tap is dropped then.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SearchListItem searchListItem = searchListItems.get(position);
            try {

                String title = searchListItem.title;
                // In the test below, && binds tighter than ||, so the empty-list check applies
                // only to "worn off". Any other listed title, or any item that is already
                // selected, enters the first branch, where adding still requires an empty list.
                Log.d("title", title);
                // Single-choice values may only be checked while nothing else is checked
                if (title.toLowerCase().equals("okay") || title.toLowerCase().equals("ok")|| title.toLowerCase().equals("yes") || title.toLowerCase().equals("working") || title.toLowerCase().equals("key")
                        || title.toLowerCase().equals("electric") || title.toLowerCase().equals("sedans") || title.toLowerCase().equals("hatchbacks")
                        || title.toLowerCase().equals("suvs") || title.toLowerCase().equals("luxury suvs") || title.toLowerCase().equals("luxury sedans") || title.toLowerCase().equals("vans")
                        || title.toLowerCase().equals("amt") || title.toLowerCase().equals("automatic") || title.toLowerCase().equals("mannual") || title.toLowerCase().equals("n/a")
                        || title.toLowerCase().equals("1st") || title.toLowerCase().equals("2nd") || title.toLowerCase().equals("3rd")
                        || title.toLowerCase().equals("4th") || title.toLowerCase().equals("5th") || title.toLowerCase().equals("6th")
                        || title.toLowerCase().equals("7th") || title.toLowerCase().equals("8th") || title.toLowerCase().equals("comprehensive")
                        || title.toLowerCase().equals("thirdparty") || title.toLowerCase().equals("zero depreciation") || title.toLowerCase().equals("expired")
                        || title.toLowerCase().equals("rc lost") || title.toLowerCase().equals("original") || title.toLowerCase().equals("duplicate")
                        || title.toLowerCase().equals("good") || title.toLowerCase().equals("lifetime") || title.toLowerCase().equals("annual")
                        || title.toLowerCase().equals("not okay") || title.toLowerCase().equals("non-euro") || title.toLowerCase().equals("bs i")
                        || title.toLowerCase().equals("bs ii") || title.toLowerCase().equals("bs iii") || title.toLowerCase().equals("bs iv")
                        || title.toLowerCase().equals("bs v") || title.toLowerCase().equals("bs vi") || title.toLowerCase().equals("not available")
                        || title.toLowerCase().equals("not working") || title.toLowerCase().equals("na")|| title.toLowerCase().equals("2")
                        || title.toLowerCase().equals("4")|| title.toLowerCase().equals("6")|| title.toLowerCase().equals("1")|| title.toLowerCase().equals("leather")
                        || title.toLowerCase().equals("excellent condition")|| title.toLowerCase().equals("torn")|| title.toLowerCase().equals("worn off") && checkedItems.size() == 0
                        || searchListItem.isSelected) {
                    Log.d("title", title);

                    // Already picked, so the tap unpicks it. If that empties the list, exclusive
                    // mode ends and other titles can be picked again.
                    if (checkedItems.contains(searchListItem)) {
                        checkedItems.remove(searchListItem);
                        searchListItem.isSelected = false;
                        if (checkedItems.size() == 0) {
                            isOkaySelected = 0;
                        }
                    }else {
                        // With a nonempty list the tap is refused, and the refresh below redraws
                        // the radio button unchecked.
                        if (checkedItems.size() == 0) {
                            checkedItems.add(searchListItem);
                            searchListItem.isSelected = true;
                            isOkaySelected = 1;
                        }
                    }
                    notifyDataSetChanged();
                }
                else {
                    // Reached only for unselected items. While an exclusive pick is held, or when
                    // the title is an exclusive value that the first test passed over, the tap
                    // does nothing.
                    if (isOkaySelected == 1 || title.toLowerCase().equals("okay") || title.toLowerCase().equals("yes") || title.toLowerCase().equals("working") || title.toLowerCase().equals("ok")
                            || title.toLowerCase().equals("key") || title.toLowerCase().equals("electric") || title.toLowerCase().equals("sedans") || title.toLowerCase().equals("hatchbacks")
                            || title.toLowerCase().equals("suvs") || title.toLowerCase().equals("luxury suvs") || title.toLowerCase().equals("luxury sedans") || title.toLowerCase().equals("vans")
                            || title.toLowerCase().equals("amt") || title.toLowerCase().equals("automatic") || title.toLowerCase().equals("mannual") || title.toLowerCase().equals("n/a")
                            || title.toLowerCase().equals("1st") || title.toLowerCase().equals("2nd") || title.toLowerCase().equals("3rd")
                            || title.toLowerCase().equals("4th") || title.toLowerCase().equals("5th") || title.toLowerCase().equals("6th")
                            || title.toLowerCase().equals("7th") || title.toLowerCase().equals("8th") || title.toLowerCase().equals("comprehensive")
                            || title.toLowerCase().equals("thirdparty") || title.toLowerCase().equals("zero depreciation") || title.toLowerCase().equals("expired")
                            || title.toLowerCase().equals("rc lost") || title.toLowerCase().equals("original") || title.toLowerCase().equals("duplicate")
                            || title.toLowerCase().equals("good") || title.toLowerCase().equals("lifetime") || title.toLowerCase().equals("annual")
                            || title.toLowerCase().equals("non-euro") || title.toLowerCase().equals("bs i") || title.toLowerCase().equals("bs ii")
                            || title.toLowerCase().equals("bs iii") || title.toLowerCase().equals("bs iv") || title.toLowerCase().equals("BS v")
                            || title.toLowerCase().equals("BS vi") || title.toLowerCase().equals("not available") || title.toLowerCase().equals("not working")||title.toLowerCase().equals("not okay")
                            || title.toLowerCase().equals("na")|| title.toLowerCase().equals("2")|| title.toLowerCase().equals("4")
                            || title.toLowerCase().equals("6")|| title.toLowerCase().equals("1")|| title.toLowerCase().equals("leather")|| title.toLowerCase().equals("excellent condition")
                            || title.toLowerCase().equals("torn")|| title.toLowerCase().equals("worn off") ) {
                    }
                    else {
                        Log.d("title", title);

                        // Free choice: the tap toggles membership, and several such items may be
                        // held together.
                        if (checkedItems.contains(searchListItem)) {
                            checkedItems.remove(searchListItem);
                            searchListItem.isSelected = false;
                        } else {
                            checkedItems.add(searchListItem);
                            searchListItem.isSelected = true;
                        }
                        isOkaySelected = 0;
                        notifyDataSetChanged();
                    }

                }
            }catch (Exception e){
                // Any exception while handling the tap, such as one from a null title, is logged
                // and swallowed. The refresh below still runs.
                Log.d("Exception", e.toString());

            }
            // Rebinds every row from isSelected, which undoes the RadioButton's own check after a
            // refused tap.
            notifyDataSetChanged();
        }
    }
}
