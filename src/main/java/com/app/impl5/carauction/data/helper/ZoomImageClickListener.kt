/*
 * Click listener that dismisses the AlertDialog it was built with, whatever view is clicked.
 */
package com.app.impl5.carauction.data.helper

import android.app.AlertDialog
import android.view.View

internal class ZoomImageClickListener(private val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
