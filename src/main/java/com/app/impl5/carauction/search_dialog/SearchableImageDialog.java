/*
 * Shows a non-cancellable AlertDialog whose search box filters a list of image rows by title, with
 * SearchableImageAdapter rendering each row's image, title and subtitle. setOnItemSelected wraps
 * the caller's listener in a new adapter, but attaches it only when show has already created the
 * RecyclerView, so show must come first. The search box also depends on that adapter, because each
 * keystroke hands it the filtered list.
 */
package com.app.impl5.carauction.search_dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.app.impl5.carauction.R;

import java.util.ArrayList;
import java.util.List;

public class SearchableImageDialog {

    private AlertDialog alertDialog;

    private List<SearchListItem> searchListItems;
    private SearchableImageAdapter searchListAdapter;
    private Activity activity;
    private RecyclerView listView;
    private String dTitle;
    private String editValue;

    /**
     * items stays the unfiltered source for every search. title fills the header and hint fills
     * the search box hint.
     */
    public SearchableImageDialog(Activity activity, List<SearchListItem> items, String title, String hint) {
        this.searchListItems = items;
        this.activity = activity;
        this.dTitle = title;
        this.editValue = hint;
    }

    /**
     * Any earlier adapter is discarded. If show has not run, listView is null and the new adapter
     * stays unattached.
     */
    public void setOnItemSelected(final OnSearchItemSelected onSearchItemSelected) {
        searchListAdapter = new SearchableImageAdapter(activity, searchListItems, onSearchItemSelected);
        if (listView != null)
            listView.setAdapter(searchListAdapter);
    }

    /**
     * Inflates a new view on every call and rebinds listView to it, without attaching an adapter.
     */
    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View v = activity.getLayoutInflater().inflate(R.layout.search_dialog_image, null);

        final ImageView closeImage = (ImageView) v.findViewById(R.id.close);
        final TextView spinerTitle = (TextView) v.findViewById(R.id.spinerTitle);
        spinerTitle.setText(dTitle);
        listView = v.findViewById(R.id.list);
        listView.addItemDecoration(new DividerItemDecoration(activity, LinearLayout.VERTICAL));
        final EditText searchBox = v.findViewById(R.id.searchBox);
        searchBox.setHint(editValue);
        builder.setView(v);

        alertDialog = builder.create();
        // Outside taps and the back key cannot close the dialog; use the close image or dismiss().
        alertDialog.setCancelable(false);
        // Clearing the window background lets the layout supply its own.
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
                // Filters from the full list each time, so shortening the query restores rows.
                // Only the title is searched, never the subtitle. The comparison is trimmed and
                // lower-cased on both sides, and null items or blank titles are skipped.
                List<SearchListItem> searchListItems1 = new ArrayList<>();
                for (int countS = 0; countS < searchListItems.size(); countS++) {
                    if (searchListItems.get(countS) != null) {
                        SearchListItem item = searchListItems.get(countS);
                        if (item.title != null && !item.title.isEmpty() && item.title.toLowerCase().trim().contains(searchBox.getText().toString().toLowerCase().trim())) {
                            searchListItems1.add(item);
                        }
                    }
                }
                // Needs setOnItemSelected to have run, since the adapter is null otherwise and
                // this call throws.
                searchListAdapter.updateList(searchListItems1);
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    public void dismiss() {
        // Ignored when the dialog was never shown or is already closed.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

}
