/*
 * Callback contract reporting which adapter position was reached at the list's bottom.
 */
package com.app.impl5.carauction.data.view_interface;

public interface OnBottomReachedListener {

        void onBottomReached(int position);

}
