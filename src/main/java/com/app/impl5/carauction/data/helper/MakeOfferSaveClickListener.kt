/*
 * Checks the offer typed in secAmt before passing it on. The security amount, balance, offer and
 * rounded valid price go to Util.checkValidBalance. Only if that returns true does SaveOfferClick
 * get the text and the dialog close; an empty field only shows a toast.
 */
package com.app.impl5.carauction.data.helper

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.EditText
import com.app.impl5.carauction.data.view_interface.SaveOfferClick
import java.math.RoundingMode

class MakeOfferSaveClickListener(private val secAmt: EditText, private val securityAmt: String,
                                 private val balance: String, private val validPrice: String,
                                 private val context: Context, private val okClick: SaveOfferClick,
                                 private val dialog: AlertDialog): View.OnClickListener {

    override fun onClick(view: View) {
        if (secAmt.text.toString().isNotEmpty()) {
            val tempSecAmt = securityAmt.toDouble()
            val tempBalance = balance.toDouble()
            val tempOffer = secAmt.text.toString().toLong()

            // Util.round is given 0 places with RoundingMode.UP, which rounds away from zero.
            val tempOfferOn = Util.round(validPrice.toDouble(), 0,
                RoundingMode.UP)
            // On a false result this listener neither calls back nor dismisses, so the dialog
            // stays open for correction.
            if (Util.checkValidBalance(tempSecAmt, tempBalance, tempOffer, tempOfferOn.toLong(), context)) {
                okClick.onSaveBtnClicked(secAmt.text.toString())
                dialog.dismiss()
            }
        } else {
            Util.showToast("Enter an Amount", context)
        }
    }

}
