/*
 * Lets the user build a car filter across twelve tabbed sections and keeps each choice in shared
 * preferences, under one of two key sets chosen by which list extra the launching intent carries.
 * onCreate runs a fixed sequence: tab strip, intent extras, saved selections, a deferred batch of
 * list requests, brand and model requests, text watchers, click handlers and finally the range
 * fields. Network results come back through success, and for several lists a stored selection
 * outranks the fresh response. Most list taps write their whole list to preferences at once, while
 * the apply button writes the range, suggestion and model values, sets a result and finishes.
 */
package com.app.impl5.carauction.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CarModel.CarModelBean
import com.app.impl5.carauction.data.model.CarModel.CarModelData
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.data.model.ModifyCarListData
import com.app.impl5.carauction.data.model.Rto.ListRto
import com.app.impl5.carauction.data.model.Rto.RtoTypeBean
import com.app.impl5.carauction.data.model.allBrandModel.AllBrandBean
import com.app.impl5.carauction.data.model.allBrandModel.BrandData
import com.app.impl5.carauction.data.model.bodyTypeModel.BodyList
import com.app.impl5.carauction.data.model.bodyTypeModel.BodyTypeBean
import com.app.impl5.carauction.data.model.filterBrandModel.FilterBrandBean
import com.app.impl5.carauction.data.model.filterBrandModel.FilterBrandData
import com.app.impl5.carauction.data.model.fuelTypeModel.FuelTypeBean
import com.app.impl5.carauction.data.model.fuelTypeModel.FuelTypeData
import com.app.impl5.carauction.data.model.hubCityModel.HubCityBean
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
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Filter screen state lives in plain instance fields, so it is lost if the activity is recreated
 * unless it is restored explicitly.
 *
 * Screen state is rebuilt from shared preferences. fetchIntentList must run before
 * fetchFilterData, because selectedTab decides which set of preference keys is read.
 *
 * Every filter group keeps its own list whose items carry an isSelected flag. Adapters read these
 * lists directly, so a change in selection must be followed by notifyDataSetChanged or a new
 * adapter.
 *
 * Filter screen. The selection handlers for the filter lists (fuel, body type,
 * transmission, owner, vehicle category, car model, hub city and RTO) toggle the
 * chosen entry, update the selected list, save the list to shared preferences
 * (except for car models) and refresh the matching adapter.
 *
 * Keeps the kilometre and year bounds chosen through the preset buttons as strings. setSeekBarKm
 * and setSeekBarManufecturing overwrite them together, in pairs.
 *
 * Filter screen whose tabs each show one filter section. The tab number passed to selectType picks
 * both the selected entry in typeList and the visible section.
 *
 * Filter screen. Handles the API responses for the filter lists and saves
 * the selected car models when leaving the screen.
 */
class FilterActivityNewUi : BaseActivity(), ResponseCallback {

    /**
     * Backs the horizontal tab strip. After selectType at most one entry has isSelected set, and
     * its id is the same number that selectType maps to a visible section, so the ids here and the
     * branches there must stay in step.
     */
    var typeList: ArrayList<ComSelectBean> = ArrayList()

    //filter Value
    var priceSuggestedList: ArrayList<ComSelectBean> = ArrayList()
    /**
     * Preset kilometre brackets shown as suggestions. selectKMSuggestion keeps at most one of them
     * flagged, and the apply button saves the whole list, flags included, under "selected_km" or
     * "selected_km1".
     */
    var kmSuggestedList: ArrayList<ComSelectBean> = ArrayList()
    /**
     * Preset age brackets for the manufacturing year. Like the km list it is single-select, is
     * replaced by the saved copy in filterPrice when one parses, and is saved whole by the apply
     * button.
     */
    var manufecturingSuggestedList: ArrayList<ComSelectBean> = ArrayList()
    /**
     * Brand-to-models table read from the "main_model_list" preference. selectBrand builds
     * modelList only from entries here whose brand_id matches a selected brand, so while this is
     * still empty a brand tap shows no models.
     */
    var mainModelList: ArrayList<FilterBrandData> = ArrayList()


    /**
     * Receives the tab number on every selectType call, whatever that number is.
     */
    var fuelId = 1

    /**
     * Records the visible section, so that a response arriving later in success can decide whether
     * its container should be visible or gone. selectType sets it only for tab numbers 1 to 12.
     */
    var lastSelectedTab=1

    var gridAdapter: GridViewAdapter? = null
    /**
     * Star projection means the element type is unknown here, so items can be read only as Any?
     * and cannot be passed in without a cast.
     *
     * Stays null until assigned elsewhere. The safe call in selectType then skips the refresh.
     */
    var filterAdapter: CommonAdapter<*>? = null
    /**
     * Rebuilt in fetchFilterData and setBrandAdapter whenever brandList is reassigned. selectBrand
     * changes flags inside the same list object and therefore only notifies it.
     */
    var brandAdapter: CommonAdapter<*>? = null
    var modelAdapter: CarModelAdapter? = null
    /**
     * Raw saved text of the manufacturing list. It also acts as a gate: setManufecturingAdapter
     * and Manufecturing_SuggestionList do their work only while it is empty.
     */
    var jsonManufecture: String = ""
    /**
     * Saved fuel text for the current key set. success replaces fuelList with the response only
     * when this is "" or "clear", so a stored list wins over fresh data.
     */
    var jsonFuel: String = ""
    /**
     * Saved price suggestion text for the current key set; filterPrice reads it and chooses
     * between the restored list and the default brackets.
     */
    var jsonPrice : String = ""
    var jsonVehicalCat : String = ""

    /**
     * This starts at 0 while lastSelectedTab starts at 1, so the two already differ before any tab
     * change.
     *
     * Only the value 1 selects the plain preference keys. Any other value, including this starting
     * 0, selects the "1"-suffixed keys.
     *
     * Stays 0 when neither extra is present. fetchFilterData treats every value other than 1 like
     * 2, so 0 reads the buy-now keys.
     *
     * Starts at 0, so until it is set to 1 the filter methods work on the "1"-suffixed set of
     * keys.
     *
     * Chooses the storage key set: tab 1 uses the "OKSHAN" and unsuffixed brand keys, and any
     * other value uses the "FPS" and "1"-suffixed keys.
     */
    var selectedTab = 0 // 1 for the Okshan list, 2 for the buy-now list

    /**
     * Built on filterlistRto, either by setRtoAdapter for a fresh response or directly in success
     * for a saved list; selectRto only notifies it.
     */
    var rtoAdapter: RtoAdapter? = null

    /**
     * Mirrors the text of editMinPrice through its watcher, including text set by code. The apply
     * button saves this when non-empty and otherwise reads the field again and trims it.
     */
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
     *
     * The pending runnable is removed in onPause and onDestroy, so it never fires while the screen
     * is in the background.
     */
    private var handler30Sec=Handler()
    /**
     * Null until callApiInThread builds it; the removals in onPause and onDestroy go through let,
     * so they do nothing before then.
     */
    private var runnable30Sec: Runnable? = null

    /**
     * Each of these adapters is recreated whenever its list field is reassigned; the select
     * methods only notify them, because they change flags inside the same list objects.
     */
    var ownerAdapter: OwnerAdapter? = null
    var transmissionAdapter: TransmissionAdapter? = null
    var fuelListAdapter: FuelTypeAdapter? = null
    var bodyListAdapter: BodyTypeAdapter? = null
    var hubCityAdapter: HubCityAdapter? = null
    var vCatAdapter: VehicalCatAdapter? = null

    /**
     * The text watchers dereference these three with !!, so each must exist before its range
     * field's text can become shorter than the matching bound string.
     */
    var priceSuggestionAdapter:PriceRangeAdapter?=null
    var kmSuggestionAdapter:KmRangeAdapter?=null
    var manufecturingSuggestionAdapter:ManufecturingRangeAdapter?=null

    /**
     * Lower bound of the last chosen price bracket, kept as text. The watcher on editMinPrice
     * compares the field's length with this string's length, so its value decides when typing
     * clears the price suggestions.
     */
    var minPrice = "0"
    var maxPrice = "0"
    /**
     * The km bounds default to "-1" while the price and year bounds default to "0", so any check
     * for an unset bound has to compare against its own pair's default.
     *
     * Stays "-1" until setSeekBarKm gets a kmId from 1 to 8. Any other id leaves both kilometre
     * bounds at this starting value.
     */
    var minKm = "-1"
    var maxKm = "-1"
    var minYear = "0"
    var maxYear = "0"

    /**
     * Filled from "fps_data" when the intent carries buyNowList; it also seeds finalFilterList.
     */
    var buyNowList: ArrayList<ModifyCarListData> = ArrayList()
    var okshanList: ArrayList<ModifyCarListData> = ArrayList()
    /**
     * Owner choices. filterPrice fills it either from the saved list or from noOfowner, and
     * selectOwner flips flags in it and saves it whole.
     */
    var ownrList: ArrayList<ComSelectBean> = ArrayList()
    var transList: ArrayList<ComSelectBean> = ArrayList()
    var fuelList: ArrayList<FuelTypeData> = ArrayList()
    var bodyList: ArrayList<BodyList> = ArrayList()
    var hubCity: ArrayList<ListHubCity> = ArrayList()
    var listRto: ArrayList<ListRto> = ArrayList()
    /**
     * Entries the RTO section shows and selectRto toggles. listRto holds the raw response; from it
     * only entries with a state_abbr and a name other than "Unknown" reach this list.
     */
    var filterlistRto: ArrayList<ListRto> = ArrayList()
    /**
     * Vehicle category choices, filled like ownrList in filterPrice and saved whole by
     * selectVehicalCat on each tap.
     */
    var categoryList: ArrayList<ComSelectBean> = ArrayList()
    var modelList: ArrayList<CarModelData> = ArrayList()
    /**
     * Ids of every model in modelList, rebuilt by selectBrand and used only to prune
     * selectedCarModel of models that no longer belong to a selected brand.
     */
    var modelIDList: ArrayList<Int> = ArrayList()
    /**
     * Chosen car models. Restored from "selected_car_OKSHAN" or "selected_car_FPS", grown and
     * rebuilt by selectCarModel, pruned by selectBrand and saved or deleted by the apply button.
     */
    var selectedCarModel: ArrayList<CarModelData> = ArrayList()
    /**
     * Written by selectPriceSuggestion on every pass of its loop.
     */
    var priceSelection:Boolean? =false

    /**
     * Brands with their isSelected flags. It is replaced from the saved selection or from the
     * cached main list, and selectBrand flips flags in place and saves it whole.
     */
    var brandList: ArrayList<BrandData> = ArrayList()
    var brandListID: ArrayList<BrandData> = ArrayList()
    /**
     * Copy of whichever incoming list fetchIntentList read; it is cleared only when one of the two
     * extras is present.
     */
    var finalFilterList: ArrayList<ModifyCarListData> = ArrayList()

    /**
     * Ids of brands toggled on in this session. fetchFilterData clears it and nothing in this
     * class restores it from preferences, unlike slectedbrandListString.
     */
    var slectedbrandList: ArrayList<Int> = ArrayList()
    /**
     * Names of the selected brands, restored from "selected_brand_string" or
     * "selected_brand1_string" and saved back by selectBrand after each tap.
     */
    var slectedbrandListString = arrayListOf<String>()

    //selectedValue list here
    var slectedRtoList = arrayListOf<ListRto>()
    /**
     * These lists mirror the flagged items of their source lists through add and remove on each
     * toggle. They are never saved themselves; the source lists are saved with their isSelected
     * flags instead.
     */
    var selectedfuelList = arrayListOf<FuelTypeData>()
    var slectedBodyType = arrayListOf<BodyList>()
    var selectedTransType = arrayListOf<ComSelectBean>()
    var selectedOwner = arrayListOf<ComSelectBean>()
    var selectedVehicalCat = arrayListOf<ComSelectBean>()
    var selectedHubCity = arrayListOf<ListHubCity>()

