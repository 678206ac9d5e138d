package com.app.impl5.carauction.view.activity

import android.os.Handler
import com.app.impl5.carauction.data.model.CarModel.CarModelData
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.data.model.ModifyCarListData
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
import com.app.impl5.carauction.view.adapter.GridViewAdapter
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

/**
 * Filter screen state lives in plain instance fields, so it is lost if the activity is recreated
 * unless it is restored explicitly.
 */
class FilterActivityNewUi : BaseActivity(), ResponseCallback {

    var typeList: ArrayList<ComSelectBean> = ArrayList()

    var priceSuggestedList: ArrayList<ComSelectBean> = ArrayList()
    var kmSuggestedList: ArrayList<ComSelectBean> = ArrayList()
    var manufecturingSuggestedList: ArrayList<ComSelectBean> = ArrayList()
    var mainModelList: ArrayList<FilterBrandData> = ArrayList()


    var fuelId = 1

    var lastSelectedTab=1

    var gridAdapter: GridViewAdapter? = null
    /**
     * Star projection means the element type is unknown here, so items can be read only as Any?
     * and cannot be passed in without a cast.
     */
    var filterAdapter: CommonAdapter<*>? = null
    var brandAdapter: CommonAdapter<*>? = null
    var modelAdapter: CarModelAdapter? = null
    var jsonManufecture: String = ""
    var jsonFuel: String = ""
    var jsonPrice : String = ""
    var jsonVehicalCat : String = ""

    /**
     * This starts at 0 while lastSelectedTab starts at 1, so the two already differ before any tab
     * change.
     */
    private var  selectedTab=0

    var rtoAdapter: RtoAdapter? = null

    var strMinPrice: String = ""
    var strMaxPrice: String = ""
    var strMinKm: String = ""
    var strMaxKm: String = ""
    var strMinYear: String = ""
    var strMaxYear: String = ""
    /**
     * Handler() with no looper binds to the looper of the thread running the constructor. Field
     * initialisers run when the activity is instantiated on the main thread, so posted runnables
     * run there.
     */
    private var handler30Sec=Handler()
    /**
     * This stays null until a runnable is assigned, so callers must check it before posting or
     * removing it.
     */
    private var runnable30Sec: Runnable? = null

    var ownerAdapter: OwnerAdapter? = null
    var transmissionAdapter: TransmissionAdapter? = null
    var fuelListAdapter: FuelTypeAdapter? = null
    var bodyListAdapter: BodyTypeAdapter? = null
    var hubCityAdapter: HubCityAdapter? = null
    var vCatAdapter: VehicalCatAdapter? = null

    var priceSuggestionAdapter:PriceRangeAdapter?=null
    var kmSuggestionAdapter:KmRangeAdapter?=null
    var manufecturingSuggestionAdapter:ManufecturingRangeAdapter?=null

    var minPrice = "0"
    var maxPrice = "0"
    /**
     * The km bounds default to "-1" while the price and year bounds default to "0", so any check
     * for an unset bound has to compare against its own pair's default.
     */
    var minKm = "-1"
    var maxKm = "-1"
    var minYear = "0"
    var maxYear = "0"

    var buyNowList: ArrayList<ModifyCarListData> = ArrayList()
    var okshanList: ArrayList<ModifyCarListData> = ArrayList()
    var ownrList: ArrayList<ComSelectBean> = ArrayList()
    var transList: ArrayList<ComSelectBean> = ArrayList()
    var fuelList: ArrayList<List1> = ArrayList()
    var bodyList: ArrayList<BodyList> = ArrayList()
    var hubCity: ArrayList<ListHubCity> = ArrayList()
    var listRto: ArrayList<ListRto> = ArrayList()
    var filterlistRto: ArrayList<ListRto> = ArrayList()
    var categoryList: ArrayList<ComSelectBean> = ArrayList()
    var modelList: ArrayList<CarModelData> = ArrayList()
    var modelIDList: ArrayList<Int> = ArrayList()
    var selectedCarModel: ArrayList<CarModelData> = ArrayList()
    /**
     * This is declared nullable though initialised to false, so reads need a null-safe comparison
     * such as == true.
     */
    var priceSelection:Boolean? =false

    var brandList: ArrayList<BrandData> = ArrayList()
    var brandListID: ArrayList<BrandData> = ArrayList()
    var finalFilterList: ArrayList<ModifyCarListData> = ArrayList()

    var slectedbrandList: ArrayList<Int> = ArrayList()
    /**
     * val fixes only the reference; the list itself stays mutable, so it is reset by clearing
     * rather than reassigning.
     */
    val slectedbrandListString: ArrayList<String> = ArrayList()

    private var slectedRtoList: ArrayList<ListRto> = ArrayList()
    private var selectedfuelList: ArrayList<List1> = ArrayList()
    private var slectedBodyType: ArrayList<BodyList> = ArrayList()
    private var selectedTransType: ArrayList<ComSelectBean> = ArrayList()
    private var selectedOwner: ArrayList<ComSelectBean> = ArrayList()
    private var selectedVehicalCat: ArrayList<ComSelectBean> = ArrayList()
    private var selectedHubCity: ArrayList<ListHubCity> = ArrayList()

    private var jsonBrand: String = ""
    private var jsonBrandString: String = ""
    private var jsonhubCity: String = ""
    private var jsonRTO: String = ""
    private var jsonOwner: String = ""
    private var jsonTransType: String = ""
    private var jsonBodyType: String = ""
    private var jsonCarModel: String = ""
    private var jsonCarSelection: String = ""
}
