/*
 * Dismisses its dialog and runs no callback, unlike MutualYesListener, which calls onYesBtnClick
 * first.
 */
package com.app.impl5.carauction.data.helper

import android.app.AlertDialog
import android.view.View

class MutualDismissListener internal constructor(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }

}
