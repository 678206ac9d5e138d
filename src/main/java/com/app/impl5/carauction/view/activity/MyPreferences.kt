/*
 * Lets the signed-in user pick preferred states, car brands, car segments and a price range, then
 * saves them. Setup starts a chain of requests in which each reply, good or bad, triggers the
 * next: states, then brands, then the saved preferences, which are applied onto the loaded lists.
 * Every reply arrives in success, onFalse or failure and is told apart by its model type.
 * Selections live in the isSelected flags of the brand and segment lists and in selectedList for
 * states, and savePref turns them into "^"-joined id strings. A successful save closes the screen.
 */
package com.app.impl5.carauction.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText

import com.abdeveloper.library.MultiSelectDialog
import com.abdeveloper.library.MultiSelectModel
import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.data.model.CommonValBean
import com.app.impl5.carauction.data.model.PrefBean
import com.app.impl5.carauction.data.model.allBrandModel.AllBrandBean
import com.app.impl5.carauction.data.model.allBrandModel.BrandData
import com.app.impl5.carauction.data.model.requestModels.PreferenceReqBean
import com.app.impl5.carauction.data.model.stateModel.StateBean
import com.app.impl5.carauction.data.model.stateModel.StateData
import com.app.impl5.carauction.data.model.viewPrefModel.ViewPrefBean
import com.app.impl5.carauction.view.adapter.BrandModelAdapter
import com.app.impl5.carauction.view.adapter.CommonAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import kotlinx.android.synthetic.main.activity_my_preferences.*

