package com.app.impl5.carauction.view.activity

import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import android.widget.LinearLayout
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.CarModel.CarModelData
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.data.model.Rto.ListRto
import com.app.impl5.carauction.data.model.allBrandModel.BrandData
import com.app.impl5.carauction.data.model.bodyTypeModel.BodyList
import com.app.impl5.carauction.data.model.filterBrandModel.FilterBrandData
import com.app.impl5.carauction.data.model.fuelTypeModel.List1
import com.app.impl5.carauction.data.model.hubCityModel.ListHubCity
import com.app.impl5.carauction.view.adapter.BodyTypeAdapter
import com.app.impl5.carauction.view.adapter.CarModelAdapter
import com.app.impl5.carauction.view.adapter.CommonAdapter
import com.app.impl5.carauction.view.adapter.FuelTypeAdapter
import com.app.impl5.carauction.view.adapter.HubCityAdapter
import com.app.impl5.carauction.view.adapter.KmRangeAdapter
import com.app.impl5.carauction.view.adapter.ManufecturingRangeAdapter
import com.app.impl5.carauction.view.adapter.OwnerAdapter
import com.app.impl5.carauction.view.adapter.PriceRangeAdapter
import com.app.impl5.carauction.view.adapter.RtoAdapter
import com.app.impl5.carauction.view.adapter.TransmissionAdapter
import com.app.impl5.carauction.view.adapter.VehicalCatAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import com.google.gson.Gson

/**
 * Every filter group keeps its own list whose items carry an isSelected flag. Adapters read these
 * lists directly, so a change in selection must be followed by notifyDataSetChanged or a new
 * adapter.
 */
class FilterActivityNewUi : BaseActivity(), ResponseCallback {
    private var brandAdapter: CommonAdapter<*>? = null
    private lateinit var modelAdapter: CarModelAdapter
    private lateinit var vCatAdapter: VehicalCatAdapter
    private var priceSuggestionAdapter: PriceRangeAdapter? = null
    private var kmSuggestionAdapter: KmRangeAdapter? = null
    private lateinit var ownerAdapter: OwnerAdapter
    private lateinit var transmissionAdapter: TransmissionAdapter
    private var manufecturingSuggestionAdapter: ManufecturingRangeAdapter? = null

    private var manufecturingSuggestedList = ArrayList<ComSelectBean>()

    private lateinit var fuelListAdapter: FuelTypeAdapter
    private lateinit var bodyListAdapter: BodyTypeAdapter
    private lateinit var hubCityAdapter: HubCityAdapter
    private lateinit var rtoAdapter: RtoAdapter

    /**
     * Chooses the storage key set: tab 1 uses the "OKSHAN" and unsuffixed brand keys, and any
     * other value uses the "FPS" and "1"-suffixed keys.
     */
    private var selectedTab: Int = 0
    private var jsonManufecture: String? = ""
    private var jsonVehicalCat: String = ""

    private var ownrList: ArrayList<ComSelectBean> = ArrayList<ComSelectBean>()
    private  var transList: ArrayList<ComSelectBean> = ArrayList<ComSelectBean>()
    private  var fuelList: ArrayList<List1> = ArrayList<List1>()
    private  var bodyList: ArrayList<BodyList> = ArrayList<BodyList>()
    private  var hubCity: ArrayList<ListHubCity> = ArrayList<ListHubCity>()
    private  var filterlistRto: ArrayList<ListRto> = ArrayList<ListRto>()
    private  var categoryList = ArrayList<ComSelectBean>()
    private  var modelList: ArrayList<CarModelData> = ArrayList<CarModelData>()
    private  var modelIDList: ArrayList<Int> = ArrayList<Int>()
    private  var selectedCarModel: ArrayList<CarModelData> = ArrayList<CarModelData>()

    private var brandList: ArrayList<BrandData> = ArrayList()
    /**
     * Kept in step with slectedbrandListString by selectBrand: each toggle adds or removes a
     * brand's id here and its name there together.
     */
    private var slectedbrandList = ArrayList<Int>()
    private var slectedbrandListString = ArrayList<String>()

