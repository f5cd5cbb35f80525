/*
 * Finds mail apps that accept an RFC 822 send intent, then launches the one the user picks with
 * the feedback text, a device-info footer and file attachments. queryTargets fills the shared
 * target list, and getTargets only returns that same list, so queryTargets must run before
 * anything reads it (FeedbackDialog reads getTargets). sendEmail builds an explicit
 * multi-attachment intent addressed to the fixed feedback address. One lazily created instance
 * holds the list.
 */
package com.talrobex.hidemaster.ui.activity.feedback;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.AppUtils;
import com.talrobex.framework.utils.DisplayUtils;
import com.talrobex.framework.utils.SizeFormatUtils;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.base.AppConfig;
import com.talrobex.hidemaster.util.CpuHelper;
import com.talrobex.hidemaster.util.DeviceIdHelper;
import com.talrobex.hidemaster.util.MemoryInfo;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.util.storage.StorageUtils;
import com.talrobex.hidemaster.work.helper.versionlink.VersionLinkManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class EmailFeedbackHelper {
    /**
     * The single recipient, passed as EXTRA_EMAIL in sendEmail.
     */
    private static final String FEEDBACK_EMAIL = "support@mail.example";

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed object.
     */
    private static volatile EmailFeedbackHelper instance;

    /**
     * Built once, when the class is first initialised, so every field shows the value at that
     * moment (for example AppConfig.language), not at send time. It opens with blank lines and a
     * row of em dashes to set it apart from the user's text, and sendEmail appends it after the
     * content.
     */
    private final static String deviceInfo = new StringBuffer()
            .append("\r\n\r\n\r\n\r\n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\r\n")
            .append("For fixing problem, please keep info below:\r\n")
            .append(String.format(Locale.ENGLISH, "Brand: %s\r\n", Build.BRAND))
            .append(String.format(Locale.ENGLISH, "Model: %s\r\n", Build.MODEL))
            .append(String.format(Locale.ENGLISH, "MID: %s\r\n", DeviceIdHelper.getMid()))
            .append(String.format(Locale.ENGLISH, "CPU: %s Cores %s\r\n", CpuHelper.getCoreCount(), SizeFormatUtils.formatFrequency(CpuHelper.getMaxFrequency())))
            .append(String.format(Locale.ENGLISH, "RAM: %s\r\n", MemoryInfo.getTotalRam()))
            .append(String.format(Locale.ENGLISH, "Storage: %s\r\n", SizeFormatUtils.formatSize(StorageUtils.getTotalSize(), false)))
            .append(String.format(Locale.ENGLISH, "Resolution: %dx%d\r\n", DisplayUtils.getScreenWidth(AppContext.get()), DisplayUtils.getScreenHeight(AppContext.get())))
            .append(String.format(Locale.ENGLISH, "System Language: %s\r\n", AppConfig.language))
            .append(String.format(Locale.ENGLISH, "Country: %s\r\n", AppConfig.simCountry))
            .append(String.format(Locale.ENGLISH, "Android Version: %s\r\n", Build.VERSION.RELEASE))
            .append(String.format(Locale.ENGLISH, "update_log: %s\r\n", VersionLinkManager.getInstance().getLinkString()))
            .append(String.format(Locale.ENGLISH, "From %s %s(%s)\r\n", "Hide Master", AppUtils.getVersionName(), AppUtils.getVersionCode()))
            .toString();

    /**
     * queryTargets appends the five package names on every call without clearing this list;
     * lookups use contains, so repeated entries do not change which targets count as preferred.
     */
    private ArrayList<String> preferredPackages = new ArrayList<>(5);
    /**
     * The same list object is returned by getTargets and queryTargets, so any holder of it sees
     * the clear and refill of a later query.
     */
    private ArrayList<ShareTarget> targets = new ArrayList<>();

    private EmailFeedbackHelper() {
    }

    public static EmailFeedbackHelper getInstance() {
        if (instance == null) {
            synchronized (EmailFeedbackHelper.class) {
                if (instance == null) {
                    instance = new EmailFeedbackHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live list without querying; it stays empty until queryTargets has run.
     */
    public List<ShareTarget> getTargets() {
        return targets;
    }

    /**
     * Keeps an activity if its package is in the preferred list or its package name ends with
     * "mail", so an unlisted package such as one ending in "androidqqmail" still qualifies.
     */
    public List<ShareTarget> queryTargets() {
        targets.clear();
        preferredPackages.add("com.google.android.gm");
        preferredPackages.add("com.microsoft.office.outlook");
        preferredPackages.add("com.samsung.android.email.provider");
        preferredPackages.add("com.yahoo.mobile.client.android.mail");
        preferredPackages.add("ru.mail.mailapp");
        PackageManager pm = PrivacySpaceApplication.getInstance().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.setType("message/rfc822");
        // Flags 0 means no extra match restrictions; every activity that resolves the send intent
        // is examined.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo ri = list.get(i);
            boolean isPreferred = preferredPackages.contains(ri.activityInfo.packageName);
            if (isPreferred
                    || ri.activityInfo.packageName.endsWith("mail")) {
                // 这两个应用只保留指定的界面
                if (TextUtils.equals(ri.activityInfo.packageName, "com.tencent.androidqqmail")
                        && !ri.activityInfo.name.endsWith("LaunchComposeMail")) {
                    continue;
                }
                // ru.mail.mailapp is both preferred and ends with "mail"; of its matching
                // activities, only the one whose class name ends with SharingActivity is kept.
                if (TextUtils.equals(ri.activityInfo.packageName, "ru.mail.mailapp")
                        && !ri.activityInfo.name.endsWith("SharingActivity")) {
                    continue;
                }
                ShareTarget target = new ShareTarget();
                target.label = ri.loadLabel(pm).toString();
                target.icon = ri.loadIcon(pm);
                target.packageName = ri.activityInfo.packageName;
                target.activityName = ri.activityInfo.name;
                // Targets built here never get the extra icon padding that GridPageAdapter
                // applies.
                target.needsIconPadding = false;
                target.isPreferred = isPreferred;
                targets.add(target);
            }
        }
        // Only lists with more than two entries are sorted. Collections.sort is stable and the
        // comparator returns 0 within a group, so query order is kept inside the preferred and
        // non-preferred groups: [A, B(pref), C] becomes [B, A, C].
        if (targets.size() > 2) {
            Collections.sort(targets, new Comparator<ShareTarget>() {
                @Override
                public int compare(ShareTarget lhs, ShareTarget rhs) {
                    if (lhs.isPreferred != rhs.isPreferred) {
                        return lhs.isPreferred ? -1 : 1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        return targets;
    }


    /**
     * Returns without doing anything if the target package is no longer installed. Files that do
     * not exist are skipped, so the attachment list may be empty.
     */
    public void sendEmail(ShareTarget target, String content, List<File> files) {
        if (!AppUtils.isInstalled(target.packageName)) {
            return;
        }
        // 收集文件
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            if (!file.exists()) {
                continue;
            }
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(PrivacySpaceApplication.getInstance(),
                        PrivacySpaceApplication.getInstance().getPackageName() + ".provider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            uris.add(uri);
        }
        // The analytics event is recorded before the launch, even if startActivity later fails.
        StatisticsManager.getInstance().sendWithExtra("feedback", "feedback_by_email", target.packageName, false);
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{FEEDBACK_EMAIL});
        intent.setComponent(new ComponentName(target.packageName, target.activityName));
        intent.setClassName(target.packageName, target.activityName);
        // The message body is the user's content followed directly by the device-info footer.
        intent.putExtra(Intent.EXTRA_TEXT, content + deviceInfo);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A launch failure, such as the chosen activity having disappeared, is only printed; the
        // caller is not told.
        try {
            PrivacySpaceApplication.getInstance().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
