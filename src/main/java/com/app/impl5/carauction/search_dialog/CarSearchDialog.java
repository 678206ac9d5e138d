/*
 * Builds a non-cancelable dialog with a title, a search box and a checkbox list backed by
 * CarCheckboxAdapter. Typing filters the full item list by a case-insensitive substring match on
 * title and pushes the matches to the adapter. Checked state lives on the items and in the
 * adapter, so it survives filtering. Tapping the close icon passes the checked list to the
 * OnCrossImageClicked callback and then dismisses the dialog.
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
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.app.impl5.carauction.R;

import java.util.ArrayList;

public class CarSearchDialog {

    private AlertDialog alertDialog;
    private Activity activity;
    private String dTitle;
    private String editValue;

    private ArrayList<SearchListItem> searchListItems;
    private CarCheckboxAdapter searchListAdapter;

    private OnCrossImageClicked onCrossImageClicked;

    /**
     * The items are held by reference, and the adapter writes isSelected back into these same
     * objects.
     */
    public CarSearchDialog(Activity activity, ArrayList<SearchListItem> items, String title, String etText) {
        this.searchListItems = items;
        this.activity = activity;
        this.dTitle = title;
        // Shown as the search box hint, not as its initial text.
        this.editValue = etText;
    }

    public void setOnCrossImageClicked(OnCrossImageClicked onCrossImageClicked) {
        this.onCrossImageClicked = onCrossImageClicked;
    }

    public void show() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        View view = activity.getLayoutInflater().inflate(R.layout.search_dialog_layout, null);

        ImageView crossImage = view.findViewById(R.id.close);
        TextView tvDialogTitle = view.findViewById(R.id.spinerTitle);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        EditText editText = view.findViewById(R.id.searchBox);

        tvDialogTitle.setText(dTitle);
        editText.setHint(editValue);

        builder.setView(view);
        alertDialog = builder.create();

        // Back press and outside taps cannot close the dialog; only the close icon or dismiss()
        // can.
        alertDialog.setCancelable(false);

        // A transparent window lets the inflated layout's own background define the dialog's
        // shape.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // searchListAdapter is assigned further down in show; the watcher reads it only when the
        // text changes, after the dialog is visible.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Abstract Method of TextWatcher Interface.
            }

            @Override
            public void afterTextChanged(Editable s) {
                ArrayList<SearchListItem> temp = new ArrayList();

                // Filtering always scans the original items, not the last filtered list, so
                // deleting characters widens the results again.
                for (int i = 0; i < searchListItems.size(); i++) {
                    if (searchListItems.get(i) == null) {
                        continue;
                    }

                    SearchListItem dto = searchListItems.get(i);

                    if (dto.title == null) {
                        continue;
                    }

                    // Items with a null or empty title appear before any typing but drop out of
                    // every filtered list, even when the text is cleared.
                    if (dto.title.isEmpty()) {
                        continue;
                    }

                    String title = dto.title.toLowerCase().trim();
                    // Input is trimmed and lowercased. Example: "  SED " becomes "sed" and matches
                    // a title "Blue Sedan"; an empty input matches every title because
                    // contains("") is true.
                    String enteredText = editText.getText().toString().toLowerCase().trim();
                    if (title.contains(enteredText)) {
                        temp.add(dto);
                    }
                }
                searchListAdapter.updateList(temp);
            }
        });

        // setOnCrossImageClicked must have been called before this tap; a null callback throws
        // NullPointerException here.
        crossImage.setOnClickListener((v) -> {
            onCrossImageClicked.onClick(getCheckedArrayList());
            alertDialog.dismiss();
        });


        // A fresh adapter is built on every show, seeding its checked list from the items'
        // isSelected flags.
        searchListAdapter = new CarCheckboxAdapter(searchListItems);
        recyclerView.setAdapter(searchListAdapter);
        alertDialog.show();
    }

    /**
     * Does nothing if show was never called or the dialog is already closed.
     */
    public void dismiss() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Returns null only before show has created the adapter.
     */
    private ArrayList<SearchListItem> getCheckedArrayList() {
        if (searchListAdapter != null) {
            return searchListAdapter.checkedList();
        } else {
            return null;
        }
    }
}
