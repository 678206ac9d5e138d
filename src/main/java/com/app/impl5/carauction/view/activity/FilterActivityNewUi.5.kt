package com.app.impl5.carauction.view.activity

import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.CarModel.CarModelData
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.data.model.ModifyCarListData
import com.app.impl5.carauction.data.model.Rto.ListRto
import com.app.impl5.carauction.data.model.allBrandModel.BrandData
import com.app.impl5.carauction.data.model.bodyTypeModel.BodyList
import com.app.impl5.carauction.data.model.fuelTypeModel.List1
import com.app.impl5.carauction.data.model.hubCityModel.ListHubCity
import com.app.impl5.carauction.view.adapter.BodyTypeAdapter
import com.app.impl5.carauction.view.adapter.CarModelAdapter
import com.app.impl5.carauction.view.adapter.CommonAdapter
import com.app.impl5.carauction.view.adapter.FuelTypeAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Screen state is rebuilt from shared preferences. fetchIntentList must run before
 * fetchFilterData, because selectedTab decides which set of preference keys is read.
 */
class FilterActivityNewUi : BaseActivity(), ResponseCallback {

    private var bodyListAdapter: BodyTypeAdapter? = null
    private var fuelListAdapter: FuelTypeAdapter? = null
    private var brandAdapter: CommonAdapter<BrandData>? = null
    /**
     * Stays 0 when neither extra is present. fetchFilterData treats every value other than 1 like
     * 2, so 0 reads the buy-now keys.
     */
    private var selectedTab = 0 // 1 for the Okshan list, 2 for the buy-now list
    private var jsonBrand = ""
    private var jsonBrandString = ""
    private var jsonFuel = ""
    private var jsonBodyType = ""
    private var jsonCarModel = ""

    //filter Value
    private var priceSuggestedList = arrayListOf<ComSelectBean>()
    private var kmSuggestedList = arrayListOf<ComSelectBean>()
    private var manufecturingSuggestedList = arrayListOf<ComSelectBean>()

    private var jsonCarSelection = ""
    private var buyNowList = arrayListOf<ModifyCarListData>()
    private var okshanList = arrayListOf<ModifyCarListData>()
    /**
     * The pending runnable is removed in onPause and onDestroy, so it never fires while the screen
     * is in the background.
     */
    private var handler30Sec = Handler()
    private var runnable30Sec: Runnable? = null


    private var fuelList = ArrayList<List1>()
    private var bodyList = ArrayList<BodyList>()
    private var modelList = ArrayList<CarModelData>()
    private var selectedCarModel = ArrayList<CarModelData>()

    private var brandList = ArrayList<BrandData>()
    private var brandListID = ArrayList<BrandData>()
    private var finalFilterList = arrayListOf<ModifyCarListData>()

    //selectedValue list here
    private var slectedbrandList = ArrayList<Int>()
    private var slectedbrandListString = ArrayList<String>()
    private var slectedRtoList = ArrayList<ListRto>()
    private var selectedfuelList = ArrayList<List1>()
    private var slectedBodyType = ArrayList<BodyList>()
    private var selectedTransType = ArrayList<ComSelectBean>()
    private var selectedOwner = ArrayList<ComSelectBean>()
    private var selectedVehicalCat = ArrayList<ComSelectBean>()
    private var selectedHubCity = ArrayList<ListHubCity>()

    private var modelAdapter: CarModelAdapter? = null

    override fun onDestroy() {
        super.onDestroy()
        Log.d("checkApi", "callPause")
        runnable30Sec?.let { handler30Sec.removeCallbacks(it) }
    }

    override fun onPause() {
        super.onPause()
        runnable30Sec?.let { handler30Sec.removeCallbacks(it) }
    }

