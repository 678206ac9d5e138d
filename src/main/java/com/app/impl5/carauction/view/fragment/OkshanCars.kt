/*
 * Shows a paged list of auction cars inside the parent Explore fragment. It asks the data manager
 * for pages with the stored filter and turns each server row into a ModifyCarListData row for
 * CarsAdapter. Replies come back through success: it works out the page count from total_count and
 * count_per_page, replaces or appends carList, rebuilds modifyCarList and then requests
 * favourites, whose reply marks the rows. The scroll listener set by setPagination asks for later
 * pages, while onResume reloads page 0, starts a 30-second repeating reload and registers a
 * receiver that reloads too; onPause stops both. A typed search filters only the loaded rows into
 * mFinalList, and filter choices kept in shared preferences narrow finalFilterList step by step,
 * with currentPage, isLoading and isNextPage shared by the scroll listener, the next-page callback
 * and setDataInList.
 */
package com.app.impl5.carauction.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CarImage
import com.app.impl5.carauction.data.model.CarModel.CarModelData
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.data.model.ModifyCarListData
import com.app.impl5.carauction.data.model.Rto.ListRto
import com.app.impl5.carauction.data.model.allBrandModel.BrandData
import com.app.impl5.carauction.data.model.bodyTypeModel.BodyList
import com.app.impl5.carauction.data.model.carlistModel.CarListBean
import com.app.impl5.carauction.data.model.carlistModel.CarListData
import com.app.impl5.carauction.data.model.fuelTypeModel.FuelTypeData
import com.app.impl5.carauction.data.model.hubCityModel.ListHubCity
import com.app.impl5.carauction.data.model.requestModels.ShowFavReqBean
import com.app.impl5.carauction.data.model.requestModels.carListReqModel.CarListReqBean
import com.app.impl5.carauction.data.model.requestModels.carListReqModel.FilterBy
import com.app.impl5.carauction.data.model.requestModels.carListReqModel.SortBy
import com.app.impl5.carauction.data.model.showFavModel.ShowFavBean
import com.app.impl5.carauction.view.adapter.CarsAdapter
import com.app.koiapp.view_interface.ResponseCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.Locale

/**
 * Acts as the ResponseCallback for its own list and favourites requests, telling replies apart by
 * type in success, and as the refresh listener of the pullToRefresh view.
 */
class OkshanCars : BaseFragment(),ResponseCallback,SwipeRefreshLayout.OnRefreshListener {

    /**
     * Casts the parent fragment on each read, so it throws if there is no parent or the parent is
     * not an Explore; the search box, search button, back button and addOkshanData all belong to
     * that parent.
     */
    val contxt: Explore get() = requireParentFragment() as Explore

    /**
     * Page numbers go to the server as the count string, so the first page is sent as "0".
     */
    private var PAGE_START = 0
    /**
     * Number of the last page asked for: the scroll listener raises it, a failed next page lowers
     * it again, and setDataInList sets it back to PAGE_START after a first page unless page
     * PAGE_START + 1 is still awaited.
     */
    private var currentPage = PAGE_START
    /**
     * True while a next page is on its way.
     */
    private var isLoading = false
    /**
     * True while a next page's reply is handled: it is appended to carList, where a first page's
     * reply replaces it.
     */
    private var isNextPage = false
    /**
     * Set in onResume when the "clear_all" preference holds "clear"; applyFilter then keeps the
     * list visible instead of showing the empty card when no row passes the filters.
     */
    var isClearAll = false
    var count:Int = 0

    /**
     * Holds count_per_page from the last successful list reply and is the divisor for lastPage.
     */
    private var visibleThreshold = 0
    /**
     * totalItemCount and lastVisibleItem are written only by the scroll listener, from the layout
     * manager's item count and last visible position.
     */
    private var totalItemCount: Int = 0
    private var lastVisibleItem: Int = 0
    var linearLayoutManager: LinearLayoutManager? = null
    private var carsAdapter: CarsAdapter? = null
    /**
     * Raw rows of every page loaded since the last first page, in arrival order; modifyCarBean
     * rebuilds all display rows from it.
     */
    var carList = arrayListOf<CarListData>()
    /**
     * Display rows built from carList; the adapter set for an empty search shows this list, and
     * the favourites reply writes isFav and fav_id into its entries.
     */
    var modifyCarList = arrayListOf<ModifyCarListData>()
    /**
     * Rows found by the local search passes; each new search clears it before the passes run, and
     * the back button clears it too.
     */
    var mFinalList = ArrayList<ModifyCarListData>()
    /**
     * Lowercased search text; null or empty makes setPagination page from the server, anything
     * else makes it search only the rows already loaded.
     */
    var etString:String? = ""
    /**
     * Results of the four search passes from the last non-empty search; setPagination checks them
     * in this order to pick the branch that installs the mFinalList adapter.
     */
    var statusByName:Boolean? = false
    var statusByYear:Boolean? = false
    var statusByState:Boolean? = false
    var statusByModel:Boolean? = false
    /**
     * Number of pages on the server, rounded up; it keeps its last value when a reply reports a
     * zero total or a zero page size.
     */
    var lastPage = 0
    var totalItemsAvailable = 0
    var transmission = ""
    /**
     * Filter sent with the last first-page or reload request; loadNextPage and the 30-second
     * reload reuse it, so later pages follow the same filter.
     */
    var filterData = FilterBy()
    var doRefresh:Boolean = true
    var searchTxt = ""
    var profileStatus = 0
    var profileType = ""
    /**
     * Replaced by a new Handler in each callApi30Sec call, so removeCallbacks only reaches the
     * runnable posted by the latest call.
     */
    private var handler30Sec: Handler = Handler()


    /**
     * Inflates without attaching, since the fragment manager adds the returned view to its
     * container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_okshan_car, container, false)


    var isPending = false

    /**
     * Set when a search is started by the button or by the keyboard search action.
     */
    var btnPressed = false


    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup runs only if Fragment.isVisible reports true at this point; if it does not, no
        // listeners are set and no first page is requested here.
        if(isVisible) {

            // Called before any search text is read, so etString is still empty and this installs
            // the adapter on modifyCarList, the scroll listener and the first-page request.
            setPagination()

            // The !! throws if sharedPrefsHelper is null or if get returns null.
            profileType = sharedPrefsHelper?.get("profileType","")!!
            profileStatus = sharedPrefsHelper?.get("status",0)!!

            if(profileStatus == 1 && (profileType == "-1" || profileType == "1")){
                val handler = Handler()
                val delay = 60000 //60000 milliseconds means 1 min
                handler.postDelayed(Runnable {
                    Log.d("Okshan_status","AllOwkshanStatus$profileStatus")
                    handler.postDelayed(Runnable {  }, delay.toLong())
                }, delay.toLong())
            }



            // The search views belong to the parent Explore layout, so their listeners are set on
            // contxt's view and not on this fragment's view.
            if(contxt.requireView().findViewById<ImageButton>(R.id.btnSearch)!=null){
                contxt.requireView().findViewById<ImageButton>(R.id.btnSearch).setOnClickListener(object:View.OnClickListener{
                    override fun onClick(p0: View?) {
                        btnPressed = true
                        hideKeyboard(activity!!)
                        // Lowercased with the default locale because the search passes compare
                        // against lowercased fields with contains, which is case sensitive.
                        etString = contxt.requireView().findViewById<EditText>(R.id.editSearch).text.toString().lowercase(Locale.getDefault())
                        // With non-empty text this filters only the loaded rows into mFinalList
                        // and sends no request; with empty text it reloads page 0 from the server.
                        setPagination()
                    }
                })
            }


            if(contxt.requireView().findViewById<EditText>(R.id.editSearch)!=null){
                contxt.requireView().findViewById<EditText>(R.id.editSearch).setOnEditorActionListener(object:
                    TextView.OnEditorActionListener{
                    override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                        // Only the keyboard search action is consumed; returning false for any
                        // other action leaves it to the default handling.
                        if(p1 == EditorInfo.IME_ACTION_SEARCH){
                            btnPressed = true
                            hideKeyboard(activity!!)
                            etString = contxt.requireView().findViewById<EditText>(R.id.editSearch).text.toString().lowercase(Locale.getDefault())
                            setPagination()
                            return true
                        }else{
                            return false
                        }
                    }


                })
            }


            if(contxt.requireView().findViewById<ImageView>(R.id.backOkshan)!=null){
                contxt.requireView().findViewById<ImageView>(R.id.backOkshan).setOnClickListener(object:View.OnClickListener{
                    override fun onClick(p0: View?) {
                        // The search text and results are cleared before Explore is replaced.
                        contxt.requireView().findViewById<EditText>(R.id.editSearch).setText("")
                        mFinalList.clear()
                        setFragment(Explore())
                    }

                })
            }


