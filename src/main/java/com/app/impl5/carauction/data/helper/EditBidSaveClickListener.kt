/*
 * Validates a new bid before passing it on. The entry must be non-empty and strictly above the
 * current bid amount; otherwise a toast explains the problem and the dialog stays open.
 */
package com.app.impl5.carauction.data.helper

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.app.impl5.carauction.data.view_interface.SaveOfferClick

class EditBidSaveClickListener(private val editBidAmt: TextView, private val bidAmount: String,
                               private val okClick: SaveOfferClick, private val dialog: AlertDialog, private val context: Context): View.OnClickListener {

    override fun onClick(view: View) {
        if (editBidAmt.text.toString().isNotEmpty()) {
            // The current bid is truncated to a whole number, so "1500.75" becomes 1500; an entry
            // of 1501 then passes and 1500 is rejected.
            val tempBidAmt = bidAmount.toDouble().toLong()
            if (editBidAmt.text.toString().toLong() > tempBidAmt) {
                // The callback receives the raw text and runs before the dialog closes.
                okClick.onSaveBtnClicked(editBidAmt.text.toString())
                dialog.dismiss()

            } else {
                Util.showToast("Entered Amount should be greater than current bid amount", context)
            }
        } else {
            Util.showToast("Enter an Amount", context)
        }
    }

}
