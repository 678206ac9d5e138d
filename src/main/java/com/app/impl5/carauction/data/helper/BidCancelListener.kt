/*
 * Closes the bid dialog without submitting anything or touching the bid field.
 */
package com.app.impl5.carauction.data.helper

import android.app.AlertDialog
import android.view.View

class BidCancelListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