    /**
     * Clears the lists first, so one call never mixes in cars from an earlier call.
     */
    fun fetchIntentList() {
        okshanList.clear()
        brandListID.clear()
        selectedCarModel.clear()
        modelList.clear()
        if (intent.hasExtra("OkshanList")) {
            selectedTab = 1
            val gson = Gson()
            // Gson returns null for an empty string. If the stored value is empty, okshanList
            // becomes null at runtime and addAll then throws.
            okshanList = gson.fromJson<ArrayList<ModifyCarListData>>(
                sharedPrefsHelper?.get(
                    "okshan_data",
                    ""
                )!!, object : TypeToken<List<ModifyCarListData>?>() {}.type
            )
            finalFilterList.clear()
            finalFilterList.addAll(okshanList)
            // The stored list is blanked after reading, so it can be taken only once. A second
            // call reads an empty string.
            sharedPrefsHelper?.put("okshan_data", "")
        }
        // Runs after the Okshan branch. When both extras are present, selectedTab ends as 2 and
        // finalFilterList holds only the buy-now cars.
        if (intent.hasExtra("buyNowList")) {
            selectedTab = 2
            val gson = Gson()
            buyNowList = gson.fromJson<ArrayList<ModifyCarListData>>(
                sharedPrefsHelper?.get(
                    "fps_data",
                    ""
                )!!, object : TypeToken<List<ModifyCarListData>?>() {}.type
            )
            finalFilterList.clear()
            finalFilterList.addAll(buyNowList)
            sharedPrefsHelper?.put("fps_data","")
        }
    }

