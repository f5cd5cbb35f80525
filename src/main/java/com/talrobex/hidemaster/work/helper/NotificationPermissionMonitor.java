/*
 * Checks once per second on its own HandlerThread whether notifications are enabled, for up to 60
 * seconds. The first positive check calls success and a timeout calls onFailure; both then call
 * stop, which clears the listener, so each start reports at most once. start, stop and the poll
 * body lock on the monitor, and a restart drops the previous listener without a callback.
 */
package com.talrobex.hidemaster.work.helper;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.talrobex.hidemaster.notification.helper.NotificationUtils;
import com.talrobex.hidemaster.work.callback.MonitorCallback;

/**
 * 描述:通知权限监听
 */
public class NotificationPermissionMonitor {

    private HandlerThread thread;
    private Handler handler;
    private long startTime = 0;
    private boolean running;

  /**
   * Callbacks run on the HandlerThread, not on the thread that called start.
   */
  MonitorCallback listener;
    
    private static final int TIMEOUT_MS = 60 * 1000;
    private static final int POLL_INTERVAL_MS = 1000;
    private static final int MSG_POLL = 1;

    /**
     * 启动轮询
     */
    public synchronized void start(MonitorCallback listener) {
        if(running) {
            stop();
        }
        this.listener = listener;
        startTime = System.currentTimeMillis();
        running = true;


        thread = new HandlerThread("NotificationPermissionMonitor");
        thread.start();
        handler = new Handler(thread.getLooper(), new PollingCallback());
        // The first check happens one second after start.
        handler.sendEmptyMessageDelayed(MSG_POLL, POLL_INTERVAL_MS);
    }

    /**
     * 停止监听
     */
    public synchronized void stop() {
        running = false;
        if(handler != null) {
            handler.removeMessages(MSG_POLL);
            handler = null;
        }
        if(thread != null) {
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
          synchronized (NotificationPermissionMonitor.this) {
            // Messages from a thread replaced by a later start are ignored.
            if(!running || Thread.currentThread() != thread) {
                return false;
            }

            // Timeout is tested before checking: with checks each second, onFailure fires on the
            // first check more than 60 s after start, about 61 s in.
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
                if (NotificationUtils.isNotificationEnabled()) {
                    //成功
                    if(listener != null) {
                        listener.success();
                    }
                    stop();
                } else {
                    //继续轮询
                    if(handler != null) {
                        // Rescheduling only while handler is set keeps a stopped monitor from
                        // checking again.
                        handler.sendEmptyMessageDelayed(MSG_POLL, POLL_INTERVAL_MS);
                    }
                }
            }
            return false;
          }
        }
    }
}
