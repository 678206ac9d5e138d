/*
 * Stores the chosen payment type in the shared Ref: the deposite button gives "1" and the topup
 * button gives "Wallet".
 */
package com.app.impl5.carauction.data.helper

import android.widget.RadioGroup
import com.app.impl5.carauction.R
import kotlin.jvm.internal.Ref

class PaymentTypeChangeListener(private val type: Ref.ObjectRef<String>): RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, id: Int) {
        // Any other id leaves the previous value unchanged.
        when (id) {
            R.id.deposite ->
                type.element = "1"
            R.id.topup ->
                type.element = "Wallet"
        }
    }

}
