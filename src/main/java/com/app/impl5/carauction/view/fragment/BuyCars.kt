/*
 * Shows a paged, filterable list of cars inside the parent Explore fragment, marks which of them
 * are favourites, and narrows the loaded list locally by search text or by stored filter
 * selections. On resume, fetchFilterData turns selections saved as JSON in shared preferences into
 * filterData. loadFirstPage then sends filterData and the search box text to the DataManager, with
 * this fragment as the ResponseCallback. A CarListBean reply goes through setDataInList into
 * carList, modifyCarBean rebuilds modifyCarList (the list the adapter shows), and getFavCars asks
 * for favourites, whose ShowFavBean reply sets isFav and fav_id before the adapter is redrawn.
 * Scrolling near the end calls loadNextPage with currentPage raised by 10, and isLoading links
 * that request both to append-versus-replace in setDataInList and to the offset rewind in failure;
 * the filterBy* methods and applyFilter work in memory, rebinding the RecyclerView to mFinalList
 * or finalFilterList.
 */
package com.app.impl5.carauction.view.fragment

import android.app.Activity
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
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.DataManager
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CarImage
import com.app.impl5.carauction.data.model.CarModel.CarModelData
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.data.model.FixPriceCar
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
import com.app.impl5.carauction.view.adapter.BuyCarsAdapter
import com.app.koiapp.view_interface.ResponseCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Receives network results through the ResponseCallback methods success, onFalse and failure, and
 * pull gestures through onRefresh; every entry point reads and writes the same lists and paging
 * counters held in the fields below.
 */
class BuyCars : BaseFragment(), ResponseCallback, SwipeRefreshLayout.OnRefreshListener {
    var topCars = ArrayList<FixPriceCar>()
    private var carsAdapter: BuyCarsAdapter? = null
    /**
     * Page size from the last successful list reply's count_per_page; it starts at 0, and while it
     * or the total is 0 lastPage is not recomputed.
     */
    private var visibleThreshold = 0
    var count = 0
    /**
     * Raw server records gathered across pages: a first-page reply replaces them and a next-page
     * reply (isLoading true) appends to them, and modifyCarBean rebuilds modifyCarList from the
     * whole of it each time.
     */
    var carList = ArrayList<CarListData>()
    /**
     * Display copy of carList that setPagination binds to the adapter; modifyCarBean clears and
     * refills this same list object, so notifyDataSetChanged on that adapter shows the new rows
     * without rebinding.
     */
    var modifyCarList = ArrayList<ModifyCarListData>()
    /**
     * Result of a local text search; updateAdapter clears it and the four text filterBy* methods
     * add matching cars from modifyCarList to it, never the same car twice.
     */
    var mFinalList =  ArrayList<ModifyCarListData>()
    /**
     * Lower-cased search text captured when the search button or the keyboard search action fires;
     * only its emptiness is tested there, because the request reads the box again.
     */
    var etString: String? = ""
    /**
     * Outcome of each text filter in the last non-empty updateAdapter call; each is true only when
     * that filter added at least one new car to mFinalList.
     */
    var statusByName: Boolean? = false
    var statusByYear:Boolean? = false
    var statusByState:Boolean? = false
    var statusByModel:Boolean? = false
    /**
     * Offset sent as the request's count. Next pages raise it by 10, while search, back, resume
     * and refresh set it back to PAGE_START (0). failure lowers it by 10 while a next page is
     * loading.
     */
    private var PAGE_START = 0
    private var currentPage = PAGE_START
    /**
     * Set by every loadFirstPage call before the request goes out; setUserVisibleHint starts a
     * load only while it is still false.
     */
    var isLoaded = false

