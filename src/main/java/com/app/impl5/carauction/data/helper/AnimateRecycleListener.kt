/*
 * Fades in a RecyclerView's visible children just before its next draw, staggering each child by
 * 50 ms.
 */
package com.app.impl5.carauction.data.helper

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

class AnimateRecycleListener(private val recyclerView: RecyclerView) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Removing itself first limits the fade to a single pre-draw pass.
        recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
        for (i in 0 until recyclerView.childCount) {
            val view = recyclerView.getChildAt(i)
            view.alpha = 0.0f
            // Child i waits 50·i ms, so i = 3 starts at 150 ms and finishes at 450 ms.
            view.animate().alpha(1.0f)
                .setDuration(300).setStartDelay((50 * i).toLong()).start()
        }
        return true
    }

}
