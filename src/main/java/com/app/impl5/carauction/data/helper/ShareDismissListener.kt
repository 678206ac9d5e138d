/*
 * Closes its dialog on click and runs no other code, whatever view was clicked.
 */
package com.app.impl5.carauction.data.helper

import android.app.AlertDialog
import android.view.View

class ShareDismissListener internal constructor(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }

}