            // Routes pull-to-refresh to onRefresh, which replaces the Explore screen.
            if(requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)!=null){
                requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).setOnRefreshListener(this)
            }


        }
    }


    /**
     * Takes an Activity, so callers pass activity!!, which throws if the fragment is no longer
     * attached.
     */
    fun hideKeyboard(activity: Activity) {
        val imm: InputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Replies are told apart by type: CarListBean comes from the list requests, ShowFavBean from
     * getFavCars, and a successful CommonSuccessBean only sets off another favourites request.
     */
    override fun <T> success(object2: T) {
        if(object2 is CarListBean){
            Log.d("OKshanApi","CarList")
            // Clearing "joined_okshan" on each list reply that reaches here keeps onResume from
            // sending its extra page-0 reload again.
            sharedPrefsHelper?.put("joined_okshan", false)
            if(object2.status == "success"){
                totalItemsAvailable = object2.total_count
                visibleThreshold = object2.count_per_page

                /*check if page is last*/
                if(totalItemsAvailable!=0 && visibleThreshold!=0){

                    // Rounds up. For example, 45 cars at 20 per page gives 45 % 20 = 5, so
                    // lastPage = 2 + 1 = 3; 40 cars gives 40 % 20 = 0, so lastPage = 2.
                    if(totalItemsAvailable % visibleThreshold == 0){
                        lastPage = totalItemsAvailable/ visibleThreshold
                    }else{
                        lastPage = (totalItemsAvailable/ visibleThreshold)+1
                    }
                }

                // An empty list leaves carList and the rows unchanged; while no next page is
                // awaited it calls buyTabSelectIfEmplty on the Explore found in frameLayout, and
                // the catch swallows a missing or different fragment there.
                if(object2.list.size == 0){

                    if(!isLoading)
                        try {
                            val explore = activity?.supportFragmentManager?.findFragmentById(R.id.frameLayout) as Explore
                            explore.buyTabSelectIfEmplty()
                            isLoading = false
                        }
                        catch (e:Exception){

                        }

                }else{
                    Log.d("ListCheckApi","Api Calling Finish")
                    // setDataInList appends or replaces according to isNextPage, rebuilds the rows
                    // and asks for favourites; the refresh spinner is stopped only on this
                    // non-empty path.
                    setDataInList(object2.list)
                    if(requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)!=null){
                        requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = false
                    }
                }

            }
            else
                Util.showToast(object2.reason,activity!!)
        }else if(object2 is CommonSuccessBean){
            Log.d("OKshanApi","CommonSuccessBean")
            // A successful CommonSuccessBean is answered with a new favourites request, whose
            // ShowFavBean reply marks every row again; a failed one only shows its message.
            if(object2.status == "success"){
                getFavCars()
            }
            else
                Util.showToast(object2.message,activity!!)
        }else if(object2 is ShowFavBean){
            Log.d("OKshanApi","ShowFavBean")
            sharedPrefsHelper?.put("joined_okshan", false)
            if(object2.status == "success"){
                // Each row scans the favourites in order: a mismatch writes false and 0, and the
                // first match overwrites them with true and that favourite's fav_id and ends the
                // scan. With favourite carIds 7 and 9, row 9 is cleared at index 0 and then marked
                // at index 1, while row 5 ends as false and 0.
                if(object2.list != null && object2.list.size > 0){
                    for(i in 0 until modifyCarList.size){
                        for(j in 0 until object2.list.size){
                            if(object2.list[j].carId == modifyCarList[i].id){
                                modifyCarList[i].isFav = true
                                modifyCarList[i].fav_id = object2.list[j].fav_id
                                break
                            }else{
                                modifyCarList[i].isFav = false
                                modifyCarList[i].fav_id = 0
                            }
                        }
                    }
                }else{
                    // An empty or null favourites list clears the flags on all rows.
                    if(modifyCarList.size > 0){
                        for(i in 0 until modifyCarList.size){
                            modifyCarList[i].isFav = false
                            modifyCarList[i].fav_id = 0
                        }
                    }
                }

                // finalFilterList holds the same row objects as the latest modifyCarList, so the
                // flags also show when the adapter is on the filtered list.
                carsAdapter?.notifyDataSetChanged()
            }
            else {
                Util.showToast(object2.reason, activity!!)
                carsAdapter?.notifyDataSetChanged()
            }
        }


    }

    /**
     * onFalse and failure only redraw the current adapter; paging state is handled by the wrapper
     * in loadNextPage.
     */
    override fun <T> onFalse(`object`: T) {
        carsAdapter?.notifyDataSetChanged()
    }

    override fun failure(`object`: Throwable) {
        carsAdapter?.notifyDataSetChanged()
    }

    /**
     * A next page is appended to carList, a first page replaces it. After a first page, scrolling
     * pages on from it, unless the page right after it is already on its way. Rows are rebuilt
     * before the favourites request because the favourites response is matched against
     * modifyCarList ids.
     */
    private fun setDataInList(homeList: ArrayList<CarListData>) {
        if (!isNextPage) {
            carList.clear()
            // Example: page 1 is awaited (currentPage 1, isLoading true) when a timer reload of
            // page 0 comes back; the check is false, so paging stays as it is and page 1's reply
            // still appends to the fresh list. If page 2 is awaited instead, paging falls back to
            // 0 and that reply is dropped by its callback.
            if (!isLoading || currentPage != PAGE_START + 1) {
                currentPage = PAGE_START
                isLoading = false
            }
        }

        carList.addAll(homeList)
        Log.d("ListCheckCarList","${carList.size}")
        // Each call rebuilds all display rows from the whole carList, so rows show default
        // favourite flags until the favourites reply arrives.
        modifyCarBean(carList)
        getFavCars()
        if (isNextPage)
            // isLoading is cleared only after the rows are rebuilt, so the scroll listener cannot
            // ask for the following page in between.
            isLoading = false
    }


    /**
     * The reply comes back to success as a ShowFavBean, where it is matched against modifyCarList
     * ids.
     */
    fun getFavCars() {
        val profileId = sharedPrefsHelper?.get("profileId", "")!!
        val favReqBean = ShowFavReqBean()
        favReqBean.profile_id = profileId
        AppController.getInstance()?.dataManager?.myAppFav(favReqBean,this,null)
    }

    /**
     * Stores the filter for later pages and reloads, then sends the page numbered by count with a
     * fresh FilterBy built from it; activity!! is passed as the third argument, while the reload
     * paths pass null.
     */
    fun loadFirstPage(count:String,filter:FilterBy,searchInput:String) {
        this.filterData = filter
        var bean = CarListReqBean()
        bean.profile_id = sharedPrefsHelper!!.get("profileId", "")
        bean.type = "2"
        bean.count = count
        bean.filter_by = FilterBy()
        bean.filter_by.search_input = searchInput
        bean.filter_by.brand = filterData.brand
        bean.filter_by.fuel_type = filterData.fuel_type
        bean.filter_by.price_from = filterData.price_from
        bean.filter_by.price_to = filterData.price_to
        bean.filter_by.km_driven_from = filterData.km_driven_from
        bean.filter_by.km_driven_to = filterData.km_driven_to
        bean.filter_by.year_from = filterData.year_from
        bean.filter_by.year_to = filterData.year_to
        bean.filter_by.transmission = filterData.transmission
        bean.filter_by.body_type = filterData.body_type
        bean.search_by = ""
        // Every list request in this class sends an empty search_by and a default SortBy.
        bean.sort_by = SortBy()
        AppController.getInstance()?.dataManager?.carList(bean,this,activity!!)
    }


    /**
     * The filter is not a parameter: it comes from filterData as last set by loadFirstPage or a
     * reload, so a next page follows whichever filter was sent last.
     */
    private fun loadNextPage(count: String,searchInput: String) {
        val bean = CarListReqBean()
        bean.profile_id = sharedPrefsHelper!!.get("profileId", "")
        bean.type = "2"
        bean.count = count
        bean.filter_by = FilterBy()
        bean.filter_by.search_input = searchInput
        bean.filter_by.brand = filterData.brand
        bean.filter_by.fuel_type = filterData.fuel_type
        bean.filter_by.price_from = filterData.price_from
        bean.filter_by.price_to = filterData.price_to
        bean.filter_by.km_driven_from = filterData.km_driven_from
        bean.filter_by.km_driven_to = filterData.km_driven_to
        bean.filter_by.year_from = filterData.year_from
        bean.filter_by.year_to = filterData.year_to
        bean.filter_by.transmission = filterData.transmission
        bean.filter_by.body_type = filterData.body_type
        bean.search_by = ""
        bean.sort_by = SortBy()
        // The reply is appended only while this page is still the one awaited: a first page that
        // came in since may have sent paging back to the start. As GetResponseCallback does for
        // the fragment, a reply that comes after its view is gone is dropped. A failed page is
        // given back, so the next scroll asks for it again.
        val page = currentPage
        // Delegation by this passes onFalse to the fragment unchanged; only success and failure
        // are wrapped.
        AppController.getInstance()?.dataManager?.carList(bean,object : ResponseCallback by this {
            override fun <T> success(object2: T) {
                if (isLoading && currentPage == page && view != null) {
                    // isNextPage is true only for the length of this synchronous call, so
                    // setDataInList appends this reply while every other reply replaces the list.
                    isNextPage = true
                    this@OkshanCars.success(object2)
                    isNextPage = false
                }
            }

            override fun failure(`object`: Throwable) {
                if (isLoading && currentPage == page) {
                    // A failed page 2 sets currentPage back to 1, so the next scroll that passes
                    // the checks asks for page 2 again.
                    currentPage -= 1
                    isLoading = false
                }
                // Forwarded even when the page is no longer awaited, so the adapter is still
                // redrawn.
                this@OkshanCars.failure(`object`)
            }
        },activity!!)

    }

    /**
     * Chooses between server paging and local search from etString; each call sets a new layout
     * manager on the RecyclerView.
     */
    fun setPagination(){
        linearLayoutManager = LinearLayoutManager(activity,RecyclerView.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.recycleTopCars).layoutManager = linearLayoutManager
        // Runs all four passes instead of stopping at the first that finds rows; together they
        // collect into mFinalList every loaded row with carSold 0 or 2 whose brand, registration
        // date, hub city name or title contains the text, each row at most once.
        if(!etString.isNullOrEmpty()){
            mFinalList.clear()
            statusByName = filterByName(etString)
            statusByYear = filterByYear(etString)
            statusByState = filterByStateName(etString)
            statusByModel = filterByModelName(etString)
        }

        // Empty search: the adapter shows modifyCarList itself, so rows rebuilt by later replies
        // appear once notifyDataSetChanged runs after the favourites reply.
        if(etString.isNullOrEmpty()) {
            carsAdapter =
                CarsAdapter(
                    modifyCarList,
                    activity!!,
                    "live",
                    getImageLoader(),
                    sharedPrefsHelper!!,
                    this
                )
            requireView().findViewById<RecyclerView>(R.id.recycleTopCars).adapter = carsAdapter

            // The listener of an earlier empty-search call is removed, so one listener pages.
            requireView().findViewById<RecyclerView>(R.id.recycleTopCars).clearOnScrollListeners()
            // The listener reads the linearLayoutManager field on each scroll, so it uses
            // whichever manager the latest setPagination call set.
            requireView().findViewById<RecyclerView>(R.id.recycleTopCars).addOnScrollListener(object:RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    totalItemCount = linearLayoutManager!!.itemCount
                    val lastVisiblePosition = linearLayoutManager!!.findLastVisibleItemPosition()
                    // Loads the next page only when the last row is visible, fewer rows are
                    // loaded than the server total, no load is running and a page after the
                    // current one is left (pages count from 0). For example, 20 rows of 45 with
                    // the last visible index at 19 gives 20 <= 20.
                    if (lastVisiblePosition > 0){
                        lastVisibleItem = lastVisiblePosition
                        // lastPage is a count and currentPage starts at 0, so with lastPage 3 a
                        // scroll at currentPage 1 asks for page 2 (3 > 2), and at currentPage 2
                        // asks for nothing more (3 > 3 is false).
                        if(totalItemCount < totalItemsAvailable && !isLoading && totalItemCount <= lastVisibleItem + 1 && lastPage > currentPage + 1) {
                            currentPage ++
                            isLoading = true
                            // currentPage and isLoading are set before the request, so its
                            // callback can compare against this page number.
                            loadNextPage(currentPage.toString(), "")
                        }

                    }
                }
            })

            // Next-page requests send an empty search_input, matching this first page.
            loadFirstPage(PAGE_START.toString(), filterData,"")
        }else if(statusByName == true){

            carsAdapter =
                CarsAdapter(
                    mFinalList,
                    activity!!,
                    "live",
                    getImageLoader(),
                    sharedPrefsHelper!!,
                    this
                )
            requireView().findViewById<RecyclerView>(R.id.recycleTopCars).adapter = carsAdapter

        }else if(statusByYear == true){
            carsAdapter =
                CarsAdapter(
                    mFinalList,
                    activity!!,
                    "live",
                    getImageLoader(),
                    sharedPrefsHelper!!,
                    this
                )
            requireView().findViewById<RecyclerView>(R.id.recycleTopCars).adapter = carsAdapter

        }
        else if(statusByState == true){

            carsAdapter =
                CarsAdapter(
                    mFinalList,
                    activity!!,
                    "live",
                    getImageLoader(),
                    sharedPrefsHelper!!,
                    this
                )
            requireView().findViewById<RecyclerView>(R.id.recycleTopCars).adapter = carsAdapter

        }
        else if(statusByModel == true){
            carsAdapter =
                CarsAdapter(
                    mFinalList,
                    activity!!,
                    "live",
                    getImageLoader(),
                    sharedPrefsHelper!!,
                    this
                )
            requireView().findViewById<RecyclerView>(R.id.recycleTopCars).adapter = carsAdapter
        }
        else {
            // Reached only when all four passes added no row; the adapter already on the
            // RecyclerView stays in place.
            Util.showMsgOnUI("No Record Found",activity)
        }


    }



    /**
     * Copies each server row into a new ModifyCarListData; optional strings are copied only when
     * non-empty, so the defaults of ModifyCarListData stand otherwise, while a missing model or
     * variant name becomes "". It then refills finalFilterList, applies the stored filter when one
     * is active and hands the unfiltered rows to Explore.
     */
    fun modifyCarBean(list: ArrayList<CarListData>) {
        modifyCarList.clear()
        finalFilterList.clear()
        for (i in list.indices) {
            // This local shadows the carList field inside the loop.
            val carList = ModifyCarListData()
            carList.id = list[i].id
            carList.title = list[i].title
            carList.uniqueId = list[i].uniqueId
            carList.hub_city = list[i].hub_city
            carList.profileDetailId = list[i].profileDetailId
            carList.reProfileDetailId = list[i].reProfileDetailId
            carList.ownerType = list[i].ownerType

            if (list[i].carFuelTypeId != null) {
                carList.carFuelTypeId = list[i].carFuelTypeId
            }
            if(!list[i].carFuelTypeName.isNullOrEmpty()){
                carList.carFuelTypeName = list[i].carFuelTypeName
            }

            if(!list[i].body_type.isNullOrEmpty()){
                carList.body_type = list[i].body_type
            }
            if(!list[i].transmissiontype.isNullOrEmpty()){
                carList.transmissiontype = list[i].transmissiontype
            }

            if(!list[i].kilometer.isNullOrEmpty()){
                carList.kilometer = list[i].kilometer
            }
            carList.carModelId = list[i].carModelId
            carList.joinOkshan = list[i].joinOkshan

            if(!list[i].carVariants.isNullOrEmpty()) {
                carList.carVariants = list[i].carVariants
            }
            if(!list[i].fareMarketValue.isNullOrEmpty()) {
                carList.fareMarketValue = list[i].fareMarketValue
            }
            if(!list[i].registrationNo.isNullOrEmpty()){
                carList.registrationNo = list[i].registrationNo
            }
            if(!list[i].registrationDate.isNullOrEmpty()){
                carList.registrationDate = list[i].registrationDate
            }
            if(!list[i].okshanDate.isNullOrEmpty()){
                carList.okshanDate = list[i].okshanDate
            }
            if(!list[i].okshanTime.isNullOrEmpty()){
                carList.okshanTime = list[i].okshanTime
            }

            if(!list[i].okshanEndDate.isNullOrEmpty()){
                carList.okshanEndDate = list[i].okshanEndDate
            }
            if(!list[i].okshanEndTime.isNullOrEmpty()){
                carList.okshanEndTime = list[i].okshanEndTime
            }


            if(!list[i].insuranceType.isNullOrEmpty()) {
                carList.insuranceType = list[i].insuranceType
            }
            carList.insuranceStatus = list[i].insuranceStatus
            if(!list[i].createdDateTime.isNullOrEmpty()){
                carList.createdDateTime = list[i].createdDateTime
            }


            if(!list[i].carBrandName.isNullOrEmpty()){
                carList.carBrandName = list[i].carBrandName
            }
            if(!list[i].carModelName.isNullOrEmpty()){
                carList.carModelName = list[i].carModelName
            }else{
                carList.carModelName = ""
            }
            if(!list[i].carVariantsName.isNullOrEmpty()){
                carList.carVariantsName = list[i].carVariantsName
            }else{
                carList.carVariantsName = ""
            }


            if(!list[i].stateName.isNullOrEmpty()){
                carList.stateName = list[i].stateName
            }

            carList.highestOkshanBid = list[i].highestOkshanBid
            carList.bid_start_value = list[i].bidStartValue

            if(!list[i].cityName.isNullOrEmpty()) {
                carList.cityName = list[i].cityName
            }
            if(!list[i].kMDriven.isNullOrEmpty()) {
                carList.kMDriven = list[i].kMDriven
            }
            if(!list[i].carFuelName.isNullOrEmpty()) {
                carList.carFuelName = list[i].carFuelName
            }

            if(!list[i].owner_type_name.isNullOrEmpty()){
                carList.ownerTypeName = list[i].owner_type_name
            }

            carList.carSold = list[i].carSold

            if(!list[i].hubCityName.isNullOrEmpty()){
                carList.hubCityName = list[i].hubCityName
            }

            carList.okshanBidding = list[i].okshanBidding

            if(!list[i].okshanExtension.isNullOrEmpty()) {
                carList.okshanExtension = list[i].okshanExtension
            }

            // Images are added in the order pic1 to pic7, skipping empty ones; for example, with
            // only pic1, pic3 and pic6 set, the list holds three images in that order.
            carList.imageList.clear()

            if(!list[i].pic1.isNullOrEmpty()) {
                val carImage = CarImage(list[i].pic1)
                carList.imageList.add(carImage)
            }
            if(!list[i].pic2.isNullOrEmpty()) {
                val carImage = CarImage(list[i].pic2)
                carList.imageList.add(carImage)
            }
            if(!list[i].pic3.isNullOrEmpty()) {
                val carImage = CarImage(list[i].pic3)
                carList.imageList.add(carImage)
            }
            if(!list[i].pic4.isNullOrEmpty()) {
                val carImage = CarImage(list[i].pic4)
                carList.imageList.add(carImage)
            }
            if(!list[i].pic5.isNullOrEmpty()) {
                val carImage = CarImage(list[i].pic5)
                carList.imageList.add(carImage)
            }

            if(!list[i].state_abbr.isNullOrEmpty()){
                carList.state_abbr = list[i].state_abbr
            }

            if(!list[i].vehicle_category.isNullOrEmpty()){
                carList.vehicle_category = list[i].vehicle_category
            }

            if(!list[i].pic6.isNullOrEmpty()) {
                val carImage = CarImage(list[i].pic6)
                carList.imageList.add(carImage)
            }
            if(!list[i].pic7.isNullOrEmpty() ) {
                val carImage = CarImage(list[i].pic7)
                carList.imageList.add(carImage)
            }

            modifyCarList.add(carList)

        }
        Log.d("pghgh","${modifyCarList.size}")

        finalFilterList.clear()
        // Uses contains, so rows that are equal under ModifyCarListData.equals are added once.
        for(i in 0 until modifyCarList.size) {
            if (!finalFilterList.contains(modifyCarList[i]))
                finalFilterList.add(modifyCarList[i])
        }

        try {
            // Filters are applied only when some selection list or range bound is non-empty and
            // fetchFilterData set isFilterSelected; the catch silently drops any exception thrown
            // here.
            if(slectedbrandList.size>0
                        ||selectedfuelList.size>0
                        ||slectedBodyType.size>0
                        ||selectedTransType.size>0
                        ||selectedOwner.size>0
                        ||selectedVehicalCat.size>0
                        ||selectedCarModel.size>0
                        ||selectedHubCity.size>0
                        ||slectedRtoList.size>0
                        ||priceSuggestedList.size>0
                        ||kmSuggestedList.size>0
                        ||manufecturingSuggestedList.size>0
                        ||selectedMinYear.isNotEmpty()
                        ||selectedMaxYear.isNotEmpty()
                        ||selectedMinPrice.isNotEmpty()
                        ||selectedMaxPrice.isNotEmpty()
                        ||selectedMinKm.isNotEmpty()
                        ||selectedMaxKm.isNotEmpty()) {
                Log.d("applyFilter", "slectedbrandList.size.toString()")
                if(isFilterSelected) {
                    applyFilter()
                }
            }
        }catch (e:java.lang.Exception){
        }

        // Explore gets the unfiltered rows, not finalFilterList.
        contxt.addOkshanData(modifyCarList)
    }

    /**
     * Order matters: filter state is read from preferences before any list request is sent, so
     * modifyCarBean sees the current selections when the replies arrive.
     */
    override fun onResume() {
        super.onResume()
        Log.d("OnResume", "Tested" + "Okshan")
        // Both flags are reset on each resume and set again below only from stored preferences.
        isFilterSelected = false
        isClearAll = false

        fetchFilterData()

        // With "clear_all" set to "clear", the adapter is put back on modifyCarList and the list
        // is shown again before the reload.
        if(!sharedPrefsHelper?.get("clear_all", "")!!.isNullOrEmpty()) {
            if (sharedPrefsHelper?.get("clear_all", "")!! == "clear") {
                isClearAll = true

                carsAdapter = CarsAdapter(modifyCarList,activity!!,"live",getImageLoader(),sharedPrefsHelper!!,this)
                requireView().findViewById<RecyclerView>(R.id.recycleTopCars).adapter = carsAdapter
                requireView().findViewById<CardView>(R.id.empty_view_okshan).visibility = View.GONE
                requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).visibility = View.VISIBLE
            }
        }

        Log.d("ListCheckApi","Api Calling start")
        // callApi30Sec posts its first run at once, so a resume sends this page-0 request and
        // another one through carListThread.
        loadOnNotificationReceived("0",filterData,"")
        //calling api after every 30 seconds
        callApi30Sec()

        //is User joined Okshan
        if(sharedPrefsHelper?.get("joined_okshan", false)!! && isAdded){
            sharedPrefsHelper?.put("joined_okshan", false)
            loadOnNotificationReceived("0",filterData,"")
            Log.d("checkApi","testing")
        }

        val filter = IntentFilter("ACTION_ACTIVITY")
        // Registered on each resume and unregistered in onPause, so the receiver reloads only
        // while the fragment is resumed.
        activity?.registerReceiver(activityReceiver, filter)
    }

    /**
     * Any "ACTION_ACTIVITY" broadcast reloads page 0. isLoading is cleared, so a next page
     * still on its way is dropped and the response replaces carList.
     */
    val activityReceiver : BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            isLoading = false
            loadOnNotificationReceived("0",filterData,"")
        }
    }

    private var runnable30Sec:Runnable? = null

    /**
     * The runnable posts itself again 30000 ms after each run, so page-0 reloads repeat until
     * removeCallbacks is called; Handler() with no argument uses the looper of the calling thread.
     */
    fun callApi30Sec(){
        handler30Sec = Handler()
        runnable30Sec = object : Runnable {
            override fun run() {
                // Passes filterData as its own filter argument, so the stored filter is kept.
                loadOnNotificationReceivedThread("0",filterData,"")

                //calling again and again after every 30 seconds
                handler30Sec.postDelayed(this, 30000)
            }
        }
        //Start the initial runnable task by posting through the handler
        handler30Sec.post(runnable30Sec!!)
    }

    /**
     * onPause, onStop and onDestroy each remove the current runnable; removing one that is not
     * queued does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(runnable30Sec!=null){
            handler30Sec.removeCallbacks(runnable30Sec!!)
        }
    }

    override fun onPause() {
        super.onPause()

        if(runnable30Sec!=null){
            handler30Sec.removeCallbacks(runnable30Sec!!)
        }
        // Paired with the registration in onResume.
        activity?.unregisterReceiver(activityReceiver)
    }

    override fun onStop() {
        super.onStop()
        if(runnable30Sec!=null){
            handler30Sec.removeCallbacks(runnable30Sec!!)
        }
    }

    //Pull to refresh reloads the Explore screen
    override fun onRefresh() {
        // The spinner is set on this fragment's view after the replacement is committed; commit
        // only schedules the transaction, so the view is still present here.
        setFragment(Explore())
        if(requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)!=null){
            requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = true
        }
    }

    /**
     * Replaces whatever is in frameLayout under the tag "explore"; activity?. followed by !!
     * throws if the fragment is detached.
     */
    private fun setFragment(selectedFragment: Fragment) {
        val manager = activity?.supportFragmentManager
        val transaction: FragmentTransaction = manager!!.beginTransaction()
        transaction.replace(R.id.frameLayout, selectedFragment, "explore")
        transaction.commit()
    }

    /**
     * Builds a page request from the given filter and remembers that filter for later requests. A
     * fresh FilterBy is sent so search_input never changes the caller's filter. The reply replaces
     * the list.
     */
    fun loadOnNotificationReceived(count: String,filter:FilterBy,searchInput:String){
        this.filterData = filter
        var bean = CarListReqBean()
        bean.profile_id = sharedPrefsHelper!!.get("profileId", "")
        bean.type = "2"
        bean.count = count
        bean.filter_by = FilterBy()
        bean.filter_by.search_input = searchInput
        bean.filter_by.brand = filterData.brand
        bean.filter_by.fuel_type = filterData.fuel_type
        bean.filter_by.price_from = filterData.price_from
        bean.filter_by.price_to = filterData.price_to
        bean.filter_by.km_driven_from = filterData.km_driven_from
        bean.filter_by.km_driven_to = filterData.km_driven_to
        bean.filter_by.year_from = filterData.year_from
        bean.filter_by.year_to = filterData.year_to
        bean.filter_by.transmission = filterData.transmission
        bean.filter_by.body_type = filterData.body_type
        bean.search_by = ""
        bean.sort_by = SortBy()
        AppController.getInstance()?.dataManager?.carList(bean,this,null)
    }

    /**
     * Builds the same request as loadOnNotificationReceived but sends it through carListThread;
     * the 30-second timer uses this one.
     */
    fun loadOnNotificationReceivedThread(count: String,filter:FilterBy,searchInput:String){
        this.filterData = filter
        var bean = CarListReqBean()
        bean.profile_id = sharedPrefsHelper!!.get("profileId", "")
        bean.type = "2"
        bean.count = count
        bean.filter_by = FilterBy()
        bean.filter_by.search_input = searchInput
        bean.filter_by.brand = filterData.brand
        bean.filter_by.fuel_type = filterData.fuel_type
        bean.filter_by.price_from = filterData.price_from
        bean.filter_by.price_to = filterData.price_to
        bean.filter_by.km_driven_from = filterData.km_driven_from
        bean.filter_by.km_driven_to = filterData.km_driven_to
        bean.filter_by.year_from = filterData.year_from
        bean.filter_by.year_to = filterData.year_to
        bean.filter_by.transmission = filterData.transmission
        bean.filter_by.body_type = filterData.body_type
        bean.search_by = ""
        bean.sort_by = SortBy()
        AppController.getInstance()?.dataManager?.carListThread(bean,this,null)
    }

    /**
     * Adds to mFinalList each row with carSold 0 or 2 whose lowercased carBrandName contains the
     * text and that is not already there, and returns true only if this pass added a row. A null
     * argument is compared as the text "null". For example, "hon" matches "Honda".
     */
    fun filterByName(brandName: String?):Boolean{
        var isFound = false
        for(i in 0 until modifyCarList.size){
            if(modifyCarList[i].carBrandName.lowercase(Locale.getDefault()).contains(brandName.toString()))
                if(!mFinalList.contains(modifyCarList[i])) {
                    val checkStatus : Int = modifyCarList[i].carSold
                    if(checkStatus == 2 || checkStatus == 0) {
                        mFinalList.add(modifyCarList[i])
                        isFound = true
                    }
                }
        }
        return isFound
    }

    /**
     * Same pass as filterByName, matched against registrationDate.
     */
    fun filterByYear(carYear: String?):Boolean{
        var isFound = false
        for(i in 0 until modifyCarList.size){
            if(modifyCarList[i].registrationDate.lowercase(Locale.getDefault()).contains(carYear.toString()))
                if(!mFinalList.contains(modifyCarList[i])) {
                    val checkStatus : Int = modifyCarList[i].carSold
                    if(checkStatus == 2 || checkStatus == 0) {
                        mFinalList.add(modifyCarList[i])
                        isFound = true
                    }
                }
        }
        return isFound
    }

    /**
     * Same pass, matched against hubCityName.
     */
    fun filterByStateName(s: String?):Boolean{
        var isFound = false
        for(i in 0 until modifyCarList.size){
            if(modifyCarList[i].hubCityName.lowercase(Locale.getDefault()).contains(s.toString()))
                if(!mFinalList.contains(modifyCarList[i])) {
                    val checkStatus : Int = modifyCarList[i].carSold
                    if(checkStatus == 2 || checkStatus == 0) {
                        mFinalList.add(modifyCarList[i])
                        isFound = true
                    }
                }
        }
        return isFound
    }

    /**
     * Same pass, matched against title.
     */
    fun filterByModelName(s: String?):Boolean{
        var isFound = false
        for(i in 0 until modifyCarList.size){
            if(modifyCarList[i].title.lowercase(Locale.getDefault()).contains(s.toString()))
                if(!mFinalList.contains(modifyCarList[i])) {
                    val checkStatus : Int = modifyCarList[i].carSold
                    if(checkStatus == 2 || checkStatus == 0) {
                        mFinalList.add(modifyCarList[i])
                        isFound = true
                    }
                }
        }
        return isFound
    }

    //Filter Functionality Start
     var slectedbrandList = ArrayList<BrandData>()
     /**
      * These selections are restored by fetchFilterData from JSON in shared preferences on each
      * resume, and the filter methods below read them.
      */
     var slectedbrandListString = ArrayList<String>()
     var selectedfuelList = ArrayList<com.app.impl5.carauction.data.model.fuelTypeModel.FuelTypeData>()
    var slectedBodyType = ArrayList<com.app.impl5.carauction.data.model.bodyTypeModel.BodyList>()
     var selectedTransType = ArrayList<ComSelectBean>()
     var selectedOwner = ArrayList<ComSelectBean>()
     var selectedVehicalCat = ArrayList<ComSelectBean>()
     var selectedCarModel = ArrayList<CarModelData>()
     var selectedHubCity = ArrayList<ListHubCity>()
     var slectedRtoList = ArrayList<ListRto>()
     var priceSuggestedList = arrayListOf<ComSelectBean>()
     var kmSuggestedList = arrayListOf<ComSelectBean>()
     var manufecturingSuggestedList = arrayListOf<ComSelectBean>()
     /**
      * Working list that applyFilter narrows in place; modifyCarBean refills it from modifyCarList
      * on each rebuild.
      */
     var finalFilterList = arrayListOf<ModifyCarListData>()
    /**
     * Range bounds as stored strings; the filter methods read the same preference keys again and
     * parse them with toInt.
     */
    var selectedMinYear:String = ""
    var selectedMaxYear:String = ""
    var selectedMinPrice:String = ""
    var selectedMaxPrice:String = ""
    var selectedMinKm:String = ""
    var selectedMaxKm:String = ""

    /**
     * Gates applyFilter in modifyCarBean; reset in onResume and set by fetchFilterData when any
     * stored selection or full range is found.
     */
    private var isFilterSelected = false


    /**
     * Clears every selection list, then for each preference key that holds JSON parses it into a
     * list and marks a filter as selected; each key is parsed twice, once for the null check and
     * once to assign. Any exception, such as malformed JSON, is logged and stops the keys after
     * it, leaving their lists empty.
     */
    fun fetchFilterData(){

        try{
            slectedbrandList.clear()
            slectedbrandListString.clear()
            selectedfuelList.clear()
            slectedBodyType.clear()
            selectedTransType.clear()
            selectedOwner.clear()
            selectedVehicalCat.clear()
            selectedCarModel.clear()
            selectedHubCity.clear()
            slectedRtoList.clear()
            priceSuggestedList.clear()
            kmSuggestedList.clear()
            manufecturingSuggestedList.clear()

            var gson = Gson()
            var json = sharedPrefsHelper?.get("selected_brand", "")!!
            if (json.isNotEmpty()) {
                val list: Type = object : TypeToken<List<BrandData?>?>() {}.type
                if (gson.fromJson<ArrayList<BrandData>>(json, list) != null) {
                    slectedbrandList.clear()
                    // Assigns the parsed list itself, replacing the field's object instead of
                    // filling it.
                    slectedbrandList = gson.fromJson(json, list)
                    Log.d("FilterBrand",slectedbrandList.size.toString())
                    isFilterSelected = true
                }

            }

            var json1 = sharedPrefsHelper?.get("selected_brand_string", "")!!
            if (json1.isNotEmpty()) {
                val list: Type = object : TypeToken<List<String?>?>() {}.type
                if (gson.fromJson<ArrayList<String>>(json1, list) != null) {
                    slectedbrandListString.clear()
                    slectedbrandListString = gson.fromJson(json1, list)
                    Log.d("FilterBrandString",slectedbrandListString.toString())
                    isFilterSelected = true
                }

            }

            gson = Gson()
            var jsonPrice = sharedPrefsHelper?.get("selected_fuel", "")!!
            if (jsonPrice.isNotEmpty()) {
                val list: Type = object : TypeToken<List<FuelTypeData?>?>() {}.type

                if (gson.fromJson<ArrayList<com.app.impl5.carauction.data.model.fuelTypeModel.FuelTypeData>>(jsonPrice, list) != null) {
                    selectedfuelList.clear()
                    selectedfuelList = gson.fromJson(jsonPrice, list)
                    Log.d("FilterFuel",selectedfuelList.size.toString())
                    isFilterSelected = true
                }

            }

            gson = Gson()
            var jsonBody = sharedPrefsHelper?.get("selected_bodytype", "")!!
            if (jsonBody.isNotEmpty()) {
                val list: Type = object : TypeToken<List<BodyList?>?>() {}.type

                if (gson.fromJson<ArrayList<com.app.impl5.carauction.data.model.bodyTypeModel.BodyList>>(jsonBody, list) != null) {
                    slectedBodyType.clear()
                    slectedBodyType = gson.fromJson(jsonBody, list)
                    Log.d("FilterBodyType",slectedBodyType.size.toString())
                    isFilterSelected = true
                }

            }



            gson = Gson()
            var jsonTransType = sharedPrefsHelper?.get("selected_trans_type", "")!!
            if (jsonTransType.isNotEmpty()) {
                val list: Type = object : TypeToken<List<ComSelectBean?>?>() {}.type

                if (gson.fromJson<ArrayList<ComSelectBean>>(jsonTransType, list) != null) {
                    selectedTransType.clear()
                    selectedTransType = gson.fromJson(jsonTransType, list)
                    Log.d("FilterTransType",selectedTransType.size.toString())
                    isFilterSelected = true
                }

            }

            var jsonOwner = sharedPrefsHelper?.get("selected_owner", "")!!
            if (jsonOwner.isNotEmpty()) {
                val list: Type = object : TypeToken<List<ComSelectBean?>?>() {}.type

                if (gson.fromJson<ArrayList<ComSelectBean>>(jsonOwner, list) != null) {
                    selectedOwner.clear()
                    selectedOwner = gson.fromJson(jsonOwner, list)
                    Log.d("FilterOwnerType",selectedOwner.size.toString())
                    isFilterSelected = true
                }

            }

            var jsonVehiCat = sharedPrefsHelper?.get("selected_vehical_cat", "")!!
            if (jsonVehiCat.isNotEmpty()) {
                val list: Type = object : TypeToken<List<ComSelectBean?>?>() {}.type

                if (gson.fromJson<ArrayList<ComSelectBean>>(jsonVehiCat, list) != null) {
                    selectedVehicalCat.clear()
                    selectedVehicalCat = gson.fromJson(jsonVehiCat, list)
                    Log.d("FilterVehicalCat",selectedVehicalCat.size.toString())
                    isFilterSelected = true
                }

            }

            gson = Gson()
            val jsonCarModel = sharedPrefsHelper?.get("selected_car_model", "")!!
            if (jsonCarModel.isNotEmpty()) {
                val list: Type = object : TypeToken<List<CarModelData?>?>() {}.type

                if (gson.fromJson<ArrayList<CarModelData>>(jsonCarModel, list) != null) {
                    selectedCarModel.clear()
                    selectedCarModel = gson.fromJson(jsonCarModel, list)
                    Log.d("FilterCarModel",selectedCarModel.size.toString())
                    isFilterSelected = true
                }

            }

            gson = Gson()
            val jsonHubCity = sharedPrefsHelper?.get("selected_hub_city", "")!!
            if (jsonHubCity.isNotEmpty()) {
                val list: Type = object : TypeToken<List<ListHubCity?>?>() {}.type

                if (gson.fromJson<ArrayList<ListHubCity>>(jsonHubCity, list) != null) {
                    selectedHubCity.clear()
                    selectedHubCity = gson.fromJson(jsonHubCity, list)
                    Log.d("FilterHubCity",selectedHubCity.size.toString())
                    isFilterSelected = true
                }

            }
            gson = Gson()
            val jsonRTO = sharedPrefsHelper?.get("selected_rto", "")!!
            if (jsonRTO.isNotEmpty()) {
                val list: Type = object : TypeToken<List<ListRto?>?>() {}.type

                if (gson.fromJson<ArrayList<ListRto>>(jsonRTO, list) != null) {
                    slectedRtoList.clear()
                    slectedRtoList = gson.fromJson(jsonRTO, list)
                    Log.d("FilterRTO",slectedRtoList.size.toString())
                    isFilterSelected = true
                }

            }

            gson = Gson()
            val jsonPriceSugg = sharedPrefsHelper?.get("selected_price", "")!!
            if (jsonPriceSugg.isNotEmpty()) {
                val list: Type = object : TypeToken<List<ComSelectBean?>?>() {}.type

                if (gson.fromJson<ArrayList<ComSelectBean>>(jsonPriceSugg, list) != null) {
                    priceSuggestedList.clear()
                    priceSuggestedList = gson.fromJson(jsonPriceSugg, list)
                    Log.d("FilterPrice",priceSuggestedList.size.toString())
                    isFilterSelected = true
                }

            }

            gson = Gson()
            val jsonKM = sharedPrefsHelper?.get("selected_km", "")!!
            if (jsonKM.isNotEmpty()) {
                val list: Type = object : TypeToken<List<ComSelectBean?>?>() {}.type

                if (gson.fromJson<ArrayList<ComSelectBean>>(jsonKM, list) != null) {
                    kmSuggestedList.clear()
                    kmSuggestedList = gson.fromJson(jsonKM, list)
                    Log.d("FilterKM",kmSuggestedList.size.toString())
                    isFilterSelected = true
                }

            }

            gson = Gson()
            val jsonManufecture = sharedPrefsHelper?.get("selected_manufecture", "")!!
            if (jsonManufecture.isNotEmpty()) {
                val list: Type = object : TypeToken<List<ComSelectBean?>?>() {}.type

                if (gson.fromJson<ArrayList<ComSelectBean>>(jsonManufecture, list) != null) {
                    manufecturingSuggestedList.clear()
                    manufecturingSuggestedList = gson.fromJson(jsonManufecture, list)
                    Log.d("FilterManufecturing",manufecturingSuggestedList.size.toString())
                    isFilterSelected = true
                }

            }


            selectedMinYear = sharedPrefsHelper?.get("min_year", "")!!
            selectedMaxYear = sharedPrefsHelper?.get("max_year", "")!!
            // A range counts as selected only when both ends are stored; a single bound is still
            // kept in its field.
            if(selectedMinYear.isNotEmpty() && selectedMaxYear.isNotEmpty()){
                isFilterSelected = true
            }

            selectedMinPrice = sharedPrefsHelper?.get("min_price", "")!!
            selectedMaxPrice = sharedPrefsHelper?.get("max_price", "")!!
            if(selectedMinPrice.isNotEmpty() && selectedMaxPrice.isNotEmpty()){
                isFilterSelected = true
            }

            selectedMinKm = sharedPrefsHelper?.get("min_km", "")!!
            selectedMaxKm = sharedPrefsHelper?.get("max_km", "")!!
            if(selectedMinKm.isNotEmpty() && selectedMaxKm.isNotEmpty()){
                isFilterSelected = true
            }


        }catch (ex:Exception){
            Log.d("ExceptionList",ex.toString())
        }


    }

    /**
     * Each step narrows finalFilterList in place, so a row must pass every category that has a
     * selected entry, while within one category any selected entry lets it through. An exception
     * in any step skips the rest, including the view update, without notice.
     */
    fun applyFilter(){
        try {
            filterByBrand()
            filterByPrice()
            filterByKM()
            filterByManuFecturing()
            filterByFuelType()
            filterByBodyType()
            filterByTransmissionType()
            filterByOwner()
            filterByVehicalCat()
            filterByCarModel()
            filterByHubCity()
            filterByRTO()

            //remove duplicates
            finalFilterList = finalFilterList.toSet().toCollection(ArrayList())
         // A non-empty result gets a new adapter; an empty one shows the empty card, unless
         // isClearAll keeps the list visible.
         if(finalFilterList.size!=0) {
             Log.d("CheckRandomSize", "${finalFilterList.size}")
             requireView().findViewById<CardView>(R.id.empty_view_okshan).visibility = View.GONE

             if(requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)!=null){
                 requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).visibility = View.VISIBLE
             }
             carsAdapter =
                 CarsAdapter(
                     finalFilterList,
                     activity!!,
                     "live",
                     getImageLoader(),
                     sharedPrefsHelper!!,
                     this
                 )
             requireView().findViewById<RecyclerView>(R.id.recycleTopCars).adapter = carsAdapter
         }else {
             if(isClearAll){
                 requireView().findViewById<CardView>(R.id.empty_view_okshan).visibility = View.GONE
                 requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).visibility = View.VISIBLE
             }else{
                 requireView().findViewById<CardView>(R.id.empty_view_okshan).visibility = View.VISIBLE
                 requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).visibility = View.GONE
             }
         }
        }catch (ex:Exception){
        }
    }

    /**
     * Keeps rows whose lowercased brand name contains any selected brand name. The list is
     * replaced only if at least one entry is selected, so stored entries that are all unselected
     * leave it unchanged; a null isSelected throws through !!.
     */
    fun filterByBrand() {

        if (slectedbrandList.size != 0) {
            var finalBrandnewList = ArrayList<ModifyCarListData>()
            var isFiltered:Boolean = false
            for (j in 0 until slectedbrandList.size) {
                if (slectedbrandList.get(j).isSelected!!) {
                    for (i in 0 until finalFilterList.size) {
                        if (finalFilterList[i].carBrandName.lowercase(Locale.getDefault()).contains(slectedbrandList[j].name.lowercase(Locale.getDefault()))
                            && !finalBrandnewList.contains(finalFilterList[i])
                        )
                            finalBrandnewList.add(finalFilterList[i])
                    }
                    isFiltered = true
                }
            }
            if(isFiltered) {
                finalFilterList.clear()
                finalFilterList.addAll(finalBrandnewList)
            }
        }
    }

    /**
     * With a selected price entry, keeps rows whose fareMarketValue parsed as Int lies between the
     * stored min_price and max_price inclusive; rows with no value are dropped. Bounds that are
     * empty or not numbers make toInt throw, which applyFilter catches.
     */
    fun filterByPrice() {

        val minPrice: String = sharedPrefsHelper?.get("min_price", "")!!
        val maxPrice: String = sharedPrefsHelper?.get("max_price", "")!!

        if (priceSuggestedList.size != 0) {
            var finalBrandnewList = ArrayList<ModifyCarListData>()
            var isFiltered:Boolean = false

            for (j in 0 until priceSuggestedList.size) {
                if (priceSuggestedList.get(j).isSelected!!) {
                    for (i in 0 until finalFilterList.size) {
                        if(!finalFilterList[i].fareMarketValue.isNullOrEmpty()) {
                            if (finalFilterList[i].fareMarketValue.toInt() >= minPrice.toInt()
                                && finalFilterList[i].fareMarketValue.toInt() <= maxPrice.toInt()
                                && !finalBrandnewList.contains(finalFilterList[i])
                            )
                                finalBrandnewList.add(finalFilterList[i])
                        }
                    }
                    isFiltered = true
                }
            }
            if(isFiltered) {
                finalFilterList.clear()
                finalFilterList.addAll(finalBrandnewList)
            }
        }
        // Runs whether or not a price entry was selected, applying the stored range by itself.
        editPriceFilter()
    }

    /**
     * isFiltered is set for every row that has a fareMarketValue, in range or not, because only
     * the add is under the if; once any row has a value, the list becomes the rows in range.
     * Example: bounds 100000 and 500000 keep a row at 350000 and drop one at 600000.
     */
    fun editPriceFilter() {
        val minPrice: String = sharedPrefsHelper?.get("min_price", "")!!
        val maxPrice: String = sharedPrefsHelper?.get("max_price", "")!!

        if (minPrice.isNotEmpty() && maxPrice.isNotEmpty()) {
            var finalBrandnewList = ArrayList<ModifyCarListData>()
            var isFiltered:Boolean = false

                for (i in 0 until finalFilterList.size) {
                    if(!finalFilterList[i].fareMarketValue.isNullOrEmpty()) {
                        if (finalFilterList[i].fareMarketValue.toInt() >= minPrice.toInt()
                            && finalFilterList[i].fareMarketValue.toInt() <= maxPrice.toInt()
                            && !finalBrandnewList.contains(finalFilterList[i])
                        )
                            finalBrandnewList.add(finalFilterList[i])
                            isFiltered = true
                    }
                }

            if(isFiltered) {
                finalFilterList.clear()
                finalFilterList.addAll(finalBrandnewList)
            }
        }
    }

    /**
     * Same as filterByPrice, using kMDriven against the stored min_km and max_km.
     */
    fun filterByKM() {

        val minKm: String = sharedPrefsHelper?.get("min_km", "")!!
        val maxKm: String = sharedPrefsHelper?.get("max_km", "")!!

        if (kmSuggestedList.size != 0) {
            var finalBrandnewList = ArrayList<ModifyCarListData>()
            var isFiltered:Boolean = false
            for (j in 0 until kmSuggestedList.size) {
                if (kmSuggestedList.get(j).isSelected!!) {
                    for (i in 0 until finalFilterList.size) {
                        if(!finalFilterList[i].kMDriven.isNullOrEmpty()) {
                            if (finalFilterList[i].kMDriven.toInt() >= minKm.toInt()
                                && finalFilterList[i].kMDriven.toInt() <= maxKm.toInt()
                                && !finalBrandnewList.contains(finalFilterList[i])
                            )
                                finalBrandnewList.add(finalFilterList[i])
                        }
                    }
                    isFiltered = true
                }
            }
            if(isFiltered) {
                finalFilterList.clear()
                finalFilterList.addAll(finalBrandnewList)
            }
        }
        editFilterKM()
    }

    /**
     * Same as editPriceFilter for kMDriven: any row with a value sets isFiltered, and the list
     * becomes the rows in range.
     */
    fun editFilterKM() {

        val minKm: String = sharedPrefsHelper?.get("min_km", "")!!
        val maxKm: String = sharedPrefsHelper?.get("max_km", "")!!

        if (minKm.isNotEmpty() && maxKm.isNotEmpty()) {
            var finalBrandnewList = ArrayList<ModifyCarListData>()
            var isFiltered:Boolean = false

            for (i in 0 until finalFilterList.size) {
                if(!finalFilterList[i].kMDriven.isNullOrEmpty()) {
                    if (finalFilterList[i].kMDriven.toInt() >= minKm.toInt()
                        && finalFilterList[i].kMDriven.toInt() <= maxKm.toInt()
                        && !finalBrandnewList.contains(finalFilterList[i])
                    )
                        finalBrandnewList.add(finalFilterList[i])
                    isFiltered = true
                }
            }

            if(isFiltered) {
                finalFilterList.clear()
                finalFilterList.addAll(finalBrandnewList)
            }
        }
    }

    /**
     * Same pattern, using registrationDate parsed whole as an Int against min_year and max_year
     * with no empty check, so a value that is not a plain number throws into applyFilter's catch.
     */
    fun filterByManuFecturing() {
        val minYear: String = sharedPrefsHelper?.get("min_year", "")!!
        val maxYear: String = sharedPrefsHelper?.get("max_year", "")!!

        if (manufecturingSuggestedList.size != 0) {
            var finalBrandnewList = ArrayList<ModifyCarListData>()
            var isFiltered:Boolean = false
            for (j in 0 until manufecturingSuggestedList.size) {
                if (manufecturingSuggestedList.get(j).isSelected!!) {
                    for (i in 0 until finalFilterList.size) {
                        if (finalFilterList[i].registrationDate.toInt() >= minYear.toInt()
                            && finalFilterList[i].registrationDate.toInt() <= maxYear.toInt()
                            && !finalBrandnewList.contains(finalFilterList[i])
                        )
                            finalBrandnewList.add(finalFilterList[i])
                    }
                    isFiltered = true
                }
            }
            if(isFiltered) {
                finalFilterList.clear()
                finalFilterList.addAll(finalBrandnewList)
            }
        }
        editFilterManufecture()
    }

    /**
     * Unlike the price and km versions, replaces the list whenever both bounds are stored, even
     * when no row is in range.
     */
    fun editFilterManufecture() {

        val minYear: String = sharedPrefsHelper?.get("min_year", "")!!
        val maxYear: String = sharedPrefsHelper?.get("max_year", "")!!

        if (minYear.isNotEmpty() && maxYear.isNotEmpty()) {
            var finalBrandnewList = ArrayList<ModifyCarListData>()
                for (i in 0 until finalFilterList.size) {
                        if (finalFilterList[i].registrationDate.toInt() >= minYear.toInt()
                            && finalFilterList[i].registrationDate.toInt() <= maxYear.toInt()
                            && !finalBrandnewList.contains(finalFilterList[i])
                        )
                            finalBrandnewList.add(finalFilterList[i])
                }
            finalFilterList.clear()
            finalFilterList.addAll(finalBrandnewList)
            Log.d("sass",finalFilterList.size.toString())
        }
    }

    /**
     * carFuelTypeId is a comma list of ids; a row stays when any of its ids equals the id of a
     * selected fuel type. For example, "1,3" stays for selected id 3. The contains check keeps a
     * row once, however often the loops reach it.
     */
    fun filterByFuelType() {

        if (selectedfuelList.size != 0) {
            var finalBrandnewList = ArrayList<ModifyCarListData>()
            var isFiltered:Boolean = false
            for (j in 0 until selectedfuelList.size) {
                if (selectedfuelList.get(j).isSelected!!) {
                    for (i in 0 until finalFilterList.size) {
                        if(!finalFilterList[i].carFuelTypeId.isNullOrEmpty()) {
                            val array =
                                finalFilterList[i].carFuelTypeId.split(",").toTypedArray()
                            for (k in array.indices) {

                                for (item in 0 until finalFilterList.size) {
                                    if (selectedfuelList.get(j).id == array[k].toInt()
                                        && !finalBrandnewList.contains(
                                            finalFilterList[i]
                                        )
                                    )
                                        finalBrandnewList.add(finalFilterList[i])
                                }
                            }
                        }
                    }
                    isFiltered = true
                }
            }
            if(isFiltered) {
                finalFilterList.clear()
                finalFilterList.addAll(finalBrandnewList)
            }
        }
    }

    /**
     * Same matching as filterByFuelType, over the comma list in body_type.
     */
    fun filterByBodyType() {
        if (slectedBodyType.size != 0) {
            var finalBrandnewList = ArrayList<ModifyCarListData>()
            var isFiltered:Boolean = false
            for (j in 0 until slectedBodyType.size) {
                if (slectedBodyType.get(j).isSelected!!) {
                    for (i in 0 until finalFilterList.size) {
                        if(!finalFilterList[i].body_type.isNullOrEmpty()) {
                            val array = finalFilterList[i].body_type.split(",").toTypedArray()

                            for (k in array.indices) {

                                for (item in 0 until slectedBodyType.size) {
                                    if ((slectedBodyType.get(j).id == array[k].toInt()) && !finalBrandnewList.contains(
                                            finalFilterList[i]
                                        )
                                    )
                                        finalBrandnewList.add(finalFilterList[i])
                                }
                            }
                        }
                    }
                    isFiltered = true
                }
            }
            if(isFiltered) {
                finalFilterList.clear()
                finalFilterList.addAll(finalBrandnewList)
            }
        }
    }

    /**
     * Same matching, over the comma list in transmissiontype.
     */
    fun filterByTransmissionType() {
        if (selectedTransType.size != 0) {
            var finalBrandnewList = ArrayList<ModifyCarListData>()
            var isFiltered:Boolean = false
            for (j in 0 until selectedTransType.size) {
                if (selectedTransType.get(j).isSelected!!) {
                    for (i in 0 until finalFilterList.size) {
                        if(!finalFilterList[i].transmissiontype.isNullOrEmpty()) {
                            val array =
                                finalFilterList[i].transmissiontype.split(",").toTypedArray()
                            for (k in array.indices) {

                                for (item in 0 until selectedTransType.size) {
                                    if (selectedTransType.get(j).id == array[k].toInt()
                                        && !finalBrandnewList.contains(
                                            finalFilterList[i]
                                        )
                                    )
                                        finalBrandnewList.add(finalFilterList[i])
                                }
                            }
                        }
                    }
                    isFiltered = true
                }
            }
            if(isFiltered) {
                finalFilterList.clear()
                finalFilterList.addAll(finalBrandnewList)
            }
        }
    }

    /**
     * Compares each comma part of ownerTypeName with a selected value as exact text, with no
     * trimming; rows with an empty name or "Not Defined" are left out.
     */
    fun filterByOwner() {
        if (selectedOwner.size != 0) {
            var finalBrandnewList = ArrayList<ModifyCarListData>()
            var isFiltered:Boolean = false
            for (j in 0 until selectedOwner.size) {
                if (selectedOwner[j].isSelected!!) {
                    for (i in 0 until finalFilterList.size) {
                        if(!finalFilterList[i].ownerTypeName.isNullOrEmpty() && finalFilterList[i].ownerTypeName != "Not Defined") {
                            val array = finalFilterList[i].ownerTypeName.split(",").toTypedArray()

                            for (k in array.indices) {

                                for (item in 0 until selectedOwner.size) {
                                    if (array[k].isNotEmpty() && selectedOwner[j].value == array[k] && finalFilterList.size!=0 && !finalBrandnewList.contains(
                                            finalFilterList[i]
                                        )
                                    )
                                        finalBrandnewList.add(finalFilterList[i])
                                }
                            }
                        }
                    }
                    isFiltered = true
                }
            }
            if(isFiltered) {
                finalFilterList.clear()
                finalFilterList.addAll(finalBrandnewList)
            }
        }
    }

    /**
     * Same id matching over vehicle_category, skipping empty parts before toInt.
     */
    fun filterByVehicalCat() {
        if (selectedVehicalCat.size != 0) {
            var finalBrandnewList = ArrayList<ModifyCarListData>()
            var isFiltered:Boolean = false
            for (j in 0 until selectedVehicalCat.size) {
                if (selectedVehicalCat.get(j).isSelected!!) {
                    for (i in 0 until finalFilterList.size) {
                        if(!finalFilterList[i].vehicle_category.isNullOrEmpty()) {
                            val array =
                                finalFilterList[i].vehicle_category.split(",").toTypedArray()
                            for (k in array.indices) {

                                for (item in 0 until selectedVehicalCat.size) {
                                    if (array[k].isNotEmpty() && selectedVehicalCat.get(j).id == array[k].toInt()
                                        && !finalBrandnewList.contains(
                                            finalFilterList[i]
                                        )
                                    )
                                        finalBrandnewList.add(finalFilterList[i])
                                }
                            }
                        }
                    }
                    isFiltered = true
                }
            }
            if(isFiltered) {
                finalFilterList.clear()
                finalFilterList.addAll(finalBrandnewList)
            }
        }
    }

    /**
     * Same id matching over carModelId turned into text and split on commas.
     */
    fun filterByCarModel() {
        if (selectedCarModel.size != 0) {
            var finalBrandnewList = ArrayList<ModifyCarListData>()
            var isFiltered:Boolean = false
            for (j in 0 until selectedCarModel.size) {
                if (selectedCarModel.get(j).isSelected!!) {
                    for (i in 0 until finalFilterList.size) {
                                val array =
                                    finalFilterList[i].carModelId.toString().split(",").toTypedArray()
                                for (k in array.indices) {

                                    for (item in 0 until selectedCarModel.size) {
                                        if (selectedCarModel.get(j).id == array[k].toInt()
                                            && !finalBrandnewList.contains(
                                                finalFilterList[i]
                                            )
                                        )
                                            finalBrandnewList.add(finalFilterList[i])
                                    }
                                }
                            }

                    isFiltered = true
                }
            }
            if(isFiltered) {
                finalFilterList.clear()
                finalFilterList.addAll(finalBrandnewList)
            }
        }
    }

    /**
     * A selected hub city's id, as text split on commas, gives the ids to match against each row's
     * hub_city; the list is then rebuilt without duplicates.
     */
    fun filterByHubCity() {
        if (selectedHubCity.size != 0) {
            var finalBrandnewList = ArrayList<ModifyCarListData>()
            var isFiltered:Boolean = false
            for (j in 0 until selectedHubCity.size) {
                if (selectedHubCity.get(j).isSelected!!) {

                    val hubCityArray =
                        selectedHubCity.get(j).id.toString().split(",").toTypedArray()

                    for (k in hubCityArray.indices) {

                    for (i in 0 until finalFilterList.size) {
                            if (finalFilterList[i].hub_city == hubCityArray[k].toInt()
                                && !finalBrandnewList.contains(
                                    finalFilterList[i]
                                )
                            )
                                finalBrandnewList.add(finalFilterList[i])
                            }

                    }

                    isFiltered = true
                }
            }
            if(isFiltered) {
                finalFilterList.clear()
                for(j in 0 until finalBrandnewList.size){
                    if(!finalFilterList.contains(finalBrandnewList[j]))
                        finalFilterList.add(finalBrandnewList[j])
                }
            }
        }
    }

    /**
     * Compares the first two characters of registrationNo, lowercased, with each selected
     * state_abbr, which may hold several codes split by "/". For example, "XY01AB" gives "xy",
     * which an abbr of "XY/ZW" matches. A registrationNo shorter than two characters throws in
     * substring before its empty check; the catch logs it and leaves the list unfiltered by RTO.
     */
    fun filterByRTO() {
        try {
            if (slectedRtoList.size != 0) {
                var finalBrandnewList = ArrayList<ModifyCarListData>()
                var isFiltered:Boolean = false
                for (j in 0 until slectedRtoList.size) {
                    for (i in 0 until finalFilterList.size) {

                        var rtoCode: String = finalFilterList[i].registrationNo.substring(0, 2).lowercase(Locale.getDefault())
                        if (slectedRtoList.get(j).isSelected!!) {
                            if (slectedRtoList[j].state_abbr.contains("/")) {
                                val array =
                                    slectedRtoList[j].state_abbr.lowercase(Locale.getDefault()).split("/")
                                        .toTypedArray()
                                if (!finalFilterList[i].registrationNo.isNullOrEmpty()) {
                                    for (k in array.indices) {
                                        if (array[k] == rtoCode && !finalBrandnewList.contains(
                                                finalFilterList[i]
                                            )
                                        )
                                            finalBrandnewList.add(finalFilterList[i])

                                    }
                                }
                            } else {
                                if (slectedRtoList[j].state_abbr.lowercase(Locale.getDefault()) == rtoCode
                                    && !finalBrandnewList.contains(finalFilterList[i])
                                )
                                    finalBrandnewList.add(finalFilterList[i])
                            }
                            // isFiltered is set once any selected entry is met, so the list is
                            // replaced even if no row matched.
                            isFiltered = true
                        }
                    }
                }

                if(isFiltered) {
                    finalFilterList.clear()
                    finalFilterList.addAll(finalBrandnewList)
                }
            }
        }catch (ex:Exception){
            Log.d("exRTO",ex.toString())
        }
    }

    fun loadFilterData(){
    }

    /**
     * Keeps only rows with carSold 0 or 2, each once, and writes them back into finalFilterList in
     * their original order.
     */
    fun checkSoldStatus(){
        val finalBrandnewList = arrayListOf<ModifyCarListData>()
        for(i in 0 until finalFilterList.size){
            if(finalFilterList[i].carSold == 2 || finalFilterList[i].carSold == 0)
                if(!finalBrandnewList.contains(finalFilterList[i]))
                    finalBrandnewList.add(finalFilterList[i])
        }

        finalFilterList.clear()
        finalFilterList.addAll(finalBrandnewList)
    }

}
