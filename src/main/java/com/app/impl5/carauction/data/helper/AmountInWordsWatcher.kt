/*
 * Keeps a label in step with a bid field, showing the field's amount converted by
 * Currency.convertToIndianCurrency after every edit.
 */
package com.app.impl5.carauction.data.helper

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

class AmountInWordsWatcher internal constructor(private val bidValEdit: EditText, private val amtInWords: TextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        // Reads the watched EditText rather than s; an empty field clears the label instead of
        // being converted.
        if (bidValEdit.getText().toString().length != 0) {
            amtInWords.setText(Currency.convertToIndianCurrency(bidValEdit.getText().toString()))
        } else {
            amtInWords.setText("")
        }
    }

}
