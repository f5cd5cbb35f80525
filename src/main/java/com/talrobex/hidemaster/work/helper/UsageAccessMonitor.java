/*
 * Checks once per second on its own HandlerThread until
 * RequestPermissionsUtils.checkWritePermissions passes, giving up after 60 seconds. Success and
 * timeout each call the listener once and then stop, which cancels the pending check, quits the
 * thread and drops the listener. start6 only forwards to start, and starting while running stops
 * the earlier run without a callback.
 */
package com.talrobex.hidemaster.work.helper;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.hidemaster.util.RequestPermissionsUtils;
import com.talrobex.hidemaster.work.callback.MonitorCallback;

public class UsageAccessMonitor {

    private HandlerThread thread;
    private Handler handler;
    private long startTime = 0;
    private boolean running;


    /**
     * Set by start and cleared by stop; its callbacks run on the polling thread.
     */
    MonitorCallback listener;
    
    private static final int TIMEOUT_MS = 60 * 1000;
    private static final int POLL_INTERVAL_MS = 1000;
    private static final int MSG_POLL = 1;

    /**
     * 启动轮询
     */
    public void start6(MonitorCallback listener) {
        start(listener);
    }

    public void start(MonitorCallback listener) {
        if(running) {
            stop();
        }
        this.listener = listener;
        startTime = System.currentTimeMillis();
        running = true;

        // A new thread is made for each start, named after the class.
        thread = new HandlerThread(UsageAccessMonitor.class.getSimpleName());
        thread.start();
        handler = new Handler(thread.getLooper(), new PollingCallback());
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
            // quitSafely still delivers messages already due, but removeMessages above has already
            // dropped the pending check.
            thread.quitSafely();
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

            // Timeout is tested before each check; with one-second polls the failure comes on the
            // first poll after 60 s.
            if((startTime + TIMEOUT_MS) < System.currentTimeMillis()) {
                //超时
                if(listener != null) {
                    listener.onFailure();
                }
                stop();
            }
            //超时后，消息队列已经停止了，需要停止执行即可
            if(!running) {
                return false;
            }
            if(msg.what == MSG_POLL) {
                //轮询处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (!RequestPermissionsUtils.INSTANCE.checkWritePermissions(AppContext.getContext())) {
                        // Rescheduled only while a handler exists, that is, before stop.
                        if (handler != null) {
                            //继续轮询
                            handler.sendEmptyMessageDelayed(MSG_POLL, POLL_INTERVAL_MS);
                        }
                    } else {
                        if (listener != null) {
                            listener.success();
                        }
                        stop();
                    }
                } else {
                    // Below Lollipop no check is made, and the first poll reports success.
                    if (listener != null) {
                        listener.success();
                    }
                    stop();
                }
              }
                return false;
        }
    }
}
