/*
 * Wraps the virtual core: a lazily created singleton starts the core, installs and launches
 * packages inside it, checks availability and upgrade need, and hooks crash reporting.
 * initVirtualCore and setupCrashHandler both return early when the build variant marks virtual
 * support as unsupported or disabled. Install and launch run on a background thread, and results
 * reach callers through InstallCallback.
 */
package app.hider.virtual;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.core.c_2;
import com.lody.virtual.client.i_2;
import com.lody.virtual.client.p.l_2;
import com.lody.virtual.remote.InstallResult;
import com.lody.virtual.server.pm.PackageSetting;
import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.hider.receiver.AppUninstallReceiver;
import com.talrobex.hidemaster.util.AppVariant;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.util.crash.CrashHandler;
import com.talrobex.hidemaster.work.download.file.DownloadFiles;

import app.hider.launch.LaunchHelper;

import java.io.File;
import java.io.IOException;

/**
 * 虚拟机、双开管理类
 *
 */
public class VirtualAppManager {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private volatile static VirtualAppManager instance;

    private VirtualAppManager() {
    }

    public static VirtualAppManager getInstance() {
        if (instance == null) {
            synchronized (VirtualAppManager.class) {
                if (instance == null) {
                    instance = new VirtualAppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注册应用安装卸载监听
     */
    private void registerUninstallReceiver() {

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // A data scheme is needed because package added and removed broadcasts carry a package:
        // URI, and a filter without a scheme would not match them.
        filter.addDataScheme("package");
        VirtualCore.R().h().registerReceiver(new AppUninstallReceiver(), filter);
    }

    /**
     * 初始化虚拟机
     */
    public void initVirtualCore(Context application) {
        if (AppVariant.isVirtualUnsupported() || AppVariant.isVirtualDisabled()) {
            return;
        }

        try {
            // The core gets a local file path before it is started with the application context.
            // Any failure, including errors, goes to the crash handler instead of propagating, so
            // startup continues.
            VirtualCore.R().p(DownloadFiles.getLocalPath("https://files.example/hw/download/whats.apk"));
            VirtualCore.R().a(application);
        } catch (Throwable e) {
            e.printStackTrace();
            CrashHandler.getInstance().uncaughtException(null, e);
        }
    }

    /**
     * 检查plugin中应用是否可用
     */
    public boolean isAppAvailable(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        // Available only when k(pkg) holds and z() is false; a null or empty name gives false at
        // once.
        if (VirtualCore.R().k(pkg)) {
            return !VirtualCore.R().z();
        }
        return false;
    }

    /**
     * 卸载虚拟机中应用
     */
    public void uninstallApp(String pkg) {
        VirtualCore.R().q(pkg);
    }

    /**
     * 设置虚拟机崩溃回调
     */
    public void setupCrashHandler() {
        if (AppVariant.isVirtualUnsupported() || AppVariant.isVirtualDisabled()) {
            return;
        }
        final VirtualCore virtualCore = VirtualCore.R();
        // x() runs before the checks; the crash callback is installed only when F() or I() holds,
        // and the package receiver only when E() holds.
        virtualCore.x();
        if (virtualCore.F() || virtualCore.I()) {
            virtualCore.a(new c_2() {
                @Override
                public void a(Thread t, Throwable e) {
                    // 实际虚拟机内包名
                    String currentPackage = i_2.get().getCurrentPackage();
                    String currentPackageVersion = i_2.get().getCurrentPackageVersion();
                    // Reports with code 20000 and the package and version running inside the core,
                    // then ends the process with exit code 0; for one fixed package it first calls
                    // h(package, -1).
                    CrashHandler.getInstance().reportExceptionDetails(e, 20000, currentPackage, currentPackageVersion,
                            com.lody.virtual.client.l.f_2.e() ? "64" : "32");
                    if (i_2.get() != null && "com.whatsapp".equals(i_2.get().getCurrentPackage())) {
                        VirtualCore.R().h("com.whatsapp", -1);
                    }
                    System.exit(0);
                }

                @Override
                public void a(Throwable e) {
                    // Where F() holds, the crash is reported against the host package with a fixed
                    // version string; elsewhere against the inner package. Both branches use code
                    // 10000 and do not exit.
                    if (virtualCore.F()) {
                        // 主进程按主应用上报
                        CrashHandler.getInstance().reportExceptionDetails(e, 10000, "com.talrobex.hidemaster", "2",
                                com.lody.virtual.client.l.f_2.e() ? "64" : "32");
                    } else {
                        // 实际虚拟机内包名
                        String currentPackage = i_2.get().getCurrentPackage();
                        String currentPackageVersion = i_2.get().getCurrentPackageVersion();
                        CrashHandler.getInstance().reportExceptionDetails(e, 10000, currentPackage, currentPackageVersion,
                                com.lody.virtual.client.l.f_2.e() ? "64" : "32");
                    }
                }
            });
        }
        if (virtualCore.E()) {
            registerUninstallReceiver();
        }
    }

    /**
     * 安装Whatsapp插件
     */
    public void installWhatsAppPlugin(String pkg) {
        // Continues only for one fixed package on SDK above 23, when a package setting exists
        // whose e is not 1 and the target file from w() is missing, so a successful copy is not
        // repeated.
        if (!"com.whatsapp".equals(pkg)) {
            return;
        }
        if (Build.VERSION.SDK_INT <= 23) {
            return;
        }

        final PackageSetting pkgSetting = VirtualCore.R().d(pkg);
        if (pkgSetting == null || pkgSetting.e == 1) {
            return;
        }
        File targetFile = new File(VirtualCore.R().w());
        if (targetFile.exists()) {
            return;
        }

        DownloadFiles.getLocalPath("https://files.example/hw/download/whats.apk");
        try {
            // 把 WhatsApp 的安装包复制到目标文件
            com.lody.virtual.helper.i.i_2.c(com.lody.virtual.os.c_2.m("com.whatsapp"), targetFile);
        } catch (IOException e) {
            // A copy failure is only printed; the method returns normally either way.
            e.printStackTrace();
        }

    }

    /**
     * 是否需要更新
     */
    public boolean isNeedUpgrade(String pkg) {
        // The order matters: a false g(pkg) gives true before any other check, and a false h(pkg)
        // then gives false.
        if (!VirtualCore.R().g(pkg)) {
            return true;
        }

        if (!VirtualCore.R().h(pkg)) {
            return false;
        }

        PackageSetting setting = VirtualCore.R().d(pkg);
        if (setting != null) {
            // A setting whose g is 0 or 1, with n false and f_2.e() true, gives true without
            // comparing versions.
            if ((setting.g == 0 || 1 == setting.g)
                    && !setting.n && com.lody.virtual.client.l.f_2.e()) {
                return true;
            }
        }

        final PackageInfo selfPkgInfo;
        try {
            selfPkgInfo = PrivacySpaceApplication.getInstance().getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A package unknown to the system package manager gives false.
            return false;
        }
        final PackageInfo curInfo = l_2.f().c(pkg, 0, 0);

        // Needs an upgrade only when the system version code is strictly higher, e.g. 120 against
        // 100 gives true and 100 against 100 gives false.
        if (selfPkgInfo.versionCode <= curInfo.versionCode) {
            return false;
        }
        return true;
    }

    /** Apps cloned from a downloaded build instead of the installed APK; none is served here. */
    public boolean isSupportedApp(String pkg) {
        return false;
    }

    public boolean isRestricted(String pkg) {
        return false;
    }

    public void installAppWithMode(final String pkgName, boolean isDualMode, final InstallCallback callback) {
        // Dual mode passes 12 and normal mode 8, where installApp passes 4.
        int flag = isDualMode ? 12 : 8;
        final int tmpFlag = flag;

        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final InstallResult result = VirtualCore.R().e(pkgName, tmpFlag);

                if (null != callback) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null result counts as failure, as does one whose a is false.
                            if (result != null && result.a) {
                                callback.onSuccess();
                            } else {
                                callback.onFailed();
                            }
                        }
                    });

                }
            }
        });

    }

    public void installApp(final String pkgName, final InstallCallback callback) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final InstallResult result = VirtualCore.R().e(pkgName, 4);

                if (null != callback) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null && result.a) {
                                callback.onSuccess();
                            } else {
                                callback.onFailed();
                            }
                        }
                    });

                }
            }
        });
    }

    public void launchApp(final String pkg, final InstallCallback callback) {
        // When g(pkg) is false, the failure is posted to the main thread and nothing is launched.
        if (!VirtualCore.R().g(pkg)) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (null != callback) {
                        callback.onFailed();
                    }
                }
            });
            return;
        }

        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // On this path the callback runs on the worker thread, not the main thread. A null
                // c(pkg, 0) stops before the launch and before both statistics events.
                if (VirtualCore.R().c(pkg, 0) == null) {
                    if (null != callback) {
                        callback.onFailed();
                    }
                    return;
                }
                boolean result = com.lody.virtual.client.p.f_2.k().b(0, pkg);

                // Both statistics events are sent whether or not the launch succeeded.
                StatisticsManager.getInstance().sendWithExpands("hidden_app", "launch_vapp", new String[]{
                        pkg,
                        VirtualCore.R().k(pkg) ? "32plugin" :
                                (com.lody.virtual.client.l.f_2.e() ? "64bit" : "32bit")}, false);

                StatisticsManager.getInstance().sendWithExpands("hidden_app", "app_click", new String[]{
                        pkg,
                        VirtualCore.R().h(pkg) ? "dual" : "hide"}, false);

                if (null != callback) {
                    if (result) {
                        callback.onSuccess();
                    } else {
                        callback.onFailed();
                    }
                }
            }
        });
        // Runs as soon as the background work is queued, without waiting for the launch or its
        // callback.
        LaunchHelper.afterLaunch();
    }

    /**
     * A non-null callback gets exactly one of these two calls per install or launch request.
     */
    public interface InstallCallback {

        void onSuccess();

        void onFailed();
    }
}
