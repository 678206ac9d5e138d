/*
 * Backs a pager with fragments and tab titles kept in two parallel lists, where index i of each
 * belongs to page i. addFragment appends to both lists, which keeps pages and titles aligned.
 * Pages must be added before the pager first reads getCount.
 */
package com.app.impl5.carauction.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * A null manager throws NullPointerException here through the !! operator.
 */
class TabAdapter (fm: FragmentManager?) :
    FragmentStatePagerAdapter(fm!!) {

    private val mFragmentList: MutableList<Fragment> = ArrayList()
    private val mFragmentTitleList: MutableList<String> = ArrayList()


    override fun getItem(position: Int): Fragment {
        return mFragmentList.get(position)
    }

    fun addFragment(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mFragmentTitleList.get(position)
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }
}
