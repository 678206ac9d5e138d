/*
 * Shows a vertical list of ongoing auction entries for the profile id kept in shared preferences,
 * filtered by the "type" argument. onViewCreated wires pull-to-refresh and calls setPagination,
 * which builds the adapter over the ongoingOkshan list and requests the first page. The fragment
 * passes itself as the ResponseCallback, so results come back through success or failure. success
 * fills the list from a MyCarsBean, or requests the list again after a successful
 * BidNotifySuccess. onRefresh zeroes the paging counters and repeats setPagination.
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
import com.app.impl5.carauction.data.model.BidNotifySuccess
import com.app.impl5.carauction.data.model.CarsFavBean
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.data.model.myCarModel.MyCarsBean
import com.app.impl5.carauction.data.model.myCarModel.MyList
import com.app.impl5.carauction.data.model.myCarModel.OngoingOkshan
import com.app.impl5.carauction.data.model.requestModels.MyCarReqBean
import com.app.impl5.carauction.view.activity.NewMyCars
import com.app.impl5.carauction.view.adapter.CommonAdapter
import com.app.impl5.carauction.view.adapter.OngoingOkshanAdapter
import com.app.koiapp.view_interface.ResponseCallback
import kotlinx.android.synthetic.main.fragment_my_car_tab.*

import java.util.ArrayList

class OnGoingOkshanCar():
        BaseFragment(),ResponseCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Stores the type in the arguments bundle rather than a field, so the value is restored when
     * the system recreates the fragment through the no-argument constructor.
     */
    constructor(type: String) : this() { arguments = Bundle().apply { putString("type", type) } }
    /**
     * Read on every access; requireArguments throws if the fragment has no arguments, and a
     * missing key yields an empty string.
     */
    val type: String get() = requireArguments().getString("type", "")
    /**
     * The cast throws ClassCastException if the fragment is hosted by any activity other than
     * NewMyCars.
     */
    val myCarsActivity: NewMyCars get() = requireActivity() as NewMyCars
    var linearLayoutManager: LinearLayoutManager? = null
    var myCarsAdapter: OngoingOkshanAdapter<*>? = null
    var commonAdapter: CommonAdapter<*>? = null

    private var visibleThreshold = 0
    private var lastVisibleItem: Int = 0
    private var totalItemCount:Int=0
    private var isLoading: Boolean = false
    private val PAGE_START = 0
    var myCarList: ArrayList<CarsFavBean> = ArrayList()
    var typeList: ArrayList<ComSelectBean> = ArrayList()
    var myCarsList: ArrayList<MyList> = ArrayList()
    var ongoingOkshan: ArrayList<OngoingOkshan> = ArrayList()

    var totalItemsAvailable = 0
    var lastPage = 0
    var count = 0
    var uploadCount: String = ""
    var shortlistCount: String = ""
    var buyCarCount: String = "0"
    var offerCarCount: String = "0"
    var onGoingOkshanCount: String = "0"
    var joinedOkshanCount: String = "0"
    var selected: String = "upload"
    var lastSelectedTab: Int = 1
    private var currentPage: Int = PAGE_START

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_my_car_tab, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pullToRefresh.setOnRefreshListener(this)
        setPagination()

    }

    /**
     * Builds the request from the type argument and the stored profile id; the !! throws if
     * sharedPrefsHelper is null or the lookup returns null.
     */
    fun loadFirstPage(pageCount:String) {
        var req = MyCarReqBean()
        req.type = type
        req.profile_id = sharedPrefsHelper?.get("profileId", "")!!
        AppController.instance?.dataManager?.myCars(req, this, this.activity!!)
    }

    private fun loadNextPage(pageCount:String) {
        var req = MyCarReqBean()
        req.type = type
        req.profile_id = sharedPrefsHelper?.get("profileId", "")!!
        AppController.instance?.dataManager?.myCars(req, this, this.activity!!)
    }

    /**
     * Creates a new layout manager and adapter on each call, so a refresh replaces the adapter on
     * the recycler while keeping the same ongoingOkshan list object, then asks for the first page.
     */
    fun setPagination() {
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recycleMyCars.layoutManager = linearLayoutManager
        myCarsAdapter = OngoingOkshanAdapter(ongoingOkshan, myCarsActivity!!, "pendingOkshan",type,
                sharedPrefsHelper!!, imageLoader,this)
        recycleMyCars.adapter = myCarsAdapter
        loadFirstPage(currentPage.toString())

    }

    override fun <T : Any?> success(response: T) {
        if (response is MyCarsBean) {
            // Stops the refresh spinner for any MyCarsBean, whether or not its status is success.
            pullToRefresh.isRefreshing = false
            val data = response
            if (data.status == "success") {

                totalItemsAvailable = data.ongoingOkshanCount
                visibleThreshold=data.countPerPage
                // Requiring both counts to be nonzero also rules out dividing by zero; otherwise
                // lastPage keeps its previous value.
                if (totalItemsAvailable != 0 && visibleThreshold != 0) {
                    // Ceiling division of the total by the page size: 23 items at 10 per page
                    // leave remainder 3, giving 2 + 1 = 3 pages, while 20 items leave 0, giving
                    // exactly 2.
                    lastPage = totalItemsAvailable % visibleThreshold
                    if (lastPage == 0) {
                        lastPage = (totalItemsAvailable / visibleThreshold)
                    } else {
                        lastPage = (totalItemsAvailable / visibleThreshold) + 1
                    }
                }
                setDataInList(data.ongoingOkshan )
            } else {
                Util.showToast("No Cars found!", this.activity!!);

            }
        }else if(response is BidNotifySuccess){
            var notifyMsg=response
            if(notifyMsg.status=="success"){
              // A successful bid notification reloads the list from the first page so the shown
              // entries reflect the change.
              loadFirstPage("0")
            }else{
                Util.showToast(notifyMsg.message,this.activity!!)

            }
        }
    }

    private fun setDataInList(notificationList: ArrayList<OngoingOkshan>) {
        // Loading a further page appends; otherwise the list is replaced
        if (!isLoading) {
            ongoingOkshan.clear()
        }
        ongoingOkshan.addAll(notificationList)
        myCarsAdapter?.notifyDataSetChanged()
        isLoading = false
    }

    override fun onResume() {
        super.onResume()
    }

    override fun <T : Any?> onFalse(response: T) {
    }

    /**
     * Only clears the refresh indicator; the list already shown stays as it was.
     */
    override fun failure(error: Throwable) {
        pullToRefresh?.isRefreshing = false
    }


    /**
     * Zeroes all paging state, then rebuilds through setPagination; the spinner turned on
     * afterwards is turned off again when success receives a MyCarsBean or failure runs.
     */
    override fun onRefresh() {
        currentPage=PAGE_START
        visibleThreshold=0
        lastVisibleItem=0
        totalItemCount=0
        isLoading =false
        totalItemsAvailable =0
        lastPage =0
        count =0
        setPagination()
        pullToRefresh.isRefreshing=true
    }

}
