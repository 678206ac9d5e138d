/*
 * Collects car-listing filter choices on one screen and hands them back to the calling activity as
 * a result. Tapping the brand, fuel or body field starts a request on the data manager, and
 * success then fills the matching list and opens a multi-select dialog whose chosen ids are stored
 * in a selected list. Transmission and ownership options are fixed lists whose entries selectTrans
 * and selectOwner toggle. The seekbar listeners keep each range as strings. On apply, everything
 * is copied into filter_by, sent back under "filterData" with RESULT_OK, and the screen finishes.
 */
package com.app.impl5.carauction.view.activity

import android.app.Activity
import android.content.Intent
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
import com.app.impl5.carauction.data.model.allBrandModel.AllBrandBean
import com.app.impl5.carauction.data.model.allBrandModel.BrandData
import com.app.impl5.carauction.data.model.bodyTypeModel.BodyList
import com.app.impl5.carauction.data.model.bodyTypeModel.BodyTypeBean
import com.app.impl5.carauction.data.model.fuelTypeModel.FuelTypeBean
import com.app.impl5.carauction.data.model.fuelTypeModel.FuelTypeData
import com.app.impl5.carauction.data.model.requestModels.carListReqModel.FilterBy
import com.app.impl5.carauction.view.adapter.CommonAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import kotlinx.android.synthetic.main.activity_filter.*

class FilterActivity : BaseActivity(), View.OnClickListener, ResponseCallback {

    // Holds the brands from the last successful response; it is cleared before refilling, so
    // tapping the field again does not duplicate entries.
    var brandList : ArrayList<BrandData> = ArrayList()
    var multiBrandList : ArrayList<MultiSelectModel> = ArrayList()
    // Replaced by the dialog's id list on submit and passed back as the pre-selection the next
    // time the dialog opens.
    var selectedBrands = ArrayList<Int>()
    var fuelList :  ArrayList<FuelTypeData> = ArrayList()
    var multiFuelList : ArrayList<MultiSelectModel> = ArrayList()
    var selectedFuels = ArrayList<Int>()
    var bodyList : ArrayList<BodyList> = ArrayList()
    var multiBodyList : ArrayList<MultiSelectModel> = ArrayList()
    var selectedBody = ArrayList<Int>()
    // Fixed options whose isSelected flags record the user's choice, since they have no separate
    // id list like the dialog-based ones.
    var transList : ArrayList<ComSelectBean> = ArrayList()
    var selectedTransList = ArrayList<Int>()
    var ownrList : ArrayList<ComSelectBean> = ArrayList()
    var selectedOwnerList = ArrayList<Int>()
    var transAdapter: CommonAdapter<*>?=null
    // The range values stay empty strings until their seekbar listener fires, and apply copies
    // them unchanged.
    var priceMin = ""
    var priceMax =""
    var kmMin = ""
    var kmMax = ""
    var startYear = ""
    var endYear = ""

    // Built once; apply appends into its lists with mapTo and then the activity finishes.
    val filter_by = FilterBy()

