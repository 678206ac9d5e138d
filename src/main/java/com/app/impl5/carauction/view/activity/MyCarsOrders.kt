/*
 * Shows the signed-in profile's cars. A radio group splits them into auction listings (carType
 * "2") and direct-buy listings (carType "1"), and for the "My Cars" title four tabs carry counts
 * from the server in their labels. Tab changes, radio changes and pull-to-refresh reset paging and
 * go through setPagination, which installs the adapter for the current tab, attaches a scroll
 * listener and sends a myCars request. Responses arrive in success, which stores totals, rebuilds
 * the tab labels, works out page counts and fills only the selected tab's list. The callbacks
 * share fuelId, carType, currentPage and isLoading, so resets must happen before setPagination
 * runs.
 */
package com.app.impl5.carauction.view.activity

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CarsFavBean
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.data.model.myCarModel.BuyNow
import com.app.impl5.carauction.data.model.myCarModel.JoinedOkshan
import com.app.impl5.carauction.data.model.myCarModel.MakeOffer
import com.app.impl5.carauction.data.model.myCarModel.MyCarsBean
import com.app.impl5.carauction.data.model.myCarModel.MyList
import com.app.impl5.carauction.data.model.myCarModel.OngoingOkshan
import com.app.impl5.carauction.data.model.requestModels.MyCarReqBean
import com.app.impl5.carauction.view.adapter.CommonAdapter
import com.app.impl5.carauction.view.adapter.MyCarInspecAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import kotlinx.android.synthetic.main.fragment_my_car_order.*

class MyCarsOrders : BaseActivity(), ResponseCallback, SwipeRefreshLayout.OnRefreshListener {

    // Tab adapter over typeList. It is null until the end of onCreate, which is why every caller
    // checks it before notifying.
    var commonAdapter: CommonAdapter<*>? = null
    // Rebuilt by each list method below, bound to recycleCarOrder and notified by the setDataIn
    // methods after a response.
    var myCarsAdapter: MyCarInspecAdapter<*>? = null
    var linearLayoutManager: LinearLayoutManager? = null
    var myCarList: ArrayList<CarsFavBean> = ArrayList()
    // Tab entries with ids 1 to 4. The list stays empty unless the title is "My Cars", so other
    // titles show no tabs.
    var typeList: ArrayList<ComSelectBean> = ArrayList()
    var myCarsList: ArrayList<MyList> = ArrayList()
    var myFavList: ArrayList<MyList> = ArrayList()
    var makeOffer: ArrayList<MakeOffer> = ArrayList()
    var buyNow: ArrayList<BuyNow> = ArrayList()
    var ongoingOkshan: ArrayList<OngoingOkshan> = ArrayList()
    var joinedOkshan: ArrayList<JoinedOkshan> = ArrayList()
    // Copy of the uploaded or shortlisted list, refreshed only when one of those two tabs is
    // opened.
    var selectedCarList: ArrayList<MyList> = ArrayList()
    // Title extra from the launching intent. "My Cars" enables the tab row; any other value leaves
    // it empty.
    var type: String = ""
    // Id of the selected tab, from 1 to 4. The meaning of 3 and 4 depends on carType.
    var fuelId: Int = 1
    // Count strings used only in tab labels. uploadCount and shortlistCount start empty, so before
    // the first response the labels read "Uploaded()" and "Shortlisted()", while the other four
    // start at "0".
    var uploadCount = ""
    var shortlistCount = ""
    var buyCarCount = "0"
    var offerCarCount = "0"
    var onGoingOkshanCount = "0"
    var joinedOkshanItemCount = "0"
    // Tag set by each list method to name the list on screen.
    var selected: String = "upload"
    // Listing kind sent in every request: "2" for the auction radio button, "1" for direct buy.
    var carType: String = "2"
    var lastSelectedTab = 1


    // Index from which pagination should start (0 is 1st page in our case)
    private val PAGE_START = 0

    // Indicates if the next page is loading
    private var isLoading = false

    // Reset by onRefresh together with lastPage and count.
    var totalItemsAvailable = 0

    var lastPage = 0

    // Number of 10-item pages per list, derived in success. A zero total leaves the previous value
    // in place.
    var lastPagemyListCount: Int = 0
    var lastPagemyFavCount: Int = 0
    var lastPagemakeOfferCount: Int = 0
    var lastPagebuyNowCount: Int = 0
    var lastPageongoingOkshanCount: Int = 0
    var lastPagejoinedOkshanCount: Int = 0


