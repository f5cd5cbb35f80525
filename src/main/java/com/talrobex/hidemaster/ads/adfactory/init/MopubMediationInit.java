/*
 * Initializes the MoPub mediation SDK with settings for the Vungle, Facebook and Pangle adapters,
 * then reports completion to the given callback. It builds one string map per network and
 * registers each map under its adapter class name in one SdkConfiguration. MoPub is then started
 * with the context from AppContext.get(), not the stored context.
 */
package com.talrobex.hidemaster.ads.adfactory.init;

import android.content.Context;

import com.facebook.ads.AdSettings;
import com.talrobex.framework.utils.AppContext;
import com.talrobex.hidemaster.ads.AdIds;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.FacebookAdapterConfiguration;
import com.mopub.mobileads.PangleAdapterConfiguration;
import com.mopub.mobileads.VungleAdapterConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * MoPub 聚合广告初始化类
 */
public class MopubMediationInit extends AdInitLoader {
    public MopubMediationInit(Context context) {
        super(context);
    }

    @Override
    public void initialize(InitCallback callback) {
        // Turns off Facebook Audience Network debug-build mode before MoPub starts the networks.
        AdSettings.setDebugBuild(false);
        // 1. 初始化各聚合平台的配置
        // 1.1. 初始化Vungle的配置
        Map<String, String> vungleConfiguration = new HashMap<>();
        vungleConfiguration.put("appId", "YOUR_VUNGLE_APP_ID");
        // 1.2. 初始化FaceBook的配置
        Map<String, String> facebookConfiguration = new HashMap<>();
        // 1.3. 初始化Pangle的配置
        Map<String, String> pangleConfiguration = new HashMap<>();
        pangleConfiguration.put("app_id", "YOUR_PANGLE_APP_ID");


        // The SdkConfiguration builder is keyed by this ad unit id from AdIds.
        String mopubAppId = AdIds.HexAdPlacementIds.mopubAdUnitId;


        // 2. 初始化Mopub，并合并各聚合平台的配置到Mopub的SdkConfiguration
        SdkConfiguration.Builder sdkConfigBuilder = new SdkConfiguration.Builder(mopubAppId);
        sdkConfigBuilder.withMediatedNetworkConfiguration(
                VungleAdapterConfiguration.class.getName(),
                vungleConfiguration
        );
        // Facebook receives an empty map, so it starts with no extra settings.
        sdkConfigBuilder.withMediatedNetworkConfiguration(
                FacebookAdapterConfiguration.class.getName(),
                facebookConfiguration
        );
        // Besides receiving its settings map, Pangle is also registered as an additional network.
        sdkConfigBuilder.withAdditionalNetwork(PangleAdapterConfiguration.class.getName());
        sdkConfigBuilder.withMediatedNetworkConfiguration(
                PangleAdapterConfiguration.class.getName(),
                pangleConfiguration
        );
        MoPub.initializeSdk(AppContext.get(), sdkConfigBuilder.build(), new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                // The callback may be null; then completion is simply not reported.
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }
}
