/*
 * Replaces smoothScrollToPosition so each smooth scroll uses a new LinearSmoothScroller aimed at
 * the position, with its speed taken from MILLIS_PER_INCH.
 */
package com.app.impl5.carauction.data.helper

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager whose smooth scrolls glide slowly, for lists that scroll by themselves
 * (the testimonials carousel).
 */
class CustomLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // The result is milliseconds per pixel. At 400 dpi that is 200 / 400 = 0.5 ms, so a
            // 1000 px scroll takes about 500 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                MILLIS_PER_INCH / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    private companion object {
        const val MILLIS_PER_INCH = 200f
    }
}
