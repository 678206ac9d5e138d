/*
 * Keeps an EditText's content starting with +91 by resetting the field whenever an edit removes
 * that prefix; only afterTextChanged does any work.
 */
package com.app.impl5.carauction.view.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class PhoneTextWatcher(private val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        // Keep the country prefix in front of the number
        if (!s.toString().startsWith("+91")) {
            // Text missing the prefix is replaced by the bare prefix rather than prefixed; this
            // setText re-enters the watcher, but the new text passes the check.
            editText.setText("+91")
            editText.setSelection(editText.text.toString().trim().length)

        }
    }
}
