/*
 * Callback that receives a tapped row's adapter position and its item.
 */
package com.app.impl5.carauction.search_dialog;

public interface OnSearchItemSelected {
    void onClick(int position, SearchListItem searchListItem);
}
