/*
 * Shows a swipe-to-refresh list of cars requested for one type string and the stored profile id.
 * onViewCreated hooks up the refresh listener and calls setPagination, which builds the layout
 * manager and an adapter over selectedCarList, then asks the data manager for cars with this
 * fragment as the callback. The answer comes back through success, onFalse or failure; success
 * works out the page count and passes the cars to setDataInList, which replaces or appends
 * depending on isLoading. onRefresh resets the paging counters and runs setPagination again.
 */
package com.app.impl5.carauction.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CarsFavBean
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.data.model.myCarModel.MyCarsBean
import com.app.impl5.carauction.data.model.myCarModel.MyList
import com.app.impl5.carauction.data.model.requestModels.MyCarReqBean
import com.app.impl5.carauction.view.activity.NewMyCars
import com.app.impl5.carauction.view.adapter.CommonAdapter
import com.app.impl5.carauction.view.adapter.MyCarInspecAdapter
import com.app.koiapp.view_interface.ResponseCallback

import kotlinx.android.synthetic.main.fragment_my_car_tab.*

import java.util.ArrayList

/**
 * Lists the profile's cars for the given type. The hosting NewMyCars is also returned by
 * getContext.
 */
class UploadedCars() : BaseFragment(), ResponseCallback,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Puts the type into arguments so the value survives the fragment being recreated through the
     * no-argument constructor.
     */
    constructor(type: String) : this() { arguments = Bundle().apply { putString("type", type) } }
    /**
     * Falls back to an empty string when no type was stored, but requireArguments throws if the
     * fragment has no arguments at all.
     */
    val type: String get() = requireArguments().getString("type", "")
    /**
     * The JvmName keeps this getter apart from Fragment's own getContext; the cast throws if the
     * host activity is any other type.
     */
    @get:JvmName("getContext_2") private val context: NewMyCars get() = requireActivity() as NewMyCars

    private var PAGE_START = 0
    private var currentPage = PAGE_START
    private var isLoading = false
    private var totalItemCount = 0
    private var lastVisibleItem = 0
    private var visibleThreshold = 0
    var linearLayoutManager: LinearLayoutManager? = null
    var myCarsAdapter: MyCarInspecAdapter<MyList>? = null
    var lastPage: Int = 0
    var count: Int = 0
    var totalItemsAvailable: Int = 0
    var myCarList = ArrayList<CarsFavBean>()
    var typeList = ArrayList<ComSelectBean>()
    var myCarsList = ArrayList<MyList>()
    var selectedCarList = ArrayList<MyList>()
    var commonAdapter: CommonAdapter<*>? = null
    var uploadCount = ""
    var shortlistCount = ""
    var buyCarCount = "0"
    var offerCarCount = "0"
    var onGoingOkshanCount = "0"
    var joinedOkshanCount = "0"
    var selected = "upload"
    var lastSelectedTab: Int = 1


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_car_tab, container, false)
    }

    // Returns the hosting NewMyCars activity
    override fun getContext(): NewMyCars? {
        return context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pullToRefresh.setOnRefreshListener(this)
        setPagination()
    }

    fun loadFirstPage() {
        val myCarReqBean = MyCarReqBean()
        myCarReqBean.type = type
        // The !! throws if sharedPrefsHelper is null, so this must run after the base fragment
        // sets it up.
        myCarReqBean.profile_id = sharedPrefsHelper?.get("profileId", "")!!

        // The result comes back later through success, onFalse or failure; activity!! throws if
        // this is called while the fragment is detached.
        AppController.getInstance()?.dataManager?.myCars(myCarReqBean, this, activity!!)
    }

    private fun loadNextPage(pageCount: String) {
        var myCarReqBean = MyCarReqBean()
        myCarReqBean.type = type
        myCarReqBean.profile_id = sharedPrefsHelper?.get("profileId", "")!!

        AppController.getInstance()?.dataManager?.myCars(myCarReqBean, this, activity!!)
    }

    fun setPagination() {
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recycleMyCars.layoutManager = linearLayoutManager
        // The adapter works on selectedCarList itself, so setDataInList only has to change that
        // list and notify the adapter.
        myCarsAdapter = MyCarInspecAdapter(selectedCarList, context, "My Cars", type, sharedPrefsHelper!!, imageLoader)
        recycleMyCars.adapter = myCarsAdapter
        loadFirstPage()
    }

    override fun <T : Any?> success(t: T) {
        if (t is MyCarsBean) {
            pullToRefresh.isRefreshing = false
            if (t?.status.equals("success")) {
                // Both counts use !!, so a success response that lacks either count throws here.
                totalItemsAvailable = t?.myListCount!!
                visibleThreshold = t?.countPerPage!!
                if (totalItemsAvailable != 0 && visibleThreshold != 0) {
                    // Rounds the page count up: 25 items at 10 per page leaves remainder 5, giving
                    // 25/10+1 = 3 pages, while 20 items gives exactly 2. If either count is zero,
                    // lastPage keeps its old value.
                    lastPage = totalItemsAvailable % visibleThreshold
                    if (lastPage == 0) {
                        lastPage = totalItemsAvailable / visibleThreshold
                    } else {
                        lastPage = totalItemsAvailable / visibleThreshold + 1
                    }

                }
                setDataInList(t?.myList!!)

            } else {

                // With a non-success status the spinner still stops, but the current list stays as
                // it was.
                Util.showToast("No Cars found!", activity!!)
            }
        }

    }

    override fun <T : Any?> onFalse(t: T) {
        // Safe calls are used because the view or activity may already be gone when the error
        // comes back.
        pullToRefresh?.isRefreshing = false
        isLoading = false
        activity?.let { Util.showToast("Unable to load cars", it) }
    }

    override fun failure(t: Throwable) {
        pullToRefresh?.isRefreshing = false
        isLoading = false
        activity?.let { Util.showToast("Unable to load cars", it) }
    }

    private fun setDataInList(notificationList: ArrayList<MyList>) {


        // Outside a load-more the old rows are dropped first, so a refresh or first page replaces
        // the list; with isLoading true the new rows are appended.
        if (!isLoading) {
            selectedCarList.clear()
        }
        selectedCarList.addAll(notificationList)

        myCarsAdapter?.notifyDataSetChanged()
        isLoading = false
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onRefresh() {
        // Clears every paging counter before setPagination, which builds a new adapter and sends a
        // new request; the spinner stays on until one of the callbacks turns it off.
        currentPage = PAGE_START
        visibleThreshold = 0
        lastVisibleItem = 0
        totalItemCount = 0
        isLoading = false
        totalItemsAvailable = 0
        lastPage = 0
        count = 0
        setPagination()
        pullToRefresh.isRefreshing = true
    }


}
