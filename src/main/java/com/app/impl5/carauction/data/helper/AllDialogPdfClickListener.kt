/*
 * Forwards a tap on the PDF button to the AllDialogInterface callback, then dismisses
 * Util.alertDialog, which must already be set.
 */
package com.app.impl5.carauction.data.helper

import android.view.View
import com.app.impl5.carauction.data.view_interface.AllDialogInterface

class AllDialogPdfClickListener(private val alertDialogListener: AllDialogInterface) : View.OnClickListener {
    override fun onClick(view: View) {
        alertDialogListener.pdfBtnPressed()
        Util.alertDialog!!.dismiss()
    }

}
