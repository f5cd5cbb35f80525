/*
 * Lets any process use the in-memory notification store through a content provider's call
 * interface. The static helpers pack their arguments into a Bundle under the KEY_ constants and
 * send them with ContentResolver.call under a METHOD_ name. On the provider side, call switches on
 * that name, unpacks the extras and runs the matching NotificationDataSource method, which
 * forwards to the NotificationStore singleton. Counts and lists come back in the reply Bundle. The
 * count helpers read them with a default of 0, so a null reply reads as zero. The cursor-based
 * query, insert, update, delete and getType return null or 0.
 */
package com.talrobex.hidemaster.notification.core;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hidemaster.work.contract.NotificationDataSource;
import com.talrobex.hidemaster.work.manager.NotificationStore;
import com.talrobex.hidemaster.work.model.NotificationWrapper;

import java.util.ArrayList;

public class NotificationContentProvider extends ContentProvider implements NotificationDataSource {

    public static final Uri CONTENT_URI = Uri
            .parse("content://com.talrobex.hidemaster.notification.SharedPrefProvider");
    private static final int URI_PREFIX_LENGTH = CONTENT_URI.toString().length() + 1;
    public static final String KEY_NOTIFICATION_LIST = "key_notification_list";
    public static final String KEY_NOTIFICATION_POSITION = "key_notification_position";
    public static final String KEY_NOTIFICATION_TYPE = "key_notification_type";
    public static final String KEY_NOTIFICATION_COUNT = "key_notification_count";
    public static final String KEY_VA_NOTIFICATION_COUNT = "key_va_notification_count";

    public static final String KEY_UNREAD_NOTIFICATION_COUNT = "key_unread_notification_count";

    public static final String KEY_NOTIFICATION_WRAPPER = "key_notification_wrapper";
    public static final String KEY_NOTIFICATION_REMOVE_WRAPPER = "key_notification_remove_wrapper";

    public static final String METHOD_GET_NOTIFICATION_LIST = "getNotificationList";
    public static final String METHOD_GET_NOTIFICATION_COUNT = "getNotificationCount";
    public static final String METHOD_GET_VA_NOTIFICATION_COUNT = "getVaNotificationCount";
    public static final String METHOD_GET_UNREAD_NOTIFICATION_COUNT = "getUnReadNotificationCount";
    public static final String METHOD_CLEAR_NOTIFICATION_LIST = "clearNotificationList";
    public static final String METHOD_CLEAR_HIDE_APP_LIST = "clearHideAppNotificationListExternal";
    public static final String METHOD_POST_NOTIFICATION = "postNotification";
    public static final String METHOD_REMOVE_NOTIFICATION = "removeNotification";
    public static final String METHOD_REMOVE_OBJ_NOTIFICATION = "removeObjNotification";
    public static final String METHOD_REMOVE_OLD_NOTIFICATION = "removeOldNotification";

    /**
     * A null wrapper is dropped before any cross-process call. Otherwise it is parcelled under
     * KEY_NOTIFICATION_WRAPPER, which is where the METHOD_POST_NOTIFICATION branch of call looks
     * for it.
     */
    public static void postNotificationObject(NotificationWrapper notification) {
        if (notification == null) {
            return;
        }
        final Bundle extras = new Bundle();
        extras.putParcelable(KEY_NOTIFICATION_WRAPPER, notification);
        resolver().call(CONTENT_URI, METHOD_POST_NOTIFICATION, null, extras);
    }

    /**
     * The position goes in the extras, so the provider takes its position branch. There a value of
     * -1 is read as "no position" and nothing is removed.
     */
    public static void removeNotificationAt(int pos) {
        final Bundle extras = new Bundle();
        extras.putInt(KEY_NOTIFICATION_POSITION, pos);
        resolver().call(CONTENT_URI, METHOD_REMOVE_NOTIFICATION, null, extras);
    }

