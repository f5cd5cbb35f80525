/*
 * Checks once per second on its own HandlerThread whether AppSettingsHelper.isSettingsEnabled
 * reports true, for at most 60 seconds. A positive check calls success and a timeout calls
 * onFailure, each followed by stop, which cancels the pending check, quits the thread and clears
 * the listener, so each start reports at most once. Starting again while running stops the old run
 * without a callback.
 */
package com.talrobex.hidemaster.work.helper;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.hidemaster.work.callback.MonitorCallback;

import app.lock.settings.AppSettingsHelper;

/**
 * 描述:轮询监听用户在设置中的选择结果
 */
public class UsageSettingMonitor  {

    private HandlerThread thread;
    private Handler handler;
    private long startTime = 0;
    private boolean running;

    /**
     * Callbacks reach it on the polling thread, not on the thread that called start.
     */
    MonitorCallback listener;
    
    private static final int TIMEOUT_MS = 60 * 1000;
    private static final int POLL_INTERVAL_MS = 1000;
    private static final int MSG_POLL = 1;

    /**
     * 启动轮询
     */
    public void start(MonitorCallback listener) {
        if(running) {
            stop();
        }
        this.listener = listener;
        startTime = System.currentTimeMillis();
        running = true;

        thread = new HandlerThread("UsageSettingMonitor");
        thread.start();
        handler = new Handler(thread.getLooper(), new PollingCallback());
        // The first check happens one second after start.
        handler.sendEmptyMessageDelayed(MSG_POLL, POLL_INTERVAL_MS);
    }

    /**
     * 停止监听
     */
    public void stop() {
        running = false;
        if(handler != null) {
            handler.removeMessages(MSG_POLL);
            handler = null;
        }
        if(thread != null) {
            // quitSafely exists only from API 18; older systems fall back to quit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                thread.quitSafely();
            } else {
                thread.quit();
            }
            thread = null;
        }
        listener = null;
    }

    /**
     * 轮询处理逻辑
     */
    private class PollingCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            if(!running) {
                return false;
            }

            // The deadline is tested before the check, so onFailure comes at the first poll after
            // 60 s, about 61 s in.
            if((startTime + TIMEOUT_MS) < System.currentTimeMillis()) {
                //超时
                if(listener != null) {
                    listener.onFailure();
                }
                stop();
            }
            //超时后，消息队列已经停止了，需要停止执行即可
            if(!running) {
                // stop above has cleared running, so a timed-out poll ends here.
                return false;
            }
            if(msg.what == MSG_POLL) {
                //轮询处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (AppSettingsHelper.isSettingsEnabled(AppContext.getContext())) {
                        if(listener != null) {
                            listener.success();
                        }
                        stop();
                    } else {
                        //继续轮询
                        if(handler != null) {
                            handler.sendEmptyMessageDelayed(MSG_POLL, POLL_INTERVAL_MS);
                        }
                    }
                } else {
                    // Below Lollipop no check is made, and the first poll reports success.
                    if(listener != null) {
                        listener.success();
                    }
                    stop();
                }
            }
            return false;
        }
    }
}
