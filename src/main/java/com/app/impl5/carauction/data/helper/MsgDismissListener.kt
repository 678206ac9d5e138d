/*
 * Dismisses the alert dialog passed in, without calling any callback or reading the view.
 */
package com.app.impl5.carauction.data.helper

import android.app.AlertDialog
import android.view.View

class MsgDismissListener internal constructor(private val alert: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        alert.dismiss()
    }

}
