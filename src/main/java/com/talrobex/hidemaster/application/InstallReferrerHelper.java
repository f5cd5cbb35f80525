/*
 * Queries the Play install referrer and reports it. It connects an InstallReferrerClient and, on a
 * successful setup, reads the referrer string and sends it as an event. It then extracts
 * utm_source as a channel, sends that too and closes the connection. Failures are only logged.
 */
package com.talrobex.hidemaster.application;

import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;

public class InstallReferrerHelper {
    private static final String TAG = "InstallReferrer";

    /**
     * Returns at once; the result arrives later in the listener callback, and any exception while
     * building or connecting is caught and printed.
     */
    public static void fetchInstallReferrer() {
        try {
            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(AppContext.getContext()).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            ReferrerDetails response = null;
                            // A RemoteException leaves response null, so sending and parsing are
                            // skipped, but endConnection below still runs.
                            try {
                                response = referrerClient.getInstallReferrer();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            if (response != null) {
                                final String installReferrer = response.getInstallReferrer();
                                Logger.debug(TAG, "installReferrer =" + installReferrer);
                                StatisticsManager.getInstance().sendWithExtra("app_env", "app_new_install_referrer", installReferrer, false);
                                // 解析 utm_source 渠道
                                String channel = Uri.parse("?" + installReferrer).getQueryParameter("utm_source");
                                Logger.e(TAG, "onReceive channel " + channel);
                                // Only a non-empty channel is sent, and this event passes true
                                // where the raw referrer event passes false.
                                if (!TextUtils.isEmpty(channel)) {
                                    StatisticsManager.getInstance().sendWithExtra("app_env", "app_new_install_channel", channel, true);
                                }
                            }
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            // API not available on the current Play Store app.
                            Logger.error(TAG, "API not available on the current Play Store app");
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                            // Connection couldn't be established.
                            Logger.error(TAG, "Connection could not be established");
                            break;
                    }
                    // Runs after every response code, including codes not listed in the switch, so
                    // the client is released once setup finishes.
                    referrerClient.endConnection();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
