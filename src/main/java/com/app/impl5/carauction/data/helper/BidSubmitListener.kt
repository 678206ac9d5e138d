/*
 * Validates the amount typed into the bid dialog and, when it passes, hands the text to
 * SubmitBidClick, closes the dialog and removes Util.runnable from Util.handler. With highestBid
 * equal to "0" the amount only has to reach validPrice; otherwise it must pass
 * Util.checkMinBidAmount and Util.checkValidAmount.
 */
package com.app.impl5.carauction.data.helper

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.EditText

import com.app.impl5.carauction.data.view_interface.SubmitBidClick

import java.math.RoundingMode

class BidSubmitListener(private val bidValEdit: EditText, private val validPrice: String, private val highestBid: String, private val submitBidClick: SubmitBidClick, private val dialog: AlertDialog, private val context: Activity) :
        View.OnClickListener {

    private fun checkBidAmount() {
        //Place Bid
        if (!bidValEdit.getText().toString().isEmpty()) {
            // The field is parsed as a double, so text such as "1,000" makes parseDouble throw
            // NumberFormatException.
            val dd = java.lang.Double.parseDouble(bidValEdit.getText().toString())
            val sd = Util.round(java.lang.Double.parseDouble(validPrice), 0, RoundingMode.UP)

            // No bid placed yet: the amount only has to reach the valid price
            if (highestBid == "0")
            {
                // Compares against the unrounded validPrice: with validPrice "1500", a bid of 1500
                // passes and 1499 shows the minimum-bid toast.
                if(dd - validPrice.toDouble() >= 0)
                {
                    submitBidClick.onSubmitBtnClicked(bidValEdit.getText().toString())
                    dialog.dismiss()
                    // Util.handler is cleared of Util.runnable only after a bid is submitted; a
                    // rejected amount leaves it queued.
                    val runnable = Util.runnable
                    if (runnable != null) {
                        Util.handler.removeCallbacks(runnable)
                    }
                }
                else{
                    Util.showToast("Minimum bid for this car is: "+ Util.stringParserCommafy(validPrice.toString()) + ")",context)
                }
            }
            else
            {
                // dd and sd are truncated to Long for the minimum check, so 1500.9 compares as
                // 1500; both checks must return true before submitting.
                if(Util.checkMinBidAmount(dd.toLong(),(sd).toLong(),context)
                        && Util.checkValidAmount(java.lang.Double.parseDouble(bidValEdit.getText().toString()),java.lang.Double.parseDouble(highestBid),context)) {
                    submitBidClick.onSubmitBtnClicked(bidValEdit.getText().toString())
                    dialog.dismiss()
                    val runnable = Util.runnable
                    if (runnable != null) {
                        Util.handler.removeCallbacks(runnable)
                    }
                }
            }
        } else {
            Util.showToast("Enter Bid amount first.",context)
        }
    }

    override fun onClick(v: View?) {
        checkBidAmount()
    }

}
