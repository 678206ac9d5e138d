package com.app.impl5.carauction.view.activity

import android.util.Log
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.view.adapter.CommonAdapter
import com.app.impl5.carauction.view.adapter.KmRangeAdapter
import com.app.impl5.carauction.view.adapter.ManufecturingRangeAdapter
import com.app.impl5.carauction.view.adapter.PriceRangeAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar

class FilterActivityNewUi : BaseActivity(),ResponseCallback{
    /**
     * Starts at 0, so until it is set to 1 the filter methods work on the "1"-suffixed set of
     * keys.
     */
    private var selectedTab =0
    private var priceSuggestionAdapter:PriceRangeAdapter? = null
    private var ownrList : java.util.ArrayList<ComSelectBean> = java.util.ArrayList()
    private var transList : java.util.ArrayList<ComSelectBean> = java.util.ArrayList()
    private var categoryList : java.util.ArrayList<ComSelectBean> = java.util.ArrayList()
    private var filterAdapter: CommonAdapter<*>? = null
    private var kmSuggestionAdapter:KmRangeAdapter? = null
    private var manufecturingSuggestionAdapter:ManufecturingRangeAdapter? = null


    private var priceSuggestedList:java.util.ArrayList<ComSelectBean> = java.util.ArrayList()
    private var kmSuggestedList:java.util.ArrayList<ComSelectBean> = java.util.ArrayList()
    private var manufecturingSuggestedList:java.util.ArrayList<ComSelectBean> = java.util.ArrayList()
    private var typeList:ArrayList<ComSelectBean> = ArrayList()
    private var jsonManufecture:String=""

    // Clears the saved filter values of the selected tab
    fun initSharedPrefa(){
        // Only a value of exactly 1 selects the unsuffixed keys. Any other value, including the
        // initial 0, clears the keys ending in "1". The two key sets stay separate, so clearing
        // one tab leaves the other tab's saved filters in place.
        if(selectedTab==1){
            getSharedPrefsHelper()?.deleteSavedData("selected_brand")
        }else{
            getSharedPrefsHelper()?.deleteSavedData("selected_brand1")
        }

        if(selectedTab==1){
            getSharedPrefsHelper()?.deleteSavedData("selected_car_OKSHAN")
        }else{
            getSharedPrefsHelper()?.deleteSavedData("selected_car_FPS")
        }

        if(selectedTab==1){
            getSharedPrefsHelper()?.deleteSavedData("selected_brand_string")
        }else{
            getSharedPrefsHelper()?.deleteSavedData("selected_brand1_string")
        }

        if(selectedTab==1){
            getSharedPrefsHelper()?.deleteSavedData("selected_fuel")
        }else{
            getSharedPrefsHelper()?.deleteSavedData("selected_fuel1")
        }

        if(selectedTab==1){
            getSharedPrefsHelper()?.deleteSavedData("selected_bodytype")
        }else{
            getSharedPrefsHelper()?.deleteSavedData("selected_bodytype1")
        }

        if(selectedTab==1){
            getSharedPrefsHelper()?.deleteSavedData("selected_trans_type")
        }else{
            getSharedPrefsHelper()?.deleteSavedData("selected_trans_type1")
        }

        if(selectedTab==1){
            getSharedPrefsHelper()?.deleteSavedData("selected_owner")
        }else{
            getSharedPrefsHelper()?.deleteSavedData("selected_owner1")
        }

        if(selectedTab==1){
            getSharedPrefsHelper()?.deleteSavedData("selected_vehical_cat")
        }else{
            getSharedPrefsHelper()?.deleteSavedData("selected_vehical_cat1")
        }
        if(selectedTab==1){
            getSharedPrefsHelper()?.deleteSavedData("selected_car_model")
        }else{
            getSharedPrefsHelper()?.deleteSavedData("selected_car_model1")
        }
        if(selectedTab==1){
            getSharedPrefsHelper()?.deleteSavedData("selected_hub_city")
        }else{
            getSharedPrefsHelper()?.deleteSavedData("selected_hub_city1")
        }
        if(selectedTab==1){
            getSharedPrefsHelper()?.deleteSavedData("selected_rto")
        }else{
            getSharedPrefsHelper()?.deleteSavedData("selected_rto1")
        }
        if(selectedTab==1){
            getSharedPrefsHelper()?.deleteSavedData("selected_price")
        }else{
            getSharedPrefsHelper()?.deleteSavedData("selected_price1")
        }
        if(selectedTab==1){
            getSharedPrefsHelper()?.deleteSavedData("selected_km")
        }else{
            getSharedPrefsHelper()?.deleteSavedData("selected_km1")
        }
        if(selectedTab==1){
            getSharedPrefsHelper()?.deleteSavedData("selected_manufecture")
        }else{
            getSharedPrefsHelper()?.deleteSavedData("selected_manufecture1")
        }
        // The min/max keys hold the range bounds. The "selected_*" keys above hold the picked
        // suggestions. Both sets are cleared, so no stale bound can outlive a reset.
        if(selectedTab==1){
            getSharedPrefsHelper()?.deleteSavedData("min_price")
        }else{
            getSharedPrefsHelper()?.deleteSavedData("min_price1")
        }
        if(selectedTab==1){
            getSharedPrefsHelper()?.deleteSavedData("max_price")
        }else{
            getSharedPrefsHelper()?.deleteSavedData("max_price1")
        }
        if(selectedTab==1){
            getSharedPrefsHelper()?.deleteSavedData("min_km")
        }else{
            getSharedPrefsHelper()?.deleteSavedData("min_km1")
        }
        if(selectedTab==1){
            getSharedPrefsHelper()?.deleteSavedData("max_km")
        }else{
            getSharedPrefsHelper()?.deleteSavedData("max_km1")
        }
        if(selectedTab==1){
            getSharedPrefsHelper()?.deleteSavedData("min_year")
        }else{
            getSharedPrefsHelper()?.deleteSavedData("min_year1")
        }
        if(selectedTab==1){
            getSharedPrefsHelper()?.deleteSavedData("max_year")
        }else{
            getSharedPrefsHelper()?.deleteSavedData("max_year1")
        }
    }
    fun priceRangeListner(){
        findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(800000f).apply()
        findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(900000f).apply()
        // The label is rewritten on every drag from the raw min and max values, each commafied
        // separately.
        findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setOnRangeSeekbarChangeListener { minValue, maxValue ->
            findViewById<TextView>(R.id.priceValue).text = "₹" + Util.stringParserCommafy(minValue.toString()) +" - ₹"+ Util.stringParserCommafy(maxValue.toString())
        }
    }
    fun callBrandApi(){
        Log.d("CheckApi", "ApiStart")
        // This activity is passed for both arguments. As the ResponseCallback it receives the
        // brand list.
        AppController.getInstance()?.dataManager?.allBrands(this,this)
    }
    fun callBodyTypeApi(){
        AppController.getInstance()?.dataManager?.getBodyStyle(this,this)
    }
    fun callFuelTypeApi(){
        AppController.getInstance()?.dataManager?.getFuelType(this,this)
    }
    fun callHubCityApi(){
        AppController.getInstance()?.dataManager?.getHubCity(this,this)
    }
    fun callRTOApi(){
        AppController.getInstance()?.dataManager?.getRTO(this,this)
    }

