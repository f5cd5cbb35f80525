/*
 * On any broadcast, starts the monitoring service as a foreground service. The start carries a
 * wake message that names this receiver as its source.
 */
package com.talrobex.hidemaster.lib.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talrobex.hidemaster.lib.core.service.MonitorAppService;

/**
 * 重启服务的
 */
public class RestartServiceReceiver extends BroadcastReceiver {

    public static final String ACTION_RESTART_SERVICE = "android.action.privacy.receiver.restartservice";

    @Override
    public void onReceive(Context context, Intent intent) {
        // 开启常驻服务
        MonitorAppService.start(context, "waked_by_receiver_start_service");
    }
}
