/*
 * Finds the component in the foreground. On API 22 and later it uses the usage events of the last
 * minute, and it falls back to the top running task on older versions.
 */
package app.lock.manager.util;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.util.List;

/**
 * The app in the foreground: usage events on L+ (needs usage access), running tasks below.
 */
public class TopAppDetector {
    /**
     * Shared across calls, so the last known answer survives a minute with no new foreground
     * event.
     */
    private static ComponentName last;

    public static ComponentName getTopComponent(Context context) {
        // Only API 22 (LOLLIPOP_MR1) and later take the usage-events path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (usm == null) {
                return null;
            }
            long now = System.currentTimeMillis();
            // Looks back 60 * 1000 ms, which is one minute.
            UsageEvents events = usm.queryEvents(now - 60 * 1000, now);
            UsageEvents.Event event = new UsageEvents.Event();
            while (events != null && events.hasNextEvent()) {
                events.getNextEvent(event);
                // The last MOVE_TO_FOREGROUND event seen in the loop wins.
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    // A null class name becomes "", so a ComponentName is still built.
                    last = new ComponentName(event.getPackageName(), event.getClassName() == null ? "" : event.getClassName());
                }
            }
            // This is null only before any foreground event has been seen.
            return last;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the top one.
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        return tasks == null || tasks.isEmpty() ? null : tasks.get(0).topActivity;
    }
}
