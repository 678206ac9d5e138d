/*
 * Pages through a list of image paths in a ViewPager, loading each through Glide into a zoomable
 * image view with a loading placeholder. Each page has its own previous and next arrows, which
 * only call back into a ButtonControll; the host decides how the pager moves. instantiateItem adds
 * the inflated page to the container and returns that same View as the page key. isViewFromObject
 * matches on that key, and destroyItem removes it again.
 */
package com.app.impl5.carauction.view.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.bumptech.glide.Glide

import java.util.ArrayList

import ozaydin.serkan.com.image_zoom_view.ImageViewZoom

class ImageScrollAdapter(var activity: Activity, var imageList:ArrayList<String>,
                         var listner: ButtonControll) : PagerAdapter() {

    /**
     * Implemented by the host; the adapter only forwards arrow taps and never changes the current
     * page itself.
     */
    interface ButtonControll {
        fun nextButton()
        fun prevButtom()
    }

    override fun getCount(): Int {
        return imageList.size
    }

    /**
     * instantiateItem returns the page View itself as the key, so a reference comparison is
     * enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object` as View
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var layoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The view is not attached here, because it is added to the pager explicitly before
        // returning.
        val view = layoutInflater.inflate(R.layout.recycler_scroll_item, container, false)
        val carImgScroll: ImageViewZoom = view.findViewById(R.id.carImgScroll)
        val nextImg: ImageView = view.findViewById(R.id.nextImg)
        val prevImg: ImageView = view.findViewById(R.id.prevImg)
        // The stored path goes through Util.setImagePath before loading. Glide.with(activity) ties
        // the request to the activity's lifecycle.
        Glide.with(activity).load(Util.setImagePath(imageList[position]))
            .placeholder(
                ContextCompat.getDrawable(activity, R.drawable.loading)
            )
            .into(carImgScroll)
        // The first page hides the previous arrow, the last hides the next arrow, and middle pages
        // show both. With three images: page 0 shows next only, page 1 shows both, and page 2
        // shows previous only.
        if (position == 0) {
            prevImg.visibility = View.GONE
            nextImg.visibility = View.VISIBLE
        } else if (position == imageList.size - 1) {
            prevImg.visibility = View.VISIBLE
            nextImg.visibility = View.GONE
        } else {
              prevImg.visibility = View.VISIBLE
            nextImg.visibility = View.VISIBLE
        }

        // With one image, position 0 takes the first branch and leaves next visible, so this check
        // runs afterwards to hide both arrows.
        if (imageList.size == 1) {
            prevImg.visibility = View.GONE
            nextImg.visibility = View.GONE
        }

        nextImg.setOnClickListener {
            listner.nextButton()
        }

        prevImg.setOnClickListener {
            listner.prevButtom()
        }
        (container as ViewPager).addView(view, 0)
        // The returned View is the key that later reaches isViewFromObject and destroyItem.
        return view
    }

    /**
     * Removes the View returned as the key by instantiateItem for this position.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

}
