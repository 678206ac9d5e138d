/*
 * Handles the confirm tap of the buy-now dialog: the dialog is dismissed either way, and
 * CustomYesClick runs only when the total is not negative.
 */
package com.app.impl5.carauction.data.helper

import android.app.AlertDialog
import android.content.Context
import android.view.View
import com.app.impl5.carauction.data.view_interface.CustomYesClick

class BuyNowYesClickListener(private val total: Double, private val dialog: AlertDialog,
                             private val openClick: CustomYesClick, private val context: Context): View.OnClickListener {

    override fun onClick(view: View) {
        // A total of exactly 0 still passes; a total of -1.0 only dismisses and shows the balance
        // toast.
        if(total >= 0) {
            dialog.dismiss()
            openClick.onCustomYesClick()
        } else {
            dialog.dismiss()
            Util.showToast("You do not have sufficient Balance",context)
        }
    }

}
