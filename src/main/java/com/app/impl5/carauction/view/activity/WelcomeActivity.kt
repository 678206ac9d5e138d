/*
 * Runs a three-slide intro pager with a zoom-out page transition and a dot indicator. The two
 * buttons change role depending on the page: on the first page the left button skips the intro,
 * and elsewhere it goes back one slide. On the last page the right button finishes the intro, and
 * elsewhere it moves forward. Leaving the intro starts MidActivity and finishes this activity, so
 * Back does not return to the intro. The button labels are both the displayed text and the state
 * the click handlers check.
 */
package com.app.impl5.carauction.view.activity

import android.content.Intent
import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.ZoomOutPageTransformer
import com.app.impl5.carauction.view.adapter.MyViewPagerAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import kotlinx.android.synthetic.main.activity_welcome.*

class WelcomeActivity : BaseActivity() {

    // Slide layout ids. Its size sets which page counts as the last one.
    var layout = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        layout.clear()
        layout.add(R.layout.welcome_slide1)
        layout.add(R.layout.welcome_slide2)
        layout.add(R.layout.welcome_slide3)

        view_pager.adapter = MyViewPagerAdapter(this, layout)
        view_pager.setPageTransformer(true, ZoomOutPageTransformer())
        initIndicator()

        btn_skip.setOnClickListener {
            // The label is the state: "Skip" leaves the intro, and any other label pages back.
            if (btn_skip.text == "Skip") {
                val intent = Intent(this, MidActivity::class.java)
                startActivity(intent)
                finish()
            } else
                view_pager.setCurrentItem(view_pager.currentItem - 1, true)
        }
        btn_next.setOnClickListener {
            if (btn_next.text.toString() == "Got it") {
                val intent = Intent(this, MidActivity::class.java)
                startActivity(intent)
                finish()
            } else
                view_pager.setCurrentItem(view_pager.currentItem + 1, true)
        }


        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

                // With three slides, page 0 sets only the skip label and page 2 sets only the next
                // label. Moving from 1 to 2 therefore keeps "Prev", and moving from 1 to 0 keeps
                // "Next".
                when (position) {
                    0 -> btn_skip.text = "Skip"

                    layout.size - 1 -> btn_next.text = "Got it"

                    else -> {
                        btn_skip.text = "Prev"
                        btn_next.text = "Next"
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    fun initIndicator() {
        indicator.setViewPager(view_pager)

        val density = resources.displayMetrics.density

        // The radius is scaled by screen density; for example, a density of 2.0 gives 6.
        indicator.radius = 3 * density
    }
}
