/*
 * Pages through a list of layout resource ids: each page is inflated into the container when
 * requested and removed when destroyed. The inflated view itself is the page key, matched by
 * identity. A null list gives zero pages.
 */
package com.app.impl5.carauction.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

class MyViewPagerAdapter(context: Context, val layouts: ArrayList<Int>?) : PagerAdapter() {
    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // getCount reports 0 for a null list, so positions are requested only when layouts is
        // non-null.
        val view = layoutInflater.inflate(layouts!![position], container, false)
        container.addView(view)
        return view
    }

    override fun getCount(): Int {
        return layouts?.size ?: 0
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as View
        container.removeView(view)
    }
}
