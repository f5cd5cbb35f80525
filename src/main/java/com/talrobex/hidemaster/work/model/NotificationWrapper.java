/*
 * Turns a posted StatusBarNotification into a flat, parcelable record of one hidden notification:
 * ids, resolved package, title and text, post time, group-summary flag and tap intent. The
 * StatusBarNotification constructor does the extraction once, and the Parcel constructor and
 * writeToParcel then copy the same fields in the same order. Identity is the key alone (equals and
 * hashCode). isDuplicateOf also compares post time, title and content, so it can tell a repost
 * that changed from one that did not.
 */
package com.talrobex.hidemaster.work.model;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.talrobex.hidemaster.notification.helper.NotificationUtils;

/**
 * One hidden notification, as stored by NotificationStore and shown by the message box.
 */
public class NotificationWrapper implements Parcelable {
    public int id;
    public String key;
    public String tag;
    public String packageName;
    public String title;
    public String content;
    public String mapKey;
    public long postTime;
    public String extraInfo;
    /** True when the notification was posted by the host on behalf of a hidden (virtual) app. */
    public boolean hosted;
    public boolean summary;
    public PendingIntent contentIntent;

    public NotificationWrapper(StatusBarNotification sbn) {
        id = sbn.getId();
        key = sbn.getKey();
        tag = sbn.getTag();
        packageName = NotificationUtils.getPackageName(sbn);
        // When the package from NotificationUtils differs from the package that actually posted,
        // the record is marked hosted. The raw posting package is kept in extraInfo at the end of
        // the constructor.
        hosted = !TextUtils.equals(packageName, sbn.getPackageName());
        postTime = sbn.getPostTime();
        Notification n = sbn.getNotification();
        if (n != null) {
            Bundle extras = n.extras;
            if (extras != null) {
                CharSequence t = extras.getCharSequence(Notification.EXTRA_TITLE);
                CharSequence c = extras.getCharSequence(Notification.EXTRA_TEXT);
                title = t == null ? null : t.toString();
                content = c == null ? null : c.toString();
            }
            // Without EXTRA_TEXT, or without extras at all, the ticker text serves as the content.
            if (content == null && n.tickerText != null) {
                content = n.tickerText.toString();
            }
            summary = (n.flags & Notification.FLAG_GROUP_SUMMARY) != 0;
            contentIntent = n.contentIntent;
            // Groups records by package and notification group. Package "a.b" with group "g" gives
            // "a.b|g"; with no group it is just "a.b".
            mapKey = packageName + (n.getGroup() == null ? "" : "|" + n.getGroup());
        } else {
            mapKey = packageName;
        }
        extraInfo = sbn.getPackageName();
    }

    protected NotificationWrapper(Parcel in) {
        id = in.readInt();
        key = in.readString();
        tag = in.readString();
        packageName = in.readString();
        title = in.readString();
        content = in.readString();
        mapKey = in.readString();
        postTime = in.readLong();
        extraInfo = in.readString();
        // Booleans travel as ints 1/0, matching writeToParcel. contentIntent is read last because
        // it is written last.
        hosted = in.readInt() != 0;
        summary = in.readInt() != 0;
        contentIntent = in.readParcelable(PendingIntent.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(key);
        dest.writeString(tag);
        dest.writeString(packageName);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(mapKey);
        dest.writeLong(postTime);
        dest.writeString(extraInfo);
        dest.writeInt(hosted ? 1 : 0);
        dest.writeInt(summary ? 1 : 0);
        dest.writeParcelable(contentIntent, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotificationWrapper> CREATOR = new Creator<NotificationWrapper>() {
        @Override
        public NotificationWrapper createFromParcel(Parcel in) {
            return new NotificationWrapper(in);
        }

        @Override
        public NotificationWrapper[] newArray(int size) {
            return new NotificationWrapper[size];
        }
    };

    public boolean isInvalid() {
        // Invalid when no package was resolved, or when title and content are both empty, e.g.
        // title null and content "".
        return TextUtils.isEmpty(packageName) || (TextUtils.isEmpty(title) && TextUtils.isEmpty(content));
    }

    /** Hidden-app notifications also go to the history list (type 2). */
    public boolean isHistoryEnabled() {
        return hosted;
    }

    public boolean isFake() {
        return hosted;
    }

    /** A group summary repeats its children, so it is not listed. */
    public boolean shouldSkip() {
        return summary;
    }

    /**
     * A matching key is not enough, since a repost keeps the key but can change post time or text.
     * All four values must match, and a null other is never a duplicate.
     */
    public boolean isDuplicateOf(NotificationWrapper other) {
        return other != null && TextUtils.equals(key, other.key) && postTime == other.postTime
                && TextUtils.equals(title, other.title) && TextUtils.equals(content, other.content);
    }

    /**
     * Equality and hash use only the key. Two records of one notification with different text
     * count as equal in sets and maps, and two null keys are equal, both hashing to 0.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof NotificationWrapper && TextUtils.equals(key, ((NotificationWrapper) o).key);
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }

    @Override
    public String toString() {
        return "NotificationWrapper{" + packageName + " " + key + " " + title + "}";
    }
}
