/*
 * Upload-side counterpart of DownloadTaskDispatcher, running the same three checks in the same
 * order before it routes by event. Event 0 goes through the foreground SyncService, while events 2
 * and 3 call the scheduler's updateFile and removeFile directly on the calling thread, and any
 * other event fails with CODE_UNSUPPORTED. Results return through onError, posted to the main
 * thread, where CloudSyncManager's listener frees the upload slot.
 */
package com.talrobex.cloudbackup;

import android.content.Context;

import com.talrobex.cloudbackup.CloudSyncManager.SyncCodes;
import com.talrobex.cloudbackup.data.CloudEntity;
import com.talrobex.framework.utils.NetworkUtils;
import com.talrobex.framework.utils.ThreadUtils;

import androidx.annotation.NonNull;

public abstract class UpLoadTaskDispatcher<T extends CloudEntity> implements TaskDispatcher<T> {

    @androidx.annotation.NonNull
    private DispatchListener<T> listener;

    private Context context;

    public UpLoadTaskDispatcher(Context context) {
        this.context = context;
    }

    @Override
    public abstract boolean canDispatch(@NonNull T data);

    @Override
    public void destroy() {
        this.context = null;
        this.listener = null;
    }

    @Override
    public void dispatch(@NonNull T data) {
        // A missing file fails first, so the placeholder entities from LocalEntityStore stop here
        // with CODE_FAILED, before the network is checked.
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
        // Events 2 and 3 bypass SyncService, so those calls get no foreground service.
        int eventType = data.getEvent();
        switch (eventType) {
            case 0:
                SyncService.start(context, data);
                break;
            case 2:
                CloudSyncManager.getInstance().getScheduler().updateFile(data);
                break;
            case 3:
                CloudSyncManager.getInstance().getScheduler().removeFile(data);
                break;
            default:
                listener.onError(SyncCodes.CODE_UNSUPPORTED, data, new IllegalArgumentException("not support event: " + data.getEvent()));
        }
    }

    @Override
    public void retry(T data) {
        // Only reports the entity as started again on the main thread; nothing is dispatched.
        ThreadUtils.runOnMainThread(() -> listener.onEntity(data));
    }

    @Override
    public void setListener(DispatchListener<T> listener) {
        this.listener = listener;
    }


    @Override
    public void onError(int code, T data, Exception e) {
        // The listener is checked on the main thread, after the post, so results that arrive after
        // destroy are dropped.
        ThreadUtils.runOnMainThread(() -> {
            if (listener == null) {
                return;
            }
            if (code == SyncCodes.CODE_SUCCESS) {
                listener.onSuccess(data);
            } else {
                listener.onError(code, data, e);
            }
        });
    }

}
