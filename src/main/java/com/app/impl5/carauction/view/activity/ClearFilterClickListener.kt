package com.app.impl5.carauction.view.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.app.impl5.carauction.R
import com.app.impl5.carauction.view.adapter.CarModelAdapter

/**
 * Handles the "Clear filter" action in the Filter screen.
 *
 * Workflow:
 *   1. Show an [AlertDialog] asking the user for confirmation.
 *   2. If the user confirms:
 *      - Store the "clear_all" flag in SharedPreferences (or its BUYNOW variant depending on tab)
 *      - Reset all filter selections (brand, price, km, year, fuel, body, transmission, owner, RTO, hub, model, category)
 *      - Notify all adapters to refresh UI
 *      - Close the Filter screen
 *
 * This ensures the Filter UI returns to its default state.
 */
internal class ClearFilterClickListener(private val activity: FilterActivityNewUi) : View.OnClickListener {
    /**
     * Only shows the dialog. Nothing is reset unless Yes is tapped, and tapping No or dismissing
     * leaves every filter untouched.
     */
    override fun onClick(v: View) {
        // Create a dialog to confirm clearing all filters
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Are you sure want to clear the filter?")

        // --- Positive: User confirms to clear ---
        builder.setPositiveButton(R.string.yes) { dialog, which ->

            // Refresh preference helper reference
            activity.initSharedPrefa()

            // Save the "clear_all" flag under the key for the selected tab
            if (activity.selectedTab == 1) {
                // A selectedTab of 1 writes "clear_all". Any other tab value writes
                // "clear_all_BUYNOW". If sharedPrefsHelper is still null, no flag is stored, but
                // the reset below still runs.
                activity.sharedPrefsHelper?.put("clear_all", "clear")
            } else {
                activity.sharedPrefsHelper?.put("clear_all_BUYNOW", "clear")
            }

            // Reset BRAND selections
            activity.slectedbrandList.clear()
            // Both the selected list and each item's selected flag are reset. Clearing only one
            // would let the chips and the applied selection disagree.
            for (i in 0 until activity.brandList.size) {
                activity.brandList[i].isSelected = false
            }
            // An adapter may be null if its section was never built. The items are still reset, so
            // an adapter created later binds them unselected.
            if (activity.brandAdapter != null) {
                activity.brandAdapter!!.notifyDataSetChanged()
            }

            // Reset PRICE selections
            activity.minPrice = "0"
            activity.maxPrice = "0"
            for (i in 0 until activity.priceSuggestedList.size) {
                activity.priceSuggestedList[i].isSelected = false
            }
            if (activity.priceSuggestionAdapter != null) {
                activity.priceSuggestionAdapter!!.notifyDataSetChanged()
            }

            // Reset KM-based filters
            activity.minKm = "-1"
            // Km resets to "-1" while price and year reset to "0". Readers of these fields must
            // treat each sentinel as "no limit" for its own filter.
            activity.maxKm = "-1"
            for (i in 0 until activity.kmSuggestedList.size) {
                activity.kmSuggestedList[i].isSelected = false
            }
            if (activity.kmSuggestionAdapter != null) {
                activity.kmSuggestionAdapter!!.notifyDataSetChanged()
            }

            // Reset Year filters
            activity.minYear = "0"
            activity.maxYear = "0"
            for (i in 0 until activity.manufecturingSuggestedList.size) {
                activity.manufecturingSuggestedList[i].isSelected = false
            }
            if (activity.manufecturingSuggestionAdapter != null) {
                activity.manufecturingSuggestionAdapter!!.notifyDataSetChanged()
            }

            // Reset FUEL TYPE filters
            activity.selectedfuelList.clear()
            for (i in 0 until activity.fuelList.size) {
                activity.fuelList[i].isSelected = false
            }
            if (activity.fuelListAdapter != null) {
                activity.fuelListAdapter!!.notifyDataSetChanged()
            }

            // Reset BODY TYPE filters
            activity.slectedBodyType.clear()
            for (i in 0 until activity.bodyList.size) {
                activity.bodyList[i].isSelected = false
            }
            if (activity.bodyListAdapter != null) {
                activity.bodyListAdapter!!.notifyDataSetChanged()
            }

            // Reset TRANSMISSION filters
            activity.selectedTransType.clear()
            for (i in 0 until activity.transList.size) {
                activity.transList[i].isSelected = false
            }
            if (activity.transmissionAdapter != null) {
                activity.transmissionAdapter!!.notifyDataSetChanged()
            }

            // Reset OWNER TYPE filters
            activity.selectedOwner.clear()
            for (i in 0 until activity.ownrList.size) {
                activity.ownrList[i].isSelected = false
            }
            if (activity.ownerAdapter != null) {
                activity.ownerAdapter!!.notifyDataSetChanged()
            }

            // Reset VEHICLE CATEGORY filters
            activity.selectedVehicalCat.clear()
            for (i in 0 until activity.categoryList.size) {
                activity.categoryList[i].isSelected = false
            }
            if (activity.vCatAdapter != null) {
                activity.vCatAdapter!!.notifyDataSetChanged()
            }

            // Reset CAR MODEL filters
            activity.selectedCarModel.clear()
            for (i in 0 until activity.modelList.size) {
                activity.modelList[i].isSelected = false
            }

            // Models get a new adapter instead of notifyDataSetChanged. With an empty list,
            // rvModel is hidden and card_view_okshan is shown in its place.
            if (activity.modelList.size != 0) {
                // Show the model list with a fresh adapter
                activity.findViewById<RecyclerView>(R.id.rvModel).visibility = View.VISIBLE
                activity.findViewById<CardView>(R.id.card_view_okshan).visibility = View.GONE

                // The flags were already cleared in the loop above, so the new adapter binds every
                // model unselected.
                activity.modelAdapter = CarModelAdapter(activity.modelList, activity)
                activity.findViewById<RecyclerView>(R.id.rvModel).adapter = activity.modelAdapter
            } else {
                // Hide model list UI completely
                activity.findViewById<RecyclerView>(R.id.rvModel).visibility = View.GONE
                activity.findViewById<CardView>(R.id.card_view_okshan).visibility = View.VISIBLE
            }

            // Reset HUB CITY filters
            activity.selectedHubCity.clear()
            for (i in 0 until activity.hubCity.size) {
                activity.hubCity[i].isSelected = false
            }
            if (activity.hubCityAdapter != null) {
                activity.hubCityAdapter!!.notifyDataSetChanged()
            }

            // Reset RTO filters
            activity.slectedRtoList.clear()
            for (i in 0 until activity.listRto.size) {
                activity.listRto[i].isSelected = false
            }
            if (activity.rtoAdapter != null) {
                activity.rtoAdapter!!.notifyDataSetChanged()
            }

            // Return RESULT_OK with the filter data key and close the screen
            val data = Intent()
            // The extra holds the literal text "finalFilterList", not a list. Callers can only
            // rely on the key and RESULT_OK.
            data.putExtra("filterData", "finalFilterList")
            // The result must be set before finish() so that it reaches the launching screen.
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }

        // --- Negative: User cancels the dialog ---
        builder.setNegativeButton(R.string.no) { dialog, which ->
            // Do nothing; close dialog
        }

        builder.show()
    }
}
