/*
 * Builds the theme list for the view and applies the user's choice through ThemeManager. startAll
 * puts a default entry with an empty theme name first, then one entry per recommended app whose
 * package carries the theme prefix, and marks the entry whose name equals the current theme.
 * updateTask switches to the default theme, installs a theme whose package is on the device, or
 * hands an uninstalled theme back to the view. setSelectedIndex keeps one item selected.
 */
package com.talrobex.hidemaster.work.presenter;

import android.text.TextUtils;

import com.talrobex.framework.utils.AppUtils;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.work.contract.TaskContract;
import com.talrobex.hidemaster.work.manager.RecommendAppManager;
import com.talrobex.hidemaster.work.model.AppInfoModel;
import com.talrobex.hidemaster.work.model.ThemeItem;

import app.lock.common.theme.core.ThemeManager;
import app.lock.common.theme.core.callback.DownloadCallback;

import java.util.ArrayList;
import java.util.List;

public class ThemePresenter extends BasePresenter<TaskContract.View2> implements TaskContract.Presenter {

    private List<ThemeItem> themes = new ArrayList<>();

    /**
     * The theme name is the package suffix after the prefix, e.g.
     * "com.talrobex.hidemaster.theme.blue" gives "blue". Any other package gives "".
     */
    private String getThemeNameFromPackage(String pkg) {
        String themePackageTag = "com.talrobex.hidemaster.theme.";
        if (!TextUtils.isEmpty(pkg) && pkg.startsWith(themePackageTag)) {
            return pkg.substring(themePackageTag.length());
        }

        return "";
    }

    /**
     * Exactly one item ends up selected when the position is in range; an out-of-range position
     * leaves none selected. The view is then called with that position.
     */
    private void setSelectedIndex(int position) {
        for (int i = 0; i < themes.size(); i++) {
            themes.get(i).selected = (i == position);
        }

        if( getView3() != null ) {
            getView3().cancelTask(position);
        }
    }

    @Override
    public void startAll() {
        String theme = ThemeManager.getInstance().getCurrentTheme();
        themes.clear();

        ThemeItem itemTheme = new ThemeItem();
        itemTheme.packageName = "com.talrobex.hidemaster";
        itemTheme.themeName = "";
        itemTheme.type = 1;
        itemTheme.iconRes = R.drawable.img_theme_all_default;
        itemTheme.selected = (TextUtils.equals(theme, itemTheme.themeName));
        themes.add(itemTheme);

        List<AppInfoModel> appList = RecommendAppManager.getInstance().getApps();
        if( null != appList && appList.size() > 0 ) {
            for (AppInfoModel model : appList) {
                itemTheme = new ThemeItem();
                itemTheme.packageName = model.subtitle;
                itemTheme.themeName = getThemeNameFromPackage(itemTheme.packageName);
                // Recommended apps without the theme prefix get an empty name and are skipped, so
                // the default is the only entry with an empty name.
                if( TextUtils.isEmpty(itemTheme.themeName) ) {
                    continue;
                }

                itemTheme.value = model.value;

                itemTheme.selected = (TextUtils.equals(theme, itemTheme.themeName));
                // The doubled percent sign escapes String.format, so the referrer holds a literal
                // URL-encoded "=" after utm_source.
                itemTheme.downloadUrl = String.format("https://play.google.com/store/apps/details?id=%s&referrer=utm_source%%3D%s", model.subtitle, "lockmaster");
                themes.add(itemTheme);
            }
        }

        if( getView3() != null ) {
            getView3().showTasks(themes);
        }
    }

    @Override
    public void updateTask(int position, ThemeItem item) {
        // 已选中的主题不处理
        if( item.selected ) {
            return;
        }

        // An empty name marks the default entry, which is applied at once with no install step.
        if( TextUtils.isEmpty(item.themeName) ) {
            // 主题名为空时为默认主题
            ThemeManager.getInstance().setTheme(item.themeName);
            setSelectedIndex(position);

            return;
        }

        // A non-empty APK path is treated as an installed theme. Selection changes only when
        // installTheme reports completion; an error shows a message for that row instead.
        final String apkPath = AppUtils.getApkPath(item.packageName);
        if( !TextUtils.isEmpty(apkPath) ) {
            ThemeManager.getInstance().installTheme(apkPath, item.packageName, item.themeName, new DownloadCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete() {
                    setSelectedIndex(position);
                }

                @Override
                public void onError(Exception error) {
                    if( getView3() != null ) {
                        getView3().showMessage(position, "failure");
                    }
                }
            });
        } else {
            // 主题未安装
            if( getView3() != null ) {
                getView3().showTask(position, item);
            }
        }
    }

    public ThemeItem getThemeAt(int position) {
        if( position >= 0 && position < themes.size() ) {
            return themes.get(position);
        }

        return null;
    }

}
