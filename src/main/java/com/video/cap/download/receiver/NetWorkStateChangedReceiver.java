/*
 * Listens for connectivity-change broadcasts and hands each one, with the receiving context, to
 * DownloadManager.onNetworkChanged. register and unregister must be paired on the same receiver
 * instance, because Android throws IllegalArgumentException when unregistering a receiver that is
 * not registered.
 */
package com.video.cap.download.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.video.cap.download.DownloadManager;
import com.video.cap.download.VideoFileDownloadService;

/** Pauses running tasks when Wi-Fi only is set and Wi-Fi goes, and starts waiting ones when allowed. */
public class NetWorkStateChangedReceiver extends BroadcastReceiver implements RegistrableReceiver {
    private final VideoFileDownloadService service;

    public NetWorkStateChangedReceiver(VideoFileDownloadService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadManager.getInstance().onNetworkChanged(context);
    }

    @Override
    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }
}
