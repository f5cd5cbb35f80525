/*
 * Explains how to grant SD card access and then requests it. The settings button hands the
 * external storage path to FileDeleter's permission request. onActivityResult accepts only a tree
 * URI that names the root of a non-primary volume; it saves that URI for the path and finishes
 * with RESULT_OK, and any other outcome leaves RESULT_CANCELED. Meanwhile a countdown relabels the
 * button once a second and six star images twinkle with random offsets.
 */
package com.talrobex.hidemaster.ui.activity.notification.guide;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talrobex.framework.utils.log.Logger;
import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.hide.HideFileActions.FileDeleter;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.util.ToastUtils;
import com.talrobex.hidemaster.util.analytics.HidePathManager;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;

/**
 * 读取SD卡文件权限
 */
public class SdGuideActivity extends BaseActivity implements View.OnClickListener{
    ImageView starImage1;
    ImageView starImage2;
    ImageView starImage3;
    ImageView starImage4;
    ImageView starImage5;
    ImageView starImage6;
    Button settingsButton;

    private Handler handler = new Handler();
    private boolean delayPassed;
    /**
     * Seconds left before the button shows its plain label. It counts down to 0, and -1 stops the
     * loop.
     */
    private int COUNT_DOWN = 8;

    private static final int DELAY_MILLIS = 250;
    /**
     * 根目录Uri的结尾
     */
    private static final String ROOT_URI_SUFFIX = "%3A";

    /**
     * 内置SD卡根目录
     */
    private static final String PRIMARY_VOLUME = "primary";


    /**
     * Starts the guide for a result, so the caller learns whether SD access was saved (RESULT_OK)
     * or not.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SdGuideActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Runs once from onCreate and reschedules itself every 1000 ms on the main thread. Starting
     * from 8, the label shows (8) down to (1). The ninth call enables the button with the plain
     * label, and the tenth returns at -1, which ends the loop.
     */
    private void startCountDown() {
        if (COUNT_DOWN < 0) return;
        if (COUNT_DOWN == 0) {
            settingsButton.setEnabled(true);
            settingsButton.setText(getResources().getString(R.string.i_know_it));
            settingsButton.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            // The count is appended to the localized text before formatting, so %s becomes the
            // number.
            String label = String.format(getResources().getString(R.string.i_know_it) + " (%s)", String.valueOf(COUNT_DOWN));
            settingsButton.setTextColor(getResources().getColor(R.color.color_999999));
            settingsButton.setText(label);
        }
        COUNT_DOWN--;
        ThreadUtils.postOnMainThread(this::startCountDown, 1000);
    }

    private void startAnimation() {
        starImage1.setVisibility(View.VISIBLE);

        AnimationSet animation = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.nc_guide_star);
        // A random 0–99 ms offset per star keeps the six twinkles out of step.
        animation.setStartOffset((long) (100 * Math.random()));
        starImage1.startAnimation(animation);

        starImage2.setVisibility(View.VISIBLE);
        AnimationSet animation_2 = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.nc_guide_star);
        animation_2.setStartOffset((long) (100 * Math.random()));
        starImage2.startAnimation(animation_2);

        starImage3.setVisibility(View.VISIBLE);
        AnimationSet animation_3 = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.nc_guide_star);
        animation_3.setStartOffset((long) (100 * Math.random()));
        starImage3.startAnimation(animation_3);

        starImage4.setVisibility(View.VISIBLE);
        AnimationSet animation_4 = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.nc_guide_star);
        animation_4.setStartOffset((long) (100 * Math.random()));
        starImage4.startAnimation(animation_4);

        starImage5.setVisibility(View.VISIBLE);
        AnimationSet animation_5 = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.nc_guide_star);
        animation_5.setStartOffset((long) (100 * Math.random()));
        starImage5.startAnimation(animation_5);

        starImage6.setVisibility(View.VISIBLE);
        AnimationSet animation_6 = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.nc_guide_star);
        animation_6.setStartOffset((long) (100 * Math.random()));
        starImage6.startAnimation(animation_6);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sd_guide;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        starImage1 = findViewById(R.id.iv_star1);
        starImage2 = findViewById(R.id.iv_star2);
        starImage3 = findViewById(R.id.iv_star3);
        starImage4 = findViewById(R.id.iv_star4);
        starImage5 = findViewById(R.id.iv_star5);
        starImage6 = findViewById(R.id.iv_star6);
        settingsButton = findViewById(R.id.btn_settings_set);
        settingsButton.setOnClickListener(this);
        startAnimation();
    }


    /**
     * 授权回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Cancelled is set first, so every path except an accepted root reports failure to the
        // caller.
        setResult(RESULT_CANCELED);
        if (requestCode == 8000) {

            // No returned URI counts as a failed grant; it is only recorded in statistics.
            if (resultData == null || resultData.getData() == null) {
                StatisticsManager.getInstance().sendWithExtra("import", "import_move_sdcard_permit", "fail", false);
                return;
            }
            Uri treeUri = resultData.getData();
            Logger.debug("onActivityResult-----", treeUri.toString());
            // Example: a URI ending in "primary%3A" is rejected as built-in storage, and one
            // ending in "%3ADCIM" fails the suffix test as a subfolder. Both show a toast and keep
            // the screen open.
            if (treeUri.toString().endsWith(ROOT_URI_SUFFIX) && !treeUri.toString().contains(PRIMARY_VOLUME)) {
                // 用户选择的是外置SD卡根目录
                FileDeleter.savePermission(this, HidePathManager.INSTANCE.getExtStoragePath(), treeUri);
                setResult(RESULT_OK);
                StatisticsManager.getInstance().sendWithExtra("import", "import_move_sdcard_permit", "suc", false);
                Logger.debug("onActivityResult-----", "拥有权限————yes——————————");
                finish();
            } else {
                ToastUtils.showToastSafely(getResources().getString(R.string.sd_authorization_failed));
                Logger.debug("onActivityResult-----", "拥有权限————no——————————" + treeUri.toString());
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (R.id.btn_settings_set == view.getId()) {
            // Records the tap after handing the external storage path to FileDeleter's permission
            // request.
            FileDeleter.requestSdCardPermission(this, HidePathManager.INSTANCE.getExtStoragePath());
            StatisticsManager.getInstance().sendNormal("import", "import_move_sdcard_tech_click", false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guide GIF goes into the image view with id ll_items, and Glide caches it from its
        // source data.
        ImageView imageView = findViewById(R.id.ll_items);

        Glide.with(this).load(Integer.valueOf(R.drawable.sd_guide))
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
        // Starts the countdown once per creation; it keeps posting until it reaches -1.
        startCountDown();
        StatisticsManager.getInstance().sendNormal("import", "import_move_sdcard_tech_show",false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!delayPassed) {
            handler.postDelayed(() -> delayPassed = true, DELAY_MILLIS);
        }
    }

}
