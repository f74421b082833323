/*
 * Creates the notification channel that push notifications are posted to, under a fixed channel id
 * with default importance; it is safe to call again with the same id.
 */
package com.rendario.galapushsdk.push.core;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

/**
 * Readies the app for push messages: their notification channel.
 */
public class GalaPushManager {
    public static final String CHANNEL_ID = "gala_push";

    public static void prepare(Activity activity) {
        // Notification channels exist only from API 26 (Android O), so older versions skip the
        // call and post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = activity.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
