package com.app.impl5.carauction.view.activity

import android.util.Log
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.view.adapter.KmRangeAdapter
import com.app.impl5.carauction.view.adapter.ManufecturingRangeAdapter
import com.app.impl5.carauction.view.adapter.OwnerAdapter
import com.app.impl5.carauction.view.adapter.PriceRangeAdapter
import com.app.impl5.carauction.view.adapter.TransmissionAdapter
import com.app.impl5.carauction.view.adapter.VehicalCatAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class FilterActivityNewUi : BaseActivity(), ResponseCallback {

    /**
     * Only the value 1 selects the plain preference keys. Any other value, including this starting
     * 0, selects the "1"-suffixed keys.
     */
    private var selectedTab = 0

    private var priceSuggestedList = ArrayList<ComSelectBean>()
    private var kmSuggestedList = ArrayList<ComSelectBean>()
    private var manufecturingSuggestedList = ArrayList<ComSelectBean>()
    private var jsonManufecture = ""
    private var jsonPrice = ""
    private var jsonVehicalCat = ""
    private var priceSuggestionAdapter: PriceRangeAdapter? = null
    private var kmSuggestionAdapter: KmRangeAdapter? = null
    private var manufecturingSuggestionAdapter: ManufecturingRangeAdapter? = null
    private var ownerAdapter: OwnerAdapter? = null
    private var vCatAdapter: VehicalCatAdapter? = null
    private var ownrList = ArrayList<ComSelectBean>()
    private var transList = ArrayList<ComSelectBean>()
    private var categoryList = ArrayList<ComSelectBean>()
    private var transmissionAdapter: TransmissionAdapter? = null
    private var selectedTransType = ArrayList<ComSelectBean>()
    private var jsonOwner = ""
    private var jsonTransType = ""

      // Restores the saved filter selections; tab 1 reads the plain keys, other tabs the "1"-suffixed ones.
      fun filterPrice() {


        // The same three steps repeat for each filter list. The key is chosen by tab, the JSON is
        // parsed, and on a null result the default list is built. Gson returns null for an empty
        // string, so the "" default falls back to the defaults. Malformed saved JSON makes
        // fromJson throw, and nothing here catches it.
        val gsonTransTypeResult = Gson()
        val typeTransType: Type = object : TypeToken<ArrayList<ComSelectBean?>?>() {}.type

          if (selectedTab==1) {
              // The elvis throw fires when sharedPrefsHelper is null or get returns null. In
              // either case no filter is restored.
              jsonTransType = sharedPrefsHelper?.get("selected_trans_type", "")
                  ?: throw NullPointerException()
          }else{
              jsonTransType = sharedPrefsHelper?.get("selected_trans_type1", "")
                  ?: throw NullPointerException()
          }

        // The JSON is parsed twice, once for this null check and again for the assignment. A
        // literal "null" string also takes the default branch.
        if (gsonTransTypeResult.fromJson<ArrayList<ComSelectBean>>(
                jsonTransType,
                typeTransType
            ) != null
        ) {
            // This empties the previous list object in place before the field is pointed at the
            // newly parsed list.
            transList.clear()
            // The TypeToken allows null elements, so a saved array containing null yields null
            // entries that go straight to the adapter.
            transList = gsonTransTypeResult.fromJson(jsonTransType, typeTransType)
            Log.d("FilterTransType", selectedTransType.size.toString())
            transmissionAdapter = TransmissionAdapter(transList, this)
            findViewById<RecyclerView>(R.id.rvTransmissionType).adapter = transmissionAdapter
        } else {
            // The default list is built before its adapter is set. The price and manufacturing
            // sections below call the setter first.
            transList()
            setTransmissionAdapter()
        }


        val gsonOwnrTypeResult = Gson()
        val typeOwnrType: Type = object : TypeToken<ArrayList<ComSelectBean?>>() {}.type

        if (selectedTab==1) {
            jsonOwner = sharedPrefsHelper?.get("selected_owner", "")
                ?: throw NullPointerException()

        }else{
            jsonOwner = sharedPrefsHelper?.get("selected_owner1", "")
                ?: throw NullPointerException()

        }

        if (gsonOwnrTypeResult.fromJson<ArrayList<ComSelectBean>>(
                jsonOwner,
                typeOwnrType
            ) != null
        ) {
            ownrList = gsonOwnrTypeResult.fromJson(
                jsonOwner,
                typeOwnrType
            )
            Log.d("FilterOwnerType", ownrList.size.toString())
            ownerAdapter = OwnerAdapter(ownrList, this)
            findViewById<RecyclerView>(R.id.rvOwnerType).adapter = ownerAdapter

        } else {
            noOfowner()
            setOwnerAdapter()

        }

        val gsonVehicalCatResult = Gson()
        val typeVehicalCatType: Type = object : TypeToken<ArrayList<ComSelectBean?>?>() {}.type

        if (selectedTab==1) {
            jsonVehicalCat = sharedPrefsHelper?.get("selected_vehical_cat", "")
                ?: throw NullPointerException()
        }else{
            jsonVehicalCat = sharedPrefsHelper?.get("selected_vehical_cat1", "")
                ?: throw NullPointerException()
        }

        if (gsonVehicalCatResult.fromJson<ArrayList<ComSelectBean>>(
                jsonVehicalCat,
                typeVehicalCatType
            ) != null
        ) {

            categoryList = gsonVehicalCatResult.fromJson(jsonVehicalCat, typeVehicalCatType)
            Log.d("FilterVehicalCat", categoryList.size.toString())
            vCatAdapter = VehicalCatAdapter(categoryList, this)
            findViewById<RecyclerView>(R.id.rvVehicalCat).adapter = vCatAdapter

        } else {
            vehicleCategoryList()
            setVehicalCatAdapter()
        }


        val gsonPriceResult = Gson()
        val typePriceType: Type = object : TypeToken<ArrayList<ComSelectBean?>?>() {}.type

        if (selectedTab==1) {
            jsonPrice = sharedPrefsHelper?.get("selected_price", "")
                ?: throw NullPointerException()
        }else{
            jsonPrice = sharedPrefsHelper?.get("selected_price1", "")
                ?: throw NullPointerException()
        }


        if (gsonPriceResult.fromJson<ArrayList<ComSelectBean>>(
                jsonPrice,
                typePriceType
            ) != null
        ) {
            priceSuggestedList =
                gsonPriceResult.fromJson(jsonPrice, typePriceType)
            Log.d("FilterPrice", priceSuggestedList.size.toString())
            // A saved empty array "[]" parses to a non-null empty list. That skips both this
            // adapter and the defaults, so rc_Common_suggestion keeps whatever adapter it already
            // had. Example: "[]" gives size 0 and nothing is assigned.
            if (priceSuggestedList.size != 0) {
                priceSuggestionAdapter = PriceRangeAdapter(priceSuggestedList, this)
                findViewById<RecyclerView>(R.id.rc_Common_suggestion).adapter = priceSuggestionAdapter
            }
        } else {
            Log.d("FilterPrice", "priceSuggestedList.size.toString()")
            setPriceAdapter()
            priceSuggestionList()
        }


        val gsonKmResult = Gson()
        val typeKmType: Type = object : TypeToken<ArrayList<ComSelectBean?>?>() {}.type

        // Unlike the other saved lists, the km JSON is held in a local and not in a field.
        val jsonKms: String = if (selectedTab==1) {
            sharedPrefsHelper?.get("selected_km", "")
                ?: throw NullPointerException()
        }else{
            sharedPrefsHelper?.get("selected_km1", "")
                ?: throw NullPointerException()
        }


        // A saved empty km list still installs a KmRangeAdapter with zero rows. Only the price
        // section checks for size 0.
        if (gsonKmResult.fromJson<ArrayList<ComSelectBean>>(jsonKms, typeKmType) != null) {
            kmSuggestedList =
                gsonKmResult.fromJson(jsonKms, typeKmType)
            Log.d("FilterKM", kmSuggestedList.size.toString())
            kmSuggestionAdapter = KmRangeAdapter(kmSuggestedList, this)
            findViewById<RecyclerView>(R.id.rc_km_suggestion).adapter = kmSuggestionAdapter
        } else {
            kmSuggestionList()
            setKmAdapter()
        }


        if (selectedTab==1) {
        jsonManufecture = sharedPrefsHelper?.get("selected_manufecture", "")
                ?: throw NullPointerException()
        }else{
            jsonManufecture = sharedPrefsHelper?.get("selected_manufecture1", "")
                ?: throw NullPointerException()
        }
        val gsonManufecturingRESULT = Gson()
        val typeManufecturingType: Type = object : TypeToken<ArrayList<ComSelectBean?>?>() {}.type

        if (gsonManufecturingRESULT.fromJson<ArrayList<ComSelectBean>>(
                jsonManufecture,
                typeManufecturingType
            ) != null
        ) {
            manufecturingSuggestedList =
                gsonManufecturingRESULT.fromJson(jsonManufecture, typeManufecturingType)
            Log.d("FilterManufecturing", manufecturingSuggestedList.size.toString())
            manufecturingSuggestionAdapter = ManufecturingRangeAdapter(manufecturingSuggestedList, this)
            findViewById<RecyclerView>(R.id.rvManufecturing).adapter = manufecturingSuggestionAdapter
        } else {
            setManufecturingAdapter()
            Manufecturing_SuggestionList()
        }

        // The range fields are restored as raw strings with no numeric check. A missing key yields
        // "", which clears the EditText.
        if (selectedTab==1) {
            val Min_price = sharedPrefsHelper?.get("min_price", "")
                ?: throw NullPointerException()
            findViewById<EditText>(R.id.editMinPrice).setText(Min_price)
        } else{
            val Min_price = sharedPrefsHelper?.get("min_price1", "")
                ?: throw NullPointerException()
            findViewById<EditText>(R.id.editMinPrice).setText(Min_price)

        }

        if (selectedTab==1) {
                val Max_price = sharedPrefsHelper?.get("max_price", "")
                    ?: throw NullPointerException()
                findViewById<EditText>(R.id.editMaxPrice).setText(Max_price)
            } else{
                val Max_price= sharedPrefsHelper?.get("max_price1", "")
                    ?: throw NullPointerException()
                findViewById<EditText>(R.id.editMaxPrice).setText(Max_price)

            }

        if (selectedTab==1) {
            val Min_km = sharedPrefsHelper?.get("min_km", "")
                ?: throw NullPointerException()
            findViewById<EditText>(R.id.editMinKM).setText(Min_km)
        } else{
            val Min_km= sharedPrefsHelper?.get("min_km1", "")
                ?: throw NullPointerException()
            findViewById<EditText>(R.id.editMinKM).setText(Min_km)

        }

        if (selectedTab==1) {
            val Max_km = sharedPrefsHelper?.get("max_km", "")
                ?: throw NullPointerException()
            findViewById<EditText>(R.id.editMaxKM).setText(Max_km)
        } else{
            val Max_km= sharedPrefsHelper?.get("max_km1", "")
                ?: throw NullPointerException()
            findViewById<EditText>(R.id.editMaxKM).setText(Max_km)

        }

        if (selectedTab==1) {
            val Min_year= sharedPrefsHelper?.get("min_year", "")
                ?: throw NullPointerException()
            findViewById<EditText>(R.id.editMinYear).setText(Min_year)
        } else{
            val Min_year= sharedPrefsHelper?.get("min_year1", "")
                ?: throw NullPointerException()
            findViewById<EditText>(R.id.editMinYear).setText(Min_year)

        }

        if (selectedTab==1) {
            val Max_year= sharedPrefsHelper?.get("max_year", "")
                ?: throw NullPointerException()
            findViewById<EditText>(R.id.editMaxYear).setText(Max_year)
        } else{
            val Max_year= sharedPrefsHelper?.get("max_year1", "")
                ?: throw NullPointerException()
            findViewById<EditText>(R.id.editMaxYear).setText(Max_year)

        }
    }
}