    fun fetchFilterData(){
        // Any exception is only logged. Every later step is skipped, and the selections already
        // loaded stay in place.
        try {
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



            // jsonBrand is overwritten only when the key holds a value. Otherwise it keeps
            // whatever an earlier call stored.
            if (selectedTab == 1) {
                if (!sharedPrefsHelper?.get("selected_brand", "")
                        .isNullOrEmpty()
                ) {
                    jsonBrand = sharedPrefsHelper?.get("selected_brand", "")!!
                    Log.d("StringLength", jsonBrand)
                }
            } else {
                if (!sharedPrefsHelper?.get(
                        "selected_brand1",
                        ""
                    ).isNullOrEmpty()
                ) {
                    jsonBrand = sharedPrefsHelper?.get("selected_brand1", "")!!
                }
            }
            Log.d("SelectedBrandDAta", jsonBrand.toString())
            // The first parse serves only as a null test. An empty jsonBrand gives null, which
            // falls through to setBrandValue.
            if (gson.fromJson<ArrayList<BrandData>>(
                    jsonBrand,
                    object : TypeToken<List<BrandData>?>() {}.type)!=null
            ) {
                brandList = gson.fromJson(
                    jsonBrand,
                    object : TypeToken<List<BrandData>?>() {}.type
                )
                Log.d("SelectedBrandDAta", brandList.size.toString())
                // Showing the brand list hides the price container that shares this area.
                findViewById<RecyclerView>(R.id.rc_Common).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_price_container).visibility = View.GONE
                brandAdapter = CommonAdapter(brandList, this, "brands")
                findViewById<RecyclerView>(R.id.rc_Common).adapter = brandAdapter

            } else {

                setBrandValue()
            }
            // Assigned on every call, unlike jsonBrand, so a blank key resets it to empty. The
            // isNotEmpty check below then skips parsing.
            if (selectedTab == 1) {
                jsonBrandString =
                    sharedPrefsHelper?.get("selected_brand_string", "")!!

            } else {
                jsonBrandString =
                    sharedPrefsHelper?.get("selected_brand1_string", "")!!
            }

            if (jsonBrandString.isNotEmpty()) {


                if (gson.fromJson<ArrayList<String>>(
                        jsonBrandString,
                        object : TypeToken<List<String>?>() {}.type)!=null
                ) {
                    slectedbrandListString.clear()
                    slectedbrandListString = gson.fromJson(
                        jsonBrandString,
                        object : TypeToken<List<String>?>() {}.type
                    )

                    Log.d("FilterBrandString", slectedbrandListString.toString())

                }
            }
            // selected car models
            if (selectedTab == 1) {
                if (!sharedPrefsHelper?.get(
                        "selected_car_OKSHAN",
                        ""
                    ).isNullOrEmpty()
                ) {
                    // As with jsonBrand, an empty key leaves the previous selection string in
                    // place.
                    jsonCarSelection =
                        sharedPrefsHelper?.get("selected_car_OKSHAN", "")!!
                }
            } else {
                if (!sharedPrefsHelper?.get(
                        "selected_car_FPS",
                        ""
                    ).isNullOrEmpty()
                ) {
                    jsonCarSelection = sharedPrefsHelper?.get("selected_car_FPS", "")!!

                }
            }

            // Replaces selectedCarModel only when the stored JSON parses to a non-null list. An
            // empty string keeps the list cleared above.
            if (gson.fromJson<ArrayList<CarModelData>>(
                    jsonCarSelection,
                    object : TypeToken<List<CarModelData>?>() {}.type)!=null
            ) {


                selectedCarModel = gson.fromJson(
                    jsonCarSelection,
                    object : TypeToken<List<CarModelData>?>() {}.type
                )

                Log.d("CarSelection", selectedCarModel.size.toString())
            }

            if (selectedTab == 1) {
                jsonFuel =
                    sharedPrefsHelper?.get("selected_fuel", "")!!

            } else {
                jsonFuel =
                    sharedPrefsHelper?.get("selected_fuel1", "")!!

            }
            // An empty fuel key parses to null, so the fuel adapter is left untouched.
            val gson1 = Gson()
            if (gson1.fromJson<ArrayList<List1>>(
                    jsonFuel,
                    object : TypeToken<List<List1>?>() {}.type)!=null
            ) {


                fuelList = gson1.fromJson(
                    jsonFuel,
                    object : TypeToken<List<List1>?>() {}.type
                )
                Log.d("FilterFuel", fuelList.size.toString())
                fuelListAdapter = FuelTypeAdapter(fuelList, this)
                findViewById<RecyclerView>(R.id.rvfuelType).adapter = fuelListAdapter
            }
            if (selectedTab == 1) {
                jsonBodyType =
                    sharedPrefsHelper?.get("selected_bodytype", "")!!

            } else {
                jsonBodyType =
                    sharedPrefsHelper?.get("selected_bodytype1", "")!!

            }
            val gson2 = Gson()
            if (gson2.fromJson<ArrayList<BodyList>>(
                    jsonBodyType,
                    object : TypeToken<List<BodyList>?>() {}.type)!=null
            ) {

                // This clear empties the old list instance, which an existing bodyListAdapter may
                // still hold, before a new list is assigned.
                bodyList.clear()
                bodyList = gson2.fromJson(
                    jsonBodyType,
                    object : TypeToken<List<BodyList>?>() {}.type
                )
                Log.d("FilterBodyType", bodyList.size.toString())
                bodyListAdapter = BodyTypeAdapter(bodyList, this)
                findViewById<RecyclerView>(R.id.rvBodyType).adapter = bodyListAdapter
            }
            //car model list here
            if (selectedTab == 1) {
                jsonCarModel =
                    sharedPrefsHelper?.get("selected_car_model", "")!!

            } else {
                jsonCarModel =
                    sharedPrefsHelper?.get("selected_car_model1", "")!!

            }
            // This test reads size directly. An empty jsonCarModel gives null, which throws into
            // the catch below.
            if (gson.fromJson<ArrayList<CarModelData>>(
                    jsonCarModel,
                    object : TypeToken<List<CarModelData>?>() {}.type
                ).size!=0
            ) {

                modelList = gson.fromJson(
                    jsonCarModel,
                    object : TypeToken<List<CarModelData>?>() {}.type
                )
                Log.d("FilterCarModel", modelList.size.toString())
                // A non-empty model list shows the model RecyclerView and hides the Okshan card in
                // its place.
                findViewById<RecyclerView>(R.id.rvModel).visibility = View.VISIBLE
                findViewById<CardView>(R.id.card_view_okshan).visibility = View.GONE
                modelAdapter = CarModelAdapter(modelList,this)
                findViewById<RecyclerView>(R.id.rvModel).adapter = modelAdapter
            }

        }catch(e:Exception){
            Log.d("ExceptionList",e.toString())
            
        }
    }

}
