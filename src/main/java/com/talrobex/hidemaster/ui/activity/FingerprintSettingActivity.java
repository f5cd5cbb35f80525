/*
 * Shows and edits the fingerprint-unlock settings: one master switch and two checkboxes, one for
 * the vault and one for other apps, all backed by SettingsStore. onResume copies the stored flags
 * into the views. A checkbox change saves its own flag, then syncSwitchState sets the master flag
 * from the two boxes. Turning the master switch on or off writes all three flags together. When
 * FingerprintHelper reports fingerprint unavailable, any attempt to turn something on is reverted
 * and a dialog points to the system Settings screen. Each user action also sends an analytics
 * event.
 */
package com.talrobex.hidemaster.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.ui.dialog.CommonPromptDialog;
import com.talrobex.hidemaster.ui.widget.ItemSettingCheckbox;
import com.talrobex.hidemaster.ui.widget.ItemSettingSwitcher;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.manager.ComponentSwitcher;

import app.lock.manager.fingerprint.FingerprintHelper;

/**
 * 指纹解锁设置
 */
public class FingerprintSettingActivity extends BaseActivity implements ItemSettingSwitcher.OnSwitchListener {


    /**
     * Master switch; whenever a checkbox changes, syncSwitchState sets it from the two checkboxes.
     */
    private ItemSettingSwitcher fingerprintSwitch;
    private ItemSettingCheckbox vaultCheckbox;
    private ItemSettingCheckbox otherAppCheckbox;
    /**
     * Built on the first showNoFingerprintDialog call and reused after that; onDestroy dismisses
     * it if it is showing.
     */
    CommonPromptDialog promptDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fingerprint_setting;
    }

    private void setupListeners() {
        fingerprintSwitch = findViewById(R.id.layout_switch);
        fingerprintSwitch.setOnSwitchListener(this);
        fingerprintSwitch.setOnClickAction(() -> { });

        vaultCheckbox = findViewById(R.id.switch_vault);
        vaultCheckbox.setOnCheckListener(new ItemSettingCheckbox.OnCheckListener() {
            @Override
            public void onCheckChanged(boolean check) {
                // Event extras name the control and its new state, e.g. checking the vault box
                // gives check_vault and check_on.
                String[]extra=new String[]{"check_vault",check?"check_on":"check_off"};
                StatisticsManager.getInstance().sendWithExpands("advanced", "passwordt_fingerprint_click", extra, false);
               // Only turning on is blocked; unchecking always goes through. The box is reset
               // before the dialog so it does not stay checked while nothing was saved.
               if(!FingerprintHelper.getInstance().isFingerprintAvailable()&&check){
                    vaultCheckbox.setChecked(false);
                    showNoFingerprintDialog();
                    return;
                }
                // The flag is saved before syncSwitchState, which reads the checkbox views, not
                // the store.
                SettingsStore.getInstance().setVaultEnabled(check);
                syncSwitchState();
            }
        });

        otherAppCheckbox = findViewById(R.id.switch_other_app);
        otherAppCheckbox.setOnCheckListener(new ItemSettingCheckbox.OnCheckListener() {
            @Override
            public void onCheckChanged(boolean check) {
                String[]extra=new String[]{"check_applock",check?"check_on":"check_off"};
                StatisticsManager.getInstance().sendWithExpands("advanced", "passwordt_fingerprint_click", extra, false);
                if(!FingerprintHelper.getInstance().isFingerprintAvailable()&&check){
                    otherAppCheckbox.setChecked(false);
                    showNoFingerprintDialog();
                    return;
                }
                SettingsStore.getInstance().setOtherAppEnabled(check);
                syncSwitchState();
            }
        });

    }


    /**
     * The two conditions are complements, so exactly one branch runs. For example, vault checked
     * and other apps unchecked takes the first branch and turns the master on; both unchecked
     * takes the second and turns it off.
     */
    private void syncSwitchState() {
        if (vaultCheckbox.isChecked() || otherAppCheckbox.isChecked()) {
            SettingsStore.getInstance().setFingerprintEnabled(true);
            fingerprintSwitch.setChecked(true);
        }
        if (!vaultCheckbox.isChecked() && !otherAppCheckbox.isChecked()) {
            SettingsStore.getInstance().setFingerprintEnabled(false);
            fingerprintSwitch.setChecked(false);
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter and works with SettingsStore directly.
        return null;
    }


    private void setupToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);

        TextView mTitle = toolbar.findViewById(R.id.tv_title);
        mTitle.setText(getString(R.string.passward_fingerprint_setting));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Copies all three stored flags into the views. Because setChecked also notifies onSwitch,
     * setting the master switch to its stored value returns at onSwitch's first check.
     */
    private void refreshSwitchStates() {
        fingerprintSwitch.setChecked(SettingsStore.getInstance().isFingerprintEnabled());
        vaultCheckbox.setChecked( SettingsStore.getInstance().isVaultEnabled());
        otherAppCheckbox.setChecked(SettingsStore.getInstance().isOtherAppEnabled());
    }



    @Override
    protected  void initView() {
        setupToolbar();
        setupListeners();
        ComponentSwitcher.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The show event records whether the master setting was on when the screen opened.
        String extra = SettingsStore.getInstance().isFingerprintEnabled() ? "enable_on" : "enable_off";
        StatisticsManager.getInstance().sendWithExtra("advanced", "passwordt_fingerprint_show", extra, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog(promptDialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshSwitchStates();
    }

    /**
     * One dialog instance is built lazily and shown again on later calls, and each call logs a
     * show event. Confirm opens the system Settings home screen and dismisses. Cancel reloads the
     * views from the store.
     */
    public void showNoFingerprintDialog() {
        if (promptDialog == null) {
            promptDialog = new CommonPromptDialog.Builder(this)
                    .setTitle(getString(R.string.no_fingerprints_registered))
                    .setMessage(getString(R.string.please_enroll_fingerprint_to_system))
                    .setConfirmText(getString(R.string.open), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            startActivity(intent);
                            StatisticsManager.getInstance().sendNormal("dlg_action", "advance_finger_ok", false);
                            promptDialog.dismiss();
                        }
                    })
                    .setCancelText(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Brings every control back in line with the saved settings after the
                            // user declines.
                            refreshSwitchStates();
                            StatisticsManager.getInstance().sendNormal("dlg_action", "advance_finger_close", false);
                        }
                    }).create();

        }
        promptDialog.show();
        StatisticsManager.getInstance().sendNormal("dlg_action", "advance_finger_show", false);
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FingerprintSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public void onSwitch(ItemSettingSwitcher switchView, boolean enabled) {
        // setChecked tells this listener too: the screen showing the stored setting is no change.
        if (enabled == SettingsStore.getInstance().isFingerprintEnabled()) {
            return;
        }
        // Extras record the direction of the change, e.g. turning the switch on gives click_switch
        // and off-on.
        String[]extra=new String[]{"click_switch",enabled?"off-on":"on-off"};
        StatisticsManager.getInstance().sendWithExpands("advanced", "passwordt_fingerprint_click", extra, false);
        if(!FingerprintHelper.getInstance().isFingerprintAvailable()&&enabled){
         // Turning on can only reach here when the stored flag is false. So this setChecked(false)
         // re-enters onSwitch with false, matches the store, and returns at once.
         switchView.setChecked(false);
         showNoFingerprintDialog();
         return;
        }
        // Turning off always writes false to all three flags. Turning on writes true only when
        // hasEnrolledFingerprint is true; otherwise the store and the checkboxes are left
        // unchanged.
        if(!enabled || FingerprintHelper.getInstance().hasEnrolledFingerprint()){
            SettingsStore.getInstance().setFingerprintEnabled(enabled);
            vaultCheckbox.setChecked(enabled);
            SettingsStore.getInstance().setVaultEnabled(enabled);
            otherAppCheckbox.setChecked(enabled);
            SettingsStore.getInstance().setOtherAppEnabled(enabled);
        }
    }


    /**
     * Skips a null dialog or one that is not showing.
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
