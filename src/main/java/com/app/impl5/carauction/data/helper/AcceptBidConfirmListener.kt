/*
 * Forwards the stored car and bid ids to acceptBidClick, then dismisses the dialog given at
 * construction, so the callback runs while the dialog is still showing.
 */
package com.app.impl5.carauction.data.helper

import android.app.AlertDialog
import android.view.View

import com.app.impl5.carauction.data.view_interface.AcceptBidInterface

class AcceptBidConfirmListener(private val openClick: AcceptBidInterface, private val carId :String, private val bidId :String, private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        openClick.acceptBidClick(carId,bidId)
        dialog.dismiss()
    }

}
