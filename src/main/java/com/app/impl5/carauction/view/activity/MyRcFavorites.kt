/*
 * Shows one of three lists, chosen by the "title" intent extra. "RC Status" and "My favourites"
 * show a fixed sample car list. "My Inspections" shows a paged list of evaluations fetched through
 * the app's data manager. For inspections, setPagination installs the adapter and a scroll
 * listener and requests the first page; later pages are requested as the user scrolls. Responses
 * arrive in success or failure, which update the paging counters and fill evelList.
 * Pull-to-refresh resets every counter and restarts paging, but only in inspection mode.
 */
package com.app.impl5.carauction.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.data.model.MyCarBean
import com.app.impl5.carauction.data.model.myeveluationModel.EveluationData
import com.app.impl5.carauction.data.model.myeveluationModel.MyEvaluationBean
import com.app.impl5.carauction.data.model.requestModels.NotifyReqBean
import com.app.impl5.carauction.view.adapter.CommonAdapter
import com.app.impl5.carauction.view.adapter.MyCarInspecAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import kotlinx.android.synthetic.main.fragment_my_car_order.*

class MyRcFavorites : BaseActivity(), ResponseCallback,SwipeRefreshLayout.OnRefreshListener {
    // Page index last requested; it is sent as the request's count string. It is incremented
    // before a next-page request and rolled back in failure while that request is pending.
    private var currentPage = PAGE_START
    // True while a next-page request is pending. It blocks further scroll-triggered requests and
    // makes setDataInList append rather than replace.
    private var isLoading = false
    companion object {
        private val PAGE_START = 0
    }

