/*
 * Returns a notification builder. On O and later it also makes sure the channel exists.
 */
package app.lock.manager.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationHelper {
    /** Makes the channel (O+) and a builder on it. */
    public static Notification.Builder createBuilder(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created only when it is missing, so repeated calls reuse it; the id
            // also serves as its visible name.
            if (nm != null && nm.getNotificationChannel(channelId) == null) {
                // MIN importance keeps the notification as quiet as the system allows.
                nm.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_MIN));
            }
            return new Notification.Builder(context, channelId);
        }
        // Before O there are no channels, so the channel id is not used.
        return new Notification.Builder(context);
    }
}