class MyPreferences : BaseActivity(), ResponseCallback {
    var brandModelList: ArrayList<PrefBean> = ArrayList()
    var segmentList: ArrayList<ComSelectBean> = ArrayList()
    var brandList: ArrayList<BrandData> = ArrayList()
    var stateList: ArrayList<CommonValBean> = ArrayList()
    var allStateList: ArrayList<StateData> = ArrayList()
    var resultList: ArrayList<CommonValBean> = ArrayList()
    // Ids of the chosen states. It is filled from the saved preferences, replaced wholesale by the
    // dialog's result, passed to the dialog as its preselection, and serialized by savePref.
    var selectedList = ArrayList<Int>()
    // Scratch list rebuilt from the brand isSelected flags on each save, so it holds nothing
    // between saves.
    var selectedBrandsList = ArrayList<Int>()
    var selectedSegment = ArrayList<Int>()
    // Id/name pairs for the state dialog, built from the states reply. It is appended to without
    // clearing, so a second states reply would add duplicates.
    var multiStateList = ArrayList<MultiSelectModel>()
    var commonAdapter: CommonAdapter<*>? = null
    var stateAdapter: BrandModelAdapter<*>? = null
    var brandAdapter: CommonAdapter<*>? = null
    // Assigned only when the saved preferences carry a non-empty value for that field, so it is
    // never read before that.
    lateinit var savedBrandList: List<String>
    lateinit var savedSegList: List<String>
    lateinit var savedStateList: List<String>
    // Sent as the price range unless the seekbar listener reports a change. The listener stores
    // the values as strings.
    var minPrice = "5000"
    var maxPrice = "9900000"
    var savedStateNames:ArrayList<String> = ArrayList()
    // Set by getSavedPref so that onFalse and failure do not request the saved preferences a
    // second time.
    private var savedPrefRequested = false


    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_preferences)
        actionBarText.text = "My Preferences"
        notifyIcon.visibility = View.INVISIBLE
        priceSeekbar.setSteps(6000f)
        priceSeekbar.setSteps(100000f)

        // Seeds the segment list before its adapter is built below, so the first draw already
        // shows the three segments.
        fuelTypeList()

        // Starts the request chain. The brands are requested only after the states reply, and the
        // saved preferences only after the brands reply. This ensures both lists exist before
        // saved ids are matched against them.
        AppController.getInstance()?.dataManager?.allStates(this, this)


        // Keeps minPrice and maxPrice in step with the seekbar and refreshes the label showing
        // both bounds with a rupee sign.
        priceSeekbar.setOnRangeSeekbarChangeListener { minValue, maxValue ->
            minPrice = minValue.toString()
            maxPrice = maxValue.toString()
            priceValue.text = (
                        "₹" + Util.stringParserCommafy(minPrice) +
                                " - ₹" + Util.stringParserCommafy(maxPrice)
                    )
        }

        commonAdapter = CommonAdapter(segmentList, this, "preference")
        recycleCarSeg.adapter = commonAdapter

        brandAdapter = CommonAdapter(brandList, this, "brands")
        recycleBrand.adapter = brandAdapter


        // Opens the multi-select state dialog. It has choices only once the states reply has
        // filled multiStateList.
        editState.setOnClickListener {
            selectList(multiStateList, "Select States", editState)
        }

        btnSavePref.setOnClickListener {
            savePref()
        }


    }

    fun savePref() {
        val reqBean = PreferenceReqBean()
        // A missing profile id, whether from a null helper or a null value, ends in a
        // NullPointerException rather than a request.
        reqBean.id = sharedPrefsHelper?.get("profileId", "") ?: throw NullPointerException()
        // For example, [3, 7] prints as "[3, 7]", becomes "[3^ 7]" and then "3^ 7". The space
        // after each separator is kept, and convertStringToList strips it when reading back. An
        // empty selection gives "".
        reqBean.preferred_state =selectedList.toString().replace(",","^").replace("[","").replace("]","")

        // Brand and segment ids are rebuilt here from the isSelected flags that selectBrand,
        // selectSegment and the saved preferences set.
        selectedBrandsList.clear()
        for (item in brandList.indices) {
            if (brandList[item].isSelected) {
                selectedBrandsList.add(brandList[item].id)
            }
        }
        reqBean.preferred_car_brand = selectedBrandsList.toString().replace(",","^").replace("[","").replace("]","")
        selectedSegment.clear()
        for (item in segmentList.indices) {
            if (segmentList[item].isSelected) {
                selectedSegment.add(segmentList[item].id)
            }
        }
        reqBean.preferred_car_segment =selectedSegment.toString().replace(",","^").replace("[","").replace("]","")

        reqBean.price_range_from = minPrice
        reqBean.price_range_to = maxPrice

        // The reply comes back as a CommonSuccessBean in success, which closes the screen on
        // success.
        AppController.getInstance()?.dataManager?.updatePreferred(reqBean, this, this)
    }

    // Fixed segment choices with ids 1 to 3. Saved segment ids are matched against these ids, and
    // all entries start unselected.
    fun fuelTypeList() {
        segmentList.clear()
        segmentList.add(ComSelectBean(1, "Luxury Cars", false))
        segmentList.add(ComSelectBean(2, "Low Segment Cars", false))
        segmentList.add(ComSelectBean(3, "Mid Segment Cars", false))
    }


    // Flips isSelected on every entry whose id matches fuelId and leaves the others alone. An
    // unknown id changes nothing, but the adapter is still refreshed.
    fun selectSegment(fuelId: Int) {
        for (i in segmentList.indices) {
            if (segmentList[i].id == fuelId && segmentList[i].isSelected) {
                segmentList[i].isSelected = false
            } else if (segmentList[i].id == fuelId) {
                segmentList[i].isSelected = true
            }
        }
        commonAdapter?.notifyDataSetChanged()
    }


    // Same toggle as selectSegment, applied to the brands loaded from the server.
    fun selectBrand(brandId: Int) {
        for (i in brandList.indices) {
            if (brandList[i].id == brandId && brandList[i].isSelected) {
                brandList[i].isSelected = false
            } else if (brandList[i].id == brandId) {
                brandList[i].isSelected = true
            }
        }
        brandAdapter?.notifyDataSetChanged()
    }


    // Shows a multi-select dialog over the given list with the current state ids preselected. On
    // submit, selectedList is replaced by the returned ids and the field shows the chosen names.
    fun selectList(
        list: ArrayList<MultiSelectModel>,
        title: String,
        editText: EditText
    ) {
        val multiSelectDialog = MultiSelectDialog()
            .title(title) //setting title for dialog
            .titleSize(25f)
            .positiveText("Done")
            .negativeText("Cancel")
            .preSelectIDsList(selectedList)
            .multiSelectList(list) // the multi select model list with ids and name
            .onSubmit(object : MultiSelectDialog.SubmitCallbackListener {
                @SuppressLint("SetTextI18n")
                override fun onSelected(
                    selectedIds: ArrayList<Int>,
                    selectedNames: ArrayList<String>,
                    dataString: String
                ) {
                    selectedList = selectedIds
                    editText.setText("")
                    var s = ""
                    resultList.clear()
                    // The text is reset on each pass and ends as the names joined by ", ", with no
                    // comma after the last. For example, names A, B give "A, " then "A, B". An
                    // empty selection leaves the field blank.
                    for (i in selectedList.indices) {
                        for (j in stateList.indices) {
                            if (selectedList[i] == stateList[j].title.toInt()) {
                                resultList.add(stateList[j])
                            }
                        }
                        s = if (i == selectedIds.size - 1) {
                            s + selectedNames[i] + ""
                        } else {
                            s + selectedNames[i] + ", "
                        }
                        editText.setText(s)
                    }
                }

                override fun onCancel() {
                    Log.d("TAG", "Dialog cancelled")
                }
            })

        multiSelectDialog.show(supportFragmentManager, "multiSelectDialog")
    }

    // Steps the request chain along: a states reply asks for brands, and a brands reply asks for
    // the saved preferences, whether or not each reported success. A preferences reply fills in
    // the screen, and a save reply closes it.
    @SuppressLint("SetTextI18n")
    override fun <T> success(dataModel: T) {
        when (dataModel) {
            is StateBean -> {
                if (dataModel.status == "success") {
                    allStateList.clear()
                    // allStateList is kept so the saved state ids can later be turned back into
                    // names.
                    allStateList.addAll(dataModel.list)
                    for (i in dataModel.list.indices) {
                        val model =
                            MultiSelectModel(dataModel.list[i].id, dataModel.list[i].name)
                        multiStateList.add(model)
                    }
                    AppController.getInstance()?.dataManager?.allBrands(this, this)
                } else {
                    Util.showToast(dataModel.reason, this)
                    AppController.getInstance()?.dataManager?.allBrands(this, this)
                }
            }
            is AllBrandBean -> {
                if (dataModel.status == "success") {
                    brandList.clear()
                    brandList.addAll(dataModel.list)
                    brandAdapter?.notifyDataSetChanged()
                    // Requested only after brandList is filled, so saved brand ids have entries to
                    // mark.
                    getSavedPref()
                } else {
                    Util.showToast(dataModel.reason, this)
                    getSavedPref()
                }
            }
            is CommonSuccessBean -> {
                if (dataModel.status == "success") {
                    Util.showToast("Preferences Saved Successfully", this)
                    this.finish()
                } else {
                    Util.showToast(dataModel.message, this)
                }
            }
            is ViewPrefBean -> {
                if (dataModel.status == "success") {
                    // The saved bounds go only to the seekbar; minPrice and maxPrice change only
                    // through the listener.
                    setPriceRange(
                        dataModel.detail[0].priceRangeFrom,
                        dataModel.detail[0].priceRangeTo
                    )
                    if (!dataModel.detail[0].preferredState.isNullOrEmpty()) {
                        savedStateList =
                            convertStringToList(dataModel.detail[0].preferredState)
                        if (savedStateList.isNotEmpty()) {
                            selectedList.clear()
                            // Each saved id must parse as an Int, so a non-numeric entry throws
                            // NumberFormatException here.
                            for (item in savedStateList.indices) {
                                selectedList.add(savedStateList[item].toInt())
                            }
                        }
                        savedStateNames.clear()
                        // The names follow the order of allStateList, not the saved order, and ids
                        // with no matching state are dropped.
                        for (i in allStateList.indices) {
                            for (j in savedStateList.indices) {
                                if (allStateList[i].id == savedStateList[j].toInt()) {
                                    savedStateNames.add(allStateList[i].name)
                                }
                            }
                        }
                        // A list's toString joins the items with ", ", so [A, B] shows as "A, B".
                        editState.setText(savedStateNames.toString().replace("[", "").replace("]", ""))
                    }
                    if (dataModel.detail.size > 0) {
                        if (!dataModel.detail[0].preferredCarBrand.isNullOrEmpty()) {
                            if (!dataModel.detail[0].preferredCarBrand.isNullOrEmpty()) {
                                // Saved brands are only switched on; brands already selected stay
                                // selected.
                                savedBrandList =
                                    convertStringToList(dataModel.detail[0].preferredCarBrand)
                                if (savedBrandList.isNotEmpty()) {
                                    for (item in savedBrandList.indices) {
                                        for (item2 in brandList.indices) {
                                            if (savedBrandList[item].toInt() == brandList[item2].id) {
                                                brandList[item2].isSelected = true
                                            }
                                        }
                                    }
                                }
                            }
                            brandAdapter?.notifyDataSetChanged()
                        }
                    }
                    if (!dataModel.detail[0].preferredCarSegment.isNullOrEmpty()) {
                        savedSegList =
                            convertStringToList(dataModel.detail[0].preferredCarSegment)
                        if (savedSegList.isNotEmpty()) {
                            // Each saved segment id is matched against the fixed ids 1 to 3 from
                            // fuelTypeList.
                            for (item in savedSegList.indices) {
                                for (item2 in segmentList.indices) {
                                    if (savedSegList[item].toInt() == segmentList[item2].id) {
                                        segmentList[item2].isSelected = true
                                    }
                                }
                            }
                        }
                        commonAdapter?.notifyDataSetChanged()
                    }
                } else {
                    Util.showToast(dataModel.reason, this)
                }
            }
        }
    }

    // A rejected reply moves on to loading the saved preferences; once they have been asked for,
    // they are not requested again.
    override fun <T> onFalse(dataModel: T) {
        if (!savedPrefRequested) {
            getSavedPref()
        }
    }

    // A request failure still tries to load the saved preferences once, so the screen fills in
    // what it can.
    override fun failure(t: Throwable) {
        if (!savedPrefRequested) {
            getSavedPref()
        }
    }


    // Parses a "^"-separated id list, tolerating brackets and spaces after separators
    fun convertStringToList(s: String): List<String> {
        // For example, " [3^ 7^] " trims to "[3^ 7^]", loses its brackets to give "3^ 7^", and
        // becomes "3^7^". Splitting gives "3", "7" and an empty item, which the filter drops,
        // leaving [3, 7]. An empty input gives an empty list.
        return s
            .trim()
            .replace("[", "")
            .replace("]", "")
            .replace("^ ", "^")
            .splitToSequence("^")
            .filter { it.isNotEmpty() }
            .toList()
    }

    fun getSavedPref() {
        // The flag is set before the call, so a failure reported while it is running does not
        // start another request.
        savedPrefRequested = true
        AppController.getInstance()?.dataManager?.getPreferred(
            sharedPrefsHelper?.get("profileId", "") ?: throw NullPointerException(),
            this,
            null
        )
    }

    // Moves the seekbar to the saved bounds only if both are non-zero. For example, (0, 500000)
    // leaves the seekbar where it was, while (20000, 500000) sets both thumbs.
    fun setPriceRange(price1: Int, price2: Int) {
        val minStartValue: Float = when (price1) {
            0 -> {
                0.0f
            }
            else -> {
                price1.toFloat()
            }
        }
        val maxStartValue: Float = when (price2) {
            0 -> {
                0.0f
            }
            else -> {
                price2.toFloat()
            }
        }
        if (minStartValue != 0.0f && maxStartValue != 0.0f) {
            priceSeekbar.setMinStartValue(minStartValue).setMaxStartValue(maxStartValue).apply()
        }
    }

}
