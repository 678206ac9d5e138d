/*
 * Closes the given AlertDialog when tapped, with no other effect.
 */
package com.app.impl5.carauction.data.helper

import android.app.AlertDialog
import android.view.View

class EditBidCancelClickListener(private val dialog: AlertDialog): View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }

}
