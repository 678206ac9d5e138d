/*
 * Supplies a ViewPager with one inflated page per entry of images. instantiateItem builds the
 * page, loads its picture through the given ImageLoader and adds it to the container. The page
 * view itself is the key object: isViewFromObject compares it by identity and destroyItem removes
 * it.
 */
package com.app.impl5.carauction.view.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CarImage
import com.app.impl5.carauction.view.activity.ImageScrollActivity
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer

/**
 * Pages through the pictures of one car in a list row. carSold shows the sold banner (any value
 * other than 0 and 2), and tapping a picture opens ImageScrollActivity at that picture.
 */
class ViewPagerAdapter(
    private val context: Context,
    var images: ArrayList<CarImage>,
    val imageLoader: ImageLoader,
    val carSold: Int
) : PagerAdapter() {

    /**
     * The count reads images directly, so replacing images takes effect only after
     * notifyDataSetChanged.
     */
    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.view_pager_car_item, container, false)
        val carImg = view.findViewById<ImageView>(R.id.carImg)
        // The pic value goes through Util.setImagePath before loading, and the loading drawable
        // shows until the bitmap arrives.
        imageLoader.displayImage(Util.setImagePath(images[position].pic), carImg, profilePic())

        view.findViewById<View>(R.id.ll_sold).visibility =
            if (carSold == 0 || carSold == 2) View.GONE else View.VISIBLE

        carImg.setOnClickListener {
            // images is read when the tap happens, not when the page is built, so a list assigned
            // to the var images since then is the one sent; position is the page's index within
            // that list.
            val joined = TextUtils.join(",", images.map { it.pic })
            context.startActivity(
                Intent(context, ImageScrollActivity::class.java)
                    .putExtra("image_list", joined)
                    .putExtra("classType", "pager")
                    .putExtra("position", position)
            )
        }

        // The view must be both added and returned, since the pager gives this same object back to
        // isViewFromObject and destroyItem.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * A new options object is built for every page; it caches on disk and shows R.drawable.loading
     * meanwhile.
     */
    private fun profilePic(): DisplayImageOptions {
        return DisplayImageOptions.Builder().cacheOnDisk(true).showImageOnLoading(R.drawable.loading)
            .displayer(SimpleBitmapDisplayer()).build()
    }
}
