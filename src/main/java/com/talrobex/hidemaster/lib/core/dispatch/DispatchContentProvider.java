/*
 * dispatch() sends an event bundle through ContentResolver.call to the "<package>.dispatch"
 * authority, and call() on the receiving side posts it to the main looper for MonitorManager.
 * Because ContentResolver.call crosses process boundaries, a sender in the service process reaches
 * the process hosting the provider. The other ContentProvider operations do nothing and return
 * null or 0.
 */
package com.talrobex.hidemaster.lib.core.dispatch;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Carries monitor events from the service's process to the main process, where MonitorManager
 * hands them out on the main thread. AppLockContentProvider takes its provider plumbing from here.
 */
public class DispatchContentProvider extends ContentProvider {
    /**
     * Bound to the main looper when the class loads, so every posted dispatch runs on the main
     * thread, whichever binder thread received the call.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void dispatch(Context context, Bundle bundle) {
        // Failures such as an absent provider are printed and dropped; the event is lost and the
        // caller is not told.
        try {
            context.getContentResolver().call(Uri.parse("content://" + context.getPackageName() + ".dispatch"),
                    "dispatch", null, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Bundle call(String method, String arg, final Bundle extras) {
        if ("dispatch".equals(method) && extras != null) {
            // Bundles arriving over binder are unparcelled lazily, and this class loader is what
            // getParcelable in MonitorManager uses to rebuild parcelable values.
            extras.setClassLoader(getClass().getClassLoader());
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    MonitorManager.getInstance().dispatch(extras);
                }
            });
        }
        // Returns null even for a handled dispatch, because the event is processed later, after
        // this call has returned.
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
