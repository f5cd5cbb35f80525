/*
 * A FileProvider subclass whose attachInfo only hands its context and provider info to
 * FileProvider.
 */
package com.talrobex.webview;

import android.content.Context;
import android.content.pm.ProviderInfo;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

public class AgentWebFileProvider extends FileProvider {
    @Override
    public void attachInfo(@NonNull Context context, @NonNull ProviderInfo info) {
        super.attachInfo(context, info);
    }
}
