/*
 * Handles clicks in the popup menu of the lock floating view, using the context given at
 * construction. Settings and forgot-password each log an event, mark the lock inactive, attach
 * device extras to their intent, start their screen and dismiss the floating view. Theme logs an
 * event, starts the theme screen and dismisses the floating view without changing the lock state.
 * Outside clicks and menu dismissal do nothing.
 */
package com.talrobex.hidemaster.ui.activity.lock;

import android.content.Context;
import android.content.Intent;

import app.lock.manager.LockFloatingManager;

import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.lib.core.ui.view.floating.PopupMenuView;
import com.talrobex.hidemaster.ui.activity.RetrievePwdActivity;
import com.talrobex.hidemaster.ui.activity.ThemeActivity;
import com.talrobex.hidemaster.util.DeviceIdHelper;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;

/**
 * Description: 悬浮球菜单点击回调类
 */
public class FloatingMenuClickListener implements PopupMenuView.MenuListener {
    private Context context;

    public FloatingMenuClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSettingsClick() {
        StatisticsManager.getInstance().sendNormal("app_lock", "lock_click_setting", false);
        // The lock is marked inactive before the settings screen opens, and the settings screen is
        // opened with auth set to false.
        SettingsStore.getInstance().setLockActive(false);
        Intent intent = AppLockSettingActivity.createIntent(context, false);
        DeviceIdHelper.attachExtras(intent);
        context.startActivity(intent);
        LockFloatingManager.getInstance().dismissFloatingView(context);
    }

    @Override
    public void onOutsideClick() {
    }

    @Override
    public void onMenuDismiss() {

    }

    @Override
    public void onForgetPasswordClick() {
        StatisticsManager.getInstance().sendNormal("app_lock", "lock_click_forget_password", false);
        Intent intent = RetrievePwdActivity.createIntent(context, true);
        DeviceIdHelper.attachExtras(intent);
        SettingsStore.getInstance().setLockActive(false);
        context.startActivity(intent);
        LockFloatingManager.getInstance().dismissFloatingView(context);
    }

    @Override
    public void onThemeClick() {
        StatisticsManager.getInstance().sendNormal("app_lock", "lock_click_theme", false);
        ThemeActivity.start(context);
        LockFloatingManager.getInstance().dismissFloatingView(context);
    }
}
