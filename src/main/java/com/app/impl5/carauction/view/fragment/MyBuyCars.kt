/*
 * Shows the profile's buy-now cars in a paged RecyclerView with pull-to-refresh. setPagination
 * sets up the layout manager and the adapter over the buyNow list, adds a scroll listener and
 * requests the first page. The response reaches success, which works out the page count and passes
 * the rows to setDataInList. The isLoading flag links these steps: the scroll listener sets it
 * when it asks for another page, setDataInList appends rather than replaces while it is set, and a
 * failure undoes the page increment. onRefresh resets every paging counter and runs setPagination
 * again.
 */
package com.app.impl5.carauction.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CarsFavBean
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.data.model.myCarModel.BuyNow
import com.app.impl5.carauction.data.model.myCarModel.MyCarsBean
import com.app.impl5.carauction.data.model.requestModels.MyCarReqBean
import com.app.impl5.carauction.view.activity.NewMyCars
import com.app.impl5.carauction.view.adapter.CommonAdapter
import com.app.impl5.carauction.view.adapter.MyCarInspecAdapter
import com.app.koiapp.view_interface.ResponseCallback

/**
 * Gets network results through the ResponseCallback methods success, onFalse and failure, and
 * swipe gestures through onRefresh.
 */
class MyBuyCars() : BaseFragment(), ResponseCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The type goes into the arguments Bundle so it can still be read after the system recreates
     * the fragment with the no-argument constructor.
     */
    constructor(type: String) : this() { arguments = Bundle().apply { putString("type", type) } }
    /**
     * Returns an empty string when no type was stored, and throws IllegalStateException if the
     * fragment has no arguments at all.
     */
    val type: String get() = requireArguments().getString("type", "")
    /**
     * Throws ClassCastException if the host activity is not a NewMyCars.
     */
    private val context: NewMyCars get() = requireActivity() as NewMyCars
    private var PAGE_START : Int = 0
    private var totalItemCount: Int = 0
    private var lastVisibleItem: Int = 0
    private var visibleThreshold: Int = 0
    var count = 0
    private var isLoading: Boolean = false
    var lastPage : Int = 0
    var totalItemsAvailable : Int= 0
    private var currentPage :Int = 0
    var linearLayoutManager : LinearLayoutManager? =null
    var myCarsAdapter : MyCarInspecAdapter<*>? = null
    var commonAdapter : CommonAdapter<*>? = null


    var myCarList : ArrayList<CarsFavBean> = ArrayList()
    var typeList : ArrayList<ComSelectBean> = ArrayList()
    /**
     * The adapter gets this list in setPagination, and setDataInList changes it in place before
     * notifyDataSetChanged.
     */
    var buyNow : ArrayList<BuyNow> = ArrayList()
    var uploadCount : String = ""
    var shortlistCount : String = ""
    var buyCarCount : String = "0"
    var offerCarCount : String = "0"
    var onGoingOkshanCount : String = "0"
    var joinedOkshanCount : String = "0"
    var selected : String = "upload"
    var lastSelectedTab = 1



    /**
     * currentPage starts at PAGE_START, the same value that onRefresh restores.
     */
    init {
        this.PAGE_START = 0
        currentPage = PAGE_START
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                        savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_my_car_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).setOnRefreshListener(this)
        // setPagination needs the inflated view, so it runs here; it also sends the first request.
        setPagination()
    }

    fun loadFirstPage(pageCount: String) {
        var mycarReqBeam = MyCarReqBean()
        mycarReqBeam.type = type
        mycarReqBeam.profile_id = getSharedPrefsHelper()?.get(
            "profileId",
            ""
        )!!

        // The reply arrives in success, onFalse or failure on this fragment.
        AppController.getInstance()?.dataManager?.myCars(
            mycarReqBeam, this, activity!!
        )
    }


    private fun loadNextPage(pageCount: String) {
        var mycarReqBeam = MyCarReqBean()
        mycarReqBeam.type = type
        mycarReqBeam.profile_id = getSharedPrefsHelper()?.get(
            "profileId",
            ""
        )!!
        AppController.getInstance()?.dataManager?.myCars(
            mycarReqBeam, this, activity!!
        )
    }

    val context_2: NewMyCars
        get() = context


    fun setPagination() {
        linearLayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycleMyCars).layoutManager =
            linearLayoutManager!!
        myCarsAdapter = MyCarInspecAdapter(
            buyNow,
            context,
            "pendingBuy",
            type,
            getSharedPrefsHelper()!!,
            imageLoader
        )
        requireView().findViewById<RecyclerView>(R.id.recycleMyCars).adapter = myCarsAdapter
        // Clearing first keeps repeated calls from onRefresh from stacking several scroll
        // listeners.
        requireView().findViewById<RecyclerView>(R.id.recycleMyCars).clearOnScrollListeners()
        requireView().findViewById<RecyclerView>(R.id.recycleMyCars).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager!!.itemCount
                val lastVisibleItemTemp: Int =
                    linearLayoutManager!!.findLastVisibleItemPosition()
                // Skips NO_POSITION (-1) and the case where only position 0 is visible.
                if (lastVisibleItemTemp > 0) {
                    lastVisibleItem = lastVisibleItemTemp
                    // Request the next page once the last loaded item is visible
                    if (totalItemCount < totalItemsAvailable && !isLoading && totalItemCount <= (lastVisibleItem + 1) && lastPage > currentPage) {
                        // The page is advanced before the request is sent; onRequestFailed takes
                        // it back if the request fails.
                        currentPage++
                        loadNextPage(currentPage.toString())
                        // Stops any further page requests until setDataInList or onRequestFailed
                        // clears the flag.
                        isLoading = true
                    }
                }
            }
        })
        loadFirstPage(currentPage.toString())
    }

    override fun <T> success(result: T) {
        if (result is MyCarsBean){
                var pullToRefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)
                // Stops the refresh spinner for every MyCarsBean reply, whatever its status.
                pullToRefresh.isRefreshing = false
                if (result.status.equals("success")) {
                    totalItemsAvailable = result.buyNowCount!!
                    visibleThreshold = result.countPerPage!!
                    // Number of pages, rounded up
                    if (totalItemsAvailable != 0 && visibleThreshold != 0) {
                        // For example, 25 items at 10 per page leave a remainder of 5, so lastPage
                        // becomes 25 / 10 + 1 = 3; with 20 items the remainder is 0 and lastPage
                        // is 2.
                        lastPage = totalItemsAvailable % visibleThreshold
                        lastPage = if (lastPage == 0) {
                            totalItemsAvailable / visibleThreshold
                        } else {
                            totalItemsAvailable / visibleThreshold + 1
                        }
                    }
                    setDataInList(result.buyNow!!)
                } else {
                    Util.showToast("No Cars found!", activity!!)
                }
        }
    }

    private fun setDataInList(notificationList: ArrayList<BuyNow>) {
        // When no next-page load is pending (first load or refresh), the old rows are replaced;
        // otherwise the new page is appended.
        if (!isLoading) {
            buyNow.clear()
        }
        buyNow.addAll(notificationList)
        if (null != myCarsAdapter) myCarsAdapter!!.notifyDataSetChanged()
        isLoading = false
    }

    override fun onRefresh() {
        currentPage = PAGE_START
        visibleThreshold = 0
        lastVisibleItem = 0
        totalItemCount = 0
        isLoading = false
        totalItemsAvailable = 0
        lastPage = 0
        count = 0
        // Builds a new adapter and sends the first-page request again; isLoading is false, so the
        // reply replaces the list.
        setPagination()
        requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = true
    }

    override fun <T> onFalse(errorBean: T) {
        onRequestFailed()
    }

    override fun failure(result: Throwable) {
        onRequestFailed()
    }

    private fun onRequestFailed() {
        // Safe-call lookups let this run even when the fragment no longer has a view.
        view?.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)?.isRefreshing = false
        // Only a failed next-page request moves the page back, so the next scroll asks for the
        // same page again.
        if (isLoading) currentPage--
        isLoading = false
    }




}
