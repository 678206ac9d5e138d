/*
 * Shows the make-offer car list for one listing type in a swipe-to-refresh RecyclerView and loads
 * more pages as the user scrolls. setPagination sets up the layout manager, adapter and scroll
 * listener, then requests the first page. success works out the page count from the server totals
 * and passes the rows to setDataInList. The isLoading flag links these steps: it marks a next-page
 * request in flight, so its rows are appended rather than replacing the list, and a failed request
 * rolls currentPage back.
 */
package com.app.impl5.carauction.view.fragment

import android.annotation.SuppressLint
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
import com.app.impl5.carauction.data.model.myCarModel.MakeOffer
import com.app.impl5.carauction.data.model.myCarModel.MyCarsBean
import com.app.impl5.carauction.data.model.requestModels.MyCarReqBean
import com.app.impl5.carauction.view.activity.NewMyCars
import com.app.impl5.carauction.view.adapter.CommonAdapter
import com.app.impl5.carauction.view.adapter.MyCarInspecAdapter
import com.app.koiapp.view_interface.ResponseCallback

@SuppressLint("ValidFragment")
class MakeOffrCars() : BaseFragment(),ResponseCallback,SwipeRefreshLayout.OnRefreshListener  {
    /**
     * Stores type in the arguments bundle so the value survives the fragment being recreated
     * through the no-argument constructor.
     */
    constructor(type: String) : this() { arguments = Bundle().apply { putString("type", type) } }
    /**
     * Read from arguments on each access, and an empty string when no type was passed.
     */
    val type: String get() = requireArguments().getString("type", "")
    /**
     * Casts the host activity on each access, so any host other than NewMyCars throws
     * ClassCastException.
     */
    private val context: NewMyCars get() = requireActivity() as NewMyCars
    var myCarList = ArrayList<CarsFavBean>()
    var typeList = ArrayList<ComSelectBean>()
    /**
     * Backing list shared with myCarsAdapter; it is cleared and refilled in place so the adapter
     * keeps the same instance.
     */
    var makeOffer = ArrayList<MakeOffer>()

    var uploadCount:String = ""
    var shortlistCount:String = ""
    var buyCarCount:String = "0"
    var offerCarCount:String = "0"
    var onGoingOkshanCount:String = "0"
    var joinedOkshanCount:String = "0"
    var selected = "upload"
    var lastSelectedTab = 1
    private val PAGE_START = 0
    private var isLoading = false
    var commonAdapter: CommonAdapter<*>? = null
    private var totalItemCount: Int = 0
    private var lastVisibleItem: Int = 0
    var count: Int = 0
    private var visibleThreshold = 0
    /**
     * Index of the most recent page request; only the scroll listener advances it, and onRefresh
     * resets it.
     */
    private var currentPage = PAGE_START
    /**
     * Page count that success gets by rounding makeOfferCount / countPerPage up; zero until a
     * response sets it.
     */
    var lastPage: Int = 0
    var totalItemsAvailable = 0
    var myCarsAdapter: MyCarInspecAdapter<*>? = null
    var linearLayoutManager: LinearLayoutManager? = null

    // The hosting activity, kept apart from Fragment.getContext()
    fun getContext_2(): NewMyCars {
        return context;
    }

     override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_car_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).setOnRefreshListener(this)
        setPagination()
    }


    fun loadFirstPage(pageCount: String) {

        val req = MyCarReqBean()
        req.type=type
        req.profile_id=sharedPrefsHelper?.get("profileId","")!!
        AppController.instance?.getDataManager()?.myCars(req,this, activity!!)
    }
    private fun loadNextPage(pageCount: String) {

        val req = MyCarReqBean()
        req.type=type
        req.profile_id=sharedPrefsHelper?.get("profileId","")!!
        AppController.instance?.getDataManager()?.myCars(req,this, activity!!)
    }


    fun setPagination(){
        linearLayoutManager = LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.recycleMyCars).setLayoutManager(linearLayoutManager)
        myCarsAdapter = MyCarInspecAdapter(makeOffer,context,"pendingBuy",type,sharedPrefsHelper!!,imageLoader)
        requireView().findViewById<RecyclerView>(R.id.recycleMyCars).setAdapter(myCarsAdapter)


        // onRefresh runs this method again, so earlier listeners are removed here to keep one
        // scroll listener.
        requireView().findViewById<RecyclerView>(R.id.recycleMyCars).clearOnScrollListeners()
        requireView().findViewById<RecyclerView>(R.id.recycleMyCars).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager!!.itemCount
                val newvisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                if (newvisibleItem > 0 ) {
                    lastVisibleItem = newvisibleItem
                    // load the next page once the last loaded item is visible
                    if (totalItemCount < totalItemsAvailable
                            && !isLoading
                            && totalItemCount <= lastVisibleItem + 1
                            && lastPage > currentPage) {
                        // Example: with 25 offers available and 10 rows loaded, showing position 9
                        // makes 10 <= 10 true, so page 1 is requested while lastPage 3 exceeds
                        // currentPage 0.
                        currentPage++
                        loadNextPage(currentPage.toString())
                        // While true, more scrolling cannot start another request, and
                        // setDataInList appends instead of clearing.
                        isLoading = true
                    }

                }

            }
        })
        // Requests with currentPage, which is PAGE_START after construction or onRefresh.
        loadFirstPage(currentPage.toString())
    }


    override fun <T> success(result: T) {
        if(result is MyCarsBean)
        {
            // Stops the refresh spinner for any MyCarsBean response, including one whose status is
            // not success.
            requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = false
            if(result.status=="success")
            {
                totalItemsAvailable = result.makeOfferCount
                val resultCount = result.countPerPage
                visibleThreshold = resultCount

                // Ceiling division guarded against zero: 25 offers at 10 per page leave residue 5,
                // so lastPage is 3, while 20 offers give exactly 2. If either value is zero,
                // lastPage keeps its previous value.
                if (totalItemsAvailable != 0 && resultCount != 0) {
                    val residue = totalItemsAvailable % resultCount
                    if (residue == 0) {
                        lastPage = totalItemsAvailable / resultCount
                    } else
                        lastPage = (totalItemsAvailable / resultCount) + 1
                }
                setDataInList(result.makeOffer!!)
            }else{
                Util.showToast("No Cars found!", activity!!)

            }
        }
    }

    override fun <T> onFalse(result: T) {
        onRequestFailed()
    }

    override fun failure(t: Throwable) {
        onRequestFailed()
    }

    private fun onRequestFailed() {
        view?.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)?.isRefreshing = false
        // Undoes the scroll listener's increment, so the same page is requested again on the next
        // qualifying scroll.
        if (isLoading) {
            currentPage--
            isLoading = false
        }
        // The null-checked view and activity let this run without throwing after the fragment has
        // lost them.
        activity?.let { Util.showToast("Something went wrong, please try again", it) }
    }


    private fun setDataInList(notificationList: ArrayList<MakeOffer>) {
        // isLoading is false for the first page and after a refresh, so those responses replace
        // the list; a next-page response arrives with isLoading true and is appended, e.g. 10 rows
        // plus a 10-row page give 20.
        if (!isLoading) {
            makeOffer.clear()
        }
        makeOffer!!.addAll(notificationList)
       myCarsAdapter?.notifyDataSetChanged()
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
        setPagination()
        // setPagination has just started a new first-page request, so the spinner shows until
        // success or onRequestFailed clears it.
        requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = true
    }
}
