/*
 * Adds the step rate once to the bid field's amount through Util.addAmount on every click.
 */
package com.app.impl5.carauction.data.helper

import android.view.View
import android.widget.EditText

class BidAddListener(private val bidValEdit: EditText, private val stepRate: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        Util.addAmount(bidValEdit,stepRate
        )
    }
}
