package com.app.impl5.carauction.view.activity

import android.widget.EditText
import android.widget.TextView
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar

class FilterActivityNewUi : BaseActivity(), ResponseCallback {

    /**
     * Prices are kept as digit strings so they can go straight into the edit fields and the label.
     * "0" stays until setSeekBar gets an id from 1 to 17.
     */
    private var minPrice = "0"
    /**
     * Every bracket in setSeekBar overwrites both prices together, so minPrice and maxPrice never
     * hold halves of different brackets.
     */
    private var maxPrice = "0"

    // Maps a price bracket to its min and max price, moves the range seekbar and updates the
    // price label; when selected, the price fields are cleared instead of filled.
    fun setSeekBar(brandId: Int, selected: Boolean) {
        // Ids outside 1..17 match no branch. The fields, seekbar and label are left as they were,
        // and minPrice and maxPrice keep their previous values.
        when (brandId) {

            // Bracket 1 starts at 5000, not 0. Each later bracket starts where the one before
            // ends: for example, 2 is 100000 to 200000 and 3 is 200000 to 300000, so a boundary
            // value belongs to two brackets.
            1 -> {
                minPrice = "5000"
                maxPrice = "100000"
                // Clearing only touches the two edit fields. minPrice and maxPrice, the seekbar
                // and the label below still take this bracket's values, so a selected bracket
                // still shows its range on the bar and label while the inputs stay blank.
                if (selected) {
                    findViewById<EditText>(R.id.editMinPrice).setText("")
                    findViewById<EditText>(R.id.editMaxPrice).setText("")
                }else{
                    // When not selected, the fields get the raw digit strings, 5000 and 100000
                    // here, without the commas the label uses.
                    findViewById<EditText>(R.id.editMinPrice).setText(minPrice)
                    findViewById<EditText>(R.id.editMaxPrice).setText(maxPrice)
                }
                // These float literals repeat the strings above. Changing a bracket means editing
                // both, or the seekbar and the label will show different ranges.
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMinStartValue(5000f).apply()
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(100000f).apply()
                // The label is built from minPrice and maxPrice rather than from the edit fields,
                // so it shows the bracket range even when the fields were just cleared. For
                // bracket 1 it joins "₹", the commafied 5000, " - ₹" and the commafied 100000.
                findViewById<TextView>(R.id.priceValue).text = "₹" + Util.stringParserCommafy(minPrice) + " - ₹" + Util.stringParserCommafy(maxPrice)
            }
            // Brackets 1 to 10 step by 100000, so bracket n covers (n-1)*100000 to n*100000, apart
            // from bracket 1's 5000 floor.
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
            // From here the brackets widen to 250000 steps: 1000000 to 1250000, then 1250000 to
            // 1500000, up to 2250000 to 2500000 in bracket 16.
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
            // The last bracket breaks the 250000 step, running from 2500000 up to 9900000.
            17 -> {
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
                // 9900000 is the largest max start value this method gives the seekbar.
                findViewById<CrystalRangeSeekbar>(R.id.priceSeekbar).setMaxStartValue(9900000f).apply()
                findViewById<TextView>(R.id.priceValue).text = "₹" + Util.stringParserCommafy(minPrice) + " - ₹" + Util.stringParserCommafy(maxPrice)
            }

        }
    }


}
