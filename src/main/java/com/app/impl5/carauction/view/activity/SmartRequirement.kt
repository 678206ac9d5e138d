/*
 * Sets up a filter form with three single-choice lists (fuel type, number of owners, transmission)
 * and two range sliders, one for year and one for km. onCreate fills each list with fixed entries,
 * then builds one CommonAdapter per list, each with a tag string, and attaches it to its
 * RecyclerView. The select methods keep at most one entry per list marked by id and then refresh
 * that list's adapter. The lists must be filled before the adapters are built, so each adapter is
 * created with a populated list.
 */
package com.app.impl5.carauction.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.view.adapter.CommonAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar

class SmartRequirement : BaseActivity() {

    /**
     * Each of these lists is cleared and refilled with fixed entries in onCreate and is passed to
     * exactly one adapter.
     */
    var fuelType : ArrayList<ComSelectBean> = ArrayList()
    var ownrList : ArrayList<ComSelectBean> = ArrayList()
    var bodyList : ArrayList<ComSelectBean> = ArrayList()
    /**
     * The adapters stay null until onCreate assigns them; the select methods call them through ?.,
     * so a call made earlier updates the flags but refreshes nothing.
     */
    private var commonAdapter: CommonAdapter<*>? = null
    private var ownerAdapter: CommonAdapter<*>? = null
    private var bodyAdapter: CommonAdapter<*>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_requirement)
        findViewById<TextView>(R.id.actionBarText).text = "Add Smart Requirement"
        findViewById<ImageView>(R.id.notifyIcon).visibility = View.INVISIBLE
        fuelTypeList()
        noOfowner()
        bodyList()

        // While either thumb moves, the current pair is written into manValue as "min - max".
        findViewById<CrystalRangeSeekbar>(R.id.rangeseekbar).setOnRangeSeekbarChangeListener { minValue, maxValue ->
            findViewById<TextView>(R.id.manValue).text = "$minValue - $maxValue"

        }
        // Only the year bar gets start values, 2004 and 2017; the chained setters take effect
        // through apply().
        findViewById<CrystalRangeSeekbar>(R.id.rangeseekbar).setMinStartValue(2004f)
                .setMaxStartValue(2017f)
                .setGap(2f)
                .apply()
        findViewById<CrystalRangeSeekbar>(R.id.kmSeekbar).setOnRangeSeekbarChangeListener { minValue, maxValue ->
            findViewById<TextView>(R.id.kmValue).text = "$minValue - $maxValue"
        }

        // The third argument tags which list the adapter shows; bodyList is tagged "trans" because
        // its entries are transmission types.
        commonAdapter = CommonAdapter(fuelType, this, "fuelType")
        findViewById<RecyclerView>(R.id.recycleFuelType).adapter = commonAdapter

        ownerAdapter = CommonAdapter(ownrList, this, "owner")
        findViewById<RecyclerView>(R.id.recycleOwnr).adapter = ownerAdapter

        bodyAdapter = CommonAdapter(bodyList, this, "trans")
        findViewById<RecyclerView>(R.id.recycleBody).adapter = bodyAdapter

    }

    fun getCommonAdapter(): CommonAdapter<*>? {
        return commonAdapter
    }

    /**
     * Replacing an adapter here does not change the RecyclerView's adapter; selectClass would then
     * notify the new object instead of the attached one.
     */
    fun setCommonAdapter(commonAdapter: CommonAdapter<*>?) {
        this.commonAdapter = commonAdapter
    }

    fun getOwnerAdapter(): CommonAdapter<*>? {
        return ownerAdapter
    }

    fun setOwnerAdapter(ownerAdapter: CommonAdapter<*>?) {
        this.ownerAdapter = ownerAdapter
    }

    fun getBodyAdapter(): CommonAdapter<*>? {
        return bodyAdapter
    }

    fun setBodyAdapter(bodyAdapter: CommonAdapter<*>?) {
        this.bodyAdapter = bodyAdapter
    }

    fun bodyList(){
        // Clearing first means a repeat call rebuilds the list instead of adding duplicates; ids
        // are 1 to 3.
        bodyList.clear()
        bodyList.add(ComSelectBean(1,"AMT",false))
        bodyList.add(ComSelectBean(2,"Automatic",false))
        bodyList.add(ComSelectBean(3,"Mannual",false))
    }

    fun noOfowner(){
        // Ids 1 to 4, where "4+" stands for four or more owners.
        ownrList.clear()
        ownrList.add(ComSelectBean(1,"1st",false))
        ownrList.add(ComSelectBean(2,"2nd",false))
        ownrList.add(ComSelectBean(3,"3rd",false))
        ownrList.add(ComSelectBean(4,"4+",false))
    }

    fun fuelTypeList(){
        // Ids 1 to 5; "All" is an ordinary entry here, so choosing it clears the others like any
        // other id.
        fuelType.clear()
        fuelType.add(ComSelectBean(1,"All",false))
        fuelType.add(ComSelectBean(2,"Petrol",false))
        fuelType.add(ComSelectBean(3,"Disel",false))
        fuelType.add(ComSelectBean(4,"CNG",false))
        fuelType.add(ComSelectBean(5,"Other",false))
    }

    /**
     * Single choice: the entry whose id equals fuelId is set and every other one is cleared, so
     * selectClass(3) leaves only "Disel" selected. An id not in the list, such as 9, clears them
     * all.
     */
    fun selectClass(fuelId : Int){
        for (f in 0 until fuelType.size){
            if (fuelType[f].id == fuelId){
                fuelType[f].isSelected = true
            }else{
                fuelType[f].isSelected = false
            }
        }
        // The whole list is redrawn because any row's flag may have changed.
        commonAdapter?.notifyDataSetChanged()
    }

    /**
     * The same rule as selectClass, applied to owners despite the parameter name; selectOwner(4)
     * leaves only "4+" selected.
     */
    fun selectOwner(fuelId : Int){
        for (f in 0 until ownrList.size){
            if (ownrList[f].id == fuelId){
                ownrList[f].isSelected = true
            }else{
                ownrList[f].isSelected = false
            }
        }
        ownerAdapter?.notifyDataSetChanged()
    }

    /**
     * selectBody(2) leaves only "Automatic" selected and refreshes the transmission list.
     */
    fun selectBody(fuelId : Int){
        for (f in 0 until bodyList.size){
            if (bodyList[f].id == fuelId){
                bodyList[f].isSelected = true
            }else{
                bodyList[f].isSelected = false
            }
        }
        bodyAdapter?.notifyDataSetChanged()
    }

}
