/*
 * Only dismisses the dialog passed to its constructor; the clicked view is ignored and no callback
 * runs.
 */
package com.app.impl5.carauction.data.helper

import android.app.AlertDialog
import android.view.View

class AcceptBidDismissListener internal constructor(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }

}