    var count: Int = 0
    // Set from the response's countPerPage and used as the page size when computing lastPage.
    private var visibleThreshold = 0
    private var lastVisibleItem:Int = 0
    private var totalItemCount:Int = 0
    // Number of pages, computed in success as the rounded-up quotient of total count by page size.
    var lastPage: Int = 0
    // The scroll listener stops requesting pages once the adapter's item count reaches this server
    // total.
    var totalItemsAvailable: Int = 0
    var myCarList = ArrayList<MyCarBean>()
    var evelList=ArrayList<EveluationData>()
    var myCarsAdapter: MyCarInspecAdapter<*>? =null
    var linearLayoutManager: LinearLayoutManager? = null
    var title: String = ""
    var typeList=ArrayList<ComSelectBean>()
    var commonAdapter : CommonAdapter<*>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_my_car_order)

         // A missing extra becomes "", which matches no branch in updateUi and takes the non-"RC
         // Status" branch in typeList.
         title = intent.getStringExtra("title") ?: ""
        val actionBarText = findViewById<TextView>(R.id.actionBarText)
        actionBarText.text = title
        updateUi(title)
        typeList(title)
        pullToRefresh.setOnRefreshListener(this)

        typeRecycle.visibility=View.GONE
        radioLay.visibility=View.GONE

        commonAdapter= CommonAdapter(typeList,this, "fuelType")
        typeRecycle.adapter = commonAdapter


    }

    // Clears and refills the same field on each call, so every adapter built from it shares one
    // list instance of five fixed entries.
    fun myCarList(): ArrayList<MyCarBean> {
        myCarList.clear()
        myCarList.add(MyCarBean("2014 | Swift Lxi", "₹1,50,000","Maruti Suzuki","23-mar-2020 11:20","InActive"))
        myCarList.add(MyCarBean("2016 | Alto k10", "₹80,000","Maruti Suzuki","23-feb-2020 11:20","Sold"))
        myCarList.add(MyCarBean("2012 | Landrover", "₹5,50,000","TATA","22-mar-2020 11:20","Closed"))
        myCarList.add(MyCarBean("2017 | BMW", "₹6,35,000","Nisan","15-mar-2020 11:20","InActive"))
        myCarList.add(MyCarBean("2015 | Lancer", "₹2,10,000","Ford","04-feb-2020 11:20","Sold"))
        return myCarList
    }

    // Count labels are fixed text and are not derived from the loaded data.
    fun typeList(type: String) {
        typeList.clear()
        if (type.equals("RC Status")){
            typeList.add(ComSelectBean(1, "All(5)",false))
            typeList.add(ComSelectBean(2, "InActive(1)",false))
            typeList.add(ComSelectBean(3, "Sold(2)",false))
            typeList.add(ComSelectBean(4, "Closed(2)",false))
        }
        else{
            typeList.add(ComSelectBean(1, "All(5)",false))
            typeList.add(ComSelectBean(2, "Pending(3)",false))
            typeList.add(ComSelectBean(3, "Awaiting(1)",false))
            typeList.add(ComSelectBean(4, "Completed(1)",false))
        }
    }

    // Only "My Inspections" starts network loading. Any title other than the three cases leaves
    // recycleCarOrder without an adapter.
    fun updateUi(type: String) {
        when (type) {
            "RC Status" -> {
                myCarsAdapter =MyCarInspecAdapter(
                    myCarList(),
                    this, "rcStatus","",sharedPrefsHelper!!,imageLoader
                )
                recycleCarOrder.adapter =myCarsAdapter
            }

            "My Inspections" -> {
                notifyIcon.visibility=View.INVISIBLE
                setPagination()


            }

            "My favourites" -> {
                recycleCarOrder.adapter =MyCarInspecAdapter(
                    myCarList(),
                    this, "myFav","",sharedPrefsHelper!!,imageLoader
                )
            }
        }
    }

    // Marks only the entry with a matching id as selected. An id that matches nothing deselects
    // every entry.
    fun selectType(id: Int) {
        for (i in 0 until typeList.size) {
            if (typeList[i].id == id) {
                typeList[i].isSelected=true
            }else{
                typeList[i].isSelected=false
            }
        }
        commonAdapter?.notifyDataSetChanged()
    }


    // Only MyEvaluationBean responses are handled; other types are ignored and leave the refresh
    // spinner as it is.
    override fun <T : Any?> success(response: T) {
        if (response is MyEvaluationBean){
            pullToRefresh.isRefreshing =false
            if (response.status.equals("success")){
                if(response.appList.size>0) {
                    totalItemsAvailable = response.totalCount
                    visibleThreshold = response.countPerPage
                    if(totalItemsAvailable != 0 && visibleThreshold != 0) {
                        // Rounds up: totalCount 23 with countPerPage 10 leaves remainder 3, so
                        // lastPage = 2 + 1 = 3. With totalCount 20 the remainder is 0, so lastPage
                        // = 2. If either value is 0, lastPage keeps its previous value.
                        lastPage = totalItemsAvailable % visibleThreshold
                        if(lastPage == 0) {
                            lastPage = totalItemsAvailable / visibleThreshold
                        }else {
                            lastPage = (totalItemsAvailable / visibleThreshold)+1
                        }
                    }
                    setDataInList(response.appList)
                }else{
                    Util.showToast("No Inspections Found", this)
                }
            }else{
                Util.showToast("No Inspections Found", this)
            }

        }
    }

    override fun <T : Any?> onFalse(data: T) {

    }

    // Undoing the increment lets the next scroll request the same page again.
    override fun failure(throwable: Throwable) {
        pullToRefresh.isRefreshing = false
        if (isLoading) {
            currentPage--
            isLoading = false
        }
    }

    // The static-list modes have nothing to reload, so the spinner is just stopped.
    override fun onRefresh() {
        if (!title.equals("My Inspections")) {
            pullToRefresh.isRefreshing = false
            return
        }
        // Counters go back to their start values so the first-page response replaces the list and
        // lastPage is recomputed.
        currentPage = PAGE_START
        visibleThreshold = 0
        lastVisibleItem = 0
        totalItemCount = 0
        isLoading = false
        totalItemsAvailable = 0
        lastPage = 0
        count = 0
        setPagination()
        // The spinner stays on until success or failure turns it off.
        pullToRefresh.isRefreshing=true

    }
    // Builds a new layout manager and a new adapter over evelList on each call. Clearing scroll
    // listeners first keeps repeated refreshes from stacking duplicate listeners.
    fun setPagination(){
        linearLayoutManager = LinearLayoutManager(this@MyRcFavorites, RecyclerView.VERTICAL, false)
        recycleCarOrder.layoutManager = linearLayoutManager
        myCarsAdapter = MyCarInspecAdapter(
            evelList,
            this, "inspect","",sharedPrefsHelper!!,imageLoader
        )
        recycleCarOrder.adapter = myCarsAdapter
        recycleCarOrder.clearOnScrollListeners()
        recycleCarOrder.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager!!.itemCount
                val lastItem = linearLayoutManager!!.findLastVisibleItemPosition()
                // findLastVisibleItemPosition returns -1 when nothing is visible, so this also
                // skips that case and the case where only position 0 shows.
                if(lastItem > 0) {
                    lastVisibleItem = lastItem
                    // Request the next page once the last loaded item is visible
                    if(totalItemCount < totalItemsAvailable && !isLoading
                        && (totalItemCount <= (lastVisibleItem + 1))) {
                        // With lastPage 3, pages 1 and 2 can still be requested after page 0. Once
                        // currentPage reaches 3, no further request is made.
                        if (lastPage > currentPage) {
                            currentPage++
                            loadNextPage(currentPage.toString())
                            isLoading = true
                        }
                    }
                }
            }
        })
        // Requests PAGE_START on first open or after a refresh reset.
        loadFirstPage(currentPage.toString())
    }
    // Builds the same request as loadNextPage: the page index goes into count, and the result
    // returns through this activity's ResponseCallback methods.
    fun loadFirstPage(count: String){
        val req = NotifyReqBean()
        req.profile_id = sharedPrefsHelper?.get("profileId","")!!
        req.count = count
        AppController.getInstance()?.dataManager?.myEvaluations(req, this,this)
    }
    private fun loadNextPage(count: String) {
        val req = NotifyReqBean()
        req.profile_id = sharedPrefsHelper?.get("profileId","")!!
        req.count = count
        AppController.getInstance()?.dataManager?.myEvaluations(req, this,this)
    }
    // A first-page load (isLoading false) replaces the list and a next-page load appends. Either
    // way, isLoading is cleared afterwards.
    private fun setDataInList(notificationList:ArrayList<EveluationData>) {
        if (!isLoading) {
            evelList.clear()
        }
        evelList.addAll(notificationList)
        myCarsAdapter?.notifyDataSetChanged()
        isLoading = false
    }

}
