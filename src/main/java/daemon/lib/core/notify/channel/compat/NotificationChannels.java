/*
 * Creates notification channels and builders that work on any API level. prepareChannel and
 * createChannel both delegate to the same helper.
 */
package daemon.lib.core.notify.channel.compat;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

import com.talrobex.hidemaster.notification.helper.NotificationBuilders;

/** Platform Notification.Builder on a channel (Android O+). */
public class NotificationChannels {

    public static void createChannel(Context context, String id, String name) {
        NotificationBuilders.createChannel(context, id, name);
    }

    public static void prepareChannel(Context context, String id, String name) {
        NotificationBuilders.createChannel(context, id, name);
    }

    public static Notification.Builder newBuilder(Context context, String channelId) {
        // The channel constructor needs API 26; older versions use the constructor without a
        // channel, and channelId goes unused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Notification.Builder(context, channelId);
        }
        return new Notification.Builder(context);
    }
}
