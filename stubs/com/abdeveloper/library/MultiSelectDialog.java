/*
 * The chained setters only store fields, which onCreateDialog reads when it builds the dialog, so
 * changes made after that are not shown. The checked array is shared: the item listener updates it
 * on each tap, and the positive button reads it to collect the ticked ids and names.
 */
package com.abdeveloper.library;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

/**
 * Stand-in for the multi-select dialog library (not served by any registry): a dialog fragment
 * that lists the items of {@link #multiSelectList} with a check box each, the ids of
 * {@link #preSelectIDsList} ticked at the start. The positive button reports the ticked ids and
 * names (in list order, and the names joined by ", ") to
 * {@link SubmitCallbackListener#onSelected}; the negative button, back or a tap outside report
 * {@link SubmitCallbackListener#onCancel}. The setters return the dialog, so they can be chained.
 */
public class MultiSelectDialog extends DialogFragment {

    /** Receives the outcome of the dialog. */
    public interface SubmitCallbackListener {
        void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString);

        void onCancel();
    }

    private String title = "";
    private float titleSize = 0f;
    private String positiveText = "OK";
    private String negativeText = "Cancel";
    private ArrayList<Integer> preSelectIDsList = new ArrayList<>();
    private ArrayList<MultiSelectModel> multiSelectList = new ArrayList<>();
    private SubmitCallbackListener submitCallbackListener;

    public MultiSelectDialog title(String title) {
        this.title = title;
        return this;
    }

    /** Title text size in sp. */
    public MultiSelectDialog titleSize(float titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public MultiSelectDialog positiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public MultiSelectDialog negativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public MultiSelectDialog preSelectIDsList(ArrayList<Integer> preSelectIDsList) {
        this.preSelectIDsList = preSelectIDsList != null ? preSelectIDsList : new ArrayList<Integer>();
        return this;
    }

    public MultiSelectDialog multiSelectList(ArrayList<MultiSelectModel> multiSelectList) {
        this.multiSelectList = multiSelectList != null ? multiSelectList : new ArrayList<MultiSelectModel>();
        return this;
    }

    public MultiSelectDialog onSubmit(SubmitCallbackListener submitCallbackListener) {
        this.submitCallbackListener = submitCallbackListener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int count = multiSelectList.size();
        final String[] names = new String[count];
        final boolean[] checked = new boolean[count];
        for (int i = 0; i < count; i++) {
            MultiSelectModel item = multiSelectList.get(i);
            names[i] = item.getName();
            checked[i] = preSelectIDsList.contains(item.getId());
        }

        TextView titleView = new TextView(requireContext());
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad / 2);
        titleView.setText(title);
        if (titleSize > 0f) titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);

        return new AlertDialog.Builder(requireContext())
                .setCustomTitle(titleView)
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArrayList<Integer> ids = new ArrayList<>();
                        ArrayList<String> selectedNames = new ArrayList<>();
                        for (int i = 0; i < count; i++) {
                            if (checked[i]) {
                                ids.add(multiSelectList.get(i).getId());
                                selectedNames.add(names[i]);
                            }
                        }
                        if (submitCallbackListener != null) {
                            submitCallbackListener.onSelected(ids, selectedNames, join(selectedNames));
                        }
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (submitCallbackListener != null) submitCallbackListener.onCancel();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (submitCallbackListener != null) submitCallbackListener.onCancel();
    }

    private static String join(ArrayList<String> names) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) sb.append(", ");
            sb.append(names.get(i));
        }
        return sb.toString();
    }
}
