/*
 * Starts a batch of activities, and if ContextCompat.startActivities reports failure, starts each
 * intent one by one instead.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public class IntentLauncher {
    public static void startIntents(Context context, Intent[] intentArr) {
        if (ContextCompat.startActivities(context, intentArr) || intentArr == null) {
            return;
        }
        for (Intent intent : intentArr) {
            context.startActivity(intent);
        }
    }
}
