/*
 * When a Task<Void> completes, chooses between the msg_unsubscribed and msg_subscribe_failed
 * string resources depending on whether the task succeeded.
 */
package com.app.impl5.carauction.data.helper

import android.content.Context
import com.app.impl5.carauction.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class LogoutCompleteListener(private val context: Context) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        var msg = context.getString(R.string.msg_unsubscribed)
        // A task that failed or was cancelled is not successful and gets the failure message.
        if (!task.isSuccessful) {
            msg = context.getString(R.string.msg_subscribe_failed)
        }
    }

}
