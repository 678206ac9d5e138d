package com.app.impl5.carauction.view.activity

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.view.adapter.CommonAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback

/**
 * Filter screen whose tabs each show one filter section. The tab number passed to selectType picks
 * both the selected entry in typeList and the visible section.
 */
class FilterActivityNewUi : BaseActivity(), ResponseCallback {

    /**
     * Holds the last tab number from 1 to 12 that selectType handled. A number outside that range
     * leaves it unchanged.
     */
    private var lastSelectedTab: Int = 1
    /**
     * Starts at 1, matching lastSelectedTab. selectType overwrites it with any tabType, even one
     * outside 1..12, so after such a call it can differ from lastSelectedTab.
     */
    private var fuelId = 1
    /**
     * Stays null until assigned elsewhere. The safe call in selectType then skips the refresh.
     */
    private var filterAdapter: CommonAdapter<*>? = null
    /**
     * Entries are matched to tabs by their id, so each tab number should appear as an id at most
     * once.
     */
    private var typeList: ArrayList<ComSelectBean> = ArrayList()


    // Handles tab selection: marks the chosen type as selected and shows only
    // the filter section that belongs to that tab.
    fun selectType(tabType: Int) {
        // Every entry is written on each call, so at most one id's entries stay selected. If no id
        // equals tabType, every entry ends up deselected. If two entries share the id, both are
        // selected.
        for (index in 0 until typeList.size) {
            if (typeList[index].id == tabType) {
                typeList[index].setSelected(true)
            } else {
                typeList[index].setSelected(false)
            }
        }
        // Assigned before the range check, so it takes the new value even when no branch below
        // matches.
        fuelId = tabType
        // Each branch writes all twelve views: rc_Common plus eleven containers. This hides
        // whatever the previous tab showed, whichever tab it was. A new section needs its own line
        // in every branch, or it stays visible after leaving its tab. The mapping is: 1 rc_Common,
        // 2 Model, 3 HubCity, 4 Rto, 5 manufecture, 6 price, 7 km, 8 fuelType, 9 VehicalCat, 10
        // Owner, 11 Transmission, 12 bodyType. For a value outside 1..12 no view changes, so the
        // previous section stays on screen.
        if (tabType == 1) {
            this.lastSelectedTab = 1
            // Every id looked up here must exist in the layout set for this activity. findViewById
            // returns null for a missing id, and setting visibility on it throws.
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
            // Only tab 1 shows the RecyclerView, so every other branch has to hide it explicitly.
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
        // Runs after the selection flags above have been rewritten, including when tabType matched
        // no branch.
        filterAdapter?.notifyDataSetChanged()
    }


}
