/*
 * Shows either a saved-address list or a paged notification log, chosen by the "title" extra. For
 * the log, setPagination installs the adapter and a scroll listener, then requests page 0 through
 * the data manager, and replies arrive back on this activity as ResponseCallback. success works
 * out lastPage from the server's totals. The scroll listener asks for the next page once the last
 * row is visible, and isLoading blocks overlapping requests. Pull-to-refresh resets all paging
 * state and starts again from page 0.
 */
package com.app.impl5.carauction.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.notifyModel.NotifyBean
import com.app.impl5.carauction.data.model.notifyModel.NotifyList
import com.app.impl5.carauction.data.model.requestModels.NotifyReqBean
import com.app.impl5.carauction.view.adapter.CommonAdapter
import com.app.impl5.carauction.view.adapter.NotificationAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback

class AddressNotificationActivity : BaseActivity(), ResponseCallback, SwipeRefreshLayout.OnRefreshListener {
    var notifyAdapter: NotificationAdapter<*>? = null
    var linearLayoutManager: LinearLayoutManager? = null
    private var PAGE_START = 0
    private var currentPage = PAGE_START
    /**
     * Holds the server's countPerPage, which is used only to work out lastPage.
     */
    private var visibleThreshold = 0
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    private var isLoading: Boolean = false
    /**
     * totalItemsAvailable and lastPage come from the latest successful response; while both are 0,
     * scroll loading cannot start.
     */
    var totalItemsAvailable: Int = 0
    var lastPage: Int = 0
    var count: Int = 0
    var title = ""
    var notifyList = ArrayList<NotifyList>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)

        findViewById<ImageView>(R.id.notifyIcon).visibility = View.INVISIBLE
        title = intent.getStringExtra("title") ?: ""
        findViewById<TextView>(R.id.actionBarText).text = title
        loadDemoList()
        updateUi(title)

        findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).setOnRefreshListener(this)

        findViewById<Button>(R.id.btnAdd).setOnClickListener {
            startActivity(Intent(this, AddNewAddress::class.java))

        }
    }

    fun updateUi(title:String){
        // Only the exact title "Manage Addresses" shows the address list with the add button; any
        // other title, including the empty default, shows the paged notifications.
        if (title=="Manage Addresses"){
            findViewById<RecyclerView>(R.id.recycleNotify).adapter = CommonAdapter(commonList,this,"address")
            findViewById<Button>(R.id.btnAdd).visibility = View.VISIBLE
        } else{
            findViewById<Button>(R.id.btnAdd).visibility = View.GONE
            setPagination()
        }
    }

    /**
     * loadFirstPage and loadNextPage send the same request with the page number as count; the
     * reply does not say which one it answers, so isLoading decides whether it replaces or extends
     * the list.
     */
    fun loadFirstPage(pageCount: String) {
        val bean = NotifyReqBean()
        bean.profile_id = sharedPrefsHelper!!["profileId", ""]
        bean.count = pageCount
        AppController.instance?.dataManager?.mobLogs(bean, this, this)
    }

    private fun loadNextPage(pageCount: String) {
        val bean = NotifyReqBean()
        bean.profile_id = sharedPrefsHelper!!["profileId", ""]
        bean.count = pageCount
        AppController.instance?.dataManager?.mobLogs(bean, this, this)

    }

    fun setPagination() {
        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycleNotify).layoutManager = linearLayoutManager
        notifyAdapter = NotificationAdapter(notifyList, this, "notification")
        findViewById<RecyclerView>(R.id.recycleNotify).adapter = notifyAdapter


        // Clearing first stops a refresh from stacking a second scroll listener on the same
        // RecyclerView.
        findViewById<RecyclerView>(R.id.recycleNotify).clearOnScrollListeners()
        findViewById<RecyclerView>(R.id.recycleNotify).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager!!.itemCount
                val lastVisiblePosition = linearLayoutManager!!.findLastVisibleItemPosition()
                // Positions 0 and -1 are skipped, so nothing loads while the list is empty or only
                // the first row is visible.
                if (lastVisiblePosition > 0) {
                    lastVisibleItem = lastVisiblePosition
                    // Loads only when the server has more items, no request is in flight and the
                    // last loaded row is visible; for example, with 10 of 25 loaded and row 9
                    // visible, 10 <= 9 + 1 holds.
                    if (totalItemCount < totalItemsAvailable && !isLoading && totalItemCount <= lastVisibleItem + 1) {
                        // With lastPage 3, currentPage rises to 1 and then 2 and stops there.
                        if (lastPage > currentPage) {
                            currentPage += 1
                            loadNextPage(currentPage.toString())
                            isLoading = true
                        }

                    }
                }

            }
        })
        loadFirstPage(currentPage.toString())
    }

    override fun <T> success(t: T) {
        when (t) {
            is NotifyBean -> {
                findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = false
                if (t.status == "success") {
                    totalItemsAvailable = t.totalCount
                    visibleThreshold = t.countPerPage

                    if (totalItemsAvailable != 0 && visibleThreshold != 0) {
                        // lastPage is the ceiling of total divided by per-page: 25 items at 10 per
                        // page give 25 % 10 = 5, so 2 + 1 = 3, while 20 items give exactly 2; if
                        // either value is 0, the previous lastPage stays.
                        lastPage = totalItemsAvailable % visibleThreshold
                        lastPage = if (lastPage == 0) {
                            totalItemsAvailable / visibleThreshold
                        } else {
                            (totalItemsAvailable / visibleThreshold) + 1
                        }
                    }
                    setDataInList(t.list)
                } else {
                    // A rejected next-page reply rolls currentPage back, so scrolling can ask for
                    // the same page again.
                    if (isLoading) currentPage -= 1
                    isLoading = false
                    Util.showToast(t.reason, this)
                }
            }
        }
    }

    private fun setDataInList(notificationList: ArrayList<NotifyList>) {
        // A reply that arrives with isLoading false is a first page or a refresh, so it replaces
        // the rows; a next-page reply appends to them.
        if (!isLoading) {
            notifyList.clear()
        }
        notifyList.addAll(notificationList)
        notifyAdapter?.notifyDataSetChanged()
        // The flag is cleared only after the rows are in place, which reopens scroll loading.
        isLoading = false
    }

    override fun onRefresh() {
        // The old rows stay on screen until the page-0 reply clears them, because setPagination
        // builds the new adapter over the same notifyList.
        currentPage = PAGE_START
        visibleThreshold = 0
        lastVisibleItem = 0
        totalItemCount = 0
        isLoading = false
        totalItemsAvailable = 0
        lastPage = 0
        count = 0
        setPagination()
        // The spinner is turned off again in success or failure.
        findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = true
    }

    override fun failure(t: Throwable) {
        findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = false
        // Applies the same rollback as a rejected reply; a throwable with no message shows no
        // toast.
        if (isLoading) currentPage -= 1
        isLoading = false
        t.message?.let { Util.showToast(it, this) }
    }

    /**
     * onFalse replies are ignored here.
     */
    override fun <T> onFalse(t: T) {

    }
}
