/*
 * Runs the onCustomYesClick callback before dismissing the dialog it holds, so the callback sees
 * the dialog still open.
 */
package com.app.impl5.carauction.data.helper

import android.app.AlertDialog
import android.view.View

import com.app.impl5.carauction.data.view_interface.CustomYesClick

class LogoutConfirmListener(private val openClick: CustomYesClick, private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        openClick.onCustomYesClick()
        dialog.dismiss()
    }

}
