/*
 * Closes the given dialog and does nothing else; the clicked view is unused and no callback runs.
 */
package com.app.impl5.carauction.data.helper

import android.app.AlertDialog
import android.view.View

class LogoutDismissListener internal constructor(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }

}
