/*
 * Dismisses the dialog it holds when clicked; the clicked view is ignored and no callback runs.
 */
package com.app.impl5.carauction.data.helper

import android.app.AlertDialog
import android.view.View

class ShareCloseListener internal constructor(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }

}
