/*
 * Subtracts by passing Util.addAmount the rate with a leading "-", so "500" becomes "-500"; a
 * field reading exactly "0" is left untouched.
 */
package com.app.impl5.carauction.data.helper

import android.view.View
import android.widget.EditText

class BidSubtractStepListener(private val bidValEdit: EditText, private val stepRate: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        //Subtract Fixed Amount bid
        if (bidValEdit.getText().toString() != "0") {
            Util.addAmount(bidValEdit, "-" + stepRate
                    .toLong())
        }
    }
}
