/*
 * Keeps a process-wide list of weak references to live activities so other code can finish the
 * newest one, finish activities by class name, or close everything except a fixed keep-alive set
 * and MainActivity. The list is static and shared by all methods here. Entries whose activity has
 * been collected are pruned lazily by the iterating methods, not at collection time. The end of
 * the list counts as the top, so the order of addActivity calls decides what finishTopActivity and
 * getTopActivity see. A separate flag records whether the last reported activity belongs to this
 * app.
 */
package com.talrobex.hidemaster.base;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.talrobex.hidemaster.ui.activity.MainActivity;
import com.talrobex.hidemaster.ui.activity.RetrievePwdActivity;
import com.talrobex.hidemaster.ui.activity.StartAppTransitionActivity;
import com.talrobex.hidemaster.ui.activity.feedback.FeedbackActivity;
import com.talrobex.hidemaster.ui.activity.lock.PrivacySpaceLockVerifyActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Activities 堆栈管理
 */
public class ActivityStack {


    /**
     * Weak references let finished activities be collected even if removeActivity is never called;
     * the static block wraps the list with Collections.synchronizedList so single add, remove and
     * get calls are atomic.
     */
    private static final List<WeakReference<Activity>> activities;
    /**
     * Compared against getClass().getName() by the finishing methods; activities named here
     * survive finishNonKeepAliveActivities, finishAllExceptMain and moveMainToBackAndFinishOthers.
     * The capacity of 2 is only an initial size, since four names are added.
     */
    private static final List<String> keepAliveActivityNames = new ArrayList<>(2);
    /**
     * Written by updateOwnAppFlag and read by isOwnAppOnTop.
     */
    private static boolean ownAppOnTop = false;

