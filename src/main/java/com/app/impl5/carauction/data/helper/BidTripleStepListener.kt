/*
 * Adds three times the step rate to the bid field, so "500" adds 1500; the rate must parse as a
 * Long.
 */
package com.app.impl5.carauction.data.helper

import android.view.View
import android.widget.EditText

class BidTripleStepListener(private val bidValEdit: EditText, private val stepRate: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        Util.addAmount(bidValEdit,
                (stepRate.toLong() * 3).toString() )
    }
}