    fun callCarModelApi(brandId:Int) {
        // The models fetched depend on brandId, so this call has to wait until a brand is known.
        // The result comes back through this activity's ResponseCallback.
        AppController.getInstance()?.dataManager?.callModelCar(brandId, this, this)
    }
    fun typeList(){
        // The list is cleared first so repeated calls rebuild it rather than append duplicates.
        typeList.clear()
        // Ids run 1 to 12 in display order. Only "Brands" starts selected, so exactly one tab is
        // active on first show.
        typeList.add(ComSelectBean(1,"Brands",true))
        typeList.add(ComSelectBean(2,"Model",false))
        typeList.add(ComSelectBean(3,"Location",false))
        typeList.add(ComSelectBean(4,"RTO",false))
        typeList.add(ComSelectBean(5,"Manufacturing Year",false))
        typeList.add(ComSelectBean(6,"Price",false))
        typeList.add(ComSelectBean(7,"Kms",false))
        typeList.add(ComSelectBean(8,"Fuel",false))
        typeList.add(ComSelectBean(9,"Category",false))
        typeList.add(ComSelectBean(10,"Ownership",false))
        typeList.add(ComSelectBean(11,"Transmission",false))
        typeList.add(ComSelectBean(12,"Body Type",false))
        // If the adapter has not been created yet, the safe call skips the refresh.
        // setHorizontalListAdapter then shows the filled list when it binds.
        filterAdapter?.notifyDataSetChanged()
    }
    fun priceSuggestionList(){
        priceSuggestedList.clear()
        // There are 17 buckets with ids 1 to 17. The steps are 1 lakh up to 10 lakh, then 2.5 lakh
        // up to 25 lakh, with open ends below 1 lakh and above 25 lakh.
        priceSuggestedList.add(ComSelectBean(1,"Under 1 lakh",false))
        priceSuggestedList.add(ComSelectBean(2,"1 lakh - 2 lakh",false))
        priceSuggestedList.add(ComSelectBean(3,"2 lakh - 3 lakh",false))
        priceSuggestedList.add(ComSelectBean(4,"3 lakh - 4 lakh",false))
        priceSuggestedList.add(ComSelectBean(5,"4 lakh - 5 lakh",false))
        priceSuggestedList.add(ComSelectBean(6,"5 lakh - 6 lakh",false))
        priceSuggestedList.add(ComSelectBean(7,"6 lakh - 7 lakh",false))
        priceSuggestedList.add(ComSelectBean(8,"7 lakh - 8 lakh",false))
        priceSuggestedList.add(ComSelectBean(9,"8 lakh - 9 lakh",false))
        priceSuggestedList.add(ComSelectBean(10,"9 lakh - 10 lakh",false))
        priceSuggestedList.add(ComSelectBean(11,"10 lakh - 12.50 lakh",false))
        priceSuggestedList.add(ComSelectBean(12,"12.50 lakh - 15 lakh",false))
        priceSuggestedList.add(ComSelectBean(13,"15 lakh - 17.50 lakh",false))
        priceSuggestedList.add(ComSelectBean(14,"17.50 lakh - 20 lakh",false))
        priceSuggestedList.add(ComSelectBean(15,"20 lakh - 22.50 lakh",false))
        priceSuggestedList.add(ComSelectBean(16,"22.50 lakh - 25 lakh",false))
        priceSuggestedList.add(ComSelectBean(17,"Above 25 lakh",false))
        priceSuggestionAdapter?.notifyDataSetChanged()
    }