    static {
        keepAliveActivityNames.add(FeedbackActivity.class.getName());
        keepAliveActivityNames.add(RetrievePwdActivity.class.getName());
        keepAliveActivityNames.add(StartAppTransitionActivity.class.getName());
        keepAliveActivityNames.add(PrivacySpaceLockVerifyActivity.class.getName());
        activities = Collections.synchronizedList(new ArrayList<WeakReference<Activity>>());
    }
    /**
     * 添加一个Activity到Activities
     *
     * @param activity Activity
     */
    public static void addActivity(Activity activity) {
        // Null and already finishing activities are not recorded, so the list gains no entry that
        // is already closing.
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }

        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        activities.add(activityWeakReference);
    }

    public static void updateOwnAppFlag(Activity activity) {
        // True when the activity's canonical class name contains "talrobex", as this app's own
        // classes do; an activity from any other package sets it to false.
        ownAppOnTop = activity.getClass().getCanonicalName().contains("talrobex");
    }

    /**
     * 从堆中删除对应的activity
     */
    public static void removeActivity(Activity activity) {
        // One pass removes the given instance, compared by identity, and also drops any references
        // whose activity was already collected.
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity item = iterator.next().get();
            if (item == null || item == activity) {
                iterator.remove();
            }
        }
    }

    /**
     * 从Activities中移除并finish掉最上面的Activity
     */
    public static void finishTopActivity() {
        // The list must be non-empty: with size 0 the index is -1 and remove throws
        // IndexOutOfBoundsException. The entry is removed even when its activity is gone or
        // already finishing.
        WeakReference<Activity> weakReferenceActivity = activities.remove(activities.size() - 1);
        Activity topActivity = weakReferenceActivity != null ? weakReferenceActivity.get() : null;
        if (topActivity != null && !topActivity.isFinishing()) {
            topActivity.finish();
        }
    }

    /**
     * 从Activities中移除finish掉所有的Activity
     */
    public static void finishAllActivities() {
        if (activities.isEmpty()) {
            return;
        }
        Log.e("activity_stack", "forceFinishAllActivity size " + activities.size());

        Iterator<WeakReference<Activity>> iterator = activities.iterator();

        Activity activityPending = null;
        // Every entry is removed, whether or not its reference was cleared;
        // overridePendingTransition(0, 0) suppresses the closing animation of each finished
        // activity.
        while (iterator.hasNext()) {
            activityPending = iterator.next().get();
            if (activityPending != null) {
                activityPending.overridePendingTransition(0, 0);
                activityPending.finish();
            }
            iterator.remove();
        }
    }

    /**
     * 获取最上面的Activity
     */
    public static Activity getTopActivity() {
        // Same non-empty precondition as finishTopActivity; returns null when the top entry's
        // activity has been collected.
        return activities.get(activities.size() - 1).get();
    }

    public static boolean isOwnAppOnTop() {
        return ownAppOnTop;
    }

    /**
     * 根据名称结束对应的activity
     */
    public static void finishActivityByName(String name) {
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activityPending = iterator.next().get();
            if (activityPending == null) {
                iterator.remove();
                continue;
            }
            // Every live instance of the named class is finished, not just the first. Instances
            // already finishing are left in the list, and the name must match getName, which uses
            // $ for nested classes.
            if (TextUtils.equals(activityPending.getClass().getName(), name) && !activityPending.isFinishing()) {
                activityPending.finish();
                iterator.remove();
            }
        }
    }

    /**
     * 根据名称判断activity是否存在
     */
    public static boolean hasActivityNamed(String name) {
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activityPending = iterator.next().get();
            if (activityPending == null) {
                iterator.remove();
                continue;
            }
            // A finishing instance counts as absent. The scan also prunes cleared references, so
            // this query changes the list.
            if (TextUtils.equals(activityPending.getClass().getName(), name) && !activityPending.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭除必须保留的Activity和MainActivity外的所有Activity，并将MainActivity移到后台
     */
    public static void moveMainToBackAndFinishOthers() {
        if (activities.isEmpty()) {
            return;
        }
        Log.e("activity_stack", "finishAllActivityWithoutMain size " + activities.size());

        Iterator<WeakReference<Activity>> iterator = activities.iterator();

        Activity activityPending = null;
        while (iterator.hasNext()) {
            activityPending = iterator.next().get();
            // Entries that are neither keep-alive nor MainActivity are removed even if they are
            // already finishing; cleared references and kept entries stay in the list.
            if (activityPending != null
                    && !keepAliveActivityNames.contains(activityPending.getClass().getName())
                    && !(activityPending instanceof MainActivity)) {
                if (!activityPending.isFinishing()) {
                    activityPending.overridePendingTransition(0, 0);
                    activityPending.finish();
                }
                iterator.remove();
                continue;
            }
            // Each MainActivity entry sends its whole task to the back instead of finishing; with
            // true, moveTaskToBack works whether or not this activity is the task root.
            if (activityPending instanceof MainActivity) {
                activityPending.moveTaskToBack(true);
            }
        }
    }

    /**
     * 在必须存在的activity列表外的其它的都会关闭。
     */
    public static void finishNonKeepAliveActivities() {
        if (activities.isEmpty()) {
            return;
        }
        Log.e("activity_stack", "finishAllActivity size " + activities.size());

        Iterator<WeakReference<Activity>> iterator = activities.iterator();

        Activity activityPending = null;
        while (iterator.hasNext()) {
            activityPending = iterator.next().get();
            // Unlike finishAllExceptMain, activities already finishing and cleared references stay
            // in the list here, and MainActivity is finished like any other activity outside the
            // keep-alive set.
            if (activityPending != null
                    && !keepAliveActivityNames.contains(activityPending.getClass().getName())
                    && !activityPending.isFinishing()) {
                activityPending.finish();
                iterator.remove();
            }
        }
    }

    /**
     * 关闭除必须保留的Activity和MainActivity外的所有Activity
     */
    public static void finishAllExceptMain() {
        if (activities.isEmpty()) {
            return;
        }
        Log.e("activity_stack", "finishAllActivityWithoutMain size " + activities.size());

        Iterator<WeakReference<Activity>> iterator = activities.iterator();

        Activity activityPending = null;
        while (iterator.hasNext()) {
            activityPending = iterator.next().get();
            // Same filter as moveMainToBackAndFinishOthers, but with no closing-animation override
            // and no move of MainActivity's task.
            if (activityPending != null
                    && !keepAliveActivityNames.contains(activityPending.getClass().getName())
                    && !(activityPending instanceof MainActivity)) {
                if (!activityPending.isFinishing()) {
                    activityPending.finish();
                }
                iterator.remove();
            }
        }
    }

}
