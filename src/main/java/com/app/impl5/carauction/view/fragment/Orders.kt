/*
 * Shows the signed-in profile's orders as a paged list. A radio choice picks the listing kind
 * (auction sets "2", FSP sets "1"), and three status tabs split the list further. typeList
 * rebuilds the tabs and picks the first one, and selectType records the tab and calls
 * setPagination. setPagination installs a fresh adapter and scroll listener and requests the first
 * page through loadFirstPage. Each request goes to the data manager with this fragment as
 * callback, and success, onFalse and failure update the shared paging counters and ordersList.
 * isLoading is true only while a next page is pending, and it tells setDataInList to append rather
 * than replace.
 */
package com.app.impl5.carauction.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.data.model.pendingRc.PendingRcBean
import com.app.impl5.carauction.data.model.pendingRc.PendingRcList
import com.app.impl5.carauction.data.model.pendingSettlementModel.PendingSettleBean
import com.app.impl5.carauction.data.model.rcTransferModel.RcTransferBean
import com.app.impl5.carauction.data.model.requestModels.NotifyReqBean
import com.app.impl5.carauction.view.adapter.OrdersAdapter
import com.app.impl5.carauction.view.adapter.SelectionListAdapter
import com.app.koiapp.view_interface.ResponseCallback

import java.util.ArrayList

class Orders(type : String = "") : BaseFragment(), ResponseCallback, SwipeRefreshLayout.OnRefreshListener {

    var linearLayoutManager: LinearLayoutManager? = null
    var commonAdapter: SelectionListAdapter<*>? = null
    /**
     * Replaced with a new OrdersAdapter on every setPagination call; all of them share ordersList.
     */
    var myCarsAdapter: OrdersAdapter<*>? = null

    var type = type
    var typeList = ArrayList<ComSelectBean>()

    /**
     * selecteTab holds 1 to 3, matching the ComSelectBean ids built in typeList. selecteType "2"
     * routes requests to the Okshan calls, and any other value routes them to the FPS calls.
     */
    var selecteTab = 1
    var selecteType = "2"
    /**
     * Backing list for every OrdersAdapter created here; only setDataInList changes its contents.
     */
    var ordersList = ArrayList<PendingRcList>()
    var tabType = "settlement"

