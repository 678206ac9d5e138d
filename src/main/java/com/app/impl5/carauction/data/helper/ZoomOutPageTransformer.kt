package com.app.impl5.carauction.data.helper

import android.view.View
import androidx.viewpager.widget.ViewPager

private const val MIN_SCALE = 0.85f
private const val MIN_ALPHA = 0.5f

class ZoomOutPageTransformer : ViewPager.PageTransformer {

    /**
     * For positions in [-1, 1], scale is max(0.85, 1 - |position|). At position 0.1 that gives
     * scale 0.9 and alpha 0.5 + (0.05 / 0.15) * 0.5 ≈ 0.67. From |position| 0.15 outward, scale
     * 0.85 and alpha 0.5.
     */
    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height

        // Outside [-1, 1] only alpha is set, so scale and translation keep their last in-range
        // values.
        if (position < -1) {
            // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.alpha = 0f

        } else if (position <= 1) {
            // [-1,1]
            // Modify the default slide transition to shrink the page as well
            val scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position))
            val vertMargin = pageHeight * (1 - scaleFactor) / 2
            val horzMargin = pageWidth * (1 - scaleFactor) / 2
            if (position < 0) {
                // For a 1000x2000 page at scale 0.9, horzMargin is 50 and vertMargin is 100. The
                // left page gets 0 and the right page gets 100.
                view.translationX = horzMargin - vertMargin / 2
            } else {
                view.translationX = horzMargin + vertMargin / 2
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor

            // Fade the page relative to its size.
            view.alpha = MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA)

        } else {
            // (1,+Infinity]
            // This page is way off-screen to the right.
            view.alpha = 0f
        }
    }
}
