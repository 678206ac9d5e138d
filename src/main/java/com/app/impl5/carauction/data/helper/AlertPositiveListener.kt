/*
 * Calls the listener's positive callback, then dismisses the shared Util.alertDialog; the !!
 * throws if that dialog is null.
 */
package com.app.impl5.carauction.data.helper

import android.view.View

import com.app.careerprabhu.data.model.AlertDialogListener

class AlertPositiveListener(private val alertDialogListener: AlertDialogListener) : View.OnClickListener {
    override fun onClick(view: View?) {
        alertDialogListener.positiveBtnPressed()
        Util.alertDialog!!.dismiss()
    }

}
