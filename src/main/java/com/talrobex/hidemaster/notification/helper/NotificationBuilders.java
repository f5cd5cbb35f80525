/*
 * Creates notification channels on demand and returns builders bound to them.
 */
package com.talrobex.hidemaster.notification.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/** Channel and builder of the app's own notifications (also called as notification.builder). */
public class NotificationBuilders {

    public static void createChannel(Context context, String id, String name) {
        // Channels exist from Android 8.0 (API 26); earlier versions have nothing to create.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // An existing channel is left as it is, so a different name passed later does not rename
        // it.
        if (nm.getNotificationChannel(id) == null) {
            // Low importance with the sound removed, so posts on this channel are silent.
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            nm.createNotificationChannel(channel);
        }
    }

    public static NotificationCompat.Builder createBuilder(Context context, String channelId) {
        // The channel id also serves as the channel's visible name.
        createChannel(context, channelId, channelId);
        return new NotificationCompat.Builder(context, channelId);
    }
}
