/*
 * Adds twice the step rate to the bid field, so a rate of "500" adds 1000; a non-numeric rate
 * makes toLong throw.
 */
package com.app.impl5.carauction.data.helper

import android.view.View
import android.widget.EditText

class BidDoubleStepListener(private val bidValEdit: EditText, private val stepRate: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        Util.addAmount(bidValEdit,
                (stepRate
                        .toLong() * 2)
                        .toString()
        )
    }
}
