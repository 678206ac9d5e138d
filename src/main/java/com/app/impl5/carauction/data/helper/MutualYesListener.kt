/*
 * Calls onYesBtnClick on the callback first and then dismisses the dialog, so the callback runs
 * while it is still showing.
 */
package com.app.impl5.carauction.data.helper

import android.app.AlertDialog
import android.view.View

import com.app.impl5.carauction.data.view_interface.YesBtnClick

class MutualYesListener(private val yesClick: YesBtnClick, private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        yesClick.onYesBtnClick()
        dialog.dismiss()
    }

}
