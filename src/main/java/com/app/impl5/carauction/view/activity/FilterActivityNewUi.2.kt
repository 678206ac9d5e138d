package com.app.impl5.carauction.view.activity

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.data.model.Rto.ListRto
import com.app.impl5.carauction.data.model.allBrandModel.BrandData
import com.app.impl5.carauction.data.model.bodyTypeModel.BodyList
import com.app.impl5.carauction.data.model.filterBrandModel.FilterBrandData
import com.app.impl5.carauction.data.model.fuelTypeModel.List1
import com.app.impl5.carauction.data.model.hubCityModel.ListHubCity
import com.app.impl5.carauction.view.adapter.KmRangeAdapter
import com.app.impl5.carauction.view.adapter.ManufecturingRangeAdapter
import com.app.impl5.carauction.view.adapter.PriceRangeAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class FilterActivityNewUi : BaseActivity(), ResponseCallback {
    var priceSuggestionAdapter: PriceRangeAdapter? = null
    var kmSuggestionAdapter: KmRangeAdapter? = null
    var manufecturingSuggestionAdapter: ManufecturingRangeAdapter? = null

    private var typeList = arrayListOf<ComSelectBean>()
    private var brandList = arrayListOf<BrandData>()
    var slectedbrandListString = arrayListOf<String>()
    var slectedRtoList = arrayListOf<ListRto>()
    var selectedfuelList = arrayListOf<List1>()
    var slectedBodyType = arrayListOf<BodyList>()
    var selectedTransType = arrayListOf<ComSelectBean>()
    var selectedOwner = arrayListOf<ComSelectBean>()
    var selectedVehicalCat = arrayListOf<ComSelectBean>()
    var selectedHubCity = arrayListOf<ListHubCity>()

    private var mainModelList = arrayListOf<FilterBrandData>()

    // Json
    var jsonBrand = ""
    var jsonBrandString = ""
    var jsonhubCity = ""
    var jsonRTO = ""
    var jsonOwner = ""
    var jsonTransType = ""
    var jsonBodyType = ""
    var jsonCarModel = ""
    var jsonCarSelection = ""


    var selectedTab = 0
    private var handler30Sec = Handler()
    private var runnable30Sec: Runnable? = null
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
        // OR keeps the existing paint flags, such as anti-aliasing, and only adds the underline.
        findViewById<TextView>(R.id.textClearAll).setPaintFlags(
            findViewById<TextView>(R.id.textClearAll).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
        )


        typeList()
        setHorizontalListAdapter()
        fetchIntentList()
        fetchFilterData()
        callApiInThread()

        setMainModelAdapter()

        // The listeners attached here fire on later text changes, so they must be in place before
        // any code sets these fields' text.
        initEditListner()

        applyButtonClick()

        priceRangeListner()
        filterPrice()


    }

    // Loads the body type, hub city, RTO and fuel type lists through the handler.
    fun callApiInThread() {
        // Replaces the field's handler, so callbacks posted through an earlier handler can no
        // longer be removed through handler30Sec.
        handler30Sec = Handler()

        // Handler() with no Looper binds to the calling thread, so these four calls run on the
        // main thread after onCreate returns, not on a worker thread.
        runnable30Sec = Runnable {
            callBodyTypeApi()
            callHubCityApi()
            callRTOApi()
            callFuelTypeApi()
        }
        handler30Sec.post(runnable30Sec as Runnable)

    }

    fun setBrandValue() {
        // The !! throws a NullPointerException if getSharedPrefsHelper() returns null.
        val brandListDataJson = getSharedPrefsHelper()?.get("main_brand_list", "")!!
        val brandListType = object : TypeToken<List<BrandData?>?>() {}.type
        // When the stored JSON parses to null, the current brandList and its adapter are left
        // unchanged.
        if (Gson().fromJson<ArrayList<BrandData>>(brandListDataJson, brandListType) != null) {
            // Empties the old list object before the field is pointed at the newly parsed one, so
            // any holder of the old reference sees it empty.
            brandList.clear()
            brandList =
                Gson().fromJson<ArrayList<BrandData>>(brandListDataJson, brandListType)
            Log.d("MainBrandList", brandList.size.toString())
            setBrandAdapter()
        }
    }


    fun setMainModelAdapter() {
        val modelListDataJson = getSharedPrefsHelper()?.get("main_model_list", "")!!
        val modelListType = object : TypeToken<List<FilterBrandData?>?>() {}.type
        // When the stored JSON parses to null, the current mainModelList is kept.
        if (Gson().fromJson<ArrayList<FilterBrandData>>(modelListDataJson, modelListType) != null) {
            mainModelList.clear()
            mainModelList =
                Gson().fromJson<ArrayList<FilterBrandData>>(modelListDataJson, modelListType)

            Log.d("MainModelList", mainModelList.size.toString())
        }

    }

    // Shortening a range field below its current value clears the selected suggestion.
    fun initEditListner() {
        findViewById<EditText>(R.id.editMinPrice).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                strMinPrice = s.toString()
                // The check compares lengths only, not numeric values. For example, if minPrice is
                // "50000", deleting to "5000" clears every selected price chip, while changing a
                // digit at the same length clears nothing.
                if (s.length < minPrice.length) {
                    // Only the selected flags are reset. The list is redrawn afterwards even if
                    // nothing was selected.
                    for (i in 0 until priceSuggestedList.size) {
                        if (priceSuggestedList[i].isSelected) {
                            priceSuggestedList[i].isSelected = false
                        }
                    }
                    // The !! requires priceSuggestionAdapter to be assigned before the first
                    // shortening edit in this field.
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
                // strMaxPrice tracks every edit, whether or not the suggestion selection is
                // cleared.
                strMaxPrice = s.toString()
                // The same length-only rule applies against maxPrice. The price list is shared
                // with the min field, so shortening either field clears both selections.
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
                // The length-only rule applies against minKm, and it resets the shared km
                // suggestion list.
                if (s.length < minKm.length) {
                    for (i in 0 until kmSuggestedList.size) {
                        if (kmSuggestedList[i].isSelected) {
                            kmSuggestedList[i].isSelected = false
                        }
                    }
                    // The !! requires kmSuggestionAdapter to be set before the first shortening
                    // edit.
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
                // Shortening either km field clears any selected km range, because both fields
                // share kmSuggestedList.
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
                // The length-only rule applies against minYear. For example, a 4-digit year cut to
                // 3 digits clears the selected year range.
                if (s.length < minYear.length) {
                    for (i in 0 until manufecturingSuggestedList.size) {
                        if (manufecturingSuggestedList[i].isSelected) {
                            manufecturingSuggestedList[i].isSelected = false
                        }
                    }
                    // The !! requires manufecturingSuggestionAdapter to be assigned before the
                    // first shortening edit.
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
                // The max-year field resets the same manufecturingSuggestedList as the min-year
                // field.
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


}
