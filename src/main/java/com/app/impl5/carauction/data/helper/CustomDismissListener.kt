/*
 * Only dismisses the dialog it was constructed with; the clicked view is never read.
 */
package com.app.impl5.carauction.data.helper

import android.app.AlertDialog
import android.view.View

class CustomDismissListener internal constructor(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }

}
