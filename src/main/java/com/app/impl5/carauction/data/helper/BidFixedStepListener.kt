/*
 * Adds the step rate, unchanged, to the bid field's amount through Util.addAmount on each click.
 */
package com.app.impl5.carauction.data.helper

import android.view.View
import android.widget.EditText

class BidFixedStepListener(private val bidValEdit: EditText, private val stepRate: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        Util.addAmount(bidValEdit,stepRate)
    }
}
