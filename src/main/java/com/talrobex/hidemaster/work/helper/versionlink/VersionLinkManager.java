/*
 * Process-wide singleton implementing VersionLinkApi; every call is forwarded unchanged to one
 * VersionLinkStore, so all callers share the same in-memory chain and file.
 */
package com.talrobex.hidemaster.work.helper.versionlink;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

public class VersionLinkManager implements VersionLinkApi {

    public static final String LINK_TAG = "version_link";

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile VersionLinkManager INSTANCE;

    public static VersionLinkManager getInstance() {
        if (INSTANCE == null) {
            synchronized (VersionLinkManager.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two managers, and with them two separate stores.
                if (INSTANCE == null) {
                    INSTANCE = new VersionLinkManager();
                }
            }
        }
        return INSTANCE;
    }

    @NonNull
    private final VersionLinkStore store = new VersionLinkStore();

    @Override
    @androidx.annotation.AnyThread
    public void saveLink(@NonNull VersionLink versionLink) {
        store.saveLink(versionLink);
    }

    @Override
    public VersionLink createLink(@NonNull @LinkType String type) {
        return store.createLink(type);
    }

    @WorkerThread
    @NonNull
    @Override
    public String getLinkString() {
        return store.getLinkString();
    }

    @Override
    @androidx.annotation.AnyThread
    public void fetchLinkString(@NonNull StringCallback callback) {
        store.fetchLinkString(callback);
    }
}
