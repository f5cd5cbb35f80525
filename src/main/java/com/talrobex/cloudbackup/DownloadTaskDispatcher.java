/*
 * Checks and routes download-side work: dispatch tests in turn that the entity has a file, that
 * the network is up and that the subclass's canDispatch accepts it, and reports the first failure
 * straight to the listener. Event 1 starts SyncService in the foreground, event 4 asks the shared
 * scheduler for the file list, and any other event fails with CODE_UNSUPPORTED. Results come back
 * through onError, which posts to the main thread and turns CODE_SUCCESS into onSuccess.
 */
package com.talrobex.cloudbackup;

import android.content.Context;

import com.talrobex.cloudbackup.CloudSyncManager.SyncCodes;
import com.talrobex.cloudbackup.data.CloudEntity;
import com.talrobex.framework.utils.NetworkUtils;
import com.talrobex.framework.utils.ThreadUtils;

public abstract class DownloadTaskDispatcher<T extends CloudEntity> implements TaskDispatcher<T> {

    private DispatchListener<T> listener;

    private Context context;

    public DownloadTaskDispatcher(Context context) {
        this.context = context;
    }

    @Override
    public abstract boolean canDispatch(@androidx.annotation.NonNull T data);

    @Override
    public void destroy() {
        this.listener = null;
        this.context = null;
    }

    @Override
    public void dispatch(@androidx.annotation.NonNull T data) {
        if (data.getFile() == null) {
            listener.onError(SyncCodes.CODE_FAILED, data, new IllegalArgumentException("dispatch data is null"));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            listener.onError(13, data, new IllegalArgumentException("Has no network"));
            return;
        }
        if (!canDispatch(data)) {
            listener.onError(12, data, new IllegalArgumentException("Non compliance with preconditions"));
            return;
        }
        // Event 1 goes through the foreground service so the transfer can outlive the caller;
        // event 4 is handled without the service.
        if (data.getEvent() == 1) {
            SyncService.start(context, data);
        } else if (data.getEvent() == 4) {
            CloudSyncManager.getInstance().getScheduler().queryFileList(data);
        } else {
            listener.onError(SyncCodes.CODE_UNSUPPORTED, data, new IllegalArgumentException("not support event: " + data.getEvent()));
        }
    }

    @Override
    public void retry(T data) {
        // Only tells the listener on the main thread that the entity is starting, which
        // CloudSyncManager reports as onTaskStarted; nothing is dispatched again here.
        ThreadUtils.runOnMainThread(() -> listener.onEntity(data));
    }

    @Override
    public void setListener(DispatchListener<T> listener) {
        this.listener = listener;
    }


    @Override
    public void onError(int code, @androidx.annotation.NonNull T data, Exception e) {
        ThreadUtils.runOnMainThread(() -> {
            // The listener is read once into a local, so a destroy that runs between the null
            // check and the call cannot null it mid-use.
            DispatchListener<T> current = listener;
            if (current == null) {
                return;
            }
            if (code == SyncCodes.CODE_SUCCESS) {
                current.onSuccess(data);
            } else {
                current.onError(code, data, e);
            }
        });
    }

}