    private var jsonOwner: String = ""
    private var jsonTransType: String = ""
    private var jsonBodyType: String = ""

    /**
     * Showing rc_Common also hides the price container, so both views share the same screen area.
     */
    fun setBrandAdapter() {
        findViewById<RecyclerView>(R.id.rc_Common).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_price_container).visibility = View.GONE
        brandAdapter = CommonAdapter(brandList, this, "brands")
        findViewById<RecyclerView>(R.id.rc_Common).adapter = brandAdapter
    }
    fun setPriceAdapter() {
        priceSuggestionAdapter = PriceRangeAdapter(priceSuggestedList, this)
        findViewById<RecyclerView>(R.id.rc_Common_suggestion).adapter = priceSuggestionAdapter
    }
    fun setKmAdapter() {
        kmSuggestionAdapter = KmRangeAdapter(kmSuggestedList, this)
        findViewById<RecyclerView>(R.id.rc_km_suggestion).adapter = kmSuggestionAdapter
    }
    fun setManufecturingAdapter() {
        // The adapter is rebuilt only when no saved manufacturing JSON is held. Otherwise the
        // adapter already in place is kept.
        if (jsonManufecture.isNullOrEmpty()) {
            manufecturingSuggestionAdapter = ManufecturingRangeAdapter(manufecturingSuggestedList, this)
            findViewById<RecyclerView>(R.id.rvManufecturing).adapter = manufecturingSuggestionAdapter
        }
    }
    fun setFuelListAdapter() {
        fuelListAdapter = FuelTypeAdapter(fuelList, this)
        findViewById<RecyclerView>(R.id.rvfuelType).adapter = fuelListAdapter
    }
    fun setBodyListAdapter() {
        // Rebuilds only when nothing is stored or the stored value is "clear". The same rule
        // applies to the transmission, owner and vehicle category adapters.
        if (jsonBodyType == "clear" || jsonBodyType == "") {
            bodyListAdapter = BodyTypeAdapter(bodyList, this)
            findViewById<RecyclerView>(R.id.rvBodyType).adapter = bodyListAdapter
        }
    }
    fun setTransmissionAdapter() {
        if (jsonTransType == "clear" || jsonTransType == "") {
            transmissionAdapter = TransmissionAdapter(transList, this)
            findViewById<RecyclerView>(R.id.rvTransmissionType).adapter = transmissionAdapter
        }
    }
    fun setOwnerAdapter() {
        if (jsonOwner == "clear" || jsonOwner == "") {
            ownerAdapter = OwnerAdapter(ownrList, this)
            findViewById<RecyclerView>(R.id.rvOwnerType).adapter = ownerAdapter
        }
    }
    fun setVehicalCatAdapter() {
        if (jsonVehicalCat == "clear" || jsonVehicalCat == "") {
            vCatAdapter = VehicalCatAdapter(categoryList, this)
            findViewById<RecyclerView>(R.id.rvVehicalCat).adapter = vCatAdapter
        }
    }
    fun setHubCityAdapter() {
        hubCityAdapter = HubCityAdapter(hubCity, this)
        findViewById<RecyclerView>(R.id.rvHubCity).adapter = hubCityAdapter
    }
    fun setRtoAdapter() {
        rtoAdapter = RtoAdapter(filterlistRto, this)
        findViewById<RecyclerView>(R.id.rvRto).adapter = rtoAdapter
    }
    /**
     * Holds the models for every brand. The models shown in rvModel are always rebuilt from this
     * list for the brands currently selected.
     */
    private  var mainModelList: ArrayList<FilterBrandData> = ArrayList<FilterBrandData>()

    /**
     * Toggles one brand, then rebuilds the model list from all selected brands. It also prunes any
     * chosen models that no longer belong to a selected brand, and saves the result under keys
     * that depend on selectedTab.
     */
    fun selectBrand(brandId: Int) {
        for (i in brandList.indices) {
            if (brandList[i].id == brandId) {
                if (brandList[i].isSelected) {
                    brandList[i].isSelected = false
                    modelList.clear()
                    slectedbrandList.remove(brandList[i].id)
                    slectedbrandListString.remove(brandList[i].name)
                } else {
                    brandList[i].isSelected = true
                    modelList.clear()
                    slectedbrandList.add(brandList[i].id)
                    slectedbrandListString.add(brandList[i].name)
                }
            }
        }

        // Stays 0 when no brand in brandList is selected after the toggle. In that case the model
        // list is hidden and the saved model key for the tab is deleted.
        var id = 0
        if (brandList.size != 0) {
            modelList.clear()
            for (i in 0 until brandList.size) {
                if (brandList[i].isSelected) {
                    id = brandList[i].id
                    for (j in 0 until mainModelList.size) {
                        if (mainModelList[j].brand_id == id) {
                            var brandModel = ArrayList<CarModelData>()
                            brandModel = mainModelList[j].brand_model
                            modelList.addAll(brandModel)
                            // Cleared and refilled on each matching brand, but modelList keeps
                            // growing. After the loop, this list therefore holds the ids of all
                            // models from every selected brand.
                            modelIDList.clear()
                            for (k in 0 until modelList.size) {
                                modelIDList.add(modelList[k].id)
                            }
                        }
                    }
                }
            }
            if(slectedbrandListString.size == 0){
               selectedCarModel.clear()
            }
            if (modelList.size > 0) {
                findViewById<RecyclerView>(R.id.rvModel).visibility = View.VISIBLE
                findViewById<CardView>(R.id.card_view_okshan).visibility = View.GONE
                // The loop works on a copy because it removes items from selectedCarModel while
                // walking it.
                var selectedlist = ArrayList<CarModelData>()
                selectedlist.addAll(selectedCarModel)
                if (selectedlist.size != 0) {
                    for (i in 0 until selectedlist.size) {
                        if (modelIDList.size != 0 && !modelIDList.contains(
                                selectedlist.get(i).id
                            )
                        ) {
                            selectedCarModel.remove(selectedlist.get(i))
                        }
                    }
                    val gson = Gson()
                    val jsonSelectedModel: String = gson.toJson(selectedCarModel)
                    // When no chosen model is left, the tab's key is deleted rather than saved as
                    // an empty array.
                    if (selectedCarModel.size != 0) {
                        if(selectedTab == 1){
                            sharedPrefsHelper?.put(
                                "selected_car_OKSHAN", jsonSelectedModel
                            )
                        }else{
                            sharedPrefsHelper?.put(
                                "selected_car_FPS", jsonSelectedModel
                            )
                        }
                    } else {
                        if (selectedTab == 1) {
                            sharedPrefsHelper?.deleteSavedData(
                                "selected_car_OKSHAN"
                            )
                        } else {
                            sharedPrefsHelper?.deleteSavedData(
                                "selected_car_FPS"
                            )
                        }
                    }
                }
                // Every flag is cleared first, so only models whose id is in selectedCarModel end
                // up checked. Models from a brand that was just added always start unchecked.
                if (selectedCarModel.size != 0) {
                    for (i in 0 until modelList.size) {
                        modelList[i].isSelected = false
                    }
                    for (i in 0 until selectedCarModel.size) {
                        for (j in 0 until modelList.size) {
                            if (modelList[j].id == selectedCarModel[i].id) {
                                modelList[j].isSelected = true
                            }
                        }
                    }
                } else {
                    for (i in 0 until modelList.size) {
                        modelList[i].isSelected = false
                    }
                }
                // A fresh adapter is created because modelList was rebuilt, not updated in place.
                modelAdapter = CarModelAdapter(modelList, this)
                findViewById<RecyclerView>(R.id.rvModel).adapter = modelAdapter
            }
            if (id == 0) {
                findViewById<RecyclerView>(R.id.rvModel).visibility = View.GONE
                findViewById<CardView>(R.id.card_view_okshan).visibility = View.VISIBLE
                if (selectedTab == 1) {
                    sharedPrefsHelper?.deleteSavedData(
                        "selected_car_model"
                    )
                } else {
                    sharedPrefsHelper?.deleteSavedData(
                        "selected_car_model1"
                    )
                }
            }
        } else {
            findViewById<RecyclerView>(R.id.rvModel).visibility = View.GONE
            findViewById<CardView>(R.id.card_view_okshan).visibility = View.VISIBLE
        }
        if (brandList.size != 0) {
            val gson = Gson()
            // Saves the whole brand list with its isSelected flags, not just the ids. The names go
            // to a separate "_string" key.
            val jsonCurProductBrand: String = gson.toJson(brandList)
            if (selectedTab == 1){
                sharedPrefsHelper?.put("selected_brand", jsonCurProductBrand)
            } else{
                sharedPrefsHelper?.put("selected_brand1", jsonCurProductBrand)
            }
            val gson1 = Gson()
            val jsonListStringBrands: String = gson1.toJson(slectedbrandListString)
            if (selectedTab == 1){
                sharedPrefsHelper?.put("selected_brand_string", jsonListStringBrands)
            } else{
                sharedPrefsHelper?.put("selected_brand1_string", jsonListStringBrands)
            }
            brandAdapter?.notifyDataSetChanged()
        }
    }

    private var priceSelection: Boolean? = false
    private var priceSuggestedList = ArrayList<ComSelectBean>()
    /**
     * Single choice: tapping the selected item clears it, and tapping any other item selects it
     * and clears the rest. The selected argument goes to setSeekBar unchanged; it is not
     * recomputed from the list.
     */
    fun selectPriceSuggestion(priceId: Int, selected: Boolean) {
        for (i in priceSuggestedList.indices) {
            if (priceSuggestedList[i].id == priceId) {
                if (priceSuggestedList[i].isSelected) {
                    priceSuggestedList[i].isSelected = false
                    priceSelection = true
                } else {
                    priceSuggestedList[i].isSelected = true
                    priceSelection = false
                }
            } else {
                priceSuggestedList[i].isSelected = false
                priceSelection = true
            }
        }
        setSeekBar(priceId, selected)
        priceSuggestionAdapter?.notifyDataSetChanged()
    }

    private var kmSuggestedList = ArrayList<ComSelectBean>()
    /**
     * Same single-choice toggle as price. The seek bar gets the kmId and selected values exactly
     * as passed in.
     */
    fun selectKMSuggestion(kmId: Int, selected: Boolean) {
        for (i in kmSuggestedList.indices) {
            if (kmSuggestedList[i].id == kmId) {
                if (kmSuggestedList[i].isSelected) {
                    kmSuggestedList[i].isSelected = false
                } else {
                    kmSuggestedList[i].isSelected = true
                }
            } else {
                kmSuggestedList[i].isSelected = false
            }
        }
        setSeekBarKm(kmId, selected)
        kmSuggestionAdapter?.notifyDataSetChanged()
    }
    /**
     * Same single-choice toggle for manufacturing years. Only manufecturingSuggestionAdapter is
     * refreshed; the others are left as they are.
     */
    fun selectManufectureSuggestion(manufectureId: Int, selected: Boolean) {
        for (i in manufecturingSuggestedList.indices) {
            if (manufecturingSuggestedList[i].id == manufectureId) {
                if (manufecturingSuggestedList[i].isSelected) {
                    manufecturingSuggestedList[i].isSelected = false
                } else {
                    manufecturingSuggestedList[i].isSelected = true
                }
            } else {
                manufecturingSuggestedList[i].isSelected = false
            }
        }
        setSeekBarManufecturing(manufectureId, selected)
        manufecturingSuggestionAdapter?.notifyDataSetChanged()
    }
}
