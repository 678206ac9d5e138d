/*
 * Shows the message as a long toast when run, then cancels it after 2000 ms through a Handler
 * bound to the running thread's Looper.
 */
package com.app.impl5.carauction.data.helper

import android.content.Context
import android.os.Handler
import android.widget.Toast

internal class ShowToastRunnable(private val context: Context, private val msg: String) : Runnable {
    private var toast: Toast? = null

    override fun run() {
        toast = Toast.makeText(context, msg, Toast.LENGTH_LONG)
        toast!!.show()
        Handler().postDelayed({ toast!!.cancel() }, 2000)

    }
}