    public static void removeNotificationObject(NotificationWrapper notification) {
        if (notification == null) {
            return;
        }
        final Bundle extras = new Bundle();
        extras.putParcelable(KEY_NOTIFICATION_REMOVE_WRAPPER, notification);
        resolver().call(CONTENT_URI,
                METHOD_REMOVE_OBJ_NOTIFICATION, null, extras);
    }

    /**
     * The key travels as the string argument with null extras, which is the only way call reaches
     * remove(String). That method drops the key's last character, so the key must already end in
     * the list type digit.
     */
    public static void removeNotificationByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        resolver().call(CONTENT_URI,
                METHOD_REMOVE_NOTIFICATION, key, null);
    }

    public static void clearHideAppNotifications() {
        resolver().call(CONTENT_URI,
                METHOD_CLEAR_HIDE_APP_LIST, null, null);
    }

    public static void clearNotifications() {
        resolver().call(CONTENT_URI, METHOD_CLEAR_NOTIFICATION_LIST, null, null);
    }

    /**
     * Returns 0 when the provider replies with no Bundle or the Bundle has no count.
     */
    public static int getNotificationCount() {
        Bundle bundle = resolver().call(CONTENT_URI,
                METHOD_GET_NOTIFICATION_COUNT, null, null);
        if (bundle != null) {
            return bundle.getInt(KEY_NOTIFICATION_COUNT, 0);
        }
        return 0;
    }

    public static int getUnreadNotificationCount() {
        Bundle bundle = resolver().call(CONTENT_URI,
                METHOD_GET_UNREAD_NOTIFICATION_COUNT, null, null);
        if (bundle != null) {
            return bundle.getInt(KEY_UNREAD_NOTIFICATION_COUNT, 0);
        }
        return 0;
    }

    public static int getVaNotificationCount() {
        Bundle bundle = resolver().call(CONTENT_URI,
                METHOD_GET_VA_NOTIFICATION_COUNT, null, null);
        if (bundle != null) {
            return bundle.getInt(KEY_VA_NOTIFICATION_COUNT, 0);
        }
        return 0;
    }

    public static void removeOldNotifications() {
        resolver().call(CONTENT_URI,
                METHOD_REMOVE_OLD_NOTIFICATION, null, null);
    }

    /**
     * The class loader must be set before the list is read, or the Bundle cannot rebuild
     * NotificationWrapper objects. Returns null when the provider gives no reply.
     */
    public static ArrayList<NotificationWrapper> getNotificationList(int type) {
        final Bundle extras = new Bundle();
        extras.putInt(KEY_NOTIFICATION_TYPE, type);
        Bundle answer = resolver().call(CONTENT_URI,
                METHOD_GET_NOTIFICATION_LIST, null, extras);
        if (answer != null) {
            answer.setClassLoader(NotificationWrapper.class.getClassLoader());
            return answer.getParcelableArrayList(KEY_NOTIFICATION_LIST);
        }
        return null;
    }

    /**
     * All helpers resolve through the application-wide context held by AppContext, so they can be
     * called without a Context of their own.
     */
    private static ContentResolver resolver() {
        return AppContext.getContext().getContentResolver();
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        Logger.info("call methodName " + method);
        Bundle answer = new Bundle();
        switch (method) {
            case METHOD_GET_NOTIFICATION_LIST:
                // The list type defaults to 1 when there are no extras or they carry no type.
                int type = 1;
                if (extras != null) {
                    type = extras.getInt(KEY_NOTIFICATION_TYPE, 1);
                }
                // A copy: in this process the bundle is not parcelled, and the caller edits its list.
                answer.putParcelableArrayList(KEY_NOTIFICATION_LIST, new ArrayList<>(getList(type)));
                return answer;
            case METHOD_POST_NOTIFICATION:
                if (extras != null) {
                    // Extras that arrive over Binder need the app class loader before the
                    // Parcelable can be read back as a NotificationWrapper.
                    extras.setClassLoader(NotificationWrapper.class.getClassLoader());
                    Parcelable parcelable = extras.getParcelable(KEY_NOTIFICATION_WRAPPER);
                    if (parcelable != null && parcelable instanceof NotificationWrapper) {
                        post((NotificationWrapper) parcelable);
                    }
                }
                break;
            case METHOD_REMOVE_NOTIFICATION:
                // A position in the extras wins over a key passed as the argument
                if (extras != null) {
                    int valueRemovePos = extras.getInt(KEY_NOTIFICATION_POSITION, -1);
                    // With extras present the string argument is never looked at, even when no
                    // position is given; the default -1 then means nothing is removed.
                    if (valueRemovePos != -1) {
                        removeAt(valueRemovePos);
                    }
                } else if (!TextUtils.isEmpty(arg)) {
                    remove(arg);
                }
                break;
            case METHOD_REMOVE_OBJ_NOTIFICATION:
                if (extras != null) {
                    extras.setClassLoader(NotificationWrapper.class.getClassLoader());
                    Parcelable parcelable = extras.getParcelable(KEY_NOTIFICATION_REMOVE_WRAPPER);
                    if (parcelable != null && parcelable instanceof NotificationWrapper) {
                        remove((NotificationWrapper) parcelable);
                    }
                }
                break;
            case METHOD_CLEAR_HIDE_APP_LIST:
                clearHideAppList();
                break;
            case METHOD_CLEAR_NOTIFICATION_LIST:
                clearList();
                break;
            case METHOD_GET_NOTIFICATION_COUNT:
                answer.putInt(KEY_NOTIFICATION_COUNT, getCount());
                return answer;
            case METHOD_GET_UNREAD_NOTIFICATION_COUNT:
                answer.putInt(KEY_UNREAD_NOTIFICATION_COUNT, getUnreadCount());
                return answer;
            case METHOD_GET_VA_NOTIFICATION_COUNT:
                answer.putInt(KEY_VA_NOTIFICATION_COUNT, getVaCount());
                return answer;
            case METHOD_REMOVE_OLD_NOTIFICATION:
                removeOld();
                break;
        }
        // The mutating branches reach this line, so their callers get whatever the base class
        // returns; the static helpers for them ignore the reply.
        return super.call(method, arg, extras);
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    /**
     * Answers METHOD_GET_NOTIFICATION_COUNT with the store's active count. NotificationCore reads
     * this value to decide when to trim old entries.
     */
    @Override
    public int getCount() {
        return NotificationStore.getInstance().getActiveCount();
    }

    @Override
    public int getVaCount() {
        return NotificationStore.getInstance().getHistoryCount();
    }

    /**
     * Answers METHOD_GET_UNREAD_NOTIFICATION_COUNT with the store's getCountTotal value.
     */
    @Override
    public int getUnreadCount() {
        return NotificationStore.getInstance().getCountTotal();
    }

    @Override
    public ArrayList<NotificationWrapper> getList(int type) {
        return NotificationStore.getInstance().getList(type);
    }

    @Override
    public void remove(NotificationWrapper tmp) {
        NotificationStore.getInstance().remove(tmp);
    }

    @Override
    public void post(NotificationWrapper tmp) {
        NotificationStore.getInstance().add(tmp);
    }

    @Override
    public void removeAt(int pos) {
        NotificationStore.getInstance().removeAt(pos);
    }

    @Override
    public void clearList() {
        NotificationStore.getInstance().clearAll();
    }

    /**
     * Reached through METHOD_REMOVE_OLD_NOTIFICATION; the store's trimToLimit decides which
     * entries go.
     */
    @Override
    public void removeOld() {
        NotificationStore.getInstance().trimToLimit();
    }

    /**
     * Example: the argument "com.example.app1" becomes "com.example.app", and the store drops
     * entries for that package. A one-character argument leaves an empty package name.
     */
    @Override
    public void remove(String key) {
        // Callers append the list type digit (1 or 2) to the package name or notification key.
        NotificationStore.getInstance().removeByPackage(key.substring(0, key.length() - 1));
    }

    @Override
    public void clearHideAppList() {
        NotificationStore.getInstance().clearHistory();
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }
}
