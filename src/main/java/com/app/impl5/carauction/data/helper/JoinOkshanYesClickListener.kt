/*
 * Dismisses the given dialog first and then calls OkClick.onSaveBtnClicked, so the callback runs
 * with the dialog already closed.
 */
package com.app.impl5.carauction.data.helper

import android.app.AlertDialog
import android.view.View
import com.app.impl5.carauction.data.view_interface.OkClick

class JoinOkshanYesClickListener(private val dialog: AlertDialog, private val okClick: OkClick): View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
        okClick.onSaveBtnClicked()
    }

}
