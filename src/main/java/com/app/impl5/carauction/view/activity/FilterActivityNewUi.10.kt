package com.app.impl5.carauction.view.activity

import android.widget.EditText
import android.widget.TextView
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar

/**
 * Keeps the kilometre and year bounds chosen through the preset buttons as strings. setSeekBarKm
 * and setSeekBarManufecturing overwrite them together, in pairs.
 */
class FilterActivityNewUi : BaseActivity(),ResponseCallback {
    /**
     * Stays "-1" until setSeekBarKm gets a kmId from 1 to 8. Any other id leaves both kilometre
     * bounds at this starting value.
     */
    private var minKm: String = "-1"
    private var maxKm: String = "-1"
    /**
     * Stays "0" until setSeekBarManufecturing gets an id from 1 to 4. Any other id leaves both
     * year bounds at this starting value.
     */
    private var minYear: String = "0"
    private var maxYear: String = "0"


    // Set kilometer range seekbar
    fun setSeekBarKm(kmId: Int, selected: Boolean) {
        // Only ids 1 to 8 match a branch. Zero, negative or larger ids fall through with no field
        // or view touched. Each branch differs only in the two bounds it stores, so a changed
        // bracket has to be edited in all of its own lines.
        when {
            kmId == 1 -> {
                minKm = "0"
                maxKm = "20000"

                // The bounds are stored and the seekbar moved whichever way this goes. With
                // selected true, only the two edit boxes are emptied, so minKm and maxKm then hold
                // values the boxes do not show.
                if (selected) {
                    findViewById<EditText>(R.id.editMinKM).setText("")
                    findViewById<EditText>(R.id.editMaxKM).setText("")

                } else {
                    findViewById<EditText>(R.id.editMinKM).setText(minKm)
                    findViewById<EditText>(R.id.editMaxKM).setText(maxKm)
                }
                // The strings are fixed digit literals set just above, so toFloat() cannot throw
                // here. For kmId 1 the thumbs go to 0f and 20000f.
                findViewById<CrystalRangeSeekbar>(R.id.kmSeekbar).setMinStartValue(minKm.toFloat()).apply()
                findViewById<CrystalRangeSeekbar>(R.id.kmSeekbar).setMaxStartValue(maxKm.toFloat()).apply()
                val view = findViewById<TextView>(R.id.kmValue)

                // Both bounds go through Util.stringParserCommafy before being joined with " - ".
                // For kmId 1 the inputs are "0" and "20000".
                view.text =
                    "₹${Util.stringParserCommafy(minKm)} - ₹${Util.stringParserCommafy(maxKm)}"

            }
            // Neighbouring brackets share an endpoint: 20000 is the upper bound of id 1 and the
            // lower bound of id 2. The same holds for each later pair.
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
                    "₹${Util.stringParserCommafy(minKm)} - ₹${Util.stringParserCommafy(maxKm)}"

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
                    "₹${Util.stringParserCommafy(minKm)} - ₹${Util.stringParserCommafy(maxKm)}"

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
                    "₹${Util.stringParserCommafy(minKm)} - ₹${Util.stringParserCommafy(maxKm)}"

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
                    "₹${Util.stringParserCommafy(minKm)} - ₹${Util.stringParserCommafy(maxKm)}"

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
                    "₹${Util.stringParserCommafy(minKm)} - ₹${Util.stringParserCommafy(maxKm)}"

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
                    "₹${Util.stringParserCommafy(minKm)} - ₹${Util.stringParserCommafy(maxKm)}"

            }
            // The last bracket is far wider than the others, 150000 to 1000000. Its seekbar max
            // start value is 1000000f.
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
                    "₹${Util.stringParserCommafy(minKm)} - ₹${Util.stringParserCommafy(maxKm)}"

            }
        }

    }

    // Set Manufacturing seekbar
    fun setSeekBarManufecturing(manufectureID: Int, selected: Boolean) {
        // Only ids 1 to 4 match a branch. Any other id leaves minYear, maxYear and all year views
        // as they were.
        when {
            manufectureID == 1 -> {
                // Year brackets run from newest at id 1 to oldest at id 4. Neighbours share an
                // endpoint, as 2019 does for ids 1 and 2.
                minYear = "2019"
                maxYear = "2021"

                // As with kilometres, selected true only empties the edit boxes. The bounds are
                // still stored and the seekbar is still moved.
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
                // Years are shown without Util.stringParserCommafy. For id 1 the label reads "2019
                // - 2021".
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
                // This bracket spans 25 years (1990 to 2015), while ids 1 to 3 each span two.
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

 }
