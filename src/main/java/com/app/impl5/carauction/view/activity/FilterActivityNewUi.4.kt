package com.app.impl5.carauction.view.activity

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.app.impl5.carauction.R
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import com.google.gson.Gson

// Wires the click handlers of the filter screen: the back icon, the apply button that
// saves every filter value to shared preferences and closes the screen, and the clear-all text.
class FilterActivityNewUi : BaseActivity(), ResponseCallback {

    /**
     * Registers the three click handlers. Call it once the layout is set: findViewById returns
     * null for views not yet inflated. Field values are read when a click happens, not when this
     * runs.
     */
    fun applyButtonClick() {
        findViewById<ImageView>(R.id.backIcon).setOnClickListener {
            // Back saves nothing, so the filter values stored before this screen opened stay as
            // they were.
            Log.d("CheckBackPress", "Done")
            onBackPressed()
        }

        findViewById<Button>(R.id.btnLogin).setOnClickListener {
            //___________________Multiple selected Car Model Data saved to pref start__________________________
            val gson = Gson()
            val jsonSelectedCar = gson.toJson(selectedCarModel)
            // An empty selection removes the saved key, so a selection saved earlier for the same
            // tab does not come back.
            if (selectedCarModel.size != 0) {
                // Tab 1 uses the "OKSHAN" or plain keys. Any other tab value uses the "FPS" or
                // "1"-suffixed keys. The same split holds for every value below.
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
                // Unlike the selected cars, an empty model list writes nothing, so whatever was
                // saved before for this tab stays.
                val jsonModel = gson.toJson(modelList)
                if (selectedTab == 1)
                    sharedPrefsHelper?.put("selected_car_model", jsonModel)
                else
                    sharedPrefsHelper?.put("selected_car_model1", jsonModel)
            }

            //___________________manufecturing saved to pref start__________________________
            val jsonManfValue = gson.toJson(manufecturingSuggestedList)
            // The manufacturing, km and price lists are always written, even when empty, replacing
            // the previous value.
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
                // classType records which tab's key set was written last.
                sharedPrefsHelper?.put("classType", "okshan")
            else
                sharedPrefsHelper?.put("classType", "fps")


            //___________________minimum price saved to pref start__________________________
            Log.d("MinMaxValue", strMinKm)
            Log.d("MinMaxValue", strMaxKm)

            if (selectedTab == 1) {
                // A non-empty stored value wins over the field. Otherwise the trimmed field text
                // is saved, which may itself be empty. The same rule holds for the price, km and
                // year limits below.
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
            // Both cached data keys are cleared whichever tab was applied.
            sharedPrefsHelper?.put("okshan_data","")

            // The extra always holds the fixed text "finalFilterList". The filter values reach the
            // caller only through the keys written above.
            val intent = Intent()
            intent.putExtra("filterData", "finalFilterList")
            // If sharedPrefsHelper is null, nothing above is saved, yet the screen still closes
            // with RESULT_OK.
            setResult(Activity.RESULT_OK, intent)
            finish()

        }

        findViewById<TextView>(R.id.textClearAll).setOnClickListener(ClearAllClickListener())

    }

}
