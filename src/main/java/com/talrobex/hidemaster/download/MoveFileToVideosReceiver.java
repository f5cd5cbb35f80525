/*
 * Receives the ACTION_SAVE_AND_MOVE broadcast from MoveFileIntentService and hands its VideoTag to
 * a Listener. The listener is held through a WeakReference, so the receiver does not keep it
 * alive. Once the listener has been collected, matching broadcasts are logged and then ignored.
 * Each register call must be paired with an unregister on the same Context.
 */
package com.talrobex.hidemaster.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.talrobex.hidemaster.util.album.VideoTag;
import com.video.cap.common.log.LogUtil;

import java.lang.ref.WeakReference;

public class MoveFileToVideosReceiver extends BroadcastReceiver implements com.video.cap.download.receiver.RegistrableReceiver {

    public static final String ACTION_SAVE_AND_MOVE = "download_save_and_move_file";
    public static final String EXTRA_MOVE_FILES = "key_move_files";

    /**
     * A weak reference, so a listener that has been collected makes onReceive do nothing.
     */
    private final WeakReference<Listener> callbackRef;

    public MoveFileToVideosReceiver(Listener listener) {
        this.callbackRef = new WeakReference<>(listener);
    }

    @Override
    public void register(Context context) {
        LogUtil.debug("VideoFileDownload", "register");
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SAVE_AND_MOVE);
        // On Android 13 and above, registering with RECEIVER_NOT_EXPORTED keeps other apps'
        // broadcasts out. Earlier versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    @Override
    public void unregister(Context context) {
        LogUtil.debug("VideoFileDownload", "unRegister");
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The log shows the action and whether the listener has already been collected.
        Log.d("VideoFileDownload", "receive move file to video folder complete receiver: action: " + intent.getAction() + "_" + (callbackRef.get() == null));
        // Intents with any other action are ignored.
        if (ACTION_SAVE_AND_MOVE.equals(intent.getAction())) {
            Listener listener = callbackRef.get();
            if (listener != null) {
                VideoTag tag = intent.getParcelableExtra(EXTRA_MOVE_FILES);
                listener.onMoveComplete(tag);
            }
        }
    }

    public interface Listener {
        void onMoveComplete(VideoTag albums);
    }
}
