/*
 * Shows the signed-in profile's favourite cars of one type in a pull-to-refresh list. The type
 * comes from the fragment arguments. onViewCreated and onRefresh both run setPagination, which
 * attaches a fresh MyCarInspecAdapter over selectedCarList and asks the data manager for the cars,
 * with this fragment as the callback. A successful MyCarsBean reply derives the page count and
 * fills selectedCarList. Failures and non-success replies stop the spinner and show a toast, and
 * onRefresh resets the shared pagination counters before requesting again.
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

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_my_car_tab.*

class FavCars() : BaseFragment(), ResponseCallback,
        SwipeRefreshLayout.OnRefreshListener {

    // Keeps type in the arguments bundle rather than in a field, so it is restored when the system
    // recreates the fragment through the no-argument constructor.
    constructor(type: String) : this() { arguments = Bundle().apply { putString("type", type) } }
    // Reads an empty string when no type argument was given.
    val type: String get() = requireArguments().getString("type", "")
    // Throws if the host activity is not NewMyCars.
    val context: NewMyCars get() = requireActivity() as NewMyCars

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_car_tab, container, false);
    }

     var commonAdapter: CommonAdapter<*>? = null
    var myCarsAdapter: MyCarInspecAdapter<*>? = null
    var linearLayoutManager: LinearLayoutManager? = null

    var typeList = ArrayList<ComSelectBean>()
    var myCarList = ArrayList<CarsFavBean>()
    var count = 0


    private var PAGE_START = 0
    private var isLoading: Boolean = false
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    private var visibleThreshold: Int = 0
    var totalItemsAvailable: Int = 0
    var lastPage: Int = 0
    private var currentPage: Int = PAGE_START

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pullToRefresh.setOnRefreshListener(this)
        setPagination()
    }

    fun loadFirstPage(pageCount: String) {
        val bean = MyCarReqBean()
        bean.type = type
        // profile_id falls back to an empty string when no profileId is stored, and the reply
        // comes back through success or failure.
        bean.profile_id = sharedPrefsHelper?.get("profileId", "")!!
        AppController.instance?.dataManager?.myCars(bean, this, activity!!)
    }

    private fun loadNextPage(pageCount: String?) {
        val bean = MyCarReqBean()
        bean.type = type
        bean.profile_id = sharedPrefsHelper?.get("profileId", "")!!
        AppController.instance?.dataManager?.myCars(bean, this, activity!!)

    }

    fun setPagination() {
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recycleMyCars.layoutManager = linearLayoutManager
        // The adapter is given selectedCarList itself, so later changes to that list appear once
        // notifyDataSetChanged is called.
        myCarsAdapter = MyCarInspecAdapter(selectedCarList, context, "myFav", type, sharedPrefsHelper!!, imageLoader)
        recycleMyCars.adapter = myCarsAdapter
        loadFirstPage(currentPage.toString())
    }

    var myCarsList = ArrayList<MyList>()
    var selectedCarList = ArrayList<MyList>()
    override fun <T : Any?> success(t: T) {
        if (t is MyCarsBean) {
            pullToRefresh.isRefreshing = false
            var bean = t
            if (bean.status.equals("success")) {

                // Both counts are force-unwrapped, so a success reply missing either one throws
                // here.
                totalItemsAvailable = bean.myFavCount!!
                visibleThreshold = bean.countPerPage!!
                //set No. of pages available
                if (totalItemsAvailable != 0 && visibleThreshold != 0) {
                    // Ceiling division of items by page size: 25 items at 10 per page leaves
                    // remainder 5, giving 25 / 10 + 1 = 3 pages, while 20 items gives exactly 2.
                    // The non-zero check above keeps this from dividing by zero.
                    lastPage = totalItemsAvailable % visibleThreshold
                    lastPage = if (lastPage == 0) totalItemsAvailable / visibleThreshold else ((totalItemsAvailable / visibleThreshold) + 1)
                }
                setDataInList(bean.myFav!!)
            } else
                Util.showToast("No Cars found!", activity!!)
        }
    }

    private fun setDataInList(notificationList: ArrayList<MyList>) {
        // The list contents are replaced unless isLoading is set, in which case the new items are
        // appended. The flag is cleared afterwards either way.
        if (!isLoading)
            selectedCarList.clear()

        selectedCarList.addAll(notificationList)
        myCarsAdapter?.notifyDataSetChanged()
        isLoading = false
    }

    override fun <T : Any?> onFalse(t: T) {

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
        // Builds a new adapter and sends the first-page request again with the reset counters.
        setPagination()
        // Stays on until success receives a MyCarsBean reply or the request fails.
        pullToRefresh.isRefreshing = true

    }

    override fun failure(t: Throwable) {
        pullToRefresh?.isRefreshing = false
        isLoading = false
        // Shows the toast only while the fragment is still attached, since the reply can arrive
        // after it has left its activity.
        activity?.let { Util.showToast("Something went wrong!", it) }
    }
    var selected = "upload"

}
