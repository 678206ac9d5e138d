/*
 * Keeps wordAmt showing the secAmt text as converted by Currency.convertToIndianCurrency,
 * refreshing after every edit; only afterTextChanged does any work.
 */
package com.app.impl5.carauction.data.helper

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

class MakeOfferAmountWatcher(private val secAmt: EditText,
                             private val wordAmt: TextView): TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        // An emptied field clears wordAmt instead of passing an empty string to the converter.
        if (secAmt.text.toString().isNotEmpty()) {
            wordAmt.text = Currency.convertToIndianCurrency(secAmt.text.toString())
        } else {
            wordAmt.text = ""
        }
    }

}
