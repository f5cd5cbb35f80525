/*
 * Controls whether the app's launcher icon is hidden and shows two ways to open it while hidden: a
 * web address in a browser and the phone dialer. A click on the switch row goes to
 * onSwitchToggled, which reaches toggleHideIcon. That method flips the checkbox, applies the state
 * through ComponentSwitcher.switchAlias, saves it in LocalSettings and broadcasts
 * ACTION_HIDE_APPLOCK_CHANGED. When LocalSettings.alwaysEnabled() is true, a confirmation dialog
 * first turns disguise off. pendingMode records which action, toggle or dial, a permission result
 * should resume, but hasRequiredPermission returns true, so both actions run straight away.
 */
package com.talrobex.hidemaster.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.notification.core.LockNotificationManager;
import com.talrobex.hidemaster.ui.DetailSwitchItem;
import com.talrobex.hidemaster.ui.HideAppIconTipsView;
import com.talrobex.hidemaster.ui.HideAppLockItem;
import com.talrobex.hidemaster.ui.dialog.CommonPromptDialog;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.manager.ComponentSwitcher;
import com.talrobex.hidemaster.work.presenter.HideAppLockPresenter;

/** 隐藏应用锁设置. */
public class HideAppLockActivity extends BaseActivity  {

    /**
     * Action of the broadcast that sendChangeBroadcast sends after each toggle.
     */
    public static final String ACTION_HIDE_APPLOCK_CHANGED = "hide_applock_change_broadcast";

    /**
     * Only permission results with this request code are acted on.
     */
    static final int REQUEST_CODE_PERMISSIONS = 20001;

    DetailSwitchItem hideAppSwitch;
    HideAppLockItem browserItem, keyboardItem;
    HideAppIconTipsView tipsView;
    /**
     * True while no toggle is running. onSwitchToggled clears it for the length of its work and
     * sets it back afterwards, so a call arriving in between is ignored.
     */
    boolean busy = true;
    /**
     * Stays 0 until a toggle sets MODE_ENABLE or the dialpad button sets MODE_DIAL;
     * onRequestPermissionsResult reads it.
     */
    int pendingMode = 0;
    static final int MODE_ENABLE = 1;
    static final int MODE_DIAL = 2;



    private void sendChangeBroadcast() {
        Intent intent = new Intent();
        intent.setAction(ACTION_HIDE_APPLOCK_CHANGED);
        sendBroadcast(intent);
    }

