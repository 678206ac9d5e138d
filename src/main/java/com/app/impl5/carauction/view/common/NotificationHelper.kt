package com.app.impl5.carauction.view.common

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import com.app.impl5.carauction.R
import com.app.impl5.carauction.view.activity.CarDetail

/**
 * Builds and posts the push-message notifications (Android O and up): it creates the app's
 * notification channel, and a tap on a notification opens CarDetail for the car the message names.
 */
@RequiresApi(Build.VERSION_CODES.O)
class NotificationHelper(base: Context) : ContextWrapper(base) {

    private val manager: NotificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
        channel.enableVibration(true)
        manager.createNotificationChannel(channel)
    }

    /**
     * A notification on the app's channel with the message's title and body. Tapping it opens
     * CarDetail with extra "id" = carId.
     */
    fun getNotification1(title: String?, body: String?, carId: String?): Notification.Builder? {
        val intent = Intent(this, CarDetail::class.java)
            .putExtra("id", carId ?: "")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The car id is the request code, so notifications for different cars keep their own extras.
        val pendingIntent = PendingIntent.getActivity(
            this, carId?.toIntOrNull() ?: 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        return Notification.Builder(applicationContext, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(R.mipmap.app_icon)
            .setStyle(Notification.BigTextStyle().bigText(body))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
    }

    fun notify(id: Int, notification: Notification.Builder) {
        manager.notify(id, notification.build())
    }

    companion object {
        const val CHANNEL_ID = "car_auction_channel"
        const val CHANNEL_NAME = "Car auction"
    }
}