    var ownerAdapter: CommonAdapter<*> ? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)
        actionBarText.text = "Apply Filter"
        notifyIcon.visibility = View.INVISIBLE
        setSeekBars()
        transList()
        noOfowner()
        editBrand.setOnClickListener(this)
        editFuel.setOnClickListener(this)
        editBody.setOnClickListener(this)
        btnApply.setOnClickListener(this)
        // The adapters wrap the same list objects that transList and noOfowner fill, so later flag
        // changes show once notifyDataSetChanged is called.
        transAdapter = CommonAdapter(transList,this,"trans")
        recycleTrans.adapter = transAdapter
        ownerAdapter = CommonAdapter(ownrList,this,"owner")
        recycleOwnr.adapter = ownerAdapter

    }

    // Ids 1 to 3 are what reach filter_by.transmission, as strings, for selected entries.
    fun transList(){
        transList.clear()
        transList.add(ComSelectBean(1,"AMT",false))
        transList.add(ComSelectBean(2,"Automatic",false))
        transList.add(ComSelectBean(3,"Mannual",false))
    }

    // Ids 1 to 4, where id 4 is the "3+" option.
    fun noOfowner(){
        ownrList.clear()
        ownrList.add(ComSelectBean(1,"1st",false))
        ownrList.add(ComSelectBean(2,"2nd",false))
        ownrList.add(ComSelectBean(3,"3rd",false))
        ownrList.add(ComSelectBean(4,"3+",false))
    }

    // Converts each brand to an id and name pair for the dialog; the title must match a branch in
    // onSelected or the chosen ids are not kept.
    fun addBrands(){
        multiBrandList.clear()
        for (x in 0 until brandList.size)
            multiBrandList.add(MultiSelectModel(brandList[x].id,brandList[x].name))
        selectList(multiBrandList,"Select Brands",editBrand,selectedBrands)

    }

    fun addFuel(){
        multiFuelList.clear()
        for (x in 0 until fuelList.size)
            multiFuelList.add(MultiSelectModel(fuelList[x].id,fuelList[x].name))
        selectList(multiFuelList,"Select Fuel Types",editFuel,selectedFuels)

    }

    fun addBody(){
        multiBodyList.clear()
        for (x in 0 until bodyList.size)
            multiBodyList.add(MultiSelectModel(bodyList[x].id,bodyList[x].name))
        selectList(multiBodyList,"Select Body Types",editBody,selectedBody)

    }

    // Each listener updates both its label and its backing strings; the year bar opens at 2004 to
    // 2014 with a gap of 1.
    fun setSeekBars(){

        priceSeekbar.setOnRangeSeekbarChangeListener { minValue, maxValue ->
            priceValue.text = "\u20B9$minValue - ₹$maxValue"
            priceMin = minValue.toString()
            priceMax = maxValue.toString()

        }

        kmSeekbar.setOnRangeSeekbarChangeListener { minValue, maxValue ->
            kmVAlue.text = "$minValue"+"kms - "+"$maxValue"+"kms"
            kmMin = minValue.toString()
            kmMax = maxValue.toString()
        }

        yearSeekbar.setOnRangeSeekbarChangeListener { minValue, maxValue ->
            yearValue.text = "$minValue - $maxValue"
            startYear = minValue.toString()
            endYear = maxValue.toString()
        }

        yearSeekbar.setMinStartValue(2004f).setMaxStartValue(2014f).apply()
        yearSeekbar.setGap(1f)



    }

    override fun onClick(v: View?) {
        // v!! throws if a null view is passed. The three field branches only start a request, and
        // the dialog opens later from success.
        when(v!!.id)
        {
            R.id.editBrand -> AppController.instance?.dataManager?.allBrands(this,this)
            R.id.editFuel -> AppController.instance?.dataManager?.getFuelType(this,this)
            R.id.editBody -> AppController.instance?.dataManager?.getBodyStyle(this,this)
            R.id.btnApply -> {
                // The choices go into the filter the caller receives.
                selectedBrands.mapTo(filter_by.brand) { it.toString() }
                selectedFuels.mapTo(filter_by.fuel_type) { it.toString() }
                selectedBody.mapTo(filter_by.body_type) { it.toString() }
                // Transmission and ownership are read from the isSelected flags rather than from
                // id lists.
                transList.filter { it.isSelected }.mapTo(filter_by.transmission) { it.id.toString() }
                ownrList.filter { it.isSelected }.mapTo(filter_by.ownership) { it.id.toString() }
                filter_by.price_from = priceMin; filter_by.price_to = priceMax
                filter_by.km_driven_from = kmMin; filter_by.km_driven_to = kmMax
                filter_by.year_from = startYear; filter_by.year_to = endYear
                val intent = Intent()
                // putExtra accepts filter_by only because FilterBy is Serializable or Parcelable;
                // the caller reads it back under the same key.
                intent.putExtra("filterData",filter_by)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
        }
    }


    // Shows a multi-select dialog and writes the chosen names into the given field
    fun selectList(list: ArrayList<MultiSelectModel>, title:String, editText: EditText,selectedList:ArrayList<Int>) {

        // The dialog pre-checks the ids in selectedList and reports the ids and names chosen when
        // Done is pressed.
        val multiSelectDialog = MultiSelectDialog()
            .title(title) // setting title for dialog
            .titleSize(25f)
            .positiveText("Done")
            .negativeText("Cancel")
            .preSelectIDsList(selectedList) // List of ids that you need to be selected
            .multiSelectList(list) // the multi select model list with ids and name
            .onSubmit(object : MultiSelectDialog.SubmitCallbackListener {
                override fun onSelected(selectedIds: ArrayList<Int>, selectedNames: ArrayList<String>, dataString: String) {

                    // The title decides which selected list is swapped for the new ids, so it must
                    // match the strings passed in addBrands, addFuel and addBody.
                    when(title){
                        "Select Brands" -> selectedBrands = selectedIds
                        "Select Fuel Types" -> selectedFuels = selectedIds
                        "Select Body Types" -> selectedBody = selectedIds
                    }

                    // The text is reset before the names are joined with ", " and no trailing
                    // separator; names A, B, C become "A, B, C", and with nothing chosen the field
                    // stays empty.
                    editText.setText("")
                    val builder = StringBuilder()
                    for (i in selectedIds.indices) {
                        if (i == selectedIds.size - 1) {
                            builder.append(selectedNames[i]).append("")
                        } else {
                            builder.append(selectedNames[i]).append(", ")
                        }
                        editText.setText(builder.toString())
                    }
                }

                override fun onCancel() {
                    Log.d("TAG", "Dialog cancelled")
                }
            })
        multiSelectDialog.show(supportFragmentManager, "multiSelectDialog")
    }

    // Flips only the entry whose id matches and leaves the others alone, so several transmissions
    // can be selected at once; an unknown id changes nothing.
    fun selectTrans(transId: Int){

        for (x in 0 until transList.size){
            if (transList[x].id == transId && transList[x].isSelected){
                transList[x].isSelected = false
            }else if (transList[x].id == transId){
                transList[x].isSelected = true
            }
        }
        transAdapter?.notifyDataSetChanged()
    }

    // Same toggle as selectTrans, applied to the ownership list.
    fun selectOwner(ownerId: Int){

        for (x in 0 until ownrList.size){
            if (ownrList[x].id == ownerId && ownrList[x].isSelected){
                ownrList[x].isSelected = false
            }else if (ownrList[x].id == ownerId){
                ownrList[x].isSelected = true
            }
        }
        ownerAdapter?.notifyDataSetChanged()
    }

    // Dispatches on the response type. A "success" status refills the matching list and opens its
    // dialog; otherwise the reason is shown, as a toast for brands and through showMsgOnUI for the
    // other two.
    override fun <T : Any?> success(t: T) {
        if (t is AllBrandBean){
            if (t.status.equals("success")){
                brandList.clear()
                brandList.addAll(t.list)
                addBrands()

            }else{
                Util.showToast(t.reason,this)
            }
        }else if (t is FuelTypeBean){
            if (t.status.equals("success")){
                fuelList.clear()
                fuelList.addAll(t.list1)
                addFuel()
            }else{
                Util.showMsgOnUI(t.reason,this)
            }
        }else if (t is BodyTypeBean){
            if (t.status.equals("success")){
                bodyList.clear()
                bodyList.addAll(t.list)
                addBody()
            }else{
                Util.showMsgOnUI(t.reason,this)
            }
        }
    }

    // Responses delivered here are ignored, so the field simply opens no dialog.
    override fun <T : Any?> onFalse(t: T) {

    }

    override fun failure(t: Throwable) {
        // Falls back to a generic message when the throwable has no message.
        Util.showMsgOnUI(t.message ?: "Something went wrong, please try again", this)
    }
}