    private void setupListeners() {
        hideAppSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With alwaysEnabled true, the toggle can only happen through the dialog, which
                // clears disguise first.
                if(LocalSettings.alwaysEnabled()){
                    showCloseDisguiseDialog();
                }else{
                    onSwitchToggled();
                }

            }
        });
        browserItem.setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);/* 设置标准的 category 属性 */
                intent.setData(Uri.parse("https://app-home.example"));/* 设置一个URI地址 */
                startActivity(intent);
                StatisticsManager.getInstance().sendNormal("advanced", "hideicon_click_tryit", false);
            }
        });
        keyboardItem.setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the permission check so that a later permission result knows to open
                // the dialer.
                pendingMode = MODE_DIAL;
                if (hasRequiredPermission()) {
                    openDialer();
                } else {
                    requestRequiredPermission();
                }
            }
        });
        tipsView.setBtnKnowListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsView.setVisibility(View.GONE);
            }
        });
    }

    private void showCloseDisguiseDialog() {
        String content=getString(R.string.hiden_app_close_disguise_prompt);
        CommonPromptDialog.Builder builder = new CommonPromptDialog.Builder(this);
        CommonPromptDialog dialog=builder.setMessage(content)
                .setLogo(getResources().getDrawable(R.drawable.ic_dialog_warring))
                .setConfirmText(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Disguise is cleared before the toggle, and the toggle then runs as a
                        // normal click would.
                        LocalSettings.setEnableDisguise(false);
                        onSwitchToggled();
                    }
                }).setCancelText(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }

    private void bindViews() {
        hideAppSwitch = (DetailSwitchItem) findViewById(R.id.item_switch);
        browserItem = (HideAppLockItem) findViewById(R.id.item_browser);
        keyboardItem = (HideAppLockItem) findViewById(R.id.item_keyboard);
        tipsView = (HideAppIconTipsView) findViewById(R.id.tips_view);

        // The checkbox starts from the stored hide state, and toggleHideIcon treats it as the
        // current state from then on.
        hideAppSwitch.getCheckBox().setChecked(LocalSettings.isHideAppLockSwitch());

        hideAppSwitch.setItemData(getString(R.string.hide_applock), getString(R.string.hide_app_lock_desc), 0);

        browserItem
                .setItemData(
                        getString(R.string.start_from_browser), "https://" + getString(R.string.domobile_com),
                        getString(R.string.domobile_com_desc), getResources().getDrawable(R.drawable.hide_browser));
        keyboardItem.setItemData(
                getString(R.string.start_from_dialpad),
                getString(R.string.password),
                getString(R.string.password_desc),
                getResources().getDrawable(R.drawable.hide_keyboard));
    }

    /**
     * Always returns true, so callers go straight to toggling or dialing.
     */
    private boolean hasRequiredPermission() {
        return true;
    }

    private void requestRequiredPermission() {
    }

    private void onSwitchToggled() {
        if (busy) {
            busy = false;
            pendingMode = MODE_ENABLE;

            // The checkbox still shows the state before this click, so unchecked means this click
            // hides the icon. That is the only direction that checks permission.
            if (!hideAppSwitch.getCheckBox().isChecked() && !hasRequiredPermission()) {
                requestRequiredPermission();
            } else {
                toggleHideIcon();
            }
            busy = true;
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        TextView mTitle=toolbar.findViewById(R.id.tv_title);
        mTitle.setText(getString(R.string.hide_applock));//设置toolbar的title
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // 通过此方法可以实现点击返回箭头 回到上一个界面
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Opens the dialer with no number filled in.
     */
    private void openDialer() {
        Intent i = new Intent(Intent.ACTION_DIAL);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /** Toggles the hide-icon switch, applies and stores it, then notifies listeners. */
    private void toggleHideIcon() {
        // Computed from the state before the flip: an unchecked box gives off-on.
        String extra = !hideAppSwitch.getCheckBox().isChecked() ? "off-on" : "on-off";
        StatisticsManager.getInstance().sendWithExtra("advanced", "hideicon_click_enable", extra, false);
        // The view is flipped first, and every later step reads the new state back from the
        // checkbox.
        hideAppSwitch.getCheckBox().setChecked(!hideAppSwitch.getCheckBox().isChecked());
        ComponentSwitcher.getInstance().switchAlias(hideAppSwitch.getCheckBox().isChecked());
        LocalSettings.setHideAppLockSwitch(hideAppSwitch.getCheckBox().isChecked());
        // Tips appear only the first time hiding is turned on, and the notification is refreshed
        // then too. Turning hiding off clears the flag, so the next hide shows the tips again.
        if (hideAppSwitch.getCheckBox().isChecked() && !LocalSettings.isShowHideAppIconTips()) {
            tipsView.setVisibility(View.VISIBLE);
            LockNotificationManager.getInstance().refreshNotification();
            LocalSettings.setShowHideAppIconTips(true);
        }
        if (!hideAppSwitch.getCheckBox().isChecked()) {
            LocalSettings.setShowHideAppIconTips(false);
        }
        // The broadcast goes out for both directions.
        sendChangeBroadcast();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hide_app_lock;
    }

    @Override
    protected  void initView() {
        setupToolbar();
        bindViews();
        setupListeners();

    }
    @Override
    protected BasePresenter createPresenter() {
        return new HideAppLockPresenter(this);
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes the tips overlay; a second one leaves the screen.
        if (tipsView.getVisibility() == View.VISIBLE) {
            tipsView.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The show event reports the tips flag, which toggleHideIcon sets when hiding turns on and
        // clears when it turns off.
        String extra = LocalSettings.isShowHideAppIconTips() ? "enable_on" : "enable_off";
        StatisticsManager.getInstance().sendWithExtra("advanced", "hideicon_show", extra, false);

    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Acts only when every entry was granted; an empty result array is ignored.
        if (REQUEST_CODE_PERMISSIONS == requestCode && grantResults.length > 0) {
            boolean ret = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ret = false;
                }
            }
            if (ret) {
                // Any mode other than MODE_DIAL, including MODE_ENABLE, resumes the toggle.
                if (pendingMode == MODE_DIAL) {
                    openDialer();
                } else {
                    toggleHideIcon();
                }
            }
        }
    }
}
