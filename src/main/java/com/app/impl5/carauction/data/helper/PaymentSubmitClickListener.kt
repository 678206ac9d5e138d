/*
 * Submits the payment dialog only when a payment type is set and both amount and remark are filled
 * in. The type is read from a Ref.ObjectRef that a PaymentTypeChangeListener can fill as the radio
 * selection changes.
 */
package com.app.impl5.carauction.data.helper

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import com.app.impl5.carauction.data.view_interface.OnPayClick
import kotlin.jvm.internal.Ref

class PaymentSubmitClickListener(private val type: Ref.ObjectRef<String>, private val amount: EditText, private val remark: EditText,
                                 private val context: Activity, private val onPayClick: OnPayClick, private val dialog: AlertDialog): View.OnClickListener {

    override fun onClick(view: View) {
        // Checking for null and empty first keeps the !! uses from throwing when no type has been
        // chosen.
        if (type.element != null && type.element!!.isNotEmpty()
                && amount.text.toString().isNotEmpty() && remark.text.toString().isNotEmpty()) {
            // The callback gets the raw strings and runs before the dialog closes.
            onPayClick.payClick(type.element!!, amount.text.toString(), remark.text.toString())
            dialog.dismiss()
        } else {
            Util.showToast("All fields are mandatory", context)
        }
    }

}
