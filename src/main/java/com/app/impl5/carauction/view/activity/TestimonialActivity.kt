/*
 * Shows a fixed set of five testimonials in a horizontal RecyclerView that snaps one item at a
 * time and moves forward every 3.5 seconds. onCreate fills the list, builds a ListsAccountAdapter
 * tagged "testimonial" and attaches a PagerSnapHelper. It then starts autoScroll, which also
 * installs the horizontal layout manager. The scroll runnable reposts itself on autoScrollHandler,
 * and onDestroy removes all of that handler's callbacks so the loop ends with the activity.
 */
package com.app.impl5.carauction.view.activity

import android.os.Bundle
import android.os.Handler
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.CustomLinearLayoutManager
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.view.adapter.ListsAccountAdapter
import com.app.impl5.carauction.view.common.BaseActivity

class TestimonialActivity : BaseActivity() {

    var testimonialList : ArrayList<ComSelectBean> = ArrayList()
    private var listsAccountAdapter: ListsAccountAdapter<*>? = null
    /**
     * The handler is kept as a field so that onDestroy can cancel the self-reposting runnable.
     */
    private val autoScrollHandler = Handler()

    fun getListsAccountAdapter(): ListsAccountAdapter<*>? {
        return listsAccountAdapter
    }

    fun setListsAccountAdapter(listsAccountAdapter: ListsAccountAdapter<*>?) {
        this.listsAccountAdapter = listsAccountAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_testimonial)
        findViewById<TextView>(R.id.actionBarText).text = "Testimonials"
        testimonialList()
        // The list is filled first, so the adapter is built with all five entries.
        listsAccountAdapter = ListsAccountAdapter(testimonialList, this,"testimonial",getSharedPrefsHelper()!!)
        findViewById<RecyclerView>(R.id.recycleTestim).adapter = listsAccountAdapter

        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.recycleTestim))
        // With five fixed entries this check always passes here.
        if(testimonialList.size > 0){
            autoScroll()
        }
    }

    override fun onDestroy() {
        // Passing null removes every pending post; without this the runnable would keep firing and
        // touching views after the activity is destroyed.
        autoScrollHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun testimonialList(){
        // Clearing first keeps a repeat call from duplicating the five entries.
        testimonialList.clear()
        testimonialList.add(ComSelectBean(1,"John Doe",false))
        testimonialList.add(ComSelectBean(2,"Indian Mesh",false))
        testimonialList.add(ComSelectBean(3,"Mink",false))
        testimonialList.add(ComSelectBean(4,"Kevin",false))
        testimonialList.add(ComSelectBean(5,"James",false))
    }

    /**
     * The first tick comes after 3500 ms, and each tick scrolls one step. With 5 items the targets
     * run 1, 2, 3, 4, then 0, because count is set to -1 at the last index and then incremented.
     */
    fun autoScroll(){
        val handler = autoScrollHandler
        handler.postDelayed( object : Runnable  {
            internal var count = 0
            internal var flag = true
            override fun run() {
                // If the adapter holds count items or fewer, the runnable stops reposting and the
                // loop ends.
                if(count < listsAccountAdapter!!.itemCount) {
                    if (count == listsAccountAdapter!!.itemCount - 1) {
                        count = -1
                    }else if(count <= 0){
                        flag = true
                    }

                    if (flag) count++
                    else count--
                    findViewById<RecyclerView>(R.id.recycleTestim).smoothScrollToPosition(count)
                    handler.postDelayed(this, (3500).toLong())
                }
            }
        }, (3500).toLong())

        // The layout manager is set right after posting, and the first scroll comes 3.5 s later,
        // so scrolling always uses this horizontal manager.
        findViewById<RecyclerView>(R.id.recycleTestim).layoutManager = CustomLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

    }
}
