/*
 * Switches which launcher entry points of this app are enabled by toggling the two components
 * named in aliasNames, records the chosen name in LocalSettings, and then kills background
 * home-screen processes so launchers reload their icons. components and aliasNames share indexes:
 * the constructor builds one ComponentName per alias name, in the same order. switchAlias drives
 * the whole sequence: disable all, optionally enable index 0, record, kill.
 */
package com.talrobex.hidemaster.work.manager;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.LogUtils;
import com.talrobex.hidemaster.work.data.LocalSettings;

import java.util.ArrayList;
import java.util.List;

public class ComponentSwitcher {
    private static volatile ComponentSwitcher instance;
    private PackageManager packageManager;
    ArrayList<ComponentName> components = new ArrayList<>();
    /**
     * Declared before aliasNames because field initializers run in order, and aliasNames needs
     * this value.
     */
    final String packageName = AppContext.getContext().getPackageName();
    String[] aliasNames = new String[]{
            packageName + ".aliasAppLock",
            packageName + ".aliasToCalculator"
    };

    ComponentSwitcher() {
        initComponents();
    }

    public static ComponentSwitcher getInstance() {
        if (instance == null) {
            synchronized (ComponentSwitcher.class) {
                if (instance == null) {
                    instance = new ComponentSwitcher();
                }
            }
        }
        return instance;
    }

    private void initComponents() {
        packageManager = AppContext.getContext().getApplicationContext().getPackageManager();
        for (String name : aliasNames) {
            ComponentName componentName = new ComponentName(packageName, name);
            components.add(componentName);
        }
    }

    /**
     * DONT_KILL_APP keeps this app's own process running when its component state changes.
     */
    public void disableComponent(ComponentName componentName) {
        LogUtils.Logger.debug("devtag", "disableComponent =" + componentName.getClassName());
        packageManager.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                , PackageManager.DONT_KILL_APP);
    }

    public void enableComponent(ComponentName componentName) {
        LogUtils.Logger.debug("devtag", "enableComponent =" + componentName.getClassName());
        packageManager.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                , PackageManager.DONT_KILL_APP);
    }

    /**
     * HOME plus DEFAULT finds installed home-screen apps. killBackgroundProcesses only affects
     * processes in the background and requires the KILL_BACKGROUND_PROCESSES permission.
     */
    public void killLauncherProcesses() {
        Intent home = new Intent("android.intent.action.MAIN");
        home.addCategory("android.intent.category.HOME");
        home.addCategory("android.intent.category.DEFAULT");
        List<ResolveInfo> homes = packageManager.queryIntentActivities(home, 0);
        // 遍历查询到的Activity列表
        for (ResolveInfo resolveInfo : homes) {
            // 如果当前遍历到的Activity有效
            if (resolveInfo.activityInfo != null) {
                // 将当前遍历到的Activity的包名杀死
                ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
                am.killBackgroundProcesses(resolveInfo.activityInfo.packageName);
            }
        }
    }

    /**
     * Only records the name; no component is enabled or disabled. An index outside 0 to 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setAliasEnabled(int index) {
        LocalSettings.setReplaceAppIconAlias(aliasNames[index]);
    }

    public List<ComponentName> getComponents() {
        return components;
    }

    public String[] getAliasNames() {
        return aliasNames;
    }

    /**
     * Every component is disabled first so at most one stays on. When disguised is true none is
     * re-enabled here and an empty name is stored; otherwise index 0 is enabled and its name
     * recorded before the launchers are killed.
     */
    public void switchAlias(boolean disguised) {
        for (ComponentName comp : components) {
            disableComponent(comp);
        }
        if (disguised) {
            LocalSettings.setReplaceAppIconAlias("");
        } else {
            enableComponent(components.get(0));
            LocalSettings.setReplaceAppIconAlias(aliasNames[0]);
        }
        killLauncherProcesses();
    }
}