    fun kmSuggestionList(){
        kmSuggestedList.clear()
        // There are 8 buckets in 20k steps up to 100k, then 25k steps up to 150k, with open ends
        // at both sides.
        kmSuggestedList.add(ComSelectBean(1,"Upto 20k",false))
        kmSuggestedList.add(ComSelectBean(2,"20k - 40k",false))
        kmSuggestedList.add(ComSelectBean(3,"40k - 60k",false))
        kmSuggestedList.add(ComSelectBean(4,"60k - 80k",false))
        kmSuggestedList.add(ComSelectBean(5,"80k - 100k",false))
        kmSuggestedList.add(ComSelectBean(6,"100k - 125k",false))
        kmSuggestedList.add(ComSelectBean(7,"125k - 150k",false))
        kmSuggestedList.add(ComSelectBean(8,"Above 150k",false))
        kmSuggestionAdapter?.notifyDataSetChanged()
    }

    fun Manufecturing_SuggestionList(){
        // The defaults are built only when jsonManufecture is empty. Otherwise the list and the
        // adapter are left as they are.
        if(jsonManufecture.isEmpty()) {
            manufecturingSuggestedList.clear()
            manufecturingSuggestedList.add(ComSelectBean(1, "Under 2 years", false))
            manufecturingSuggestedList.add(ComSelectBean(2, "2 - 4 years", false))
            manufecturingSuggestedList.add(ComSelectBean(3, "4 - 6 years", false))
            manufecturingSuggestedList.add(ComSelectBean(4, "Above 6 years", false))
            manufecturingSuggestionAdapter?.notifyDataSetChanged()
        }
    }
    fun transList(){
        // Unlike the suggestion lists, no adapter is notified here. A list already on screen does
        // not refresh from this call.
        transList.clear()
        transList.add(ComSelectBean(1, "AMT",false))
        transList.add(ComSelectBean(2,"Automatic",false))
        transList.add(ComSelectBean(3,"Manual",false))
    }
    fun  noOfowner(){
        ownrList.clear()
        ownrList.add(ComSelectBean(1, "1st",false))
        ownrList.add(ComSelectBean(2,"2nd",false))
        ownrList.add(ComSelectBean(3,"3rd",false))
        // "3+" is the open-ended bucket for owner counts past three.
        ownrList.add(ComSelectBean(4,"3+",false))

    }
    fun vehicleCategoryList(){
        categoryList.clear()
        categoryList.add(ComSelectBean(1,"Private",false))
        categoryList.add(ComSelectBean(2,"Commercial",false))
        categoryList.add(ComSelectBean(3,"Scrap",false))
    }
    fun setHorizontalListAdapter(){
        // This replaces any earlier adapter, and the new one is kept in filterAdapter. Later
        // typeList() calls then notify the adapter actually attached to the RecyclerView.
        filterAdapter = CommonAdapter(typeList, this,"fuelType")
        findViewById<RecyclerView>(R.id.typeRecycleFilter).adapter = filterAdapter
    }

}