    private var PAGE_START = 0
    private var isLoading = false
    var lastPage = 0
    /**
     * Holds countPerPage from the last successful reply; it is reset to 0 on refresh.
     */
    private var visibleThreshold = 0
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    /**
     * Comes from the server totalCount. While it is 0 (before the first reply or after a refresh),
     * the scroll listener never asks for more.
     */
    var totalItemsAvailable = 0
    /**
     * An item offset, not a page index: it starts at 0, grows by 10 per next page, and is sent as
     * the request count.
     */
    private var currentPage = PAGE_START
    var count=0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_car_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.backIcon).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.notifyIcon).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.actionBarText).text = "My Orders"

        requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).setOnRefreshListener(this)

        // Set before the listener is attached, so it does not fire onCheckedChanged; the first
        // load comes from the direct typeList call below.
        requireView().findViewById<RadioButton>(R.id.checkAuction).isChecked=true
        requireView().findViewById<RadioGroup>(R.id.radioGrp).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when(checkedId){
                    R.id.checkAuction->
                    {
                        // Any radio change restarts at offset 0 and rebuilds the tabs, so the user
                        // lands back on the first tab.
                        currentPage = PAGE_START
                        typeList("2")
                    }
                    R.id.checkFSP->
                    {
                        currentPage = PAGE_START
                        typeList("1")
                    }
                }
            }
        })
        // Runs before commonAdapter exists, so its notifyDataSetChanged calls do nothing here. The
        // adapter is then built over the already filled list, while the first page request has
        // already been sent through selectType.
        typeList(selecteType)
        commonAdapter = SelectionListAdapter(typeList, requireActivity(), "typeList", this)
        requireView().findViewById<RecyclerView>(R.id.typeRecycle).adapter = commonAdapter
    }

    fun settlement(pageCount: String) {
        var bean = NotifyReqBean()
        // Throws NullPointerException when no prefs helper is available. The six request methods
        // differ only in the data manager call they make.
        bean.profile_id = getSharedPrefsHelper()?.get("profileId", "") ?: throw NullPointerException()
        bean.count = pageCount
        AppController.getInstance()?.dataManager?.mySoldListOkshan(bean, this, activity)
    }

    fun rcStatus(pageCount: String) {
        var bean = NotifyReqBean()
        bean.profile_id = getSharedPrefsHelper()?.get("profileId", "") ?: throw NullPointerException()
        bean.count = pageCount
        AppController.getInstance()?.dataManager?.myCompleteSettlementListOkshan(bean, this, activity)
    }

    fun rcTransferred(pageCount: String) {
        var bean = NotifyReqBean()
        bean.profile_id = getSharedPrefsHelper()?.get("profileId", "") ?: throw NullPointerException()
        bean.count = pageCount
        AppController.getInstance()?.dataManager?.completeRCListOkshan(bean, this, activity)
    }

    fun settlementFps(pageCount: String) {
        var bean = NotifyReqBean()
        bean.profile_id = getSharedPrefsHelper()?.get("profileId", "") ?: throw NullPointerException()
        bean.count = pageCount
        AppController.getInstance()?.dataManager?.mySoldListFPS(bean, this, activity)
    }

    fun rcStatusFps(pageCount: String) {
        var bean = NotifyReqBean()
        bean.profile_id = getSharedPrefsHelper()?.get("profileId", "") ?: throw NullPointerException()
        bean.count = pageCount
        AppController.getInstance()?.dataManager?.myCompleteSettlementListFPS(bean, this, activity)
    }

    fun rcTransferredFps(pageCount: String) {
        var bean = NotifyReqBean()
        bean.profile_id = getSharedPrefsHelper()?.get("profileId", "") ?: throw NullPointerException()
        bean.count = pageCount
        AppController.getInstance()?.dataManager?.myCompleteRCListFPS(bean, this, activity)
    }

    /**
     * Tab ids 1 to 3 are fixed here, and tab 1 starts selected, so every call ends with a reload
     * of the first tab.
     */
    fun typeList(carType: String) {

        selecteType=carType
        typeList.clear()
        typeList.add(ComSelectBean(1, "Pending Settlement", true))
        typeList.add(ComSelectBean(2, "Pending RC", false))
        typeList.add(ComSelectBean(3, "RC Transferred", false))
        selecteTab = 1
        selectType(1)
        commonAdapter?.notifyDataSetChanged()
    }

    fun selectType(tabId: Int) {
        // Exactly the entry whose id equals tabId ends up selected; an id matching none leaves all
        // entries unselected.
        for (k in 0 until typeList.size) {
            if (typeList[k].id == tabId) {
                typeList[k].isSelected = true
            } else typeList[k].isSelected = false
        }
        selecteTab = tabId

        // An id outside 1 to 3 keeps the old currentPage and tabType, yet setPagination still
        // reloads.
        when (selecteTab) {
            1 -> {
                currentPage = PAGE_START
                tabType = "settlement"
            }
            2 -> {
                currentPage = PAGE_START
                tabType = "rcPending"
            }
            3 -> {
                currentPage = PAGE_START
                tabType = "rcStatus"
            }
        }

        // Cleared so the coming first-page reply replaces ordersList instead of appending to it.
        isLoading = false
        setPagination(tabType)
        requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing=false
        commonAdapter?.notifyDataSetChanged()
    }

    /**
     * Matches the reply on its bean class. The three branches differ only in the tabType they
     * store, which later refreshes pass to the adapter.
     */
    override fun <T> success(t: T) {
        if (t is PendingSettleBean) {
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh) != null)
                requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = false
            val bean = t as PendingSettleBean
            if (bean.status == "success") {
                tabType = "settlement"
                totalItemsAvailable = bean.totalCount
                visibleThreshold = bean.countPerPage
                // Guards the division. For example, totalCount 40 with countPerPage 10 leaves
                // remainder 0, so lastPage becomes 4.
                if (totalItemsAvailable != 0 && visibleThreshold != 0) {
                    lastPage = totalItemsAvailable % visibleThreshold
                    if (lastPage == 0)
                        lastPage = totalItemsAvailable / visibleThreshold
                    else lastPage = (totalItemsAvailable / visibleThreshold) + 20
                }
                // setDataInList reads isLoading to choose between append and replace, then clears
                // it.
                setDataInList(bean.appList)
            } else {
                // A non-success status clears isLoading but, unlike onFalse, keeps the advanced
                // offset.
                isLoading = false
                Util.showToast(bean.reason, requireActivity())
            }
        } else if (t is PendingRcBean) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = false
            val bean = t as PendingRcBean
            if (bean.status == "success") {
                tabType = "rcPending"
                totalItemsAvailable = bean.totalCount
                visibleThreshold = bean.countPerPage
                if (totalItemsAvailable != 0 && visibleThreshold != 0) {
                    lastPage = totalItemsAvailable % visibleThreshold
                    if (lastPage == 0)
                        lastPage = totalItemsAvailable / visibleThreshold
                    else lastPage = (totalItemsAvailable / visibleThreshold) + 20
                }
                setDataInList(bean.appList)
            } else {
                isLoading = false
                Util.showToast(bean.reason, requireActivity())
            }
        } else if (t is RcTransferBean) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = false
            val bean = t as RcTransferBean
            if (bean.status == "success") {
                tabType = "rcStatus"
                totalItemsAvailable = bean.totalCount
                visibleThreshold = bean.countPerPage
                if (totalItemsAvailable != 0 && visibleThreshold != 0) {
                    lastPage = totalItemsAvailable % visibleThreshold
                    if (lastPage == 0)
                        lastPage = totalItemsAvailable / visibleThreshold
                    else lastPage = (totalItemsAvailable / visibleThreshold) + 20
                }
                setDataInList(bean.appList)
            } else {
                isLoading = false
                Util.showToast(bean.reason, requireActivity())
            }
        }
    }

    // A failed next page gives back its offset, so the next scroll asks for it again.
    override fun <T> onFalse(t: T) {
        // For example, if a request for offset 20 fails while loading, the offset drops back to
        // 10, and the next qualifying scroll asks for 20 again.
        if (isLoading) currentPage -= 10
        isLoading = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = false
    }

    override fun failure(t: Throwable) {
        if (isLoading) currentPage -= 10
        isLoading = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = false
        // Falls back to a fixed message when the throwable carries none.
        Util.showToast(t.message ?: "Something went wrong.", requireActivity())
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment instance can outlive its view, so the offset is reset for the next view.
        currentPage = PAGE_START
    }

    override fun onDestroy() {
        super.onDestroy()
        currentPage = PAGE_START
    }

    /**
     * Resets all paging state, then reloads the current tabType from offset 0. Because
     * totalItemsAvailable is 0, scroll paging stays off until the reply arrives, and isLoading
     * false makes that reply replace the list.
     */
    override fun onRefresh() {
         currentPage = PAGE_START
         visibleThreshold = 0
         lastVisibleItem = 0
         totalItemCount = 0
         isLoading = false
         totalItemsAvailable = 0
         lastPage = 0
         count = 0
        setPagination(tabType)
        // Set after setPagination has sent the request; success, onFalse or failure turn the
        // spinner off.
        requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing=true
    }
    /**
     * Builds a new layout manager and adapter on each call, so the listener below must read
     * linearLayoutManager at scroll time. Old rows stay on screen until the first page arrives,
     * because ordersList is not cleared here.
     */
    fun setPagination(type: String) {
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycleCarOrder).layoutManager = linearLayoutManager
        myCarsAdapter = OrdersAdapter(ordersList, requireActivity(), type, "okshan"
                , getSharedPrefsHelper() ?: throw NullPointerException(), getImageLoader())
        requireView().findViewById<RecyclerView>(R.id.recycleCarOrder).adapter = myCarsAdapter
        // Drops listeners from earlier calls; otherwise each stale listener would also fire
        // next-page requests.
        requireView().findViewById<RecyclerView>(R.id.recycleCarOrder).clearOnScrollListeners()
        requireView().findViewById<RecyclerView>(R.id.recycleCarOrder).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager?.itemCount ?: throw NullPointerException()
                val lastVisiblePosition = linearLayoutManager?.findLastVisibleItemPosition() ?: throw NullPointerException()

                // All four checks must pass. For example, with 10 rows loaded, 35 available and
                // last visible position 9: 10 < 35, 10 <= 19, and if row 9 is fully shown, the
                // offset goes from 0 to 10 and "10" is requested.
                if (lastVisiblePosition > 0) {
                    lastVisibleItem = lastVisiblePosition
                    if (totalItemCount < totalItemsAvailable && !isLoading) {
                        if (totalItemCount <= (lastVisibleItem + 10)) {
                            if (isLastItemDisplaying(requireView().findViewById<RecyclerView>(R.id.recycleCarOrder))) {
                                // Do pagination.. i.e. fetch new data
                                currentPage = currentPage + 10
                                loadNextPage(currentPage.toString())
                                // Marks the pending request so success appends, and so onFalse or
                                // failure roll the offset back.
                                isLoading = true
                            }
                        }
                    }
                }
            }
        })
        loadFirstPage(currentPage.toString())
    }

    /**
     * True only when the adapter has items and the last completely visible position equals
     * itemCount minus 1. NO_POSITION, returned when no row is fully visible, yields false.
     */
    private fun isLastItemDisplaying(recyclerView: RecyclerView): Boolean {
        if ((recyclerView.adapter?.itemCount
                        ?: throw NullPointerException()) != 0) {
            val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager?)
                    ?.findLastCompletelyVisibleItemPosition() ?: throw NullPointerException()
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.adapter?.itemCount?.minus(1)
                            ?: throw NullPointerException())
                return true
        }
        return false
    }

    /**
     * Picks one of six requests: the tab chooses the pair (1 settlement, 2 rcStatus, 3
     * rcTransferred), and selecteType "2" chooses the Okshan variant over FPS.
     */
    fun loadFirstPage(pageCount: String) {
        if (selecteTab== 1) {
            if(selecteType=="2") {
                settlement(pageCount)
            }
            else
            {
                settlementFps(pageCount)
            }
        }
        else if (selecteTab == 2) {
            if(selecteType=="2") {
                rcStatus(pageCount)
            }
            else
            {
                rcStatusFps(pageCount)
            }
        } else if (selecteTab == 3) {
            if(selecteType=="2") {
                rcTransferred(pageCount)
            }
            else
            {
                rcTransferredFps(pageCount)
            }
        }
    }

    /**
     * Uses the same dispatch table as loadFirstPage and is called only from the scroll listener.
     */
    private fun loadNextPage(pageCount: String) {
        if (selecteTab == 1) {
            if(selecteType=="2") {
                 settlement(pageCount)
            }
            else
            {
                settlementFps(pageCount)
            }
        }
        else if (selecteTab == 2) {
            if(selecteType=="2") {
                rcStatus(pageCount)
            }
            else
            {
                rcStatusFps(pageCount)
            }
        } else if (selecteTab == 3) {
            if(selecteType=="2") {
                rcTransferred(pageCount)
            }
            else
            {
                rcTransferredFps(pageCount)
            }
        }
    }

    /**
     * With isLoading false, 12 existing rows and 10 received, the list ends with 10 rows; with
     * isLoading true, it ends with 22. Either way, isLoading is false afterwards.
     */
    private fun setDataInList(orderList: ArrayList<PendingRcList>) {
        if (!isLoading)
            ordersList.clear()
        ordersList.addAll(orderList)
        myCarsAdapter?.notifyDataSetChanged()
        isLoading = false
    }
}
