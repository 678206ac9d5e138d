/*
 * Receives Firebase Cloud Messaging pushes, reads title, body and car id from either the
 * notification payload or the data map, and posts a system notification. onMessageReceived writes
 * these into instance fields, and sendMyNotification later reads title from the field while body
 * and car id arrive as arguments. A "New Bid" title also fires a broadcast with action
 * "ACTION_ACTIVITY" before the notification is posted. From API 26 NotificationHelper builds the
 * notification; on older releases NotificationCompat builds it here.
 */
package com.app.impl5.carauction.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.app.careerprabhu.data.helper.SharedPrefsHelper;
import com.app.impl5.carauction.R;
import com.app.impl5.carauction.view.common.NotificationHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Overwritten by each incoming message; sendMyNotification takes its title from here, so the
     * field must be set before that call.
     */
    String title, type, alert, carId, imageUri;

    private SharedPrefsHelper sharedPrefsHelper;
    NotificationHelper notificationHelper;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A message without a notification payload is handled only if its data map is non-empty;
        // otherwise nothing is shown.
        if (remoteMessage.getNotification() == null) {
            if (remoteMessage.getData().size() > 0) {
                Map<String, String> data = remoteMessage.getData();
                alert = data.get("message");
                title = data.get("title");
                type = data.get("type");
                carId = data.get("car_id");


                // The null check comes first because the data map may lack a "title" key, and
                // calling equals on null would throw.
                if (title != null)
                    if (title.equals("New Bid")) {
                        sendData(title);
                    }

                sendMyNotification(alert, carId);
            }
        } else {
            title = remoteMessage.getNotification().getTitle();
            alert = remoteMessage.getNotification().getBody();
            // The car id always comes from the data map, even when title and body come from the
            // notification payload.
            carId = remoteMessage.getData().get("car_id");

            if (title != null)
                if (title.equals("New Bid")) {
                    sendData(title);
                }
            sendMyNotification(alert,carId);

        }

    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token");

        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendMyNotification(String messageBody,String carId) {

        // The API 26 branch passes title, body and car id to NotificationHelper; a null builder
        // means no notification is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHelper = new NotificationHelper(this);
            Notification.Builder nb = notificationHelper.getNotification1(title, messageBody,carId);
            if (nb != null)
                notificationHelper.notify(101, nb);
        } else {
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(
                    RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.mipmap.app_icon)
                            .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                                    R.mipmap.app_icon))
                            .setColor(getResources().getColor(R.color.colorAccent))
                            .setContentTitle(title)
                            .setContentText(messageBody)
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Reusing id 0 makes each new notification replace the previous one instead of
            // stacking beside it.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        }

    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    //This method is used to create the bitmap of the image
    public Bitmap getBitmapfromUrl(String imageUri) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUri);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                return bitmap;
            } finally {
                input.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

    }

    /**
     * Builds a raw-resource URI, sets it as the device's default ringtone, then plays it; any
     * exception is printed and swallowed.
     */
    public void getSound() {
        try {
            Uri notification = Uri.parse("android.resource://" + getPackageName() + "/raw/sound.mp3");
            RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE, notification);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The broadcast carries only the action, not the title argument, so receivers registered for
     * "ACTION_ACTIVITY" learn only that a new bid arrived.
     */
    public void sendData(String title) {
        Intent intent = new Intent();
        intent.setAction("ACTION_ACTIVITY");
        sendBroadcast(intent);
    }

}
