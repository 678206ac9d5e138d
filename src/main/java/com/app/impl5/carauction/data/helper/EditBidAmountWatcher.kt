/*
 * Keeps wordAmt showing the editBidAmt text as converted by Currency.convertToIndianCurrency,
 * refreshing after every edit; only afterTextChanged does any work.
 */
package com.app.impl5.carauction.data.helper

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

class EditBidAmountWatcher(private val editBidAmt: TextView,
                           private val wordAmt: TextView): TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        // An emptied field clears wordAmt instead of passing an empty string to the converter.
        if (editBidAmt.text.toString().isNotEmpty()) {
            wordAmt.text = Currency.convertToIndianCurrency(editBidAmt.text.toString())
        } else {
            wordAmt.text = ""
        }
    }

}
