/*
 * Callback interface that receives a list of SearchListItem objects.
 */
package com.app.impl5.carauction.search_dialog;

import java.util.ArrayList;

public interface OnCrossImageClicked {
    void onClick(ArrayList<SearchListItem> lottery);
}
