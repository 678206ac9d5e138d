/*
 * Hides the soft keyboard and clears focus from the activity's focused view whenever the
 * RecyclerView's scroll state changes, whether it is dragging, settling or idle.
 */
package com.app.impl5.carauction.data.helper

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import androidx.recyclerview.widget.RecyclerView

class ClearFocusScrollListener(private val context: Activity) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(view: RecyclerView, scrollState: Int) {
        val imm = context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view nothing happens; this check keeps the !! calls below from throwing.
        if (context.currentFocus != null) {
            imm.hideSoftInputFromWindow(context.currentFocus!!.windowToken, 0)
            context.currentFocus!!.clearFocus()
        }
    }

    fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}

}