    /**
     * Parent fragment that owns the search box, search button and back arrow;
     * requireParentFragment throws when there is no parent, and the cast throws when the parent is
     * of another type.
     */
    val explore: Explore get() = requireParentFragment() as Explore

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout must hold recycleOcbCars, pullToRefresh and empty_view_Buynow, which
        // the other methods look up by id through requireView.
        return inflater.inflate(R.layout.fragment_buy_now, container, false)
    }
    /**
     * Set by setPagination; the scroll listener reads the item count and last visible position
     * from it, so it has to exist before any scrolling.
     */
    var linearLayoutManager: LinearLayoutManager? = null

    private lateinit var runnable30Sec: Runnable
    private var handler30Sec = Handler()
    /**
     * Page count from the last reply, rounded up: 45 cars at 10 per page leave 45 % 10 = 5, so
     * lastPage is 45 / 10 + 1 = 5; 40 cars give exactly 4.
     */
    var lastPage=0
    /**
     * Total number of matching cars reported by the server; the scroll listener asks for more only
     * while the bound adapter holds fewer items than this.
     */
    var totalItemsAvailable:Int = 0
    /**
     * True after onResume finds the clear_all_BUYNOW preference equal to "clear"; applyFilter then
     * keeps the list area visible even when finalFilterList ends up empty.
     */
    var isClearAll:Boolean= false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs first so the layout manager, the adapter over modifyCarList and the scroll listener
        // are in place before any reply can call notifyDataSetChanged or the user can scroll.
        setPagination()

        // The search controls live in Explore's view, not in this fragment's, so listeners are
        // attached through explore.requireView(), which throws if that view does not exist yet.
        explore.requireView().findViewById<ImageButton>(R.id.btnSearchBuy).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                btnPressed = true
                hideKeyboard(getActivity()!!)
                // Stored lower-cased only for the emptiness test below; loadFirstPage reads the
                // box again and sends the text as typed.
                etString = explore.requireView().findViewById<EditText>(R.id.editSearchBuy).text.toString().toLowerCase()
                // An empty box shows the last loaded modifyCarList again through a new adapter,
                // without any request. Non-empty text restarts paging at offset 0, so the server
                // searches with search_input taken from the box.
                if (etString?.isEmpty()!!){
                    carsAdapter =
                        BuyCarsAdapter(modifyCarList, getActivity()!!,"ocb",getImageLoader(),getSharedPrefsHelper()!!,this@BuyCars)
                    requireView().findViewById<RecyclerView>(R.id.recycleOcbCars).adapter = carsAdapter
                }
                else{
                    // Reset before the load so the scroll listener's next page continues from 10
                    // rather than from an offset left over from the earlier list.
                    currentPage = PAGE_START
                    loadFirstPage("0",filterData)
                }
            }
        })

        // findViewById returns null when the id is absent from Explore's layout, so the listener
        // is attached only when the box exists.
        if(explore.requireView().findViewById<EditText>(R.id.editSearchBuy) != null){
            explore.requireView().findViewById<EditText>(R.id.editSearchBuy).setOnEditorActionListener(object  : TextView.OnEditorActionListener {
                override fun onEditorAction(
                    v: TextView?,
                    actionId: Int,
                    event: KeyEvent?
                ): Boolean {
                    var handled = false
                    // Only the keyboard's search action is handled; any other action returns
                    // false, so the system's default handling still applies.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        btnPressed = true
                        hideKeyboard(getActivity()!!)
                        etString = explore.requireView().findViewById<EditText>(R.id.editSearchBuy).text.toString().toLowerCase()
                        if (etString?.isEmpty()!!){
                            carsAdapter =
                                BuyCarsAdapter(modifyCarList, getActivity()!!,"ocb",getImageLoader(),getSharedPrefsHelper()!!,this@BuyCars)
                            requireView().findViewById<RecyclerView>(R.id.recycleOcbCars).adapter = carsAdapter
                        }
                        else{
                            currentPage = PAGE_START
                            loadFirstPage("0",filterData)
                        }
                        // Returning true consumes the search action so the system does not act on
                        // it as well.
                        handled = true
                    }
                    return handled
                }
            })
        }

        // The back arrow clears the box and the local search result before reloading, so
        // loadFirstPage reads an empty search_input and asks for the unsearched list from offset
        // 0.
        explore.requireView().findViewById<ImageView>(R.id.backBuy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                explore.requireView().findViewById<EditText>(R.id.editSearchBuy).setText("")
                mFinalList.clear()
                currentPage = PAGE_START
                loadFirstPage("0",filterData)
            }
        })

        // Registers this fragment so that a pull gesture calls onRefresh.
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh) != null){
            requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).setOnRefreshListener(this)
        }
    }

    /**
     * Replaces whatever is in the activity's frameLayout container with the given fragment under
     * the tag "explore". The !! throws when the fragment is detached and activity is null, and
     * commit schedules the change rather than running it at once.
     */
    private fun setFragment(selectedFragment: Fragment) {
        val fragmentManager: FragmentManager? = activity?.supportFragmentManager
        val fragmentTransaction = fragmentManager?.beginTransaction()
        fragmentTransaction!!.replace(R.id.frameLayout, selectedFragment, "explore")
        fragmentTransaction.commit()
    }



    /**
     * Hides the soft keyboard for the given activity's window; the flag value 0 passes no extra
     * hide options.
     */
    fun hideKeyboard(activity: Activity) {
        val imm: InputMethodManager =
            activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    var btnPressed = false



    /**
     * Runs the local text search. For non-empty text, each of the four filters adds cars from
     * modifyCarList whose brand name, registration date, hub city name or title contains the text,
     * all into the one mFinalList. The if-else chain only asks whether any filter added something,
     * so every non-empty branch binds the same mFinalList. Example: "2018" matching three
     * registration dates and no brand gives statusByName false and statusByYear true, and an
     * adapter over those three cars. The text is compared as given, so callers pass it
     * lower-cased.
     */
    fun updateAdapter(etString: String){
        if(etString.isNotEmpty()){
            // Cleared first so cars matched by the previous search do not carry over.
            mFinalList.clear()
            statusByName = filterByName(etString)
            statusByYear = filterByYear(etString)
            statusByState = filterByStateName(etString)
            statusByModel = filterByModelName(etString)
        }

            // With empty text the filters are skipped and the flags keep their old values, so this
            // case is tested before any flag.
            if(etString.length == 0){
                carsAdapter =
                    BuyCarsAdapter(modifyCarList, getActivity()!!,"ocb",getImageLoader(),getSharedPrefsHelper()!!,this)
                requireView().findViewById<RecyclerView>(R.id.recycleOcbCars).adapter = carsAdapter
            }
            else if(statusByName == true){
                carsAdapter =
                    BuyCarsAdapter(mFinalList, getActivity()!!,"ocb",getImageLoader(),getSharedPrefsHelper()!!,this@BuyCars)
                requireView().findViewById<RecyclerView>(R.id.recycleOcbCars).adapter = carsAdapter
            }
            else if(statusByYear == true){
                carsAdapter =
                    BuyCarsAdapter(mFinalList, getActivity()!!,"ocb",getImageLoader(),getSharedPrefsHelper()!!,this@BuyCars)
                requireView().findViewById<RecyclerView>(R.id.recycleOcbCars).adapter = carsAdapter
            }
            else if(statusByState == true){
                carsAdapter =
                    BuyCarsAdapter(mFinalList, getActivity()!!,"ocb",getImageLoader(),getSharedPrefsHelper()!!,this@BuyCars)
                requireView().findViewById<RecyclerView>(R.id.recycleOcbCars).adapter = carsAdapter
            }
            else if(statusByModel == true){
                carsAdapter =
                    BuyCarsAdapter(mFinalList, getActivity()!!,"ocb",getImageLoader(),getSharedPrefsHelper()!!,this@BuyCars)
                requireView().findViewById<RecyclerView>(R.id.recycleOcbCars).adapter = carsAdapter
            }
            else{
                // With no match the bound adapter is left in place, so the list on screen stays as
                // it was.
                Util.showMsgOnUI("No Record Found",getActivity())
            }
    }

    /**
     * Builds the first-page request and sends it with this fragment as the ResponseCallback.
     * filter_by is set to the very object passed in, which also becomes filterData, so the search
     * text and the km adjustment below are written into filterData itself, and the copies from
     * filterData assign each field to itself. count is the offset as text. Any exception in the
     * body is caught and logged, and then no request is sent.
     */
    fun loadFirstPage(count: String,filter: FilterBy) {
            try {
                filterData = filter
                val reqCarList = CarListReqBean()
                // The !! throws when the prefs helper is null; an unset profileId is sent as the
                // default empty string.
                val profileId = getSharedPrefsHelper()?.get("profileId", "")!!
                reqCarList.profile_id = profileId
                reqCarList.type = "1"
                reqCarList.count = count
                reqCarList.filter_by = FilterBy()
                reqCarList.filter_by = filter
                // Guarded on its own because explore.requireView() throws when the parent's view
                // is gone; search_input then keeps whatever value filter already held.
                try {
                    if (explore.requireView().findViewById<EditText>(R.id.editSearchBuy) != null) {
                        reqCarList.filter_by.search_input = explore.requireView().findViewById<EditText>(R.id.editSearchBuy).text.toString()
                    }
                } catch (ex: java.lang.Exception) {
                }
                reqCarList.filter_by.brand = filterData.brand
                reqCarList.filter_by.model = filterData.model
                reqCarList.filter_by.fuel_type = filterData.fuel_type
                reqCarList.filter_by.price_from = filterData.price_from
                reqCarList.filter_by.price_to = filterData.price_to
                // A minimum of exactly "0" km is sent as "1", and any other value, the empty
                // string included, goes through unchanged. Because filter_by is filterData here,
                // the "1" stays in filterData for later next pages until fetchFilterData runs
                // again.
                if (filterData.km_driven_from.equals("0"))
                    reqCarList.filter_by.km_driven_from = "1"
                else
                    reqCarList.filter_by.km_driven_from = filterData.km_driven_from
                reqCarList.filter_by.km_driven_to = filterData.km_driven_to
                reqCarList.filter_by.year_from = filterData.year_from
                reqCarList.filter_by.year_to = filterData.year_to
                reqCarList.filter_by.transmission = filterData.transmission
                reqCarList.filter_by.body_type = filterData.body_type
                reqCarList.filter_by.location_of_car_hub = filterData.location_of_car_hub
                reqCarList.filter_by.state_of_registration = filterData.state_of_registration
                reqCarList.filter_by.reginal_transport_office = filterData.reginal_transport_office
                reqCarList.filter_by.vehicle_category = filterData.vehicle_category
                reqCarList.filter_by.ownership = filterData.ownership
                // No search_by value is sent, and SortBy goes in its default state.
                reqCarList.search_by = ""
                reqCarList.sort_by = SortBy()

                // Raised before sending, so setUserVisibleHint will not start another first load
                // even if this request fails.
                isLoaded = true
                Log.d("Parameter", reqCarList.toString())
                // The request goes out only while attached, since activity!! would throw
                // otherwise; the data manager receives this fragment as the callback.
                if (activity != null) {
                    val dataManager: DataManager? = AppController.getInstance()?.getDataManager()
                    dataManager?.carListOldThread(reqCarList, this, activity!!)
                }
            }catch (ex:Exception){
                Log.d("CheckCrash",ex.toString())
            }


    }

    var band = ""
    var fuel_type = ""
    var price_from = ""
    var price_to = ""
    var km_driven_from = ""
    var km_driven_to = ""
    var year_from = ""
    var year_to = ""
    var no_of_owner = ""
    var transmission = ""
    var body_type = ""
    /**
     * Current filter for every request, filled by fetchFilterData from preferences; loadFirstPage
     * replaces it with its argument, and every call in this class passes filterData itself.
     */
    var filterData = FilterBy()

    /**
     * Builds a next-page request like loadFirstPage, but on a fresh FilterBy, so nothing is
     * written back into filterData, and sends it with carListOld instead of carListOldThread.
     * Nothing here is caught: requireView() on Explore and activity!! throw when either is gone.
     * count is the offset that the scroll listener has just raised by 10.
     */
    private fun loadNextPage(count: String) {

        val reqCarList = CarListReqBean()
        val profileId = getSharedPrefsHelper()?.get("profileId", "")!!
        reqCarList.profile_id = profileId
        reqCarList.type = "1"
        reqCarList.count = count
        reqCarList.filter_by = FilterBy()
        // Read straight from the box, so later pages keep the first page's search as long as the
        // text has not been edited since.
        reqCarList.filter_by.search_input = explore.requireView().findViewById<EditText>(R.id.editSearchBuy).text.toString()
        reqCarList.filter_by.brand = filterData.brand
        reqCarList.filter_by.model = filterData.model
        reqCarList.filter_by.fuel_type = filterData.fuel_type
        reqCarList.filter_by.price_from = filterData.price_from
        reqCarList.filter_by.price_to = filterData.price_to
        if (filterData.km_driven_from.equals("0"))
            // Same rule as for the first page: a minimum of "0" is sent as "1".
            reqCarList.filter_by.km_driven_from = "1"
        else
            reqCarList.filter_by.km_driven_from = filterData.km_driven_from
        reqCarList.filter_by.km_driven_to = filterData.km_driven_to
        reqCarList.filter_by.year_from = filterData.year_from
        reqCarList.filter_by.year_to = filterData.year_to
        reqCarList.filter_by.transmission = filterData.transmission
        reqCarList.filter_by.body_type = filterData.body_type
        reqCarList.filter_by.location_of_car_hub = filterData.location_of_car_hub
        reqCarList.filter_by.state_of_registration = filterData.state_of_registration
        reqCarList.filter_by.reginal_transport_office = filterData.reginal_transport_office
        reqCarList.filter_by.vehicle_category = filterData.vehicle_category
        reqCarList.filter_by.ownership = filterData.ownership
        reqCarList.search_by = ""
        reqCarList.sort_by = SortBy()

        AppController.getInstance()?.getDataManager()
            ?.carListOld(reqCarList, this, activity!!)
    }

    /**
     * Dispatches on the reply's runtime type: a car list, a plain success-or-failure reply, or the
     * favourites list; a reply of any other type does nothing.
     */
    override fun <T> success(response: T) {
        if(response is CarListBean){
            val carListBean: CarListBean =
                response
            // status!! throws when the reply has no status; only the exact text "success" counts,
            // and anything else shows reason as a toast.
            if (carListBean.status!!.equals("success")) {
                    this.totalItemsAvailable = carListBean.total_count
                visibleThreshold = carListBean.count_per_page
                // Skips the division when either number is 0, so an empty result or a missing page
                // size leaves lastPage at its old value.
                if (this.totalItemsAvailable != 0 && visibleThreshold != 0) {
                    // Ceiling division by remainder: 23 cars at 10 per page leave 3, so lastPage =
                    // 2 + 1 = 3; 20 cars leave 0, so lastPage = 2.
                    lastPage = this.totalItemsAvailable % visibleThreshold
                    if (lastPage == 0) {
                        lastPage = this.totalItemsAvailable / visibleThreshold
                    } else {
                        lastPage = this.totalItemsAvailable / visibleThreshold + 1
                    }
                }
                Log.d("CheckApiCall","Checking")
               // Fills carList, rebuilds modifyCarList, asks for favourites and lowers isLoading,
               // in that order.
               setDataInList(carListBean.list)
               // Stops the pull-to-refresh spinner once the list response is handled.
               if (requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh) != null){
                   requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).setRefreshing(false)
               }
            } else {
                // On a non-success reply the spinner stops and reason is shown, and the lists on
                // screen are left untouched.
                view?.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)?.isRefreshing = false
                Util.showToast(carListBean.reason, getActivity()!!)
            }
        }
        else if(response is CommonSuccessBean){
            val carListBean: CommonSuccessBean =
                response
            // A generic success reply reloads the favourites list, so favourite marks are rebuilt
            // from the server rather than changed locally; a failure shows message, not reason.
            if (carListBean.status.equals("success")) {
                getFavCars()
            } else {
                Util.showToast(carListBean.message, getActivity()!!)
            }
        }
        else if(response is ShowFavBean){
            val showFevBack: ShowFavBean =
                response
            // The adapter is redrawn whether or not the reply succeeded, but only a success
            // changes favourite marks.
            if (showFevBack.status.equals("success")) {
                for (car in modifyCarList) car.isFav = false
                if(showFevBack.list.size > 0){

                        // Marks every car whose id matches a favourite's carId and copies that
                        // favourite's fav_id; a car no longer among the favourites was cleared
                        // above.
                        for (i in 0 until modifyCarList.size) {
                            // Costs cars × favourites comparisons, for example 50 × 20 = 1000 for
                            // 50 cars and 20 favourites; if two favourites share a carId, the
                            // later one's fav_id is the one kept.
                            for (j in 0 until showFevBack.list.size) {
                                if (showFevBack.list.get(j).carId.equals(modifyCarList.get(i).id)){
                                    modifyCarList.get(i).isFav = true
                                    modifyCarList.get(i).fav_id = showFevBack.list.get(j).fav_id
                                }
                            }
                        }
                }
                // mFinalList holds the very objects taken from modifyCarList, so the marks set
                // above show there too until the next list reply rebuilds modifyCarList with new
                // objects.
                if(carsAdapter!=null){
                    carsAdapter!!.notifyDataSetChanged()
                }
            } else {
                if(carsAdapter!=null){
                    carsAdapter!!.notifyDataSetChanged()
                }
                Util.showToast(showFevBack.reason, getActivity()!!)
            }
        }
    }



    /**
     * Unlike failure, only redraws the list; currentPage, isLoading and the refresh spinner stay
     * as they are.
     */
    override fun <T> onFalse(response: T) {
        if(carsAdapter!=null){
            carsAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Redraws the list, gives back a failed next page's offset, lowers isLoading and stops the
     * refresh spinner.
     */
    override fun failure(throwable: Throwable) {
        // Example: a next page requested at offset 20 fails, so currentPage goes back to 10 and
        // the next qualifying scroll asks for 20 again. With no next page in flight the offset is
        // left alone.
        if (isLoading) currentPage -= 10
        isLoading = false
        view?.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)?.isRefreshing = false
        if(carsAdapter!=null){
            carsAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Cached by the scroll listener from the layout manager on each scroll event.
     */
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0

    /**
     * Installs a vertical LinearLayoutManager, an adapter over modifyCarList and a scroll listener
     * that requests the next page; it needs the fragment's view, so it runs from onViewCreated.
     */
    fun setPagination(){
        linearLayoutManager =  LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        requireView().findViewById<RecyclerView>(R.id.recycleOcbCars).layoutManager = linearLayoutManager
        // getActivity()!! and getSharedPrefsHelper()!! throw when either is null.
        carsAdapter = BuyCarsAdapter(modifyCarList, getActivity()!!,"ocb",getImageLoader(),getSharedPrefsHelper()!!,this)
        requireView().findViewById<RecyclerView>(R.id.recycleOcbCars).adapter =carsAdapter
        requireView().findViewById<RecyclerView>(R.id.recycleOcbCars).addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Counts the items of whichever adapter is bound at the moment, which after a
                // search or applyFilter is a narrowed list rather than modifyCarList.
                totalItemCount = linearLayoutManager!!.getItemCount()
                val lastVisiblePosition = linearLayoutManager!!.findLastVisibleItemPosition()
                // Positions 0 and RecyclerView.NO_POSITION (-1) are skipped, so nothing loads
                // while only the first row is showing.
                if (lastVisiblePosition > 0) {
                    lastVisibleItem = lastVisiblePosition
                    // All four must hold: the server has more cars than are loaded, no next page
                    // is in flight, the loaded count is within 10 of the last visible position,
                    // and the last row is fully on screen. Example: with 45 available, 20 loaded
                    // and row 19 fully visible, 20 < 45, 20 <= 29 and 19 == 19 all hold, so offset
                    // currentPage + 10 is requested.
                    if (totalItemCount < totalItemsAvailable && !isLoading && totalItemCount <= (lastVisibleItem + 10) && isLastItemDisplaying(requireView().findViewById(R.id.recycleOcbCars))) {
                        currentPage += 10
                        loadNextPage(currentPage.toString())
                        // Raised after the call is made; setDataInList or failure lowers it again,
                        // and until then no further page is requested.
                        isLoading = true
                    }
                }
            }
        })
    }

    /**
     * True only for a non-empty adapter whose last item is completely visible. With 20 items and
     * row 19 cut off at the bottom, the last completely visible position is 18 and the result is
     * false.
     */
    private fun isLastItemDisplaying(recyclerView: RecyclerView): Boolean {
        if (recyclerView.adapter!!.itemCount != 0) {
            var lastVisibleItemPosition =
                (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.adapter!!.itemCount - 1)
                return true
        }
        return false
    }



    /**
     * isLoading tells a next-page reply (append) from a first-page reply (replace). 10 records on
     * the first page and then 10 on the next give carList 10 and then 20 entries, and
     * modifyCarBean always rebuilds the display list from the whole of carList.
     */
    private fun setDataInList(homeList: ArrayList<CarListData>) {
        if (!isLoading) carList.clear()
        carList.addAll(homeList)
        modifyCarBean(carList)
        // Requested after every list reply because modifyCarBean builds new objects and never
        // copies isFav from the old ones, so the marks must be set again.
        getFavCars()
        isLoading = false
    }

    /**
     * Asks the data manager for the favourites of the profile stored under profileId, with this
     * fragment as the callback, and the ShowFavBean reply is handled in success. The third
     * argument is null, while the list requests pass the activity.
     */
    fun getFavCars(){
        val profileId = getSharedPrefsHelper()?.get("profileId", "")!!
        val showFavReqBean = ShowFavReqBean()
        showFavReqBean.profile_id = profileId
        AppController.getInstance()?.getDataManager()
            ?.myAppFav(showFavReqBean, this, null)
    }

    /**
     * True from a next-page request until its reply or a failure arrives. It decides append versus
     * replace in setDataInList and whether failure rewinds currentPage, and onRefresh lowers it
     * before a new first page.
     */
    private var isLoading:Boolean = false


    /**
     * Loads the first page the first time the fragment is marked visible, if no load has happened
     * yet; it uses currentPage, which is 0 unless paging has already moved it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !isLoaded) {
            loadFirstPage(currentPage.toString(),filterData)
        }
    }

    override fun onResume() {
        super.onResume()
        // Filters are read from preferences again on each resume, so selections saved while the
        // fragment was paused reach filterData before the reload below.
        fetchFilterData()
        isClearAll = false
        // Any value other than "clear" leaves the flag false and the views as they are, and the
        // preference itself is not reset here.
        val clearAll =  getSharedPrefsHelper()?.get("clear_all_BUYNOW", "")!!
        if (clearAll.isNotEmpty() && clearAll == "clear") {
            isClearAll = true
            requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).visibility = View.VISIBLE
            requireView().findViewById<CardView>(R.id.empty_view_Buynow).visibility = View.GONE
        }

        // Every resume restarts at offset 0, so pages loaded by scrolling are dropped by the
        // reload.
        if (currentPage != 0){
            currentPage = PAGE_START
        }
       loadFirstPage("0",filterData)
    }

    /**
     * Pull-to-refresh restarts paging from offset 0. The spinner is stopped when the list
     * response or a failure arrives.
     */
    override fun onRefresh() {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh) != null){
            requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = true
        }
        currentPage = PAGE_START
        isLoading = false
        loadFirstPage("0",filterData)
    }

    /**
     * Maps each CarListData to a new ModifyCarListData. Nullable text fields are copied only when
     * non-empty, so otherwise the bean keeps its own default, while carModelName and
     * carVariantsName are set to "" explicitly. The non-empty pictures among pic1 to pic7 go into
     * imageList in that order: with pic1 and pic3 set and pic2 empty, imageList holds two images.
     * The method then switches between the list and the empty card and hands the list to Explore.
     */
    fun modifyCarBean(carList:ArrayList<CarListData>):Unit{
        // Cleared and rebuilt from all of carList every time, so earlier objects and their
        // favourite marks are dropped.
        modifyCarList.clear()
        for (i in 0 until carList.size){
            val bean  = ModifyCarListData()
            bean.id = carList.get(i).id
            bean.title = carList.get(i).title
            bean.uniqueId = carList.get(i).uniqueId
            bean.carSold = carList.get(i).carSold
            bean.hub_city = carList.get(i).hub_city
            bean.profileDetailId = carList.get(i).profileDetailId
            bean.reProfileDetailId = carList.get(i).reProfileDetailId
            bean.ownerType = carList.get(i).ownerType
            // carFuelTypeId is kept as sent, and filterByFuelType later splits it on commas into
            // ids.
            if (carList.get(i).carFuelTypeId != null){
                bean.carFuelTypeId = carList.get(i).carFuelTypeId
            }
            if (!carList.get(i).carFuelTypeName.isNullOrEmpty()){
                bean.carFuelTypeName = carList.get(i).carFuelTypeName
            }
            if (!carList.get(i).state_abbr.isNullOrEmpty()){
                bean.state_abbr = carList.get(i).state_abbr
            }
            if (!carList.get(i).vehicle_category.isNullOrEmpty()){
                bean.vehicle_category = carList.get(i).vehicle_category
            }
            if (!carList.get(i).body_type.isNullOrEmpty()){
                bean.body_type = carList.get(i).body_type
            }
            if (!carList.get(i).transmissiontype.isNullOrEmpty()){
                bean.transmissiontype = carList.get(i).transmissiontype
            }
            if (!carList.get(i).okshanDate.isNullOrEmpty()){
                bean.okshanDate = carList.get(i).okshanDate
            }
            if (!carList.get(i).kilometer.isNullOrEmpty()){
                bean.kilometer = carList.get(i).kilometer
            }
            bean.carModelId = carList.get(i).carModelId
            if (!carList.get(i).carVariants.isNullOrEmpty()){
                bean.carVariants = carList.get(i).carVariants
            }
            if (!carList.get(i).fareMarketValue.isNullOrEmpty()){
                bean.fareMarketValue = carList.get(i).fareMarketValue
            }
            if (!carList.get(i).registrationNo.isNullOrEmpty()){
                bean.registrationNo = carList.get(i).registrationNo
            }
            if (!carList.get(i).registrationDate.isNullOrEmpty()){
                bean.registrationDate = carList.get(i).registrationDate
            }
            if (!carList.get(i).insuranceType.isNullOrEmpty()){
                bean.insuranceType = carList.get(i).insuranceType
            }
            // Fields without a check, such as insuranceStatus and carModelId, are copied as they
            // are, null included.
            bean.insuranceStatus = carList.get(i).insuranceStatus
            if (!carList.get(i).createdDateTime.isNullOrEmpty()){
                bean.createdDateTime = carList.get(i).createdDateTime
            }
            if (!carList.get(i).carBrandName.isNullOrEmpty()){
                bean.carBrandName = carList.get(i).carBrandName
            }
            // Model and variant names always end up non-null, set to an empty string when missing.
            if (!carList.get(i).carModelName.isNullOrEmpty()){
                bean.carModelName = carList.get(i).carModelName
            }else bean.carModelName = ""
            if (!carList.get(i).carVariantsName.isNullOrEmpty()){
                bean.carVariantsName = carList.get(i).carVariantsName
            }else bean.carVariantsName = ""
            if (!carList.get(i).stateName.isNullOrEmpty()){
                bean.stateName = carList.get(i).stateName
            }
            if (!carList.get(i).cityName.isNullOrEmpty()){
                bean.cityName = carList.get(i).cityName
            }
            if (!carList.get(i).kMDriven.isNullOrEmpty()){
                bean.kMDriven = carList.get(i).kMDriven
            }
            if (!carList.get(i).carFuelName.isNullOrEmpty()){
                bean.carFuelName = carList.get(i).carFuelName
            }
            if (!carList.get(i).owner_type_name.isNullOrEmpty()){
                bean.ownerTypeName = carList.get(i).owner_type_name
            }
            if (!carList.get(i).hubCityName.isNullOrEmpty()){
                bean.hubCityName = carList.get(i).hubCityName
            }
           // Cleared before the pictures are added, so the list holds only this record's images.
           bean.imageList.clear()
            if (!carList.get(i).pic1.isNullOrEmpty()){
                bean.imageList.add(CarImage(carList.get(i).pic1!!))
            }
            if (!carList.get(i).pic2.isNullOrEmpty()){
                bean.imageList.add(CarImage(carList.get(i).pic2!!))
            }
            if (!carList.get(i).pic3.isNullOrEmpty()){
                bean.imageList.add(CarImage(carList.get(i).pic3!!))
            }
            if (!carList.get(i).pic4.isNullOrEmpty()){
                bean.imageList.add(CarImage(carList.get(i).pic4!!))
            }
            if (!carList.get(i).pic5.isNullOrEmpty()){
                bean.imageList.add(CarImage(carList.get(i).pic5!!))
            }
            if (!carList.get(i).pic6.isNullOrEmpty()){
                bean.imageList.add(CarImage(carList.get(i).pic6!!))
            }
            if (!carList.get(i).pic7.isNullOrEmpty()){
                bean.imageList.add(CarImage(carList.get(i).pic7!!))
            }
            modifyCarList.add(bean)
        }
        // With rows, the refresh layout is shown and the empty card hidden before a redraw; with
        // no rows it is the reverse, and a GONE SwipeRefreshLayout cannot be pulled until rows
        // come back.
        if(modifyCarList.size != 0){
            requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).visibility = View.VISIBLE
            requireView().findViewById<CardView>(R.id.empty_view_Buynow).visibility = View.GONE
            if(carsAdapter!=null){
                if (carsAdapter != null){
                    carsAdapter!!.notifyDataSetChanged()
                }
            }
        }
        else{
            requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.empty_view_Buynow).visibility = View.VISIBLE
        }
        Log.d("ListCheck",modifyCarList.size.toString())
        // Passes the list object itself, not a copy, and the next reply clears and refills that
        // object.
        explore.addBuyNowData(modifyCarList)
    }


    /**
     * Adds each car from modifyCarList whose lower-cased brand name contains the text. status
     * turns true only when a car is newly added, so a car already in mFinalList from another
     * filter does not count. Matching is a substring test: "to" matches any brand with "to"
     * anywhere in it.
     */
    fun filterByName(brandName: String): Boolean {
        var status: Boolean? = false
        for (i in 0 until modifyCarList.size) {
            if (modifyCarList.get(i).carBrandName.toLowerCase().contains(brandName)) {
                if (!mFinalList.contains(modifyCarList.get(i))) {
                    mFinalList.add(modifyCarList.get(i))
                    status = true
                }
            }
        }

        return status!!
    }

    /**
     * Substring test on registrationDate: "201" matches any date text that contains it, such as
     * 2015 or 2019.
     */
    fun filterByYear(carYear:String): Boolean{
        var status:Boolean? = false
        for (i in 0 until modifyCarList.size) {
            if (modifyCarList.get(i).registrationDate.toLowerCase().contains(carYear)) {
                if (!mFinalList.contains(modifyCarList.get(i))) {
                    mFinalList.add(modifyCarList.get(i))
                    status = true
                }
            }
        }
        return status!!
    }

    /**
     * Matches against hubCityName, not a state field, with the same substring test and no
     * duplicates.
     */
    fun filterByStateName(s:String): Boolean{
        var status:Boolean? = false
        for (i in 0 until modifyCarList.size) {
            if (modifyCarList.get(i).hubCityName.toLowerCase().contains(s)) {
                if (!mFinalList.contains(modifyCarList.get(i))) {
                    mFinalList.add(modifyCarList.get(i))
                    status = true
                }
            }
        }
        return status!!
    }

    /**
     * Matches against title in the same way, so a model name is found only when the title contains
     * it.
     */
    fun filterByModelName(s:String): Boolean{
        var status:Boolean? = false
        for (i in 0 until modifyCarList.size) {
            if (modifyCarList.get(i).title.toLowerCase().contains(s)) {
                if (!mFinalList.contains(modifyCarList.get(i))) {
                    mFinalList.add(modifyCarList.get(i))
                    status = true
                }
            }
        }
        return status!!
    }



    /**
     * Selection lists restored by fetchFilterData from JSON preferences; the ids of elements with
     * isSelected true decide the filter values, and the in-memory filterBy* methods below test the
     * same flags.
     */
    var slectedbrandList = ArrayList<BrandData>()
    var slectedbrand = ""
    var slectedbrandListString = ArrayList<String>()
    var selectedfuelList = ArrayList<FuelTypeData>()
    var slectedBodyType = ArrayList<BodyList>()
    var selectedTransType = ArrayList<ComSelectBean>()
    var selectedOwner = ArrayList<ComSelectBean>()
    var selectedVehicalCat = ArrayList<ComSelectBean>()
    var selectedCarModel = ArrayList<CarModelData>()
    var selectedHubCity = ArrayList<ListHubCity>()
    var slectedRtoList = ArrayList<ListRto>()
    var priceSuggestedList = ArrayList<ComSelectBean>()
    var kmSuggestedList = ArrayList<ComSelectBean>()
    var manufecturingSuggestedList = ArrayList<ComSelectBean>()
    /**
     * Working list for applyFilter. Each stage replaces its contents with the cars that pass, so
     * stages of different kinds must all be passed.
     */
    var finalFilterList = ArrayList<ModifyCarListData>()
    /**
     * Range bounds kept as raw preference text; an empty string means that no bound was saved.
     */
    var selectedMinYear = ""
    var selectedMaxYear = ""
    var selectedMinPrice = ""
    var selectedMaxPrice = ""
    var selectedMinKm = ""
    var selectedMaxKm = ""
    fun loadFilterData(){
}

    /**
     * For each preference key, parses the stored JSON array with Gson into the matching list and
     * copies the ids of selected elements into the matching filterData field; an unset key, an
     * empty array or no selection clears that field. Each string is parsed twice, once to test for
     * null and once to assign. One try covers all keys, so a bad JSON value stops the rest and the
     * later fields keep their previous values.
     */
    fun fetchFilterData() {
        try {
            // Cleared first so that a key missing now does not leave the previous selections
            // behind.
            slectedbrandList.clear()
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

            val gson = Gson()
            val selBrand = getSharedPrefsHelper()?.get("selected_brand1", "")!!
            val type: Type = object : TypeToken<ArrayList<BrandData?>>() {}.type
            // Gson returns null for an empty string, which is what an unset key yields. Example:
            // two stored brands with ids 3 and 5, of which only 3 is selected, leave
            // filterData.brand as ["3"].
            if (gson.fromJson<Any>(selBrand, type) != null) {
                slectedbrandList = gson.fromJson(selBrand, type)
                val arrayList : ArrayList<String> = ArrayList()
                for (j in 0 until slectedbrandList.size){
                    if (slectedbrandList.get(j).isSelected == true){
                        arrayList.add(slectedbrandList.get(j).id.toString())
                    }
                }
                if (arrayList.size != 0){
                    filterData.brand.clear()
                    for (k in 0 until arrayList.size){
                        filterData.brand.add(arrayList.get(k))
                    }
                }
                else{
                    filterData.brand.clear()
                }
                Log.d("FilterBrand", filterData.brand.toString())
            }
            else{
                filterData.brand.clear()
            }


            // Restored into slectedbrandListString only; nothing from it reaches filterData.
            val brandAsString = getSharedPrefsHelper()?.get("selected_brand1_string", "")!!
            if (brandAsString.isNotEmpty()){
                val type: Type = object : TypeToken<ArrayList<String>?>() {}.type
                if (gson.fromJson<Any>(brandAsString,type)!=null){
                    slectedbrandListString.clear()
                    slectedbrandListString = gson.fromJson<ArrayList<String>>(brandAsString,type)
                    Log.d("FilterBrandString", slectedbrandListString.size.toString())
                }
            }


            val selFuel = getSharedPrefsHelper()?.get("selected_fuel1", "")!!
            val type2: Type = object : TypeToken<ArrayList<FuelTypeData?>>() {}.type
            if (gson.fromJson<Any>(selFuel, type2) != null) {
                selectedfuelList = gson.fromJson(selFuel, type2)
                Log.d("FilterFuel", selectedfuelList.size.toString())
                val arrayList : ArrayList<String> = ArrayList()
                for (j in 0 until selectedfuelList.size){
                    if (selectedfuelList.get(j).isSelected == true){
                        arrayList.add(selectedfuelList.get(j).id.toString())
                    }
                }
                if (arrayList.size != 0){
                    filterData.fuel_type.clear()
                    for (k in 0 until arrayList.size){
                        filterData.fuel_type.add(arrayList.get(k))
                    }
                }
                else{
                    filterData.fuel_type.clear()
                    Log.d("FilterFuel", filterData.fuel_type.size.toString())
                }
            }
            else{
                filterData.fuel_type.clear()
            }

            val selBodyType = getSharedPrefsHelper()?.get("selected_bodytype1", "")!!
            val type3: Type = object : TypeToken<ArrayList<BodyList?>>() {}.type
            if (gson.fromJson<Any>(selBodyType, type3) != null) {
                slectedBodyType = gson.fromJson(selBodyType, type3)
                Log.d("FilterBodyType", slectedBodyType.size.toString())
                val arrayList : ArrayList<String> = ArrayList()
                for (j in 0 until slectedBodyType.size){
                    if (slectedBodyType.get(j).isSelected == true){
                        arrayList.add(slectedBodyType.get(j).id.toString())
                    }
                }
                if (arrayList.size != 0){
                    filterData.body_type.clear()
                    for (k in 0 until arrayList.size){
                        filterData.body_type.add(arrayList.get(k))
                    }
                }
                else{
                    filterData.body_type.clear()
                    Log.d("FilterBodyType", filterData.body_type.size.toString())
                }
            }
            else{
                filterData.body_type.clear()
            }


            val selTransmission = getSharedPrefsHelper()?.get("selected_trans_type1", "")!!
            val type4: Type = object : TypeToken<ArrayList<ComSelectBean?>>() {}.type
            if (gson.fromJson<Any>(selTransmission, type4) != null) {
                selectedTransType = gson.fromJson(selTransmission, type4)
                Log.d("FilterTransType", selectedTransType.size.toString())
                val arrayList : ArrayList<String> = ArrayList()
                for (j in 0 until selectedTransType.size){
                    if (selectedTransType.get(j).isSelected == true){
                        arrayList.add(selectedTransType.get(j).id.toString())
                    }
                }
                if (arrayList.size != 0){
                    filterData.transmission.clear()
                    for (k in 0 until arrayList.size){
                        filterData.transmission.add(arrayList.get(k))
                    }
                }
                else{
                    filterData.transmission.clear()
                    Log.d("FilterFuel", filterData.transmission.size.toString())
                }
            }
            else{
                filterData.transmission.clear()
            }

            val selOwnerType = getSharedPrefsHelper()?.get("selected_owner1", "")!!
            val type5: Type = object : TypeToken<ArrayList<ComSelectBean?>>() {}.type
            if (gson.fromJson<Any>(selOwnerType, type5) != null) {
                selectedOwner = gson.fromJson(selOwnerType, type5)
                Log.d("FilterOwnerType", selectedOwner.size.toString())
                val arrayList : ArrayList<String> = ArrayList()
                for (j in 0 until selectedOwner.size){
                    if (selectedOwner.get(j).isSelected == true){
                        arrayList.add(selectedOwner.get(j).id.toString())
                    }
                }
                if (arrayList.size != 0){
                    filterData.ownership.clear()
                    for (k in 0 until arrayList.size){
                        filterData.ownership.add(arrayList.get(k))
                    }
                }
                else{
                    filterData.ownership.clear()
                    Log.d("FilterOwner", filterData.ownership.size.toString())
                }
            }
            else{
                filterData.ownership.clear()
            }

            val selVehicalCat = getSharedPrefsHelper()?.get("selected_vehical_cat1", "")!!
            val type6: Type = object : TypeToken<ArrayList<ComSelectBean?>>() {}.type
            if (gson.fromJson<Any>(selVehicalCat, type6) != null) {
                selectedVehicalCat = gson.fromJson(selVehicalCat, type6)
                Log.d("FilterVehicalCat", selectedVehicalCat.size.toString())
                val arrayList : ArrayList<String> = ArrayList()
                for (j in 0 until selectedVehicalCat.size){
                    if (selectedVehicalCat.get(j).isSelected == true){
                        arrayList.add(selectedVehicalCat.get(j).id.toString())
                    }
                }
                if (arrayList.size != 0){
                    filterData.vehicle_category.clear()
                    for (k in 0 until arrayList.size){
                        filterData.vehicle_category.add(arrayList.get(k))
                    }
                }
                else{
                    filterData.vehicle_category.clear()
                    Log.d("FilterVehicalCat", filterData.vehicle_category.size.toString())
                }
            }
            else{
                filterData.vehicle_category.clear()
            }


            val selCarModel = getSharedPrefsHelper()?.get("selected_car_model1", "")!!
            val type7: Type = object : TypeToken<ArrayList<CarModelData?>>() {}.type
            if (gson.fromJson<Any>(selCarModel, type7) != null) {
                selectedCarModel = gson.fromJson(selCarModel, type7)
                Log.d("FilterCarModel", selectedCarModel.size.toString())
                val arrayList : ArrayList<String> = ArrayList()
                for (j in 0 until selectedCarModel.size){
                    if (selectedCarModel.get(j).isSelected == true){
                        arrayList.add(selectedCarModel.get(j).id.toString())
                    }
                }
                if (arrayList.size != 0){
                    filterData.model.clear()
                    for (k in 0 until arrayList.size){
                        filterData.model.add(arrayList.get(k))
                    }
                }
                else{
                    filterData.model.clear()
                    Log.d("FilterModel", filterData.model.size.toString())
                }
            }
            else{
                filterData.model.clear()
            }


            val selHubCity = getSharedPrefsHelper()?.get("selected_hub_city1", "")!!
            val type8: Type = object : TypeToken<ArrayList<ListHubCity?>>() {}.type
            if (gson.fromJson<Any>(selHubCity, type8) != null) {
                selectedHubCity = gson.fromJson(selHubCity, type8)
                Log.d("FilterHubCity", selectedHubCity.size.toString())
                val arrayList : ArrayList<String> = ArrayList()
                for (j in 0 until selectedHubCity.size){
                    if (selectedHubCity.get(j).isSelected == true){
                        arrayList.add(selectedHubCity.get(j).id.toString())
                    }
                }
                if (arrayList.size != 0){
                    filterData.location_of_car_hub.clear()
                    for (k in 0 until arrayList.size){
                        filterData.location_of_car_hub.add(arrayList.get(k))
                    }
                }
                else{
                    filterData.location_of_car_hub.clear()
                    Log.d("FilterHubCity", filterData.location_of_car_hub.size.toString())
                }
            }
            else{
                filterData.location_of_car_hub.clear()
            }

            val selRto = getSharedPrefsHelper()?.get("selected_rto1", "")!!
            val type9: Type = object : TypeToken<ArrayList<ListRto?>>() {}.type
            if (gson.fromJson<Any>(selRto, type9) != null) {
                slectedRtoList = gson.fromJson(selRto, type9)
                Log.d("FilterRTO", slectedRtoList.size.toString())
                val arrayList : ArrayList<String> = ArrayList()
                for (j in 0 until slectedRtoList.size){
                    if (slectedRtoList.get(j).isSelected == true){
                        // A state_abbr holding "/" adds each part as its own code: "AB/CD" adds
                        // "AB" and "CD" to state_of_registration.
                        if (slectedRtoList.get(j).state_abbr.contains("/")) {
                            val list1 = slectedRtoList.get(j).state_abbr.split("/")
                            for (i in 0 until list1.size) {
                                arrayList.add(list1.get(i))
                            }
                        }else arrayList.add(slectedRtoList.get(j).state_abbr.toString())

                    }
                }
                if (arrayList.size != 0){
                    filterData.state_of_registration.clear()
                    for (k in 0 until arrayList.size){
                        filterData.state_of_registration.add(arrayList.get(k))
                    }
                }
                else{
                    filterData.state_of_registration.clear()
                    Log.d("FilterStateofRegiter", filterData.state_of_registration.size.toString())
                }
            }
            else{
                filterData.state_of_registration.clear()
            }

            // The price, km and manufacturing lists are restored but not copied into filterData;
            // filterByPrice, filterByKM and filterByManuFecturing use them only to tell whether an
            // option is selected.
            val selPrice = getSharedPrefsHelper()?.get("selected_price1", "")!!
            val type10: Type = object : TypeToken<ArrayList<ComSelectBean?>>() {}.type
            if (gson.fromJson<Any>(selPrice, type10) != null) {
                priceSuggestedList = gson.fromJson(selPrice, type10)
                Log.d("FilterPrice", priceSuggestedList.size.toString())
            }

            val selKm = getSharedPrefsHelper()?.get("selected_km1", "")!!
            val type11: Type = object : TypeToken<ArrayList<ComSelectBean?>>() {}.type
            if (gson.fromJson<Any>(selKm, type11) != null) {
                kmSuggestedList = gson.fromJson(selKm, type11)
                Log.d("FilterKM", kmSuggestedList.size.toString())
            }

            val selManuFacMfg = getSharedPrefsHelper()?.get("selected_manufecture1", "")!!
            val type12: Type = object : TypeToken<ArrayList<ComSelectBean?>>() {}.type
            if (gson.fromJson<Any>(selManuFacMfg, type12) != null) {
                manufecturingSuggestedList = gson.fromJson(selManuFacMfg, type12)
                Log.d("FilterManufecturing", manufecturingSuggestedList.size.toString())
            }



            // Range bounds go into filterData as stored, and an unset key writes an empty string,
            // so a removed bound is cleared rather than kept.
            selectedMinYear = getSharedPrefsHelper()?.get("min_year1", "")!!
            if (selectedMinYear.isNotEmpty()){
                filterData.year_from = selectedMinYear
            }
            else{
                filterData.year_from = ""
            }

            selectedMaxYear = getSharedPrefsHelper()?.get("max_year1", "")!!
            if (selectedMaxYear.isNotEmpty()){
                filterData.year_to = selectedMaxYear
            }
            else{
                filterData.year_to = ""
            }

            selectedMinPrice = getSharedPrefsHelper()?.get("min_price1", "")!!
            if (selectedMinPrice.isNotEmpty()){
                filterData.price_from = selectedMinPrice
            }
            else{
                filterData.price_from = ""
            }

            selectedMaxPrice = getSharedPrefsHelper()?.get("max_price1", "")!!
            if (selectedMaxPrice.isNotEmpty()){
                filterData.price_to = selectedMaxPrice
            }
            else{
                filterData.price_to = ""
            }

            selectedMinKm = getSharedPrefsHelper()?.get("min_km1", "")!!
            if (selectedMinKm.isNotEmpty()){
                filterData.km_driven_from = selectedMinKm
            }
            else{
                filterData.km_driven_from = ""
            }

            selectedMaxKm = getSharedPrefsHelper()?.get("max_km1", "")!!
            if (selectedMaxKm.isNotEmpty()){
                filterData.km_driven_to = selectedMaxKm
            }
            else{
                filterData.km_driven_to = ""
            }
        }catch (ex:Exception){
            Log.d("ExceptionList",ex.toString())
        }
    }

    /**
     * Narrows finalFilterList through the stages in this fixed order, and a stage with nothing
     * selected leaves the list as it is. Any exception, such as a NumberFormatException from toInt
     * on an empty bound or a non-numeric field, ends the chain with the list partly narrowed and
     * the views unchanged.
     */
    fun applyFilter(){
        try {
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


            // A non-empty result gets a new adapter over finalFilterList, replacing the one over
            // modifyCarList, so later scroll checks count the filtered rows.
            if(finalFilterList.size != 0){

                requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).visibility = View.VISIBLE
                requireView().findViewById<CardView>(R.id.empty_view_Buynow).visibility = View.GONE
                Log.d("EnterFinalFilter", "yess")
                carsAdapter =
                    BuyCarsAdapter(finalFilterList, getActivity()!!,"ocb",getImageLoader(),getSharedPrefsHelper()!!,this@BuyCars)
                requireView().findViewById<RecyclerView>(R.id.recycleOcbCars).adapter = carsAdapter
            }
            else{
                // After a clear-all, an empty result still shows the list area; otherwise the
                // empty card is shown.
                if (isClearAll == true){
                    requireView().findViewById<CardView>(R.id.empty_view_Buynow).visibility = View.GONE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).visibility = View.VISIBLE
                }
                else{
                    Log.d("EnterFinalFilter", isClearAll.toString())
                    requireView().findViewById<CardView>(R.id.empty_view_Buynow).visibility = View.VISIBLE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).visibility = View.GONE
                }
            }
        }catch (ex:Exception){

        }
    }

    /**
     * Runs only when some price option is selected, and then keeps cars whose fareMarketValue lies
     * within min_price1..max_price1 inclusive. The option itself supplies no range, so several
     * selected options repeat the same test and contains() stops duplicates. Cars with no value
     * are dropped. Example: bounds 200000 and 500000 keep 350000 and drop 600000. editPriceFilter
     * runs afterwards in every case.
     */
    fun filterByPrice(){
        val minPrice = getSharedPrefsHelper()?.get("min_price1", "")!!
        val maxPrice = getSharedPrefsHelper()?.get("max_price1", "")!!
        if (priceSuggestedList.size != 0) {
            var status = false
            val arrayList = ArrayList<ModifyCarListData>()
            for (i in 0 until priceSuggestedList.size) {
                if (priceSuggestedList.get(i).isSelected == true) {
                    status = true
                    for (j in 0 until finalFilterList.size) {
                        if (finalFilterList.get(j).fareMarketValue != null && finalFilterList.get(j)
                                .fareMarketValue!!.isNotEmpty()
                        ) {
                            if (finalFilterList.get(j).fareMarketValue!!.toInt() >= minPrice.toInt() &&
                                finalFilterList.get(j).fareMarketValue!!.toInt() <= maxPrice.toInt() &&
                                !arrayList.contains(finalFilterList.get(j))
                            ) arrayList.add(finalFilterList.get(j))
                        }
                    }
                }
            }
            if (status){
                finalFilterList.clear()
                finalFilterList.addAll(arrayList)
            }
        }
        editPriceFilter()
    }

    /**
     * Applies the stored price range whenever both bounds are set, whether or not an option is
     * selected. status turns true only if some car has a value, so a list where no car has a price
     * is left whole instead of emptied. Running it again with the same range changes nothing.
     */
    fun editPriceFilter(){
        val minPrice = getSharedPrefsHelper()?.get("min_price1", "")!!
        val maxPrice = getSharedPrefsHelper()?.get("max_price1", "")!!
        if (minPrice.isNotEmpty() && maxPrice.isNotEmpty()){
            var status = false
            val arrayList = ArrayList<ModifyCarListData>()
                for (j in 0 until finalFilterList.size) {
                        if (finalFilterList.get(j).fareMarketValue != null && finalFilterList.get(j).fareMarketValue!!.isNotEmpty()){
                            status = true
                            if (finalFilterList.get(j).fareMarketValue!!.toInt() >= minPrice.toInt() &&
                                finalFilterList.get(j).fareMarketValue!!.toInt() <= maxPrice.toInt() &&
                                !arrayList.contains(finalFilterList.get(j))) arrayList.add(finalFilterList.get(j))
                        }
                }
            if (status){
                finalFilterList.clear()
                finalFilterList.addAll(arrayList)
            }
            }
    }

    /**
     * Same pattern as filterByPrice, applied to kMDriven with min_km1 and max_km1, and followed by
     * editFilterKM.
     */
    fun filterByKM(){
        val minKm = getSharedPrefsHelper()?.get("min_km1", "")!!
        val maxKm = getSharedPrefsHelper()?.get("max_km1", "")!!
        if (kmSuggestedList.size != 0) {
           var status = false
            val arrayList = ArrayList<ModifyCarListData>()
            for (i in 0 until kmSuggestedList.size) {
                if (kmSuggestedList.get(i).isSelected == true) {
                    status = true
                    for (j in 0 until finalFilterList.size) {
                        if (finalFilterList.get(j).kMDriven != null && finalFilterList.get(j)
                                .kMDriven!!.isNotEmpty()
                        ) {
                            if (finalFilterList.get(j).kMDriven!!.toInt() >= minKm.toInt() &&
                                finalFilterList.get(j).kMDriven!!.toInt() <= maxKm.toInt() &&
                                !arrayList.contains(finalFilterList.get(j))
                            ) arrayList.add(finalFilterList.get(j))
                        }
                    }
                }
            }
           if (status){
               finalFilterList.clear()
               finalFilterList.addAll(arrayList)
           }
           }
        editFilterKM()
        }

    /**
     * Applies the km range whenever both bounds are set and, having no status check, always
     * replaces the list: cars with no kMDriven are removed and the list can end up empty.
     */
    fun editFilterKM(){
        val minKm = getSharedPrefsHelper()?.get("min_km1", "")!!
        val maxKm = getSharedPrefsHelper()?.get("max_km1", "")!!
        if (minKm.isNotEmpty() && maxKm.isNotEmpty()){
            val arrayList = ArrayList<ModifyCarListData>()
                for (j in 0 until finalFilterList.size) {
                        if (finalFilterList.get(j).kMDriven != null && finalFilterList.get(j).kMDriven!!.isNotEmpty()){
                            if (finalFilterList.get(j).kMDriven!!.toInt() >= minKm.toInt() &&
                                finalFilterList.get(j).kMDriven!!.toInt() <= maxKm.toInt() &&
                                !arrayList.contains(finalFilterList.get(j))) arrayList.add(finalFilterList.get(j))
                        }
                }
            finalFilterList.clear()
            finalFilterList.addAll(arrayList)
            }
    }



    /**
     * Keeps cars whose registrationDate, read as a whole number, lies between min_year1 and
     * max_year1 inclusive: bounds 2015 and 2019 keep "2017". registrationDate must be plain
     * digits, since any other text makes toInt throw and ends applyFilter.
     */
    fun filterByManuFecturing(){
        val min = getSharedPrefsHelper()?.get("min_year1", "")!!
        val max = getSharedPrefsHelper()?.get("max_year1", "")!!
        if (manufecturingSuggestedList.size != 0) {
            var status = false
            val arrayList = ArrayList<ModifyCarListData>()
            for (i in 0 until manufecturingSuggestedList.size) {
                if (manufecturingSuggestedList.get(i).isSelected == true) {
                    status = true
                    for (j in 0 until finalFilterList.size) {
                            if (finalFilterList.get(j).registrationDate.toInt() >= min.toInt() &&
                                finalFilterList.get(j).registrationDate.toInt() <= max.toInt() &&
                                !arrayList.contains(finalFilterList.get(j))
                            ) arrayList.add(finalFilterList.get(j))
                    }
                }
            }
            if (status){
                finalFilterList.clear()
                finalFilterList.addAll(arrayList)
            }
        }
        editFilterManufecture()
    }

    /**
     * Applies the year range whenever both bounds are set and always replaces the list with the
     * cars inside it.
     */
    fun editFilterManufecture(){
        val min = getSharedPrefsHelper()?.get("min_year1", "")!!
        val max = getSharedPrefsHelper()?.get("max_year1", "")!!
        if (min.isNotEmpty() && max.isNotEmpty()){
            val arrayList = ArrayList<ModifyCarListData>()
                for (j in 0 until finalFilterList.size) {
                            if (finalFilterList.get(j).registrationDate.toInt() >= min.toInt() &&
                                finalFilterList.get(j).registrationDate.toInt() <= max.toInt() &&
                                !arrayList.contains(finalFilterList.get(j))
                            ) arrayList.add(finalFilterList.get(j))
                }
            finalFilterList.clear()
            finalFilterList.addAll(arrayList)
            Log.d("sass", finalFilterList.size.toString())
        }
    }

    /**
     * carFuelTypeId holds comma-separated ids, and a car stays if any of them equals a selected
     * fuel id: "1,3" passes when 3 is selected. The pieces go to Integer.parseInt unchanged, so a
     * piece with a space, such as " 3", throws.
     */
    fun filterByFuelType(){
        if (selectedfuelList.size != 0) {
            var status = false
            val arrayList = ArrayList<ModifyCarListData>()
            for (i in 0 until selectedfuelList.size) {
                if (selectedfuelList.get(i).isSelected == true) {
                    status = true
                    for (j in 0 until finalFilterList.size) {
                        if (finalFilterList.get(j).carFuelTypeId != null && finalFilterList.get(j).carFuelTypeId!!.isNotEmpty()){
                            val list = finalFilterList.get(j).carFuelTypeId!!.split(",")
                            for (k in 0 until list.size){
                                for (l in 0 until finalFilterList.size) {
                                    if (selectedfuelList.get(i).id == Integer.parseInt(list.get(k))
                                        && !arrayList.contains(finalFilterList.get(j))) arrayList.add(finalFilterList.get(j))
                                }
                            }
                        }
                    }
                }
            }
            if (status){
                finalFilterList.clear()
                finalFilterList.addAll(arrayList)
            }
        }
    }

    /**
     * Same test, on the comma-separated body_type ids against the selected body types.
     */
    fun filterByBodyType(){
        if (slectedBodyType.size != 0) {
            var status = false
            val arrayList = ArrayList<ModifyCarListData>()
            for (i in 0 until slectedBodyType.size) {
                if (slectedBodyType.get(i).isSelected == true) {
                    status = true
                    for (j in 0 until finalFilterList.size) {
                        if (finalFilterList.get(j).body_type != null && finalFilterList.get(j).body_type!!.isNotEmpty()){
                            val list = finalFilterList.get(j).body_type!!.split(",")
                            for (k in 0 until list.size){
                                for (l in 0 until slectedBodyType.size) {
                                    if (slectedBodyType.get(i).id == Integer.parseInt(list.get(k))
                                        && !arrayList.contains(finalFilterList.get(j))) arrayList.add(finalFilterList.get(j))
                                }
                            }
                        }
                    }
                }
            }
            if (status){
                finalFilterList.clear()
                finalFilterList.addAll(arrayList)
            }
        }
    }

    /**
     * Same test, on the comma-separated transmissiontype ids against the selected transmission
     * types.
     */
    fun filterByTransmissionType(){
        if (selectedTransType.size != 0) {
            var status = false
            val arrayList = ArrayList<ModifyCarListData>()
            for (i in 0 until selectedTransType.size) {
                if (selectedTransType.get(i).isSelected == true) {
                    status = true
                    for (j in 0 until finalFilterList.size) {
                        if (finalFilterList.get(j).transmissiontype != null && finalFilterList.get(j).transmissiontype!!.isNotEmpty()){
                            val list = finalFilterList.get(j).transmissiontype!!.split(",")
                            for (k in 0 until list.size){
                                for (l in 0 until selectedTransType.size) {
                                    if (selectedTransType.get(i).id == Integer.parseInt(list.get(k))
                                        && !arrayList.contains(finalFilterList.get(j))) arrayList.add(finalFilterList.get(j))
                                }
                            }
                        }
                    }
                }
            }
            if (status){
                finalFilterList.clear()
                finalFilterList.addAll(arrayList)
            }
        }
    }

    /**
     * Compares the comma-separated ownerTypeName text with each selected option's value, not its
     * id. Cars whose name is empty or "Not Defined" never match, so they drop out whenever an
     * owner option is selected.
     */
    fun filterByOwner(){
        if (selectedOwner.size != 0) {
            var status = false
            val arrayList = ArrayList<ModifyCarListData>()
            for (i in 0 until selectedOwner.size) {
                if (selectedOwner.get(i).isSelected == true) {
                    status = true
                    for (j in 0 until finalFilterList.size) {
                        if (finalFilterList.get(j).ownerTypeName != null && finalFilterList.get(j).ownerTypeName!!.isNotEmpty() && finalFilterList.get(j).ownerTypeName != "Not Defined"){
                            val list = finalFilterList.get(j).ownerTypeName!!.split(",")
                            for (k in 0 until list.size){
                                for (l in 0 until selectedOwner.size) {
                                    if (list.get(k) != null && list.get(k)!!.isNotEmpty() && selectedOwner.get(i).value == list.get(k)
                                        && finalFilterList != null && finalFilterList!!.size != 0 && !arrayList.contains(finalFilterList.get(j))) arrayList.add(finalFilterList.get(j))
                                }
                            }
                        }
                    }
                }
            }
            if (status){
                finalFilterList.clear()
                finalFilterList.addAll(arrayList)
            }
        }
    }

    /**
     * Vehicle categories are comma-separated ids, and empty pieces are skipped, so "2,,5" is read
     * as 2 and 5.
     */
    fun filterByVehicalCat(){
        if (selectedVehicalCat.size != 0) {
            var status = false
            val arrayList = ArrayList<ModifyCarListData>()
            for (i in 0 until selectedVehicalCat.size) {
                if (selectedVehicalCat.get(i).isSelected == true) {
                    status = true
                    for (j in 0 until finalFilterList.size) {
                        if (finalFilterList.get(j).vehicle_category != null && finalFilterList.get(j).vehicle_category!!.isNotEmpty()){
                            val list = finalFilterList.get(j).vehicle_category!!.split(",")
                            for (k in 0 until list.size){
                                for (l in 0 until selectedVehicalCat.size) {
                                    if (list.get(k) != null && list.get(k)!!.isNotEmpty() && selectedVehicalCat.get(i).id == Integer.parseInt(list.get(k))
                                        && !arrayList.contains(finalFilterList.get(j))) arrayList.add(finalFilterList.get(j))
                                }
                            }
                        }
                    }
                }
            }
            if (status){
                finalFilterList.clear()
                finalFilterList.addAll(arrayList)
            }
        }
    }

    /**
     * carModelId!! throws for a car without a model id; its text form is split on commas, so both
     * a single id and a list of ids are handled.
     */
    fun filterByCarModel(){
        if (selectedCarModel.size != 0) {
            var status = false
            val arrayList = ArrayList<ModifyCarListData>()
            for (i in 0 until selectedCarModel.size) {
                if (selectedCarModel.get(i).isSelected == true) {
                    status = true
                    for (j in 0 until finalFilterList.size) {
                        val list = finalFilterList.get(j).carModelId!!.toString().split(",")
                            for (k in 0 until list.size){
                                for (l in 0 until selectedCarModel.size) {
                                    if (list.get(k) != null && selectedCarModel.get(i).id == Integer.parseInt(list.get(k))
                                        && !arrayList.contains(finalFilterList.get(j))) arrayList.add(finalFilterList.get(j))
                                }
                            }
                    }
                }
            }
            if (status){
                finalFilterList.clear()
                finalFilterList.addAll(arrayList)
            }
        }
    }

    /**
     * Here the selected city's id text is split, and each piece is compared as a number with every
     * car's hub_city; the copy back to finalFilterList then skips duplicates.
     */
    fun filterByHubCity(){
        if (selectedHubCity.size != 0) {
            var status = false
            val arrayList = ArrayList<ModifyCarListData>()
            for (i in 0 until selectedHubCity.size) {
                if (selectedHubCity.get(i).isSelected == true) {
                    status = true
                    val list = selectedHubCity.get(i).id.toString().split(",")
                    for (j in 0 until list.size) {
                            for (k in 0 until finalFilterList.size) {
                                if (finalFilterList.get(k).hub_city == Integer.parseInt(list.get(j))
                                    && !arrayList.contains(finalFilterList.get(k))
                                ) arrayList.add(finalFilterList.get(k))
                            }
                    }
                }
            }
            if (status){
                finalFilterList.clear()
                for (m in 0 until arrayList.size){
                    if(!finalFilterList.contains(arrayList.get(m)))
                    finalFilterList.add(arrayList.get(m))
                }
            }
        }
    }

    /**
     * Matches the first two characters of registrationNo, lower-cased, against the selected state
     * abbreviations, where "/" splits one selection into several: "ab/cd" keeps a car whose number
     * starts with "CD".
     */
    fun filterByRTO(){
        try {
        if (slectedRtoList.size != 0) {
            var status = false
            val arrayList = ArrayList<ModifyCarListData>()
            for (i in 0 until slectedRtoList.size) {
                for (k in 0 until finalFilterList.size) {
                    // Taken for every car before any check, so a registrationNo shorter than two
                    // characters throws here. The catch below logs it and finalFilterList stays as
                    // it was, since the list is replaced only after the loops.
                    val rtoName = finalFilterList.get(k).registrationNo.substring(0, 2).toLowerCase()
                if (slectedRtoList.get(i).isSelected == true) {
                    status = true

                    if (slectedRtoList.get(i).state_abbr.contains("/")){
                        val stateSplit = slectedRtoList.get(i).state_abbr.toLowerCase().split("/")
                                if (finalFilterList.get(k).registrationNo != null && finalFilterList.get(k).registrationNo.isNotEmpty()){
                                    for (a in 0 until stateSplit.size){
                                        if (stateSplit.get(a) == rtoName && !arrayList.contains(finalFilterList.get(k))) arrayList.add(finalFilterList.get(k))
                                    }
                                }
                    }
                    else{
                        if (slectedRtoList.get(i).state_abbr.toLowerCase() == rtoName && !arrayList.contains(finalFilterList.get(k)))
                            arrayList.add(finalFilterList.get(k))
                    }

                }
                }
            }
            // Replaced only when at least one RTO is selected; otherwise the list passes through
            // unchanged.
            if (status){
                finalFilterList.clear()
                finalFilterList.addAll(arrayList)
            }
        }
        }catch (ex:Exception){
            Log.d("exRTO",ex.toString())
        }
    }
}