    var count = 0

    // Page size used when deriving page counts. success sets it to 10 and onRefresh sets it back
    // to 0.
    private var visibleThreshold: Int = 0
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0

    // Last page number requested. It is raised before each next-page load and lowered again by
    // failure.
    private var currentPage : Int = PAGE_START

    // Item totals reported by the server. Scrolling stops asking for pages once a list holds this
    // many rows.
    var myListCount: Int = 0
    var myFavCount: Int = 0
    var makeOfferCount: Int = 0
    var buyNowCount: Int = 0
    var ongoingOkshanCount: Int = 0
    var joinedOkshanCount: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_my_car_order)

        type = intent.getStringExtra("title") ?: ""

        // Pull-to-refresh is routed to onRefresh.
        pullToRefresh.setOnRefreshListener(this)
        notifyIcon.visibility = View.VISIBLE


        if (type.equals("My Cars")) {
            actionBarText.text ="My Cars"
        } else {
            actionBarText.text ="My Orders"
        }

        // checkAuction is checked before the listener is attached, so this change fires no
        // callback. setPagination then loads the auction list for tab 1 directly.
        checkAuction.isChecked = true
        setPagination()
        radioGrp.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

                // Switching the listing kind rebuilds the tab labels for the new carType, then
                // selects tab 1, which resets paging and reloads.
                when (checkedId) {
                    R.id.checkAuction -> {
                        carType = "2"
                        typeList(type)
                        fuelId = 1
                        selectType(fuelId)
                    }
                    R.id.directBuy -> {
                        carType = "1"
                        typeList(type)
                        fuelId = 1
                        selectType(fuelId)
                    }
                }

            }
        })
        // The adapter holds the same typeList object, so rebuilds by typeList show after
        // notifyDataSetChanged.
        commonAdapter = CommonAdapter(typeList, this, "fuelType")




        typeRecycle.adapter = commonAdapter

    }


    // Shows tab 1, the uploaded cars, under the "My Cars" mode tag.
    fun uploadCarList() {
        selected = "upload"
        // selectedCarList is refilled from myCarsList on every call. The adapter receives
        // myCarsList itself, which the responses fill.
        selectedCarList.clear()
        selectedCarList.addAll(myCarsList)
        // If sharedPrefsHelper is null, a NullPointerException is thrown instead of building the
        // adapter. The same holds in every list method.
        myCarsAdapter =
            MyCarInspecAdapter(
                myCarsList,
                this,
                "My Cars",
                carType,
                this.sharedPrefsHelper ?: throw NullPointerException(),
                this.imageLoader
            )
        recycleCarOrder.adapter = myCarsAdapter

    }

    // Shows tab 2, the shortlisted cars, with the same copy into selectedCarList as uploadCarList.
    fun shortCarList() {
        selected = "fav"
        selectedCarList.clear()
        selectedCarList.addAll(myFavList)
        myCarsAdapter =
            MyCarInspecAdapter(
                myFavList,
                this,
                "myFav",
                carType,
                this.sharedPrefsHelper ?: throw NullPointerException(),
                this.imageLoader
            )
        recycleCarOrder.adapter = myCarsAdapter
    }

    // Tab 3 for direct-buy listings. Unlike the first two tabs, it leaves selectedCarList as it
    // was.
    fun pendingMakeOffer() {
        selected = "offer"
        myCarsAdapter =
            MyCarInspecAdapter(
                makeOffer,
                this,
                "pendingBuy",
                carType,
                this.sharedPrefsHelper ?: throw NullPointerException(),
                this.imageLoader
            )
        recycleCarOrder.adapter = myCarsAdapter
    }


    // Tab 3 for auction listings.
    fun ongoingOkshan() {
        selected = "pendingOkshan"
        myCarsAdapter =
            MyCarInspecAdapter(
                ongoingOkshan,
                this,
                "pendingOkshan",
                carType,
                this.sharedPrefsHelper ?: throw NullPointerException(),
                this.imageLoader
            )
        recycleCarOrder.adapter = myCarsAdapter
    }


    // Tab 4 for auction listings.
    fun joinedOkshan() {
        selected = "joinedOkshan"
        myCarsAdapter =
            MyCarInspecAdapter(
                joinedOkshan,
                this,
                "joinedOkshan",
                carType,
                this.sharedPrefsHelper ?: throw NullPointerException(),
                this.imageLoader
            )
        recycleCarOrder.adapter = myCarsAdapter
    }

    // Tab 4 for direct-buy listings. It shares the "pendingBuy" mode tag with pendingMakeOffer;
    // only selected tells the two apart.
    fun pendingBuyNow() {
        selected = "buynow"
        myCarsAdapter =
            MyCarInspecAdapter(
                buyNow,
                this,
                "pendingBuy",
                carType,
                this.sharedPrefsHelper ?: throw NullPointerException(),
                this.imageLoader
            )
        recycleCarOrder.adapter = myCarsAdapter
    }



    // Rebuilds the four tab entries from the stored count strings. Ids 1 and 2 mean the same for
    // both kinds, while the labels for 3 and 4 depend on carType. The first entry is always marked
    // selected, so callers that keep another tab reapply the selection afterwards. A carType other
    // than "1" or "2" leaves the list empty.
    fun typeList(type: String) {
        // Cleared first so each call replaces the tabs rather than appending a second set.
        typeList.clear()
        if (type.equals("My Cars")) {
            if (carType.equals("1")) {
                typeList.add(
                    ComSelectBean(
                        1,
                        "Uploaded(" + uploadCount + ")",
                        true
                    )
                )
                typeList.add(
                    ComSelectBean(
                        2,
                        "Shortlisted(" + shortlistCount + ")",
                        false
                    )
                )
                typeList.add(
                    ComSelectBean(
                        3,
                        "Made an offer(" + offerCarCount + ")",
                        false
                    )
                )
                typeList.add(
                    ComSelectBean(
                        4,
                        "Opted for Buy Now(" + buyCarCount + ")",
                        false
                    )
                )
            } else if (carType.equals("2")) {
                typeList.add(
                    ComSelectBean(
                        1,
                        "Uploaded(" + uploadCount + ")",
                        true
                    )
                )
                typeList.add(
                    ComSelectBean(
                        2,
                        "Shortlisted(" + shortlistCount + ")",
                        false
                    )
                )
                typeList.add(
                    ComSelectBean(
                        3,
                        "On going okshan(" + onGoingOkshanCount + ")",
                        false
                    )
                )
                typeList.add(
                    ComSelectBean(
                        4,
                        "Joined okshan(" + joinedOkshanItemCount + ")",
                        false
                    )
                )
            }
        }

        if (commonAdapter != null) {
            commonAdapter?.notifyDataSetChanged()
        }

    }

    // Marks the tab whose id equals tabType and unmarks the rest. An id with no entry leaves every
    // tab unselected.
    fun selectType(tabType: Int) {

        for (i in 0 until typeList.size) {
            if (typeList[i].id == tabType) {
                typeList[i].isSelected = true
            } else {
                typeList[i].isSelected = false
            }
        }
        fuelId = tabType
        // Paging is reset before setPagination so the new tab starts at page 0 and no earlier load
        // counts as in progress.
        currentPage = PAGE_START
        isLoading = false
        setPagination()

        if (fuelId == 1) {
            lastSelectedTab = 1
            uploadCarList()
        } else if (fuelId == 2) {
            lastSelectedTab = 2
            shortCarList()
        }

        if (carType.equals("1")) {
            if (fuelId == 3) {
                lastSelectedTab = 3
                pendingMakeOffer()
            } else if (fuelId == 4) {
                lastSelectedTab = 4
                pendingBuyNow()
            }
        } else {
            if (fuelId == 3) {
                lastSelectedTab = 3
                ongoingOkshan()
            } else if (fuelId == 4) {
                lastSelectedTab = 4
                joinedOkshan()
            }
        }

        if (commonAdapter != null) {
            commonAdapter?.notifyDataSetChanged()
        }

    }

    // Handles two response types. A MyCarsBean carries totals for all six lists plus the items of
    // each, but only the selected tab's list is copied in. A CommonSuccessBean triggers a reload
    // from the first page.
    override fun<T> success(t: T){

        if(t is MyCarsBean){
            pullToRefresh.isRefreshing = false
            if (t.status.equals("success")) {

                // Stored as strings only for the tab labels built by typeList.
                uploadCount = t.myListCount.toString()
                shortlistCount = t.myFavCount.toString()
                offerCarCount = t.makeOfferCount.toString()
                onGoingOkshanCount = t.ongoingOkshanCount.toString()
                joinedOkshanItemCount = t.joinedOkshanCount.toString()
                buyCarCount = t.buyNowCount.toString()

                typeList(type)
                // typeList marks tab 1, so the current tab is reselected here.
                typeList.forEach { it.isSelected = it.id == fuelId }
                myListCount = t.myListCount
                myFavCount = t.myFavCount
                makeOfferCount = t.makeOfferCount
                buyNowCount = t.buyNowCount
                ongoingOkshanCount = t.ongoingOkshanCount
                joinedOkshanCount = t.joinedOkshanCount


                // Set before the divisions below, so their nonzero checks on visibleThreshold
                // always pass at this point.
                visibleThreshold = 10

                // Ceiling division. For 25 items, 25 % 10 = 5, so the result is 25 / 10 + 1 = 3
                // pages. For 30 items the remainder is 0, so the result is 30 / 10 = 3 pages.
                if (myListCount != 0) {
                    lastPagemyListCount = myListCount % 10
                    if (lastPagemyListCount == 0) {
                        lastPagemyListCount = myListCount / 10
                    } else {
                        lastPagemyListCount = ((myListCount / 10) + 1)
                    }
                }

                if (myFavCount != 0 && visibleThreshold != 0) {
                    lastPagemyFavCount = myFavCount % visibleThreshold
                    if (lastPagemyFavCount == 0) {
                        lastPagemyFavCount = myFavCount / visibleThreshold
                    } else {
                        lastPagemyFavCount = ((myFavCount / visibleThreshold) + 1)
                    }
                }

                if (makeOfferCount != 0 && visibleThreshold != 0) {
                    lastPagemakeOfferCount = makeOfferCount % visibleThreshold
                    if (lastPagemakeOfferCount == 0) {
                        lastPagemakeOfferCount = makeOfferCount / visibleThreshold
                    } else {
                        lastPagemakeOfferCount = ((makeOfferCount / visibleThreshold) + 1)
                    }
                }

                if (buyNowCount != 0 && visibleThreshold != 0) {
                    lastPagebuyNowCount = buyNowCount % visibleThreshold
                    if (lastPagebuyNowCount == 0) {
                        lastPagebuyNowCount = buyNowCount / visibleThreshold
                    } else {
                        lastPagebuyNowCount = ((buyNowCount / visibleThreshold) + 1)
                    }
                }

                if(ongoingOkshanCount != 0 && visibleThreshold != 0){
                    lastPageongoingOkshanCount = ongoingOkshanCount % visibleThreshold
                    if(lastPageongoingOkshanCount == 0){
                        lastPageongoingOkshanCount = ongoingOkshanCount/visibleThreshold
                    }else{
                        lastPageongoingOkshanCount = ((ongoingOkshanCount/visibleThreshold)+1)
                    }
                }

                if(joinedOkshanCount != 0 && visibleThreshold != 0){
                    lastPagejoinedOkshanCount = joinedOkshanCount % visibleThreshold
                    if(lastPagejoinedOkshanCount == 0){
                        lastPagejoinedOkshanCount = joinedOkshanCount/visibleThreshold
                    }else{
                        lastPagejoinedOkshanCount = ((joinedOkshanCount/visibleThreshold)+1)
                    }
                }


                if (commonAdapter != null) {
                    commonAdapter?.notifyDataSetChanged()
                }

                // Only the selected tab's list is filled. The others keep their old items until
                // their tab is opened and reloaded.
                if (fuelId == 1) {
                    setDataInmyCarsList(t.appMyList)
                } else if (fuelId == 2) {
                    lastSelectedTab = 2
                    setDataInmyFavList(t.appMyFav)
                }

                // Tabs 3 and 4 read different arrays for direct buy ("1") and for any other
                // carType.
                if (carType.equals("1")) {
                    if (fuelId == 3) {
                        setDataInmakeOffer(t.appMakeOffer)
                    } else if (fuelId == 4) {
                        setDataInbuyNow(t.appBuyNow)
                    }
                } else {
                    if (fuelId == 3) {
                        setDataInongoingOkshan(t.appOngoingOkshan)
                    } else if (fuelId == 4) {
                        setDataInjoinedOkshan(t.appJoinedOkshan)
                    }
                }

            }else {
                // An unsuccessful status leaves all counts and lists unchanged.
                Util.showToast("No Cars found!",this)
            }

        }else if(t is CommonSuccessBean){
            // A successful result reloads the lists starting from page 0.
            if(t.status.equals("success")){
                loadFirstPage("0")
            }else{
                Util.showToast(t.message,this)
            }

        }

    }

    override fun onResume() {
        super.onResume()

    }

    // Installs a fresh vertical layout manager and the adapter for fuelId and carType, replaces
    // the scroll listener and sends the first request. Tab switches, radio changes and onRefresh
    // all reach the network through here.
    fun setPagination() {
        linearLayoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycleCarOrder.layoutManager = linearLayoutManager
        if (fuelId == 1) {
            lastSelectedTab = 1
            uploadCarList()
        } else if (fuelId == 2) {
            lastSelectedTab = 2
            shortCarList()
        }

        if (carType.equals("1")) {
            if (fuelId == 3) {
                lastSelectedTab = 3
                pendingMakeOffer()
            } else if (fuelId == 4) {
                lastSelectedTab = 4
                pendingBuyNow()
            }
        } else {
            if (fuelId == 3) {
                lastSelectedTab = 3
                ongoingOkshan()
            } else if (fuelId == 4) {
                lastSelectedTab = 4
                joinedOkshan()
            }
        }

        // Earlier listeners are removed first. Without this, every tab switch or refresh would add
        // another listener, and one scroll could request several pages.
        recycleCarOrder.clearOnScrollListeners()
        recycleCarOrder.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                totalItemCount =
                    linearLayoutManager!!.itemCount
                val lastVisible = linearLayoutManager!!.findLastVisibleItemPosition()
                // Skips scrolls when no row or only the first row is the last visible one.
                // findLastVisibleItemPosition returns -1 when there are no items.
                if (lastVisible > 0) {
                    lastVisibleItem = lastVisible
                    if (fuelId == 1) {
                        lastSelectedTab = 1
                        // A next page is requested only when all of these hold: fewer rows are
                        // loaded than the server total, no load is running, the last row is
                        // visible, and pages remain. For example, myListCount 25 gives 3 pages, so
                        // currentPage can rise from 0 to 1, 2 and 3 and then stops.
                        if (totalItemCount < myListCount && !isLoading && (totalItemCount <= (lastVisibleItem + 1))
                            && lastPagemyListCount > currentPage
                        ) {
                            // isLoading blocks further requests until a setDataIn method or
                            // failure clears it.
                            currentPage++
                            loadNextPage(currentPage.toString())
                            isLoading = true
                        }
                    } else if (fuelId == 2) {
                        if (totalItemCount < myFavCount && !isLoading && (totalItemCount <= (lastVisibleItem + 1))
                            && lastPagemyFavCount > currentPage
                        ) {
                            currentPage++
                            loadNextPage(currentPage.toString())
                            isLoading = true
                        }
                    }

                    // Tabs 3 and 4 check different totals for the two listing kinds.
                    if (carType.equals("1")) {
                        if (fuelId == 3) {
                            if (totalItemCount < makeOfferCount && !isLoading && (totalItemCount <= (lastVisibleItem + 1))
                                && lastPagemakeOfferCount > currentPage
                            ) {
                                currentPage++
                                loadNextPage(currentPage.toString())
                                isLoading = true
                            }
                        } else if (fuelId == 4) {
                            if (totalItemCount < buyNowCount && !isLoading && (totalItemCount <= (lastVisibleItem + 1))
                                && lastPagebuyNowCount > currentPage
                            ) {
                                currentPage++
                                loadNextPage(currentPage.toString())
                                isLoading = true
                            }
                        }
                    } else {
                        if(fuelId == 3){
                            if(totalItemCount < ongoingOkshanCount && !isLoading && (totalItemCount <= (lastVisibleItem+1))
                                && lastPageongoingOkshanCount>currentPage){
                                currentPage++
                                loadNextPage(currentPage.toString())
                                isLoading = true
                            }
                        } else if (fuelId == 4) {
                            if(totalItemCount < joinedOkshanCount && !isLoading && (totalItemCount <= (lastVisibleItem+1))
                                && lastPagejoinedOkshanCount>currentPage){
                                currentPage++
                                loadNextPage(currentPage.toString())
                                isLoading = true
                            }
                        }
                    }
                }
            }
        })
        // Sent after the listener is attached, with currentPage as the caller left it.
        loadFirstPage(currentPage.toString())
    }

    // Builds a request from carType and the stored profile id and sends it through the data
    // manager, with this activity as the callback, so the answer reaches success or failure.
    fun loadFirstPage(pageCount : String) {

        val request = MyCarReqBean()
        request.type = carType
        // A null sharedPrefsHelper throws NullPointerException. A missing profileId falls back to
        // the empty default passed to get.
        request.profile_id = sharedPrefsHelper?.get("profileId", "") ?: throw NullPointerException()

        // If AppController or its data manager is null, the safe calls skip the request and no
        // callback follows, so isLoading and the refresh spinner stay as they were.
        AppController.getInstance()?.getDataManager()?.myCars(request,this,this)

    }

    // Sends the same request as loadFirstPage. The scroll listener sets isLoading just after this
    // call, so the setDataIn methods append the returned items instead of replacing the list.
    private fun loadNextPage(pageCount: String) {
        val request = MyCarReqBean()
        request.type = carType
        request.profile_id = sharedPrefsHelper?.get("profileId", "") ?: throw NullPointerException()

        AppController.getInstance()?.getDataManager()?.myCars(request,this,this)
    }


    /**
     * Adds the response data to the list, replacing its content unless a next page is loading
     */
    private fun setDataInmyCarsList(notificationList : ArrayList<MyList>) {
        if (!isLoading) {
            myCarsList.clear()
        }

        myCarsList.addAll(notificationList)
        if (myCarsAdapter != null) {
            myCarsAdapter?.notifyDataSetChanged()
        }
        // Cleared here so the scroll listener may request the next page.
        isLoading = false
    }

    // Same replace-or-append rule as setDataInmyCarsList, for the shortlisted list.
    private fun setDataInmyFavList(notificationList : ArrayList<MyList>) {
        if (!isLoading) {
            myFavList.clear()
        }

        myFavList.addAll(notificationList)
        if (myCarsAdapter != null) {
            myCarsAdapter?.notifyDataSetChanged()
        }

        isLoading = false
    }

    // Same rule for direct-buy tab 3.
    private fun setDataInmakeOffer(notificationList : ArrayList<MakeOffer>) {
        if (!isLoading) {
            makeOffer.clear()
        }

        makeOffer.addAll(notificationList)
        if (myCarsAdapter != null) {
            myCarsAdapter?.notifyDataSetChanged()
        }

        isLoading = false
    }

    // Same rule for direct-buy tab 4.
    private fun setDataInbuyNow(notificationList : ArrayList<BuyNow>) {
        if (!isLoading) {
            buyNow.clear()
        }

        buyNow.addAll(notificationList)
        if (myCarsAdapter != null) {
            myCarsAdapter?.notifyDataSetChanged()
        }

        isLoading = false
    }

    // Same rule for auction tab 3.
    private fun setDataInongoingOkshan(notificationList : ArrayList<OngoingOkshan>) {
        if (!isLoading) {
            ongoingOkshan.clear()
        }

        ongoingOkshan.addAll(notificationList)
        if (myCarsAdapter != null) {
            myCarsAdapter?.notifyDataSetChanged()
        }

        isLoading = false
    }

    // Same rule for auction tab 4.
    private fun setDataInjoinedOkshan(notificationList : ArrayList<JoinedOkshan>) {
        if (!isLoading) {
            joinedOkshan.clear()
        }

        joinedOkshan.addAll(notificationList)
        if (myCarsAdapter != null) {
            myCarsAdapter?.notifyDataSetChanged()
        }

        isLoading = false
    }

    override fun <T> onFalse(t: T) {

    }

    // Stops the spinner. If a next-page load was running, it undoes the page increment, so the
    // same page is requested again on the next qualifying scroll.
    override fun failure(t : Throwable) {
        pullToRefresh.isRefreshing = false
        if (isLoading) {
            currentPage--
        }
        isLoading = false
    }

    // Resets paging and scroll bookkeeping, then reloads the current tab and listing kind through
    // setPagination. visibleThreshold goes to 0 here and back to 10 on the next successful
    // response.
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
        // The spinner is shown here and turned off by success for a MyCarsBean response or by
        // failure.
        pullToRefresh.isRefreshing = true
    }


}
