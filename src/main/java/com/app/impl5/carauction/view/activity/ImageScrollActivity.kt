/*
 * Shows a swipeable image gallery. The caller passes a comma-separated "image_list" plus optional
 * "classType" and "position" extras. getIntentValue turns the list into strings, and setViewPager
 * binds them through ImageScrollAdapter. The adapter receives this activity as its ButtonControll,
 * so its buttons call nextButton and prevButtom to move the ViewPager.
 */
package com.app.impl5.carauction.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.app.impl5.carauction.R
import com.app.impl5.carauction.view.adapter.ImageScrollAdapter
import com.app.impl5.carauction.view.common.BaseActivity

import java.util.Arrays

class ImageScrollActivity : BaseActivity(), ImageScrollAdapter.ButtonControll {

    var imageAdapter: ImageScrollAdapter? = null
    /**
     * Starting page; it is applied only when classType is "pager".
     */
    var position: Int = 0
    var commaSeprated: String = ""
    var classType: String = ""
    @Suppress("UNCHECKED_CAST")
    var elements: Array<String>? = arrayOfNulls<String>(5) as Array<String>
    var fixedLenghtList: MutableList<String> = ArrayList()
    var listOfString: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_scroll)
        init()
    }

    /**
     * Runs after setContentView, because it looks up views from the inflated layout.
     */
    fun init() {
        findViewById<ImageView>(R.id.notifyIcon).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.actionBarText).text = getString(R.string.images)
        getIntentValue()
    }

    fun getIntentValue() {
        val intent = intent
        if (intent != null) {
            if (intent.hasExtra("classType")) {
                classType = intent.getStringExtra("classType").toString()
            }
            if (intent.hasExtra("position")) {
                position = intent.getIntExtra("position", 0)
            }

            // Without "image_list", no adapter is set and the pager stays empty.
            if (intent.hasExtra("image_list")) {
                //get image comma separated list
                commaSeprated = intent.getStringExtra("image_list").toString()

                //convert comma separated list into Array
                elements=null
                fixedLenghtList.clear()
                listOfString.clear()
                // Splits on commas only. "a.jpg,b.jpg" gives two entries, an empty string gives
                // one empty entry, and spaces after commas are kept.
                elements = commaSeprated.split(",").toTypedArray()
                fixedLenghtList = Arrays.asList(*elements!!)
                // Copies the fixed-size list returned by Arrays.asList into a resizable ArrayList
                // for the adapter.
                listOfString = ArrayList<String>(fixedLenghtList)
                println("list from comma separated String : $listOfString")

                //pass in viewPager
                setViewPager(listOfString)
            }
        }
    }

    fun setViewPager(listOfImage: ArrayList<String>?) {
        imageAdapter = if (listOfImage != null) {
            ImageScrollAdapter(this, listOfImage, this)
        } else {
            null
        }
        findViewById<ViewPager>(R.id.viewPagerScroll).adapter = imageAdapter
        // The position is set after the adapter so the pager has pages to jump to; any other class
        // type opens at the first image.
        if (classType == "pager") {
            findViewById<ViewPager>(R.id.viewPagerScroll).currentItem = position
        }
    }
    /**
     * Moves one page forward with a smooth scroll when the adapter's button calls back into this
     * activity.
     */
    override fun nextButton() {
        findViewById<ViewPager>(R.id.viewPagerScroll).setCurrentItem(findViewById<ViewPager>(R.id.viewPagerScroll).currentItem + 1, true)
    }

    /**
     * Moves one page back with a smooth scroll; this is the adapter's counterpart to nextButton.
     */
    override fun prevButtom() {
        findViewById<ViewPager>(R.id.viewPagerScroll).setCurrentItem(findViewById<ViewPager>(R.id.viewPagerScroll).currentItem - 1, true)
    }

}
