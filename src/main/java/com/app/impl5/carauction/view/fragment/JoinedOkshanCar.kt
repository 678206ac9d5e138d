/*
 * Lists the cars of one type, given as a fragment argument, in a RecyclerView with
 * pull-to-refresh. setPagination attaches a layout manager and a JoinedOkshanAdapter over
 * selectedCarList, then requests data through the app's data manager with this fragment as the
 * ResponseCallback. success either fills selectedCarList from a MyCarsBean and derives the page
 * count, or reloads the first page after a successful CommonSuccessBean. onFalse and failure only
 * stop the spinner and show a toast. onRefresh resets the paging counters and runs setPagination
 * again.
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
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.data.model.myCarModel.JoinedOkshan
import com.app.impl5.carauction.data.model.myCarModel.MyCarsBean
import com.app.impl5.carauction.data.model.myCarModel.MyList
import com.app.impl5.carauction.data.model.requestModels.MyCarReqBean
import com.app.impl5.carauction.view.activity.NewMyCars
import com.app.impl5.carauction.view.adapter.CommonAdapter
import com.app.impl5.carauction.view.adapter.JoinedOkshanAdapter
import com.app.koiapp.view_interface.ResponseCallback

import kotlinx.android.synthetic.main.fragment_my_car_tab.*

import java.util.ArrayList

class JoinedOkshanCar():BaseFragment(),ResponseCallback,SwipeRefreshLayout.OnRefreshListener {
    /**
     * Keeps type in the arguments bundle rather than a field, because the framework recreates
     * fragments through the no-argument constructor and restores only their arguments.
     */
    constructor(type: String) : this() { arguments = Bundle().apply { putString("type", type) } }
    /**
     * Read back on every access, giving an empty string when no type was stored.
     */
    val type: String get() = requireArguments().getString("type", "")
    /**
     * The host activity cast to NewMyCars, which throws when the fragment is hosted elsewhere. The
     * JvmName keeps this getter from clashing with Fragment.getContext().
     */
    @get:JvmName("getContext_2") val context : NewMyCars get() = requireActivity() as NewMyCars
    

    var commonAdapter:CommonAdapter<*>?=null
    var count = 0
    private var isLoading = false
    /**
     * Number of pages, found in success by rounding totalItemsAvailable / visibleThreshold up.
     */
    var lastPage = 0
    var linearLayoutManager: LinearLayoutManager?=null
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    var totalItemsAvailable = 0
    /**
     * Holds the server's countPerPage, not a scroll distance.
     */
    private var visibleThreshold: Int=0
    private var PAGE_START = 0

    var myCarList=ArrayList<CarsFavBean>()
    var typeList=ArrayList<ComSelectBean>()
    var myCarsList=ArrayList<MyList>()
    var selectedCarList=ArrayList<JoinedOkshan>()

    var selected="upload"
    private var currentPage=PAGE_START

    var myCarsAdapter:JoinedOkshanAdapter<*>?=null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =  inflater.inflate(R.layout.fragment_my_car_tab, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
       pullToRefresh.setOnRefreshListener(this)
        setPagination()
    }

    /**
     * Builds the request from type and the profile id saved under profileId, and the !! throws
     * when sharedPrefsHelper is null. The reply arrives later through success, onFalse or failure.
     */
    fun loadFirstPage(pageCount:String){
        var myCarReqBean= MyCarReqBean()
        myCarReqBean.type = type
        myCarReqBean.profile_id = sharedPrefsHelper?.get("profileId", "")!!

        AppController.getInstance()?.getDataManager()?.myCars(myCarReqBean,this@JoinedOkshanCar,activity!!)
    }

    private fun loadNextPage(pageCount:String) {
        var myCarReqBean= MyCarReqBean()
        myCarReqBean.type = type
        myCarReqBean.profile_id = sharedPrefsHelper?.get("profileId", "")!!
        AppController.getInstance()?.getDataManager()?.myCars(myCarReqBean,this@JoinedOkshanCar,activity!!)
    }

    fun setPagination()
    {
       linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recycleMyCars.setLayoutManager(linearLayoutManager)
        // Each call builds a new adapter that reads selectedCarList, so onRefresh gets a fresh
        // one. The adapter also receives this fragment.
        myCarsAdapter = JoinedOkshanAdapter(selectedCarList,context,"joinedOkshan",type,sharedPrefsHelper!!,imageLoader,this)
        recycleMyCars.setAdapter(myCarsAdapter)
        loadFirstPage("${currentPage}")

    }

    override fun <T : Any?> success(response: T) {
        if (response is MyCarsBean)
        {
            // The spinner stops before the status is checked, so it also stops on an unsuccessful
            // status.
            pullToRefresh.setRefreshing(false)
            val bean = response as MyCarsBean?
            if (bean?.status.equals("success")) {
                totalItemsAvailable = bean?.joinedOkshanCount!!
                visibleThreshold = bean?.countPerPage!!
                // Skips the page count when either value is 0, since the division would otherwise
                // fail.
                if (totalItemsAvailable != 0 && visibleThreshold != 0) {
                    // Rounds up: with 25 items at 10 per page the remainder is 5, so lastPage is
                    // 25 / 10 + 1 = 3. With 20 items it is exactly 2.
                    lastPage = totalItemsAvailable.rem(visibleThreshold)
                    if (lastPage == 0)
                        lastPage = totalItemsAvailable / visibleThreshold
                    else
                        lastPage = totalItemsAvailable / visibleThreshold + 1
                }
              setDataInList(bean.joinedOkshan!!)
            }
            else
            {
                Util.showToast("No Cars found!",activity!!)
            }
        }
        else if (response is CommonSuccessBean)
        {
            val bean= response as CommonSuccessBean
            if (bean.status.equals("success"))
            {
                // A successful action reloads from the start. Because isLoading is false, the
                // reply replaces the list.
                loadFirstPage("0")
            }
            else
            {
                Util.showToast(bean.message,activity!!)
            }
        }
    }

    private fun setDataInList(notificationList: ArrayList<JoinedOkshan>) {
        // isLoading chooses between replacing the list (false) and appending a further page
        // (true). It is reset afterwards so the next reply replaces the list again.
        if (!isLoading) {
            selectedCarList.clear()
        }
        selectedCarList.addAll(notificationList)
        if (myCarsAdapter != null) {
            myCarsAdapter!!.notifyDataSetChanged()
        }
        isLoading = false
    }


    override fun <T : Any?> onFalse(response: T) {
        // Null-safe calls let a reply that arrives after the view or activity is gone pass without
        // a crash; the toast is then skipped.
        pullToRefresh?.setRefreshing(false)
        activity?.let { Util.showToast("No Cars found!", it) }
    }

    override fun failure(appErrorMessage: Throwable) {
        pullToRefresh?.setRefreshing(false)
        activity?.let { Util.showToast(appErrorMessage.message ?: "No Cars found!", it) }
    }


    override fun onResume() {

        super.onResume()
    }

    /**
     * Puts every paging counter back to its starting value before setPagination sends a new
     * first-page request. The spinner turned on here is turned off by success, onFalse or failure.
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
                setPagination()
        pullToRefresh.setRefreshing(true)
    }


}
