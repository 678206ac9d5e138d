/*
 * Pages through a list of image paths in a ViewPager, inflating recycle_car_img_item for each page
 * and loading the resolved path with Glide. A sold banner is shown or hidden depending on carSold.
 * Tapping an image opens ImageScrollActivity with every path joined by commas and the tapped
 * position. instantiateItem returns the inflated view itself as the page key, which is what lets
 * isViewFromObject compare by identity and destroyItem cast the key back to a View to remove it.
 */
package com.app.impl5.carauction.view.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.view.activity.ImageScrollActivity
import com.bumptech.glide.Glide
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer

import kotlinx.android.synthetic.main.recycle_car_img_item.view.*

import java.util.ArrayList

class DetailViewPagerAdapter(
    private val context: Context,
    var images: ArrayList<String>,
    val imageLoader: ImageLoader,
    val carSold: Int
) : PagerAdapter() {

    /**
     * The inflater is fetched again each time a page is created and kept here only between those
     * calls.
     */
    private var layoutInflater: LayoutInflater? = null
    /**
     * imagesList is shared by all pages and is cleared and refilled from images on each tap, so it
     * always mirrors images at the moment of the click.
     */
    var imagesList: ArrayList<String> = ArrayList()

    override fun getCount(): Int = images.size

    /**
     * Identity comparison works because instantiateItem returns the page view as its key object.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view === `object`


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with a null parent means the layout's root layout_ attributes are not applied;
        // the ViewPager sizes the page itself.
        val view = layoutInflater!!.inflate(R.layout.recycle_car_img_item, null)
        // Logs the resolved path each time a page is created.
        Log.d("ImagesList", Util.setImagePath(images[position]))

        // The loading drawable is set as the request's placeholder, shown until the image is ready.
        Glide.with(context)
            .load(Util.setImagePath(images[position]))
            .placeholder(ContextCompat.getDrawable(context, R.drawable.loading))
            .into(view.carImg)

        // The sold banner is hidden for carSold values 0 and 2
        if (carSold == 0) {
            view.ll_sold.visibility = View.GONE
        } else if (carSold == 2) {
            view.ll_sold.visibility = View.GONE
        } else {
            // Any other value, such as 1 or a negative number, shows the banner.
            view.ll_sold.visibility = View.VISIBLE
        }


        // The listener captures this page's position, which is sent as the start index of the
        // image viewer.
        view.carImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                imagesList.clear()
                var n = images.size
                // With 3 images, end is 2 and indices 0 to 2 are copied. With an empty list, end
                // is -1 and the copy is skipped.
                val end = n - 1
                if (end >= 0) {
                    for (i in 0..end) {
                        imagesList.add(images[i])
                    }
                }
                // For example, the paths a.jpg and b.jpg become the single extra "a.jpg,b.jpg".
                var joined = TextUtils.join(",", imagesList)
                context.startActivity(
                    Intent(context, ImageScrollActivity::class.java)
                        .putExtra("image_list", joined)
                        .putExtra("classType", "pager").putExtra("position", position)
                )
            }
        })

        val viewPager = container as ViewPager
        // The view is added to the pager and then returned as the key that ViewPager later passes
        // to isViewFromObject and destroyItem.
        viewPager.addView(view, 0)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val viewPager = container as ViewPager
        val view = `object` as View
        viewPager.removeView(view)
    }

    /**
     * Builds Universal Image Loader options that cache on disk, show the loading drawable while
     * fetching, and display the bitmap without animation.
     */
    fun profilePic(): DisplayImageOptions {
        val options = DisplayImageOptions.Builder().cacheOnDisk(true).showImageOnLoading(R.drawable.loading)
            .displayer(SimpleBitmapDisplayer()).build()
        return options
    }
}
