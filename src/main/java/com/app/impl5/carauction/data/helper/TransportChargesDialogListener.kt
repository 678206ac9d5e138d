/*
 * Dialog button listener that closes the dialog through Util.dismissDialog, whichever button fires
 * it.
 */
package com.app.impl5.carauction.data.helper

import android.content.DialogInterface

internal object TransportChargesDialogListener : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        Util.dismissDialog()
    }
}
