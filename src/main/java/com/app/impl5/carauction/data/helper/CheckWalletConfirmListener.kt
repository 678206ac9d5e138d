/*
 * Runs the wallet ConfirmationCheck callback and then dismisses the dialog, so the callback fires
 * while the dialog is still showing.
 */
package com.app.impl5.carauction.data.helper

import android.app.AlertDialog
import android.view.View

import com.app.impl5.carauction.data.view_interface.CheckWalletBalance

class CheckWalletConfirmListener(private val walletClick: CheckWalletBalance, private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        walletClick.ConfirmationCheck()
        dialog.dismiss()
    }

}