    // Json
    private var jsonBrand: String = ""
    /**
     * JSON text of the selected brand names; fetchFilterData parses it only when it is non-empty.
     */
    private var jsonBrandString: String = ""
    private var jsonhubCity: String = ""
    /**
     * Saved RTO text, read again on every RTO response to choose between the response and the
     * saved list.
     */
    private var jsonRTO: String = ""
    private var jsonOwner: String = ""
    private var jsonTransType: String = ""
    private var jsonBodyType: String = ""
    private var jsonCarModel: String = ""
    /**
     * Saved JSON of selectedCarModel. It keeps its earlier value when the stored text is empty,
     * and that earlier value starts as "".
     */
    private var jsonCarSelection: String = ""

    @SuppressLint("CutPasteId", "UseRequireInsteadOfGet")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter_newui)

        val actionBarText = findViewById<TextView>(R.id.actionBarText)
        actionBarText.text = getString(R.string.apply_filter)

        val notifyIcon = findViewById<ImageView>(R.id.notifyIcon)
        notifyIcon.visibility = View.INVISIBLE

        val textClearAll = findViewById<TextView>(R.id.textClearAll)
        textClearAll.visibility = View.VISIBLE
        // Adds the underline bit to the existing paint flags with or, so any other flags already
        // on the clear-all text stay set.
        findViewById<TextView>(R.id.textClearAll).setPaintFlags(
            findViewById<TextView>(R.id.textClearAll).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
        )


        // typeList is filled before setHorizontalListAdapter hands that same list object to the
        // tab adapter.
        typeList()
        setHorizontalListAdapter()
        // Besides fetchFilterData, filterPrice, the deferred responses in success and every save
        // also read selectedTab, so any step that touches preferences has to come after this line.
        fetchIntentList()
        fetchFilterData()
        // The four list requests are only queued here; they start once the main thread finishes
        // its current task, while the brand and model requests on the next line go out
        // immediately.
        callApiInThread()
        callBrandApi()

        // Loads the cached brand-to-model table so selectBrand can list models before the fresh
        // table arrives; success calls this again when it does.
        setMainModelAdapter()

        // The watchers must be in place before filterPrice, because the setText calls there fire
        // them and they compare the restored text against the preset bounds.
        initEditListner()

        applyButtonClick()

        // Sets the price seekbar's start values and attaches the listener that keeps its label in
        // step with the thumbs.
        priceRangeListner()
        // Runs last because it needs selectedTab from fetchIntentList and the watchers from
        // initEditListner.
        filterPrice()


    }

    // Loads the body type, hub city, RTO and fuel type lists through the handler.
    fun callApiInThread() {
        // A fresh Handler replaces the one made at construction; both belong to the main looper,
        // and the removals in onPause and onDestroy use whichever instance is current.
        handler30Sec = Handler()

        // All four requests share one runnable, so removing it before it runs cancels all four at
        // once; nothing in this class posts it again.
        runnable30Sec = Runnable {
            callBodyTypeApi()
            callHubCityApi()
            callRTOApi()
            callFuelTypeApi()
        }
        // post places the runnable behind the current main-thread message, so the four calls start
        // only after onCreate has returned.
        handler30Sec.post(runnable30Sec as Runnable)

    }

    /**
     * Shows the cached full brand list from "main_brand_list" when there is no saved selection.
     * fetchFilterData calls it when the selected-brand text does not parse, and success calls it
     * after caching a fresh response while jsonBrand is empty, so cached brands appear first and
     * the response then replaces them.
     */
    fun setBrandValue() {
        // The !! throws when the helper itself is missing, because the safe call then yields null.
        val brandListDataJson = getSharedPrefsHelper()?.get("main_brand_list", "")!!
        val brandListType = object : TypeToken<List<BrandData?>?>() {}.type
        // The text is parsed twice, once to test for null and once to keep. Empty text gives null
        // and leaves brandList and its adapter as they were.
        if (Gson().fromJson<ArrayList<BrandData>>(brandListDataJson, brandListType) != null) {
            brandList.clear()
            brandList =
                Gson().fromJson<ArrayList<BrandData>>(brandListDataJson, brandListType)
            Log.d("MainBrandList", brandList.size.toString())
            // setBrandAdapter also forces the brand list visible and hides the price container
            // whatever tab is showing; the brand branch of success corrects the visibility
            // afterwards.
            setBrandAdapter()
        }
    }


    /**
     * Reloads mainModelList from the "main_model_list" preference and attaches nothing to the
     * screen. Text that parses to null leaves the current table untouched.
     */
    fun setMainModelAdapter() {
        val modelListDataJson = getSharedPrefsHelper()?.get("main_model_list", "")!!
        val modelListType = object : TypeToken<List<FilterBrandData?>?>() {}.type
        if (Gson().fromJson<ArrayList<FilterBrandData>>(modelListDataJson, modelListType) != null) {
            // Clears the old list object before the field is pointed at the newly parsed one.
            mainModelList.clear()
            mainModelList =
                Gson().fromJson<ArrayList<FilterBrandData>>(modelListDataJson, modelListType)

            Log.d("MainModelList", mainModelList.size.toString())
        }

    }

    // Shortening a range field below its current value clears the selected suggestion.
    fun initEditListner() {
        // Each of the six watchers copies the field text into its str field and, when the new text
        // is shorter than the matching bound string, clears every flag in that range's suggestion
        // list and notifies its adapter.
        findViewById<EditText>(R.id.editMinPrice).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                strMinPrice = s.toString()
                // Compares lengths, not values. With minPrice "200000" from bracket 3, typing
                // "19999" (five characters) clears the price flags, while "999999" (six) keeps
                // them. With minPrice still "0", only an empty field clears them.
                if (s.length < minPrice.length) {
                    for (i in 0 until priceSuggestedList.size) {
                        if (priceSuggestedList[i].isSelected) {
                            priceSuggestedList[i].isSelected = false
                        }
                    }
                    // Called with !!, so priceSuggestionAdapter must already be assigned whenever
                    // this field's text drops below the bound's length.
                    priceSuggestionAdapter!!.notifyDataSetChanged()
                }
            }
        })

        findViewById<EditText>(R.id.editMaxPrice).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                strMaxPrice = s.toString()
                if (s.length < maxPrice.length) {
                    for (i in 0 until priceSuggestedList.size) {
                        if (priceSuggestedList[i].isSelected) {
                            priceSuggestedList[i].isSelected = false
                        }
                    }
                    priceSuggestionAdapter!!.notifyDataSetChanged()
                }
            }
        })

        findViewById<EditText>(R.id.editMinKM).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                strMinKm = s.toString()
                // minKm starts as "-1", two characters, so before any km bracket is chosen an
                // empty field or any one-character entry such as "5" clears the km flags.
                if (s.length < minKm.length) {
                    for (i in 0 until kmSuggestedList.size) {
                        if (kmSuggestedList[i].isSelected) {
                            kmSuggestedList[i].isSelected = false
                        }
                    }
                    kmSuggestionAdapter!!.notifyDataSetChanged()
                }
            }
        })

        findViewById<EditText>(R.id.editMaxKM).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                strMaxKm = s.toString()
                // After bracket 8 maxKm is "1000000", seven characters, so any shorter entry in
                // editMaxKM clears the km flags.
                if (s.length < maxKm.length) {
                    for (i in 0 until kmSuggestedList.size) {
                        if (kmSuggestedList[i].isSelected) {
                            kmSuggestedList[i].isSelected = false
                        }
                    }
                    kmSuggestionAdapter!!.notifyDataSetChanged()
                }
            }
        })

        findViewById<EditText>(R.id.editMinYear).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                strMinYear = s.toString()
                // Year bounds set by setSeekBarManufecturing have four characters, e.g. "2019", so
                // after a bracket is chosen a year typed with fewer than four digits clears the
                // year flags.
                if (s.length < minYear.length) {
                    for (i in 0 until manufecturingSuggestedList.size) {
                        if (manufecturingSuggestedList[i].isSelected) {
                            manufecturingSuggestedList[i].isSelected = false
                        }
                    }
                    manufecturingSuggestionAdapter!!.notifyDataSetChanged()
                }
            }
        })

        findViewById<EditText>(R.id.editMaxYear).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                strMaxYear = s.toString()
                if (s.length < maxYear.length) {
                    for (i in 0 until manufecturingSuggestedList.size) {
                        if (manufecturingSuggestedList[i].isSelected) {
                            manufecturingSuggestedList[i].isSelected = false
                        }
                    }
                    manufecturingSuggestionAdapter!!.notifyDataSetChanged()
                }
            }
        })


    }


      // Restores the saved filter selections; tab 1 reads the plain keys, other tabs the "1"-suffixed ones.
      fun filterPrice() {


        val gsonTransTypeResult = Gson()
        val typeTransType: Type = object : TypeToken<ArrayList<ComSelectBean?>?>() {}.type

          // If the helper is null, or its get returns null, the elvis throws; filterPrice has no
          // try, so that exception ends onCreate.
          if (selectedTab==1) {
              jsonTransType = sharedPrefsHelper?.get("selected_trans_type", "")
                  ?: throw NullPointerException()
          }else{
              jsonTransType = sharedPrefsHelper?.get("selected_trans_type1", "")
                  ?: throw NullPointerException()
          }

        // Empty text parses to null and selects the defaults branch below; otherwise the saved
        // list, with its flags, replaces transList.
        if (gsonTransTypeResult.fromJson<ArrayList<ComSelectBean>>(
                jsonTransType,
                typeTransType
            ) != null
        ) {
            transList.clear()
            // Reassigning drops the cleared list object; the new adapter below is built on the
            // parsed one, which carries the saved isSelected flags.
            transList = gsonTransTypeResult.fromJson(jsonTransType, typeTransType)
            Log.d("FilterTransType", selectedTransType.size.toString())
            transmissionAdapter = TransmissionAdapter(transList, this)
            findViewById<RecyclerView>(R.id.rvTransmissionType).adapter = transmissionAdapter
        } else {
            // Defaults are rebuilt in transList, but setTransmissionAdapter attaches an adapter
            // only when the saved text is exactly "" or "clear", so other text that parses to null
            // fills the list without showing it.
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
            // Unlike transList, ownrList is not cleared before reassignment; the old list object
            // is simply replaced.
            ownrList = gsonOwnrTypeResult.fromJson(
                jsonOwner,
                typeOwnrType
            )
            Log.d("FilterOwnerType", ownrList.size.toString())
            ownerAdapter = OwnerAdapter(ownrList, this)
            findViewById<RecyclerView>(R.id.rvOwnerType).adapter = ownerAdapter

        } else {
            // Same pattern as the transmission section: defaults come from noOfowner, and
            // setOwnerAdapter attaches only for "" or "clear".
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
            // A saved empty list skips the adapter, leaving priceSuggestionAdapter as it was,
            // which on a fresh activity is null.
            if (priceSuggestedList.size != 0) {
                priceSuggestionAdapter = PriceRangeAdapter(priceSuggestedList, this)
                findViewById<RecyclerView>(R.id.rc_Common_suggestion).adapter = priceSuggestionAdapter
            }
        } else {
            Log.d("FilterPrice", "priceSuggestedList.size.toString()")
            // setPriceAdapter builds on the same list object that priceSuggestionList then clears
            // and fills, so the notify at the end of priceSuggestionList reaches this adapter.
            setPriceAdapter()
            priceSuggestionList()
        }


        val gsonKmResult = Gson()
        val typeKmType: Type = object : TypeToken<ArrayList<ComSelectBean?>?>() {}.type

        // Kept as a local, unlike the other saved texts, so the km text is not held in a field
        // after this method.
        val jsonKms: String = if (selectedTab==1) {
            sharedPrefsHelper?.get("selected_km", "")
                ?: throw NullPointerException()
        }else{
            sharedPrefsHelper?.get("selected_km1", "")
                ?: throw NullPointerException()
        }


        if (gsonKmResult.fromJson<ArrayList<ComSelectBean>>(jsonKms, typeKmType) != null) {
            kmSuggestedList =
                gsonKmResult.fromJson(jsonKms, typeKmType)
            Log.d("FilterKM", kmSuggestedList.size.toString())
            kmSuggestionAdapter = KmRangeAdapter(kmSuggestedList, this)
            findViewById<RecyclerView>(R.id.rc_km_suggestion).adapter = kmSuggestionAdapter
        } else {
            // Here the list is filled before its adapter exists, so the notify inside
            // kmSuggestionList is skipped on a fresh activity and the new adapter simply starts
            // with full data.
            kmSuggestionList()
            setKmAdapter()
        }


        // jsonManufecture must be set before the parse and before the two calls below, because
        // both of them act only while it is empty.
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
            // When the saved text is empty both calls go ahead: the adapter is made on the current
            // list object, then that list is filled with four brackets and notified. Non-empty
            // text that still parses to null makes both skip.
            setManufecturingAdapter()
            Manufecturing_SuggestionList()
        }

        // Each setText below fires the matching watcher from initEditListner, which stores the
        // text in its str field and may clear flags restored above, since the bounds still hold
        // their starting values. Restoring "" into editMinPrice gives length 0, shorter than "0",
        // so every price flag is cleared.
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

        // The km fields compare against "-1", so restoring an empty or one-character value here
        // clears the km flags restored above.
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

        // The year fields compare against "0", so only an empty restored value clears the year
        // flags.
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
// Wires the click handlers of the filter screen: the back icon, the apply button that
// saves every filter value to shared preferences and closes the screen, and the clear-all text.
    fun applyButtonClick() {
        // Goes through onBackPressed, so the cleanup there (both list data keys removed, a
        // non-empty modelList saved) also runs for the toolbar icon.
        findViewById<ImageView>(R.id.backIcon).setOnClickListener {
            Log.d("CheckBackPress", "Done")
            onBackPressed()
        }

        // Writes every remaining value for the current key set; fuel, body type, transmission,
        // owner, category, hub city, RTO and brand choices were already saved by their select
        // methods on each tap.
        findViewById<Button>(R.id.btnLogin).setOnClickListener {
            //___________________Multiple selected Car Model Data saved to pref start__________________________
            val gson = Gson()
            // An empty selection deletes the key instead of storing "[]", so the next
            // fetchFilterData finds no text and leaves selectedCarModel empty.
            val jsonSelectedCar = gson.toJson(selectedCarModel)
            if (selectedCarModel.size != 0) {
                if (selectedTab == 1)
                    sharedPrefsHelper?.put("selected_car_OKSHAN", jsonSelectedCar)
                else
                    sharedPrefsHelper?.put("selected_car_FPS", jsonSelectedCar)
            } else {
                if (selectedTab == 1)
                    sharedPrefsHelper?.deleteSavedData("selected_car_OKSHAN")
                else
                    sharedPrefsHelper?.deleteSavedData("selected_car_FPS")
            }
            //___________________Multiple selected Car Model Data saved to pref end__________________________


            //___________________Car Model saved to pref start__________________________
            if (modelList.size != 0) {
                // An empty modelList writes nothing, so a model list saved earlier for this key
                // set stays in place.
                val jsonModel = gson.toJson(modelList)
                if (selectedTab == 1)
                    sharedPrefsHelper?.put("selected_car_model", jsonModel)
                else
                    sharedPrefsHelper?.put("selected_car_model1", jsonModel)
            }

            //___________________manufecturing saved to pref start__________________________
            val jsonManfValue = gson.toJson(manufecturingSuggestedList)
            // The three suggestion lists are saved on every apply, even when empty, so the next
            // filterPrice restores them from preferences instead of building the default brackets.
            if (selectedTab == 1)
                sharedPrefsHelper?.put("selected_manufecture", jsonManfValue)
            else
                sharedPrefsHelper?.put("selected_manufecture1", jsonManfValue)

            //___________________manufecturing saved to pref end__________________________

            //___________________Kilometer saved to pref start__________________________
            val jsonKmValue = gson.toJson(kmSuggestedList)
            if (selectedTab == 1)
                sharedPrefsHelper?.put("selected_km", jsonKmValue)
            else
                sharedPrefsHelper?.put("selected_km1", jsonKmValue)

            //___________________Kilometer saved to pref end__________________________

            //___________________Price saved to pref start__________________________
            val jsonPriceValue = gson.toJson(priceSuggestedList)
            if (selectedTab == 1)
                sharedPrefsHelper?.put("selected_price", jsonPriceValue)
            else
                sharedPrefsHelper?.put("selected_price1", jsonPriceValue)

            //___________________Price saved to pref end__________________________


            if (selectedTab == 1)
                // classType records which key set the last apply used: "okshan" for tab 1, "fps"
                // for any other value of selectedTab.
                sharedPrefsHelper?.put("classType", "okshan")
            else
                sharedPrefsHelper?.put("classType", "fps")


            //___________________minimum price saved to pref start__________________________
            Log.d("MinMaxValue", strMinKm)
            Log.d("MinMaxValue", strMaxKm)

            // For each bound a non-empty str field wins, and an empty one falls back to the
            // field's trimmed text. The watchers copy every change, so both usually agree, except
            // that the str value keeps any surrounding spaces.
            if (selectedTab == 1) {
                if (strMinPrice.isEmpty()) {
                    sharedPrefsHelper?.put("min_price", findViewById<EditText>(R.id.editMinPrice).text.toString().trim())
                } else
                    sharedPrefsHelper?.put("min_price", strMinPrice)
            } else {
                if (strMinPrice.isEmpty()) {
                    sharedPrefsHelper?.put("min_price1", findViewById<EditText>(R.id.editMinPrice).text.toString().trim())
                } else
                    sharedPrefsHelper?.put("min_price1", strMinPrice)
            }
            //___________________minimum Price saved to pref end__________________________

            //___________________maximum Price saved to pref start__________________________
            if (selectedTab == 1) {
                if (strMaxPrice.isEmpty()) {
                    sharedPrefsHelper?.put("max_price", findViewById<EditText>(R.id.editMaxPrice).text.toString().trim())
                } else
                    sharedPrefsHelper?.put("max_price", strMaxPrice)
            } else {
                if (strMaxPrice.isEmpty()) {
                    sharedPrefsHelper?.put("max_price1", findViewById<EditText>(R.id.editMaxPrice).text.toString().trim())
                } else
                    sharedPrefsHelper?.put("max_price1", strMaxPrice)
            }
            //___________________Maximum Price saved to pref end__________________________

            //___________________minimum KM saved to pref start__________________________
            if (selectedTab == 1) {
                if (strMinKm.isEmpty()) {
                    sharedPrefsHelper?.put("min_km", findViewById<EditText>(R.id.editMinKM).text.toString().trim())
                } else
                    sharedPrefsHelper?.put("min_km", strMinKm)
            } else {
                if (strMinKm.isEmpty()) {
                    sharedPrefsHelper?.put("min_km1", findViewById<EditText>(R.id.editMinKM).text.toString().trim())
                } else
                    sharedPrefsHelper?.put("min_km1", strMinKm)
            }
            //___________________minimum KM saved to pref end__________________________

            //___________________maximum KM saved to pref start__________________________
            if (selectedTab == 1) {
                if (strMaxKm.isEmpty()) {
                    sharedPrefsHelper?.put("max_km", findViewById<EditText>(R.id.editMaxKM).text.toString().trim())
                } else
                    sharedPrefsHelper?.put("max_km", strMaxKm)
            } else {
                if (strMaxKm.isEmpty()) {
                    sharedPrefsHelper?.put("max_km1", findViewById<EditText>(R.id.editMaxKM).text.toString().trim())
                } else
                    sharedPrefsHelper?.put("max_km1", strMaxKm)
            }
            //___________________Maximum km saved to pref end__________________________


            //___________________minimum year saved to pref start__________________________
            if (selectedTab == 1) {
                if (strMinYear.isEmpty()) {
                    sharedPrefsHelper?.put("min_year", findViewById<EditText>(R.id.editMinYear).text.toString().trim())
                } else
                    sharedPrefsHelper?.put("min_year", strMinYear)
            } else {
                if (strMinYear.isEmpty()) {
                    sharedPrefsHelper?.put("min_year1", findViewById<EditText>(R.id.editMinYear).text.toString().trim())
                } else
                    sharedPrefsHelper?.put("min_year1", strMinYear)
            }
            //___________________minimum year saved to pref end__________________________

            //___________________maximum year saved to pref start__________________________
            if (selectedTab == 1) {
                if (strMaxYear.isEmpty()) {
                    sharedPrefsHelper?.put("max_year", findViewById<EditText>(R.id.editMaxYear).text.toString().trim())
                } else
                    sharedPrefsHelper?.put("max_year", strMaxYear)
            } else {
                if (strMaxYear.isEmpty()) {
                    sharedPrefsHelper?.put("max_year1", findViewById<EditText>(R.id.editMaxYear).text.toString().trim())
                } else
                    sharedPrefsHelper?.put("max_year1", strMaxYear)
            }
            //___________________Maximum year saved to pref end__________________________

            sharedPrefsHelper?.put("fps_data","")
            // Together with the line above, both list data keys are set to "" whichever tab is
            // active.
            sharedPrefsHelper?.put("okshan_data","")

            val intent = Intent()
            // The extra holds the literal text "finalFilterList", not the list contents.
            intent.putExtra("filterData", "finalFilterList")
            setResult(Activity.RESULT_OK, intent)
            // finish follows setResult, so the caller receives RESULT_OK together with this
            // intent.
            finish()

        }

        // The clear-all action is handed to ClearFilterClickListener with this activity passed in.
        findViewById<TextView>(R.id.textClearAll).setOnClickListener(ClearFilterClickListener(this))

    }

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
     * Sets selectedTab from the intent and copies the matching list out of preferences. Only the
     * presence of each extra is checked; its value is never read. The stored list text is blanked
     * right after reading, so a later read in the same session gets nothing back.
     */
    fun fetchIntentList() {
        // Resets the lists that this method or fetchFilterData fills again.
        okshanList.clear()
        brandListID.clear()
        selectedCarModel.clear()
        modelList.clear()
        if (intent.hasExtra("OkshanList")) {
            selectedTab = 1
            val gson = Gson()
            // Gson returns null for an empty string. If the stored value is empty, okshanList
            // falls back to an empty list.
            okshanList = gson.fromJson<ArrayList<ModifyCarListData>>(
                sharedPrefsHelper?.get(
                    "okshan_data",
                    ""
                )!!, object : TypeToken<List<ModifyCarListData>?>() {}.type
            ) ?: ArrayList()
            finalFilterList.clear()
            finalFilterList.addAll(okshanList)
            sharedPrefsHelper?.put("okshan_data", "")
        }
        // Checked after the okshan extra, so an intent carrying both ends with selectedTab 2 and
        // finalFilterList holding the buy-now data.
        if (intent.hasExtra("buyNowList")) {
            selectedTab = 2
            val gson = Gson()
            buyNowList = gson.fromJson<ArrayList<ModifyCarListData>>(
                sharedPrefsHelper?.get(
                    "fps_data",
                    ""
                )!!, object : TypeToken<List<ModifyCarListData>?>() {}.type
            ) ?: ArrayList()
            finalFilterList.clear()
            finalFilterList.addAll(buyNowList)
            sharedPrefsHelper?.put("fps_data","")
        }
    }

    /**
     * Restores brands, brand names, chosen models, fuel, body type and the model list from the key
     * set chosen by selectedTab, and attaches adapters for those that parse. Everything sits in
     * one try, so an exception in one step skips every later step and is only logged. Lists that
     * do not parse here are filled later: brands from the cached list, fuel and body types by
     * success.
     */
    fun fetchFilterData(){
        try {
            // Of the selection lists cleared here, only selectedCarModel is refilled below; the
            // other mirrors fill again only through taps, and the three suggestion lists are
            // refilled by filterPrice later in onCreate.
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



            if (selectedTab == 1) {
                // jsonBrand changes only when the stored text is non-empty; otherwise it keeps its
                // earlier value, "" on a fresh activity, and the parse below then returns null.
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
            // The parsed list carries the isSelected flags saved by selectBrand, so the brand
            // adapter shows the earlier choices.
            if (gson.fromJson<ArrayList<BrandData>>(
                    jsonBrand,
                    object : TypeToken<List<BrandData>?>() {}.type)!=null
            ) {
                brandList = gson.fromJson(
                    jsonBrand,
                    object : TypeToken<List<BrandData>?>() {}.type
                )
                Log.d("SelectedBrandDAta", brandList.size.toString())
                findViewById<RecyclerView>(R.id.rc_Common).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_price_container).visibility = View.GONE
                // Shows the brand list and hides the price container, matching tab 1, which
                // typeList marks as selected at start.
                brandAdapter = CommonAdapter(brandList, this, "brands")
                findViewById<RecyclerView>(R.id.rc_Common).adapter = brandAdapter

            } else {

                // With no saved selection, the cached full brand list from "main_brand_list" is
                // shown instead.
                setBrandValue()
            }
            if (selectedTab == 1) {
                jsonBrandString =
                    sharedPrefsHelper?.get("selected_brand_string", "")!!

            } else {
                jsonBrandString =
                    sharedPrefsHelper?.get("selected_brand1_string", "")!!
            }

            // Empty text skips the parse and leaves slectedbrandListString as it was.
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
                // jsonCarSelection is replaced only by non-empty stored text, following the same
                // rule as jsonBrand.
                if (!sharedPrefsHelper?.get(
                        "selected_car_OKSHAN",
                        ""
                    ).isNullOrEmpty()
                ) {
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

            // Parsed models are objects separate from those in modelList; selectBrand later
            // matches them by id to set the model flags.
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

            // Unlike the brand text, the fuel text is always replaced by whatever the helper
            // returns, so no earlier jsonFuel survives this step.
            if (selectedTab == 1) {
                jsonFuel =
                    sharedPrefsHelper?.get("selected_fuel", "")!!

            } else {
                jsonFuel =
                    sharedPrefsHelper?.get("selected_fuel1", "")!!

            }
            val gson1 = Gson()
            if (gson1.fromJson<ArrayList<FuelTypeData>>(
                    jsonFuel,
                    object : TypeToken<List<FuelTypeData>?>() {}.type)!=null
            ) {


                fuelList = gson1.fromJson(
                    jsonFuel,
                    object : TypeToken<List<FuelTypeData>?>() {}.type
                )
                Log.d("FilterFuel", fuelList.size.toString())
                // With no parse the fuel adapter is left unset here; success builds it when the
                // fuel response arrives and jsonFuel is "" or "clear".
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

                // Clears the old list object before bodyList is pointed at the parsed one.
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
            // The saved model list, with its flags, is shown only when it parses to a list with at
            // least one entry.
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
                // The model list and card_view_okshan are shown alternately: one becomes visible
                // whenever the other is hidden.
                findViewById<RecyclerView>(R.id.rvModel).visibility = View.VISIBLE
                findViewById<CardView>(R.id.card_view_okshan).visibility = View.GONE
                modelAdapter = CarModelAdapter(modelList,this)
                findViewById<RecyclerView>(R.id.rvModel).adapter = modelAdapter
            }

        }catch(e:Exception){
            // Logs and stops; state set by the steps that already ran stays as it is.
            Log.d("ExceptionList",e.toString())
            
        }
    }

    // Clears the saved filter values of the selected tab
    fun initSharedPrefa(){
        // Removes the per-tab keys that this screen reads, for the key set in selectedTab only.
        // main_brand_list, main_model_list, classType, okshan_data and fps_data are left alone,
        // and the in-memory lists and flags are not touched.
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
    /**
     * Presets the price seekbar and keeps the price label in step with its thumbs.
     */
    fun priceRangeListner(){
        findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(800000f).apply()
        // Each call applies at once, so this value replaces the 800000 start value set on the line
        // above.
        findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(900000f).apply()
        // The label follows the thumbs as they move; the chosen values are not copied into
        // minPrice, maxPrice or the price fields here.
        findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setOnRangeSeekbarChangeListener { minValue, maxValue ->
            findViewById<TextView>(R.id.priceValue).text = "₹" + Util.stringParserCommafy(minValue.toString()) +" - ₹"+ Util.stringParserCommafy(maxValue.toString())
        }
    }
    /**
     * Starts the brand and brand-to-model requests directly rather than through the posted
     * runnable, so the removals in onPause and onDestroy do not affect them.
     */
    fun callBrandApi(){
        Log.d("CheckApi", "ApiStart")
        AppController.getInstance()?.dataManager?.allBrands(this,this)
        AppController.getInstance()?.dataManager?.allBrandsModel(this,this)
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
        AppController.getInstance()?.dataManager?.callModelCar(brandId, this, this)
    }
    /**
     * Rebuilds the twelve tabs with Brands selected, matching the brand section that
     * fetchFilterData shows at start.
     */
    fun typeList(){
        typeList.clear()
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
        // On the call from onCreate filterAdapter is still null, so this notify is skipped;
        // setHorizontalListAdapter makes the adapter right afterwards.
        filterAdapter?.notifyDataSetChanged()
    }
    /**
     * Fills seventeen price brackets; each id is the case that setSeekBar turns into a pair of
     * bounds, e.g. bracket 11 becomes 1000000 to 1250000 there. Clearing instead of reassigning
     * keeps the list object an existing adapter already holds.
     */
    fun priceSuggestionList(){
        priceSuggestedList.clear()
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

    /**
     * Eight km brackets, all unselected; ids 1 to 8 are exactly the cases setSeekBarKm handles.
     */
    fun kmSuggestionList(){
        kmSuggestedList.clear()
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

    /**
     * Refills the four year brackets only while jsonManufecture is empty, so after a saved list
     * was read this does nothing; ids 1 to 4 match setSeekBarManufecturing.
     */
    fun Manufecturing_SuggestionList(){
        if(jsonManufecture.isEmpty()) {
            manufecturingSuggestedList.clear()
            manufecturingSuggestedList.add(ComSelectBean(1, "Under 2 years", false))
            manufecturingSuggestedList.add(ComSelectBean(2, "2 - 4 years", false))
            manufecturingSuggestedList.add(ComSelectBean(3, "4 - 6 years", false))
            manufecturingSuggestedList.add(ComSelectBean(4, "Above 6 years", false))
            manufecturingSuggestionAdapter?.notifyDataSetChanged()
        }
    }
    /**
     * Default transmission choices, all unselected; filterPrice uses them when no saved list
     * parses.
     */
    fun transList(){
        transList.clear()
        transList.add(ComSelectBean(1, "AMT",false))
        transList.add(ComSelectBean(2,"Automatic",false))
        transList.add(ComSelectBean(3,"Manual",false))
    }
    /**
     * Default owner choices, all unselected; filterPrice uses them when no saved list parses.
     */
    fun  noOfowner(){
        ownrList.clear()
        ownrList.add(ComSelectBean(1, "1st",false))
        ownrList.add(ComSelectBean(2,"2nd",false))
        ownrList.add(ComSelectBean(3,"3rd",false))
        ownrList.add(ComSelectBean(4,"3+",false))

    }
    /**
     * Default vehicle categories, all unselected; filterPrice uses them when no saved list parses.
     */
    fun vehicleCategoryList(){
        categoryList.clear()
        categoryList.add(ComSelectBean(1,"Private",false))
        categoryList.add(ComSelectBean(2,"Commercial",false))
        categoryList.add(ComSelectBean(3,"Scrap",false))
    }
    /**
     * The tab strip uses CommonAdapter with the "fuelType" mode string, while the brand list uses
     * the same class with "brands".
     */
    fun setHorizontalListAdapter(){
        filterAdapter = CommonAdapter(typeList, this,"fuelType")
        findViewById<RecyclerView>(R.id.typeRecycleFilter).adapter = filterAdapter
    }

    /**
     * Shows brandList and hides the price container without checking which tab is selected.
     */
    fun setBrandAdapter() {
        findViewById<RecyclerView>(R.id.rc_Common).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_price_container).visibility = View.GONE
        brandAdapter = CommonAdapter(brandList, this, "brands")
        findViewById<RecyclerView>(R.id.rc_Common).adapter = brandAdapter
    }
    /**
     * Builds a new adapter on the current priceSuggestedList object; if that field is later
     * reassigned, the adapter has to be built again.
     */
    fun setPriceAdapter() {
        priceSuggestionAdapter = PriceRangeAdapter(priceSuggestedList, this)
        findViewById<RecyclerView>(R.id.rc_Common_suggestion).adapter = priceSuggestionAdapter
    }
    fun setKmAdapter() {
        kmSuggestionAdapter = KmRangeAdapter(kmSuggestedList, this)
        findViewById<RecyclerView>(R.id.rc_km_suggestion).adapter = kmSuggestionAdapter
    }
    fun setManufecturingAdapter() {
        // Attaches the year adapter only when no saved year text was read, so the adapter made in
        // filterPrice for a saved list is not replaced.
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
        // Attaches only when the saved body-type text is "" or "clear", so success does not
        // replace the adapter that fetchFilterData built for a saved list.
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
    /**
     * Built on the hubCity field as it stands, so it must run after hubCity holds the filtered
     * entries.
     */
    fun setHubCityAdapter() {
        hubCityAdapter = HubCityAdapter(hubCity, this)
        findViewById<RecyclerView>(R.id.rvHubCity).adapter = hubCityAdapter
    }
    /**
     * Always built on filterlistRto, never on listRto.
     */
    fun setRtoAdapter() {
        rtoAdapter = RtoAdapter(filterlistRto, this)
        findViewById<RecyclerView>(R.id.rvRto).adapter = rtoAdapter
    }

    /**
     * Toggles one brand, rebuilds modelList from mainModelList for every brand still selected,
     * drops chosen models that no longer belong to those brands, and saves brands, names and
     * chosen models for the current key set. Example: brands 5 and 7 selected, with two and three
     * models in the table, give five models and leave id at 7.
     */
    fun selectBrand(brandId: Int) {
        for (i in brandList.indices) {
            if (brandList[i].id == brandId) {
                if (brandList[i].isSelected) {
                    brandList[i].isSelected = false
                    // modelList is cleared on either branch because the loop after this rebuilds
                    // it from scratch.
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

        // Holds the last selected brand id in brandList order, and stays 0 only when no entry has
        // isSelected, which later decides whether the model section is replaced by
        // card_view_okshan.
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
                            // Cleared and refilled from the whole modelList after each matching
                            // table entry, so after the loops it holds the ids of every model
                            // collected for all selected brands.
                            modelIDList.clear()
                            for (k in 0 until modelList.size) {
                                modelIDList.add(modelList[k].id)
                            }
                        }
                    }
                }
            }
            // Checks the name list, which fetchFilterData restores from preferences;
            // slectedbrandList is not restored, so it can be empty while brands are still
            // selected.
            if(slectedbrandListString.size == 0){
               selectedCarModel.clear()
            }
            if (modelList.size > 0) {
                findViewById<RecyclerView>(R.id.rvModel).visibility = View.VISIBLE
                findViewById<CardView>(R.id.card_view_okshan).visibility = View.GONE
                // The loop below removes from selectedCarModel while walking this copy, so the
                // indices it walks do not shift.
                var selectedlist = ArrayList<CarModelData>()
                selectedlist.addAll(selectedCarModel)
                if (selectedlist.size != 0) {
                    for (i in 0 until selectedlist.size) {
                        // Pruning is skipped when modelIDList is empty; otherwise a chosen model
                        // with id 42, say, is dropped once no selected brand lists id 42.
                        if (modelIDList.size != 0 && !modelIDList.contains(
                                selectedlist.get(i).id
                            )
                        ) {
                            selectedCarModel.remove(selectedlist.get(i))
                        }
                    }
                    // The pruned selection is saved right away, or its key removed when nothing is
                    // left.
                    val gson = Gson()
                    val jsonSelectedModel: String = gson.toJson(selectedCarModel)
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
                // Every flag is reset first and then set by id, because the restored models are
                // separate objects from the entries in modelList.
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
                // A new adapter is made because modelList was refilled.
                modelAdapter = CarModelAdapter(modelList, this)
                findViewById<RecyclerView>(R.id.rvModel).adapter = modelAdapter
            }
            if (id == 0) {
                // With no brand selected, the saved model list for this key set is also deleted,
                // so the next fetchFilterData shows no models.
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
            // An empty brandList leaves nothing to pick from, so the model section is hidden and
            // the card shown.
            findViewById<RecyclerView>(R.id.rvModel).visibility = View.GONE
            findViewById<CardView>(R.id.card_view_okshan).visibility = View.VISIBLE
        }
        // Brands and names are saved on every tap, before the apply button is pressed.
        if (brandList.size != 0) {
            val gson = Gson()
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
            // Notifying is enough because only flags inside the same brandList object changed.
            brandAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Makes the tapped bracket the only flagged one, or clears it when it was flagged, then
     * applies its bounds through setSeekBar with the caller's selected value.
     */
    fun selectPriceSuggestion(priceId: Int, selected: Boolean) {
        // priceSelection is written on every pass, so after the loop it holds the value from the
        // last entry: false only when the tapped bracket is the last one and was just flagged.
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
        // Runs after the flags change; when it clears the fields, the watchers then clear every
        // price flag, including any set by the loop above.
        setSeekBar(priceId, selected)
        priceSuggestionAdapter?.notifyDataSetChanged()
    }

    /**
     * Single-select like the price brackets: the tapped id flips and every other id is cleared, so
     * at most one bracket stays flagged. Ids outside 1 to 8 can change flags but leave the bounds
     * and fields as they were.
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
     * Same single-select rule for the year brackets; setSeekBarManufecturing handles ids 1 to 4
     * only.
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

    /**
     * Multi-select: the argument is compared with each entry's id, not used as an index, and every
     * matching entry flips while selectedfuelList gains or loses it.
     */
    fun selectFuelType(position: Int) {
        for (i in fuelList.indices) {
            if (fuelList[i].id == position && fuelList[i].isSelected) {
                fuelList[i].isSelected = false
                selectedfuelList.remove(fuelList[i])

            } else if (fuelList[i].id == position) {
                fuelList[i].isSelected = true
                selectedfuelList.add(fuelList[i])

            }
        }



        // The whole list, flags included, is saved on each tap, so the choice survives leaving
        // through Back without pressing apply; an empty list saves nothing.
        if (fuelList.size != 0) {
            val gson = Gson()
            val json: String = gson.toJson(fuelList)

            if (selectedTab == 1) {
                sharedPrefsHelper?.put("selected_fuel", json)
            } else {
                sharedPrefsHelper?.put("selected_fuel1", json)
            }

        }

        fuelListAdapter?.notifyDataSetChanged()
    }

    /**
     * Same toggle-and-save pattern as selectFuelType, stored under "selected_bodytype" or
     * "selected_bodytype1".
     */
    fun selectBodyType(position: Int) {

        for (i in bodyList.indices) {
            if (bodyList[i].id == position && bodyList[i].isSelected) {
                bodyList[i].isSelected = false
                slectedBodyType.remove(bodyList[i])

            } else if (bodyList[i].id == position) {
                bodyList[i].isSelected = true
                slectedBodyType.add(bodyList[i])

            }
        }

        if (bodyList.size != 0) {
            val gson = Gson()
            val json: String = gson.toJson(bodyList)
            if (selectedTab == 1) {
                sharedPrefsHelper?.put("selected_bodytype", json)
            } else {
                sharedPrefsHelper?.put("selected_bodytype1", json)
            }
        }
        bodyListAdapter?.notifyDataSetChanged()
    }

    /**
     * Same toggle-and-save pattern, stored under "selected_trans_type" or "selected_trans_type1",
     * which filterPrice reads on the next visit.
     */
    fun selectTransmission(position: Int) {
        Log.d("checkID", position.toString())
        for (i in transList.indices) {
            if (transList[i].id == position && transList[i].isSelected) {
                transList[i].isSelected = false
                selectedTransType.remove(transList[i])

            } else if (transList[i].id == position) {
                transList[i].isSelected = true
                selectedTransType.add(transList[i])
            }
        }

        if (transList.size != 0) {
            val gson = Gson()
            val json: String = gson.toJson(transList)

            if (selectedTab == 1) {
                sharedPrefsHelper?.put("selected_trans_type", json)
            } else {
                sharedPrefsHelper?.put("selected_trans_type1", json)
            }
        }
        transmissionAdapter?.notifyDataSetChanged()
    }

    /**
     * Same toggle-and-save pattern, stored under "selected_owner" or "selected_owner1".
     */
    fun selectOwner(position: Int) {

        for (i in ownrList.indices) {
            if (ownrList[i].id == position && ownrList[i].isSelected) {
                ownrList[i].isSelected = false
                selectedOwner.remove(ownrList[i])

            } else if (ownrList[i].id == position) {
                ownrList[i].isSelected = true
                selectedOwner.add(ownrList[i])

            }
        }

        if (ownrList.size != 0) {
            val gson = Gson()
            val json: String = gson.toJson(ownrList)

            if (selectedTab == 1) {
                sharedPrefsHelper?.put("selected_owner", json)
            } else {
                sharedPrefsHelper?.put("selected_owner1", json)
            }
        }
        ownerAdapter?.notifyDataSetChanged()
    }


    /**
     * Same toggle-and-save pattern, stored under "selected_vehical_cat" or
     * "selected_vehical_cat1".
     */
    fun selectVehicalCat(position: Int) {

        for (i in categoryList.indices) {
            if (categoryList[i].id == position && categoryList[i].isSelected) {
                categoryList[i].isSelected = false
                selectedVehicalCat.remove(categoryList[i])

            } else if (categoryList[i].id == position) {
                categoryList[i].isSelected = true
                selectedVehicalCat.add(categoryList[i])
            }
        }


        if (categoryList.size != 0) {
            val gson = Gson()
            val json: String = gson.toJson(categoryList)

            if (selectedTab == 1) {
                sharedPrefsHelper?.put("selected_vehical_cat", json)
            } else {
                sharedPrefsHelper?.put("selected_vehical_cat1", json)
            }
        }
        vCatAdapter?.notifyDataSetChanged()
    }


    /**
     * Flips the tapped model and keeps selectedCarModel in step. Nothing is saved here; the apply
     * button, selectBrand and onBackPressed write the model data.
     */
    fun selectCarModel(position: Int) {

        for (i in modelList.indices) {
            if (modelList[i].id == position && modelList[i].isSelected) {
                modelList[i].isSelected = false
                // Rebuild the selected models from the remaining selections
                selectedCarModel.clear()
                for (j in modelList.indices) {
                    if (modelList[j].isSelected) {
                        selectedCarModel.add(modelList[j])
                    }
                }

            } else if (modelList[i].id == position) {
                // On selection the entry is appended, so selectedCarModel follows tap order until
                // a deselection rebuilds it in list order.
                modelList[i].isSelected = true
                selectedCarModel.add(modelList[i])
            }
        }
        modelAdapter?.notifyDataSetChanged()
    }

    /**
     * Toggles in hubCity and saves the list under "selected_hub_city" or "selected_hub_city1"; on
     * the next visit success shows that saved list instead of the response.
     */
    fun selectHubCity(position: Int) {

        for (i in hubCity.indices) {
            if (hubCity[i].id == position && hubCity[i].isSelected) {
                hubCity[i].isSelected = false
                selectedHubCity.remove(hubCity[i])
            } else if (hubCity[i].id == position) {
                hubCity[i].isSelected = true
                selectedHubCity.add(hubCity[i])
            }
        }
        if (hubCity.size != 0) {
            val gson = Gson()
            val json: String = gson.toJson(hubCity)

            if (selectedTab == 1) {
                sharedPrefsHelper?.put("selected_hub_city", json)
            } else {
                sharedPrefsHelper?.put("selected_hub_city1", json)
            }
        }
        hubCityAdapter?.notifyDataSetChanged()
    }

    /**
     * Toggles entries of the filtered list and saves it; success later shows a saved list in place
     * of the RTO response, so entries the response adds afterwards do not appear while the key
     * exists.
     */
    fun selectRto(position: Int) {

        for (i in filterlistRto.indices) {
            if (filterlistRto[i].id == position && filterlistRto[i].isSelected) {
                filterlistRto[i].isSelected = false
                slectedRtoList.remove(filterlistRto[i])

            } else if (filterlistRto[i].id == position) {
                filterlistRto[i].isSelected = true
                slectedRtoList.add(filterlistRto[i])
            }
        }

        if (filterlistRto.size != 0) {
            val gson = Gson()
            val json: String = gson.toJson(filterlistRto)

            if (selectedTab == 1) {
                sharedPrefsHelper?.put("selected_rto", json)
            } else {
                sharedPrefsHelper?.put("selected_rto1", json)
            }
        }
        Log.d("CheckSize", slectedRtoList.size.toString())
        rtoAdapter?.notifyDataSetChanged()
    }




    // Maps a price bracket to its min and max price, moves the range seekbar and updates the
    // price label; when selected, the price fields are cleared instead of filled.
    fun setSeekBar(brandId: Int, selected: Boolean) {
        // Ids 1 to 17 match priceSuggestionList; any other id changes nothing. Each case sets the
        // bounds first, then the fields, then both seekbar thumbs and the label.
        when (brandId) {

            1 -> {
                // The bounds are assigned before the fields change because the price watchers
                // compare the new text's length with minPrice and maxPrice. For bracket 1 the
                // field text "5000" is four characters against "5000", so the flags stay.
                minPrice = "5000"
                maxPrice = "100000"
                // Empty text is shorter than any bound here, so clearing the fields also clears
                // every price flag through the watchers.
                if (selected) {
                    findViewById<EditText>(R.id.editMinPrice).setText("")
                    findViewById<EditText>(R.id.editMaxPrice).setText("")
                }else{
                    findViewById<EditText>(R.id.editMinPrice).setText(minPrice)
                    findViewById<EditText>(R.id.editMaxPrice).setText(maxPrice)
                }
                // Unlike the km and year versions, the thumbs here take literal floats, so a
                // changed bound must be edited both in the string and in these calls.
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMinStartValue(5000f).apply()
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(100000f).apply()
                findViewById<TextView>(R.id.priceValue).text = "₹" + Util.stringParserCommafy(minPrice) + " - ₹" + Util.stringParserCommafy(maxPrice)
            }
            2 -> {
                minPrice = "100000"
                maxPrice = "200000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinPrice).setText("")
                    findViewById<EditText>(R.id.editMaxPrice).setText("")
                }else{
                    findViewById<EditText>(R.id.editMinPrice).setText(minPrice)
                    findViewById<EditText>(R.id.editMaxPrice).setText(maxPrice)
                }
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMinStartValue(100000f).apply()
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(200000f).apply()
                findViewById<TextView>(R.id.priceValue).text = "₹" + Util.stringParserCommafy(minPrice) + " - ₹" + Util.stringParserCommafy(maxPrice)
            }
            3 -> {
                minPrice = "200000"
                maxPrice = "300000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinPrice).setText("")
                    findViewById<EditText>(R.id.editMaxPrice).setText("")
                }else{
                    findViewById<EditText>(R.id.editMinPrice).setText(minPrice)
                    findViewById<EditText>(R.id.editMaxPrice).setText(maxPrice)
                }
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMinStartValue(200000f).apply()
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(300000f).apply()
                findViewById<TextView>(R.id.priceValue).text = "₹" + Util.stringParserCommafy(minPrice) + " - ₹" + Util.stringParserCommafy(maxPrice)
            }
            4 -> {
                minPrice = "300000"
                maxPrice = "400000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinPrice).setText("")
                    findViewById<EditText>(R.id.editMaxPrice).setText("")
                }else{
                    findViewById<EditText>(R.id.editMinPrice).setText(minPrice)
                    findViewById<EditText>(R.id.editMaxPrice).setText(maxPrice)
                }
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMinStartValue(300000f).apply()
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(400000f).apply()
                findViewById<TextView>(R.id.priceValue).text = "₹" + Util.stringParserCommafy(minPrice) + " - ₹" + Util.stringParserCommafy(maxPrice)
            }
            5 -> {
                minPrice = "400000"
                maxPrice = "500000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinPrice).setText("")
                    findViewById<EditText>(R.id.editMaxPrice).setText("")
                }else{
                    findViewById<EditText>(R.id.editMinPrice).setText(minPrice)
                    findViewById<EditText>(R.id.editMaxPrice).setText(maxPrice)
                }
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMinStartValue(400000f).apply()
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(500000f).apply()
                findViewById<TextView>(R.id.priceValue).text = "₹" + Util.stringParserCommafy(minPrice) + " - ₹" + Util.stringParserCommafy(maxPrice)
            }
            6 -> {
                minPrice = "500000"
                maxPrice = "600000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinPrice).setText("")
                    findViewById<EditText>(R.id.editMaxPrice).setText("")
                }else{
                    findViewById<EditText>(R.id.editMinPrice).setText(minPrice)
                    findViewById<EditText>(R.id.editMaxPrice).setText(maxPrice)
                }
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMinStartValue(500000f).apply()
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(600000f).apply()
                findViewById<TextView>(R.id.priceValue).text = "₹" + Util.stringParserCommafy(minPrice) + " - ₹" + Util.stringParserCommafy(maxPrice)
            }
            7 -> {
                minPrice = "600000"
                maxPrice = "700000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinPrice).setText("")
                    findViewById<EditText>(R.id.editMaxPrice).setText("")
                }else{
                    findViewById<EditText>(R.id.editMinPrice).setText(minPrice)
                    findViewById<EditText>(R.id.editMaxPrice).setText(maxPrice)
                }
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMinStartValue(600000f).apply()
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(700000f).apply()
                findViewById<TextView>(R.id.priceValue).text = "₹" + Util.stringParserCommafy(minPrice) + " - ₹" + Util.stringParserCommafy(maxPrice)
            }
            8 -> {
                minPrice = "700000"
                maxPrice = "800000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinPrice).setText("")
                    findViewById<EditText>(R.id.editMaxPrice).setText("")
                }else{
                    findViewById<EditText>(R.id.editMinPrice).setText(minPrice)
                    findViewById<EditText>(R.id.editMaxPrice).setText(maxPrice)
                }
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMinStartValue(700000f).apply()
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(800000f).apply()
                findViewById<TextView>(R.id.priceValue).text = "₹" + Util.stringParserCommafy(minPrice) + " - ₹" + Util.stringParserCommafy(maxPrice)
            }
            9 -> {
                minPrice = "800000"
                maxPrice = "900000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinPrice).setText("")
                    findViewById<EditText>(R.id.editMaxPrice).setText("")
                }else{
                    findViewById<EditText>(R.id.editMinPrice).setText(minPrice)
                    findViewById<EditText>(R.id.editMaxPrice).setText(maxPrice)
                }
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMinStartValue(800000f).apply()
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(900000f).apply()
                findViewById<TextView>(R.id.priceValue).text = "₹" + Util.stringParserCommafy(minPrice) + " - ₹" + Util.stringParserCommafy(maxPrice)
            }
            10 -> {
                minPrice = "900000"
                maxPrice = "1000000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinPrice).setText("")
                    findViewById<EditText>(R.id.editMaxPrice).setText("")
                }else{
                    findViewById<EditText>(R.id.editMinPrice).setText(minPrice)
                    findViewById<EditText>(R.id.editMaxPrice).setText(maxPrice)
                }
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMinStartValue(900000f).apply()
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(1000000f).apply()
                findViewById<TextView>(R.id.priceValue).text = "₹" + Util.stringParserCommafy(minPrice) + " - ₹" + Util.stringParserCommafy(maxPrice)
            }
            11 -> {
                minPrice = "1000000"
                maxPrice = "1250000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinPrice).setText("")
                    findViewById<EditText>(R.id.editMaxPrice).setText("")
                }else{
                    findViewById<EditText>(R.id.editMinPrice).setText(minPrice)
                    findViewById<EditText>(R.id.editMaxPrice).setText(maxPrice)
                }
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMinStartValue(1000000f).apply()
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(1250000f).apply()
                findViewById<TextView>(R.id.priceValue).text = "₹" + Util.stringParserCommafy(minPrice) + " - ₹" + Util.stringParserCommafy(maxPrice)
            }
            12 -> {
                minPrice = "1250000"
                maxPrice = "1500000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinPrice).setText("")
                    findViewById<EditText>(R.id.editMaxPrice).setText("")
                }else{
                    findViewById<EditText>(R.id.editMinPrice).setText(minPrice)
                    findViewById<EditText>(R.id.editMaxPrice).setText(maxPrice)
                }
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMinStartValue(1250000f).apply()
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(1500000f).apply()
                findViewById<TextView>(R.id.priceValue).text = "₹" + Util.stringParserCommafy(minPrice) + " - ₹" + Util.stringParserCommafy(maxPrice)
            }
            13 -> {
                minPrice = "1500000"
                maxPrice = "1750000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinPrice).setText("")
                    findViewById<EditText>(R.id.editMaxPrice).setText("")
                }else{
                    findViewById<EditText>(R.id.editMinPrice).setText(minPrice)
                    findViewById<EditText>(R.id.editMaxPrice).setText(maxPrice)
                }
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMinStartValue(1500000f).apply()
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(1750000f).apply()
                findViewById<TextView>(R.id.priceValue).text = "₹" + Util.stringParserCommafy(minPrice) + " - ₹" + Util.stringParserCommafy(maxPrice)
            }
            14 -> {
                minPrice = "1750000"
                maxPrice = "2000000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinPrice).setText("")
                    findViewById<EditText>(R.id.editMaxPrice).setText("")
                }else{
                    findViewById<EditText>(R.id.editMinPrice).setText(minPrice)
                    findViewById<EditText>(R.id.editMaxPrice).setText(maxPrice)
                }
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMinStartValue(1750000f).apply()
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(2000000f).apply()
                findViewById<TextView>(R.id.priceValue).text = "₹" + Util.stringParserCommafy(minPrice) + " - ₹" + Util.stringParserCommafy(maxPrice)
            }
            15 -> {
                minPrice = "2000000"
                maxPrice = "2250000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinPrice).setText("")
                    findViewById<EditText>(R.id.editMaxPrice).setText("")
                }else{
                    findViewById<EditText>(R.id.editMinPrice).setText(minPrice)
                    findViewById<EditText>(R.id.editMaxPrice).setText(maxPrice)
                }
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMinStartValue(2000000f).apply()
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(2250000f).apply()
                findViewById<TextView>(R.id.priceValue).text = "₹" + Util.stringParserCommafy(minPrice) + " - ₹" + Util.stringParserCommafy(maxPrice)
            }
            16 -> {
                minPrice = "2250000"
                maxPrice = "2500000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinPrice).setText("")
                    findViewById<EditText>(R.id.editMaxPrice).setText("")
                }else{
                    findViewById<EditText>(R.id.editMinPrice).setText(minPrice)
                    findViewById<EditText>(R.id.editMaxPrice).setText(maxPrice)
                }
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMinStartValue(2250000f).apply()
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(2500000f).apply()
                findViewById<TextView>(R.id.priceValue).text = "₹" + Util.stringParserCommafy(minPrice) + " - ₹" + Util.stringParserCommafy(maxPrice)
            }
            17 -> {
                // The top bracket's upper bound, 9900000, is used both as the field text and as
                // the seekbar's end value.
                minPrice = "2500000"
                maxPrice = "9900000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinPrice).setText("")
                    findViewById<EditText>(R.id.editMaxPrice).setText("")
                }else{
                    findViewById<EditText>(R.id.editMinPrice).setText(minPrice)
                    findViewById<EditText>(R.id.editMaxPrice).setText(maxPrice)
                }
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMinStartValue(2500000f).apply()
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(9900000f).apply()
                findViewById<TextView>(R.id.priceValue).text = "₹" + Util.stringParserCommafy(minPrice) + " - ₹" + Util.stringParserCommafy(maxPrice)
            }

        }
    }




    // Set kilometer range seekbar
    fun setSeekBarKm(kmId: Int, selected: Boolean) {
        // Same sequence as setSeekBar for ids 1 to 8. The thumbs are set from the bound strings
        // with toFloat, so those strings must stay plain digits.
        when {
            kmId == 1 -> {
                // Bracket 1 starts at "0", one character, so writing it into editMinKM never
                // counts as shorter than the bound.
                minKm = "0"
                maxKm = "20000"

                if (selected) {
                    findViewById<EditText>(R.id.editMinKM).setText("")
                    findViewById<EditText>(R.id.editMaxKM).setText("")

                } else {
                    findViewById<EditText>(R.id.editMinKM).setText(minKm)
                    findViewById<EditText>(R.id.editMaxKM).setText(maxKm)
                }
                findViewById<CrystalRangeSeekbar>(R.id.kmSeekbar).setMinStartValue(minKm.toFloat()).apply()
                findViewById<CrystalRangeSeekbar>(R.id.kmSeekbar).setMaxStartValue(maxKm.toFloat()).apply()
                val view = findViewById<TextView>(R.id.kmValue)

                // The km label carries no currency sign, unlike the price label.
                view.text =
                    "${Util.stringParserCommafy(minKm)} - ${Util.stringParserCommafy(maxKm)}"

            }
            kmId == 2 -> {
                minKm = "20000"
                maxKm = "40000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinKM).setText("")
                    findViewById<EditText>(R.id.editMaxKM).setText("")

                } else {
                    findViewById<EditText>(R.id.editMinKM).setText(minKm)
                    findViewById<EditText>(R.id.editMaxKM).setText(maxKm)
                }
                findViewById<CrystalRangeSeekbar>(R.id.kmSeekbar).setMinStartValue(minKm.toFloat()).apply()
                findViewById<CrystalRangeSeekbar>(R.id.kmSeekbar).setMaxStartValue(maxKm.toFloat()).apply()
                val view = findViewById<TextView>(R.id.kmValue)
                view.text =
                    "${Util.stringParserCommafy(minKm)} - ${Util.stringParserCommafy(maxKm)}"

            }
            kmId == 3 -> {
                minKm = "40000"
                maxKm = "60000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinKM).setText("")
                    findViewById<EditText>(R.id.editMaxKM).setText("")

                } else {
                    findViewById<EditText>(R.id.editMinKM).setText(minKm)
                    findViewById<EditText>(R.id.editMaxKM).setText(maxKm)
                }
                findViewById<CrystalRangeSeekbar>(R.id.kmSeekbar).setMinStartValue(minKm.toFloat()).apply()
                findViewById<CrystalRangeSeekbar>(R.id.kmSeekbar).setMaxStartValue(maxKm.toFloat()).apply()
                val view = findViewById<TextView>(R.id.kmValue)
                view.text =
                    "${Util.stringParserCommafy(minKm)} - ${Util.stringParserCommafy(maxKm)}"

            }
            kmId == 4 -> {
                minKm = "60000"
                maxKm = "80000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinKM).setText("")
                    findViewById<EditText>(R.id.editMaxKM).setText("")

                } else {
                    findViewById<EditText>(R.id.editMinKM).setText(minKm)
                    findViewById<EditText>(R.id.editMaxKM).setText(maxKm)
                }
                findViewById<CrystalRangeSeekbar>(R.id.kmSeekbar).setMinStartValue(minKm.toFloat()).apply()
                findViewById<CrystalRangeSeekbar>(R.id.kmSeekbar).setMaxStartValue(maxKm.toFloat()).apply()
                val view = findViewById<TextView>(R.id.kmValue)
                view.text =
                    "${Util.stringParserCommafy(minKm)} - ${Util.stringParserCommafy(maxKm)}"

            }
            kmId == 5 -> {
                minKm = "80000"
                maxKm = "100000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinKM).setText("")
                    findViewById<EditText>(R.id.editMaxKM).setText("")

                } else {
                    findViewById<EditText>(R.id.editMinKM).setText(minKm)
                    findViewById<EditText>(R.id.editMaxKM).setText(maxKm)
                }
                findViewById<CrystalRangeSeekbar>(R.id.kmSeekbar).setMinStartValue(minKm.toFloat()).apply()
                findViewById<CrystalRangeSeekbar>(R.id.kmSeekbar).setMaxStartValue(maxKm.toFloat()).apply()
                val view = findViewById<TextView>(R.id.kmValue)
                view.text =
                    "${Util.stringParserCommafy(minKm)} - ${Util.stringParserCommafy(maxKm)}"

            }
            kmId == 6 -> {
                minKm = "100000"
                maxKm = "125000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinKM).setText("")
                    findViewById<EditText>(R.id.editMaxKM).setText("")

                } else {
                    findViewById<EditText>(R.id.editMinKM).setText(minKm)
                    findViewById<EditText>(R.id.editMaxKM).setText(maxKm)
                }
                findViewById<CrystalRangeSeekbar>(R.id.kmSeekbar).setMinStartValue(minKm.toFloat()).apply()
                findViewById<CrystalRangeSeekbar>(R.id.kmSeekbar).setMaxStartValue(maxKm.toFloat()).apply()
                val view = findViewById<TextView>(R.id.kmValue)
                view.text =
                    "${Util.stringParserCommafy(minKm)} - ${Util.stringParserCommafy(maxKm)}"

            }
            kmId == 7 -> {
                minKm = "125000"
                maxKm = "150000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinKM).setText("")
                    findViewById<EditText>(R.id.editMaxKM).setText("")

                } else {
                    findViewById<EditText>(R.id.editMinKM).setText(minKm)
                    findViewById<EditText>(R.id.editMaxKM).setText(maxKm)
                }
                findViewById<CrystalRangeSeekbar>(R.id.kmSeekbar).setMinStartValue(minKm.toFloat()).apply()
                findViewById<CrystalRangeSeekbar>(R.id.kmSeekbar).setMaxStartValue(maxKm.toFloat()).apply()
                val view = findViewById<TextView>(R.id.kmValue)
                view.text =
                    "${Util.stringParserCommafy(minKm)} - ${Util.stringParserCommafy(maxKm)}"

            }
            kmId == 8 -> {
                minKm = "150000"
                maxKm = "1000000"
                if (selected) {
                    findViewById<EditText>(R.id.editMinKM).setText("")
                    findViewById<EditText>(R.id.editMaxKM).setText("")

                } else {
                    findViewById<EditText>(R.id.editMinKM).setText(minKm)
                    findViewById<EditText>(R.id.editMaxKM).setText(maxKm)
                }
                findViewById<CrystalRangeSeekbar>(R.id.kmSeekbar).setMinStartValue(minKm.toFloat()).apply()
                findViewById<CrystalRangeSeekbar>(R.id.kmSeekbar).setMaxStartValue(maxKm.toFloat()).apply()
                val view = findViewById<TextView>(R.id.kmValue)
                view.text =
                    "${Util.stringParserCommafy(minKm)} - ${Util.stringParserCommafy(maxKm)}"

            }
        }

    }

    // Set Manufacturing seekbar
    fun setSeekBarManufecturing(manufectureID: Int, selected: Boolean) {
        // Ids 1 to 4 map to year ranges, e.g. 2 gives 2017 to 2019; neighbouring ranges share
        // their edge year.
        when {
            manufectureID == 1 -> {
                minYear = "2019"
                maxYear = "2021"

                if (selected) {
                    findViewById<EditText>(R.id.editMinYear).setText("")
                    findViewById<EditText>(R.id.editMaxYear).setText("")

                } else {
                    findViewById<EditText>(R.id.editMinYear).setText(minYear)
                    findViewById<EditText>(R.id.editMaxYear).setText(maxYear)
                }
                findViewById<CrystalRangeSeekbar>(R.id.manufecturingSeekbar).setMinStartValue(minYear.toFloat()).apply()
                findViewById<CrystalRangeSeekbar>(R.id.manufecturingSeekbar).setMaxStartValue(maxYear.toFloat()).apply()
                val view = findViewById<TextView>(R.id.manufecturingValue)
                // The year label joins the raw strings without the comma formatting used for price
                // and km.
                view.text = "$minYear - $maxYear"


            }
            manufectureID == 2 -> {
                minYear = "2017"
                maxYear = "2019"
                if (selected) {
                    findViewById<EditText>(R.id.editMinYear).setText("")
                    findViewById<EditText>(R.id.editMaxYear).setText("")

                } else {
                    findViewById<EditText>(R.id.editMinYear).setText(minYear)
                    findViewById<EditText>(R.id.editMaxYear).setText(maxYear)
                }
                findViewById<CrystalRangeSeekbar>(R.id.manufecturingSeekbar).setMinStartValue(minYear.toFloat()).apply()
                findViewById<CrystalRangeSeekbar>(R.id.manufecturingSeekbar).setMaxStartValue(maxYear.toFloat()).apply()
                val view = findViewById<TextView>(R.id.manufecturingValue)
                view.text = "$minYear - $maxYear"


            }
            manufectureID == 3 -> {
                minYear = "2015"
                maxYear = "2017"
                if (selected) {
                    findViewById<EditText>(R.id.editMinYear).setText("")
                    findViewById<EditText>(R.id.editMaxYear).setText("")

                } else {
                    findViewById<EditText>(R.id.editMinYear).setText(minYear)
                    findViewById<EditText>(R.id.editMaxYear).setText(maxYear)
                }
                findViewById<CrystalRangeSeekbar>(R.id.manufecturingSeekbar).setMinStartValue(minYear.toFloat()).apply()
                findViewById<CrystalRangeSeekbar>(R.id.manufecturingSeekbar).setMaxStartValue(maxYear.toFloat()).apply()
                val view = findViewById<TextView>(R.id.manufecturingValue)
                view.text = "$minYear - $maxYear"


            }
            manufectureID == 4 -> {
                // Bracket 4 spans 1990 to 2015, wider than the two-year brackets above it.
                minYear = "1990"
                maxYear = "2015"
                if (selected) {
                    findViewById<EditText>(R.id.editMinYear).setText("")
                    findViewById<EditText>(R.id.editMaxYear).setText("")

                } else {
                    findViewById<EditText>(R.id.editMinYear).setText(minYear)
                    findViewById<EditText>(R.id.editMaxYear).setText(maxYear)
                }
                findViewById<CrystalRangeSeekbar>(R.id.manufecturingSeekbar).setMinStartValue(minYear.toFloat()).apply()
                findViewById<CrystalRangeSeekbar>(R.id.manufecturingSeekbar).setMaxStartValue(maxYear.toFloat()).apply()
                val view = findViewById<TextView>(R.id.manufecturingValue)
                view.text = "$minYear - $maxYear"


            }
        }

    }



    // Handles tab selection: marks the chosen type as selected and shows only
    // the filter section that belongs to that tab.
    fun selectType(tabType: Int) {
        for (index in 0 until typeList.size) {
            if (typeList[index].id == tabType) {
                typeList[index].isSelected = true
            } else {
                typeList[index].isSelected = false
            }
        }
        // fuelId receives every tab number, including ones with no branch below.
        fuelId = tabType
        // Each branch records lastSelectedTab, shows one section and hides the rest. A number
        // outside 1 to 12 leaves lastSelectedTab and the visible section unchanged.
        if (tabType == 1) {
            this.lastSelectedTab = 1
            findViewById<RecyclerView>(R.id.rc_Common).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_manufecture_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_price_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_km_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_bodyType_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_fuelType_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Transmission_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Owner_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_VehicalCat_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Model_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_HubCity_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Rto_container).visibility = View.GONE
        } else if (tabType == 2) {
            this.lastSelectedTab = 2
            findViewById<RecyclerView>(R.id.rc_Common).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_km_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_manufecture_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_bodyType_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_fuelType_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Transmission_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Owner_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_VehicalCat_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Model_container).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_HubCity_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Rto_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_price_container).visibility = View.GONE
        } else if (tabType == 3) {
            this.lastSelectedTab = 3
            findViewById<RecyclerView>(R.id.rc_Common).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_price_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_manufecture_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_bodyType_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_fuelType_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Transmission_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Owner_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_VehicalCat_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Model_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_HubCity_container).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_Rto_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_km_container).visibility = View.GONE
        } else if (tabType == 4) {
            this.lastSelectedTab = 4
            findViewById<RecyclerView>(R.id.rc_Common).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_price_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_manufecture_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_km_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_bodyType_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_fuelType_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Transmission_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Owner_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_VehicalCat_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Model_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_HubCity_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Rto_container).visibility = View.VISIBLE
        } else if (tabType == 5) {
            this.lastSelectedTab = 5
            findViewById<RecyclerView>(R.id.rc_Common).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_price_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_manufecture_container).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_km_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_bodyType_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Transmission_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Owner_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_VehicalCat_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Model_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_HubCity_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Rto_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_fuelType_container).visibility = View.GONE
        } else if (tabType == 6) {
            this.lastSelectedTab = 6
            findViewById<RecyclerView>(R.id.rc_Common).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_price_container).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_manufecture_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_km_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Transmission_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Owner_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_bodyType_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_fuelType_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_VehicalCat_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Model_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_HubCity_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Rto_container).visibility = View.GONE
        } else if (tabType == 7) {
            this.lastSelectedTab = 7
            findViewById<RecyclerView>(R.id.rc_Common).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_price_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_manufecture_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_km_container).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_Transmission_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Owner_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_bodyType_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_fuelType_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_VehicalCat_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Model_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_HubCity_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Rto_container).visibility = View.GONE
        } else if (tabType == 8) {
            this.lastSelectedTab = 8
            findViewById<RecyclerView>(R.id.rc_Common).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_price_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_manufecture_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_km_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Transmission_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Owner_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_bodyType_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_fuelType_container).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_VehicalCat_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Model_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_HubCity_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Rto_container).visibility = View.GONE
        } else if (tabType == 9) {
            this.lastSelectedTab = 9
            findViewById<RecyclerView>(R.id.rc_Common).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_price_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_manufecture_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_km_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Transmission_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Owner_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_bodyType_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_fuelType_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Model_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_HubCity_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Rto_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_VehicalCat_container).visibility = View.VISIBLE
        } else if (tabType == 10) {
            this.lastSelectedTab = 10
            findViewById<RecyclerView>(R.id.rc_Common).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_price_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_manufecture_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_km_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Transmission_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Owner_container).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_bodyType_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_fuelType_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Model_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_HubCity_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_VehicalCat_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Rto_container).visibility = View.GONE
        } else if (tabType == 11) {
            this.lastSelectedTab = 11
            findViewById<RecyclerView>(R.id.rc_Common).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_price_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_manufecture_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_km_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Transmission_container).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_Owner_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_bodyType_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_fuelType_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Model_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_HubCity_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_VehicalCat_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Rto_container).visibility = View.GONE
        } else if (tabType == 12) {
            this.lastSelectedTab = 12
            findViewById<RecyclerView>(R.id.rc_Common).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_price_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_manufecture_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_km_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Transmission_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Owner_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_bodyType_container).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_fuelType_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Model_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_HubCity_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_VehicalCat_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Rto_container).visibility = View.GONE
        }
        // Notifies the tab strip so the moved highlight is drawn.
        filterAdapter?.notifyDataSetChanged()
    }



    /**
     * Dispatches on the runtime type of the response, since the method is generic. For each type
     * the status must equal "success"; otherwise only the reason is shown. Visibility is decided
     * again from lastSelectedTab because a response can land after the user has switched tabs.
     */
    override fun <T : Any?> success(result: T) {

        if (result is AllBrandBean) {


            if (result.status.equals("success")) {
                Log.d("CheckApi", "ApiEnd")
                // The response is cached before setBrandValue reads it back from the same key.
                sharedPrefsHelper?.put("main_brand_list", Gson().toJson(result.list))
                // A non-empty jsonBrand keeps whatever fetchFilterData restored; the fresh
                // response then only refreshes the cache.
                if (jsonBrand.isEmpty())
                    setBrandValue()

                // setBrandValue may have forced rc_Common visible; this hides it again unless the
                // brand tab is showing.
                if (lastSelectedTab == 1) {
                    findViewById<RecyclerView>(R.id.rc_Common).visibility = View.VISIBLE
                } else {
                    findViewById<RecyclerView>(R.id.rc_Common).visibility = View.GONE
                }

            } else {
                Util.showToast(result.reason, this)
            }
        } else if (result is FuelTypeBean) {

            if (result.status.equals("success")) {

                if (lastSelectedTab == 8) {
                    findViewById<LinearLayout>(R.id.ll_fuelType_container).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ll_fuelType_container).visibility = View.GONE
                }

                // Only an unsaved or cleared fuel choice is replaced by the response; addAll fills
                // the same list object before a new adapter is made.
                if (jsonFuel.equals("clear") || jsonFuel.equals("")) {
                    fuelList.clear()
                    fuelList.addAll(result.list1)
                    setFuelListAdapter()
                }

            } else {
                Util.showMsgOnUI(result.reason, this)
            }

        } else if (result is BodyTypeBean) {

            if (result.status.equals("success")) {

                if (lastSelectedTab == 12) {
                    findViewById<LinearLayout>(R.id.ll_bodyType_container).visibility = View.VISIBLE
                } else {

                    findViewById<LinearLayout>(R.id.ll_bodyType_container).visibility = View.GONE
                }


                // Same rule for body types; setBodyListAdapter repeats the "" or "clear" test,
                // which holds at this point.
                if (jsonBodyType.equals("clear") || jsonBodyType.equals("")) {
                    bodyList.clear()
                    bodyList.addAll(result.list)
                    setBodyListAdapter()
                }

            } else {
                Util.showMsgOnUI(result.reason, this)
            }
        } else if (result is HubCityBean) {

            if (result.status.equals("success")) {

                Log.d("HubcityListing", result.list1.toString())

                if (lastSelectedTab == 3) {
                    findViewById<LinearLayout>(R.id.ll_HubCity_container).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ll_HubCity_container).visibility = View.GONE
                }

                // The saved hub city list for the current key set decides the path: null after
                // parsing means the response is shown, anything else means the saved list is.
                if (selectedTab == 1)
                    jsonhubCity = sharedPrefsHelper?.get("selected_hub_city", "")!!
                else
                    jsonhubCity = sharedPrefsHelper?.get("selected_hub_city1", "")!!



                val gson2 = Gson()


                // Parse errors in either path land in the empty catch, leaving hubCity and its
                // adapter as they were at that moment.
                try {


                    val typeHubcity = object : TypeToken<List<ListHubCity?>?>() {}.type
                    if (gson2.fromJson<ArrayList<ListHubCity>>(
                            jsonhubCity,
                            typeHubcity
                        ) == null
                    ) {
                        hubCity.clear()
                        hubCity.addAll(result.list1)
                        val filtered = ArrayList<ListHubCity>()
                        for (i in hubCity.indices) {
                            // Names that are null, empty or exactly "Unknown" are left out.
                            if (hubCity[i].name.isNullOrEmpty()
                                || hubCity[i].name == "Unknown"
                            ) {
                                continue
                            }
                            filtered.add(hubCity[i])
                        }
                        // When every name is left out, hubCity still holds the unfiltered response
                        // and no adapter is attached.
                        if (filtered.size > 0) {
                            hubCity.clear()
                            hubCity.addAll(filtered)
                            setHubCityAdapter()
                        }

                    } else {

                        // The saved list is shown with its flags; only "Unknown" names are removed
                        // here, not empty ones.
                        hubCity.clear()
                        hubCity =
                            gson2.fromJson<ArrayList<ListHubCity>>(jsonhubCity, typeHubcity)


                        Log.d("FilterHubCity", selectedHubCity.size.toString())

                        // Walk backwards so removals don't shift the unvisited entries
                        for (i in hubCity.indices.reversed()) {
                            if (hubCity.get(i).name == "Unknown") {
                                hubCity.removeAt(i)
                            }
                        }

                        hubCityAdapter = HubCityAdapter(
                            hubCity,
                            this
                        )
                        findViewById<RecyclerView>(R.id.rvHubCity).adapter = hubCityAdapter
                    }
                } catch (e: Exception) {
                }


            } else {
                Util.showMsgOnUI(result.reason, this)
            }

        } else if (result is RtoTypeBean) {


            if (result.status.equals("success")) {

                // This RTO branch sets the hub city container's visibility with the same tab-3
                // check; the RTO container itself is not touched here.
                if (lastSelectedTab == 3) {
                    findViewById<LinearLayout>(R.id.ll_HubCity_container).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ll_HubCity_container).visibility = View.GONE
                }

                if (selectedTab == 1)
                    jsonRTO = sharedPrefsHelper?.get("selected_rto", "")!!
                else
                    jsonRTO = sharedPrefsHelper?.get("selected_rto1", "")!!


                val gson = Gson()

                try {

                    val type2 = object : TypeToken<List<ListRto?>?>() {}.type
                    if (gson.fromJson<ArrayList<ListRto>>(
                            jsonRTO,
                            type2
                        ) == null
                    ) {
                        // listRto keeps the raw response, while filterlistRto, added to without
                        // clearing first, receives only entries with a state_abbr.
                        listRto.clear()
                        listRto.addAll(result.list)

                        for (i in listRto.indices) {
                            if (listRto[i].state_abbr.isNullOrEmpty())
                                continue
                            else
                                filterlistRto.add(listRto[i])
                        }

                        for (i in filterlistRto.indices.reversed()) {
                            if (filterlistRto[i].name == "Unknown") {
                                filterlistRto.removeAt(i)
                            }
                        }

                        setRtoAdapter()
                    } else {

                        // The saved list replaces filterlistRto outright and keeps its isSelected
                        // flags.
                        filterlistRto =
                            gson.fromJson<ArrayList<ListRto>>(jsonRTO, type2)

                        Log.d("FilterRTO", filterlistRto.size.toString())

                        for (i in filterlistRto.indices.reversed()) {
                            if (filterlistRto.get(i).name == "Unknown") {
                                filterlistRto.removeAt(i)
                            }
                        }

                        rtoAdapter = RtoAdapter(
                            filterlistRto,
                            this
                        )
                        findViewById<RecyclerView>(R.id.rvRto).adapter = rtoAdapter
                    }
                } catch (e: Exception) {
                }
            } else {
                Util.showMsgOnUI(result.reason, this)
            }


        } else if (result is CarModelBean) {

            if (result.status.equals("success")) {

                // The saved model list for this key set is deleted first and then read back, so
                // the test below sees the helper's value for a removed key rather than an earlier
                // list.
                if (selectedTab == 1)
                    sharedPrefsHelper?.deleteSavedData("selected_car_model")
                else
                    sharedPrefsHelper?.deleteSavedData("selected_car_model1")


                if (selectedTab == 1)
                    jsonCarModel = sharedPrefsHelper?.get("selected_car_model", "")!!
                else
                    jsonCarModel = sharedPrefsHelper?.get("selected_car_model1", "")!!


                // Only when that value is "" or "clear" is the response merged into modelList.
                if (jsonCarModel.equals("clear") || jsonCarModel.equals("")) {

                    findViewById<RecyclerView>(R.id.rvModel).visibility = View.VISIBLE

                    findViewById<CardView>(R.id.card_view_okshan).visibility = View.GONE

                    for (k in 0 until result.list.size) {
                        // The first pass adds the whole response to an empty modelList; later
                        // passes then find each of those same objects already contained and add
                        // nothing. With a non-empty modelList, each new entry is appended and a
                        // new adapter is attached after every addition.
                        if (modelList.size != 0) {
                            if (!modelList.contains(result.list.get(k))) {
                                modelList.add(result.list.get(k))
                                // Drop duplicates while keeping the order
                                val hashSet = LinkedHashSet(modelList)
                                modelList = ArrayList(hashSet)

                                modelAdapter = CarModelAdapter(
                                    modelList,
                                    this
                                )

                                findViewById<RecyclerView>(R.id.rvModel).adapter = modelAdapter
                            }
                        } else {

                            modelList.addAll(result.list)
                            findViewById<RecyclerView>(R.id.rvModel).visibility = View.VISIBLE

                            findViewById<CardView>(R.id.card_view_okshan).visibility = View.GONE

                            modelAdapter = CarModelAdapter(
                                modelList,
                                this
                            )

                            findViewById<RecyclerView>(R.id.rvModel).adapter = modelAdapter
                        }
                    }
                }

            } else {
                Util.showMsgOnUI(result.reason, this)
            }
        } else if (result is FilterBrandBean) {

            if (result.status.equals("success")) {
                // The table is cached and then read back into mainModelList from the same key.
                sharedPrefsHelper?.put("main_model_list", Gson().toJson(result.list))
                setMainModelAdapter()
            } else {
                Util.showMsgOnUI(result.reason, this)
            }
        }

    }

    /**
     * Shows a fixed message and changes no state; result is not inspected.
     */
    override fun <T : Any?> onFalse(result: T) {
        Util.showMsgOnUI("Something went wrong, please try again", this)
    }

    override fun failure(throwable: Throwable) {
        // Falls back to the fixed message when the throwable carries no message.
        Util.showMsgOnUI(throwable.message ?: "Something went wrong, please try again", this)
    }

    /**
     * super runs first and finishes the screen, and the cleanup below still runs in the same call:
     * both list data keys are removed and a non-empty modelList is saved with its flags.
     * selectedCarModel and the range values are not saved on this path.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (sharedPrefsHelper != null) {
            sharedPrefsHelper?.deleteSavedData("fps_data")
        }
        if (sharedPrefsHelper != null) {
            sharedPrefsHelper?.deleteSavedData("okshan_data")
        }
        if (modelList.size != 0) {
            val gson3 = Gson()
            val json3 = gson3.toJson(modelList)
            if (selectedTab == 1)
                sharedPrefsHelper?.put("selected_car_model", json3)
            else
                sharedPrefsHelper?.put("selected_car_model1", json3)
        }
    }


}
