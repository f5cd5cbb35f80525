/*
 * Wraps one clean SDK IClear engine in a process-wide instance counted by string keys. getInstance
 * creates the engine on first use and adds the caller's key, and the other methods pass straight
 * through to the engine. destroy removes a key and tears the engine down once no key is left.
 * getInstance and destroy both lock the class, and after the last destroy the next getInstance
 * builds a fresh engine.
 */
package com.talrobex.hidemaster.work.helper.clean;

import android.content.Context;
import android.os.Handler;

import com.qihoo.cleandroid.sdk.ClearSDKException;
import com.qihoo.cleandroid.sdk.i.IClear;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The trash engine of the clean SDK, shared by the screens that hold a key to it. */
public class TrashClearHelper {
    private static TrashClearHelper instance;
    /**
     * Keys form a set, so a holder asking twice with the same key needs only one destroy, and two
     * holders sharing one key release the engine on the first destroy.
     */
    private final Set<String> keys = new HashSet<>();
    private final IClear clear;

    private TrashClearHelper(Context context) {
        try {
            clear = ClearSDKUtils.getClearModulel(context).queryInterface(IClear.class);
        } catch (ClearSDKException e) {
            // A failure to get the engine surfaces as an unchecked exception from getInstance and
            // leaves instance null, so a later call tries again.
            throw new IllegalStateException(e);
        }
    }

    public static synchronized TrashClearHelper getInstance(Context context, String key) {
        if (instance == null) {
            // Only the application context is passed to the engine, not the caller's context.
            instance = new TrashClearHelper(context.getApplicationContext());
        }
        instance.keys.add(key);
        return instance;
    }

    public void registerCallback(IClear.ICallbackScan scan, IClear.ICallbackClear clearCallback, Handler handler) {
        clear.registerCallback(scan, clearCallback, handler);
    }

    public void unregisterCallback(IClear.ICallbackScan scan, IClear.ICallbackClear clearCallback) {
        clear.unregisterCallback(scan, clearCallback);
    }

    public boolean isScanFinished() {
        return clear.isScanFinished();
    }

    /** 4 scanning, 5 clearing. */
    public int getStatus() {
        return clear.getStatus();
    }

    public void onCheckedChanged(TrashCategory category) {
        clear.onCheckedChanged(category);
    }

    public void onCheckedChanged(TrashInfo info) {
        clear.onCheckedChanged(info);
    }

    public void onWhitelistChanged(TrashInfo info) {
        clear.onWhitelistChanged(info);
    }

    public void setOption(String key, String value) {
        clear.setOption(key, value);
    }

    public void scan() {
        clear.scan();
    }

    public void clear() {
        clear.clear();
    }

    public void cancelScan() {
        clear.cancelScan();
    }

    public void cancelClear() {
        clear.cancelClear();
    }

    public List<TrashInfo> getClearList() {
        return clear.getClearList();
    }

    public List<TrashCategory> getCategoryList() {
        return clear.getCategoryList();
    }

    /** The engine is released when the last holder lets go. */
    public void destroy(String key) {
        // Locks the same monitor as getInstance, so no key can be added between the empty check
        // and clearing the instance.
        synchronized (TrashClearHelper.class) {
            keys.remove(key);
            // For example, with keys {a, b}, destroy("a") keeps the engine, and destroy("b")
            // empties the set, destroys the engine and clears the instance.
            if (keys.isEmpty()) {
                clear.destroy();
                instance = null;
            }
        }
    }
}
