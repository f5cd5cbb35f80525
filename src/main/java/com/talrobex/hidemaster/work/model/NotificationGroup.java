/*
 * Groups notifications under one app package and group key, and fills in that app's icon and
 * display label when an instance is built. Each constructor either takes a ready count or copies a
 * list of NotificationWrapper and counts it. The two package-first constructors forward with uid 0
 * and then set content. The icon comes from AppIconCache and the label from the package manager,
 * so every construction does both lookups on the calling thread.
 */
package com.talrobex.hidemaster.work.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.hidemaster.notification.cache.AppIconCache;

import java.util.ArrayList;
import java.util.List;

public class NotificationGroup {

    public int uid;
    public String groupKey;

    public String title;
    public String packageName;
    public String appLabel;
    public Bitmap icon;
    public long timestamp;

    /**
     * Set by the caller in the count constructors, or from the list size in the list constructors;
     * later changes to notifications do not update it.
     */
    public int count;
    public boolean expanded;

    /**
     * Holds the wrapper references passed to the list constructors; the count-only constructors
     * leave it empty.
     */
    public ArrayList<NotificationWrapper> notifications = new ArrayList<>();
    public String content;

    /** Order used by MessagePresenter: package first, then the group key, title and content. */
    public NotificationGroup(String packageName, String groupKey, String title, String content,
                             long timestamp, List<NotificationWrapper> notifications) {
        this(0, groupKey, title, packageName, timestamp, notifications);
        this.content = content;
    }

    public NotificationGroup(String packageName, String groupKey, String title, String content,
                             long timestamp, int count) {
        this(0, groupKey, title, packageName, timestamp, count);
        this.content = content;
    }

    public NotificationGroup(int uid, String groupKey, String title,
                             String packageName, long timestamp, int count) {
        this.uid = uid;
        this.groupKey = groupKey;
        this.title = title;
        this.packageName = packageName;
        this.timestamp = timestamp;
        this.icon = AppIconCache.getInstance().getAppIcon(packageName);
        this.count = count;
        this.expanded = false;
        loadAppLabel();
    }


    public NotificationGroup(int uid, String groupKey, String title,
                             String packageName, long timestamp,
                             List<NotificationWrapper> notifications) {
        this.uid = uid;
        this.groupKey = groupKey;
        this.title = title;
        this.packageName = packageName;
        this.timestamp = timestamp;
        this.icon = AppIconCache.getInstance().getAppIcon(packageName);
        this.notifications.addAll(notifications);
        this.count = this.notifications.size();
        this.expanded = false;
        loadAppLabel();
    }

    /**
     * Looks the package up with flags 0; if it is not installed, the exception is printed and
     * appLabel stays null, so readers must allow a null label.
     */
    private void loadAppLabel() {
        ApplicationInfo app;
        try {
            app = AppContext.get().getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            app = null;
        }
        if (app != null) {
            this.appLabel = app.loadLabel(AppContext.get().getPackageManager()).toString();
        }
    }

}
