/*
 * Guides the user to grant notification access for the private message lock, and slides in three
 * sample items each time the screen starts. If access already exists, tapping the enable button
 * goes straight to the notification settings screen. Otherwise it opens the system access
 * settings, shows a guide on top after 600 ms and watches for the grant. A grant brings this
 * screen back to the front, where onResume forwards to the settings screen once hasAllPermissions
 * holds. notificationWatcher is shared by the click handler, onResume and onDestroy.
 */
package com.talrobex.hidemaster.ui.activity.notification.guide;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.notification.helper.NotificationPermissionRequester;
import com.talrobex.hidemaster.notification.helper.NotificationUtils;
import com.talrobex.hidemaster.ui.activity.notification.message.NotificationSettingActivity;
import com.talrobex.hidemaster.ui.activity.permission.PermissionSettingGuideActivity;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.manager.NotificationServiceConfigManager;
import com.talrobex.hidemaster.work.presenter.BlankPresenter;
import com.talrobex.hidemaster.work.callback.NotificationPermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知栏私密消息锁引导页
 */
public class NotificationPrivateMsgGuideActivity extends BaseActivity<BlankPresenter> {

    /**
     * Rebuilt on every animation run, so repeated onStart calls do not pile up views.
     */
    private List<ViewGroup> guideItems;
    /**
     * Created with the activity, so the delayed guide launch posts to the main thread looper.
     */
    private Handler handler = new Handler();
    /**
     * At most one watcher exists. onResume and onDestroy cancel and clear it, and a repeat click
     * cancels it before watching again.
     */
    private NotificationPermissionRequester notificationWatcher;

    /**
     * The caller's "from" extra, forwarded to the settings screen only when it is non-empty.
     */
    private String fromSource;
    private Button enableButton;

    @Override
    public void initView() {
        enableButton = findViewById(R.id.btn_enable);
        enableButton.setOnClickListener(v -> {
            onEnableClicked();
        });
    }

    private void onEnableClicked() {
        StatisticsManager.getInstance().sendWithExtra("private_msg", "msg_intro_click", "confirm",false);
        // With access already granted, the flow skips the system settings and enables the service
        // at once.
        boolean deviceOpenXp = NotificationUtils.hasNotificationAccess();

        if (deviceOpenXp) {
            NotificationServiceConfigManager.setNotificationEnabled(true);
            Intent intent = new Intent("action_enable_notification");
            intent.putExtra("key_enable_notification", true);//开启
            // The broadcast only reaches receivers that hold the app's COMMON permission.
            sendBroadcast(intent, "com.talrobex.hidemaster.notification.permission.COMMON");
            Intent goMain = new Intent(this, NotificationSettingActivity.class);
            if (!TextUtils.isEmpty(fromSource)) {
                goMain.putExtra("from", fromSource);
            }
            startActivity(goMain);
            finishView();
        } else {
            NotificationUtils.openNotificationAccessSettings(this);
            // The 600 ms delay starts the guide after the system settings screen has been
            // launched.
            handler.postDelayed(() -> {
                PermissionSettingGuideActivity.start(this, PermissionSettingGuideActivity.TYPE_NOTIFICATION);
            }, 600);

            // Reusing the watcher and cancelling its earlier watch keeps repeated taps from
            // stacking callbacks.
            if (notificationWatcher == null) {
                notificationWatcher = new NotificationPermissionRequester();
            } else {
                notificationWatcher.cancel();
            }

            notificationWatcher.watch(new NotificationPermissionCallback() {
                @Override
                public void success() {
                    // Defaults are written only on the first grant; a setup that is already
                    // configured keeps its values.
                    if (!NotificationServiceConfigManager.hasConfigured()) {
                        NotificationServiceConfigManager.setConfigured(true);
                        NotificationServiceConfigManager.setNotificationEnabled(true);
                        NotificationServiceConfigManager.setDefaultEnabled(true);
                    }
                    Intent intent = new Intent();
                    intent.setClass(NotificationPrivateMsgGuideActivity.this,
                            NotificationPrivateMsgGuideActivity.class);
                    // SINGLE_TOP with CLEAR_TOP reuses the existing instance of this screen and
                    // drops any activities above it in its task, so onResume runs again and can
                    // forward to the settings screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    NotificationPrivateMsgGuideActivity.this.startActivity(intent);

                    // This path sets the enabled flag only during the first-time configuration
                    // above, unlike the already-granted path.
                    Intent enableIntent = new Intent("action_enable_notification");
                    enableIntent.putExtra("key_enable_notification", true);//开启
                    NotificationPrivateMsgGuideActivity.this.sendBroadcast(enableIntent,
                            "com.talrobex.hidemaster.notification.permission.COMMON");
                }

                @Override
                public void fail() {

                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_guide;
    }

    @Override
    protected BlankPresenter createPresenter() {
        return new BlankPresenter();
    }

    @Override
    public void onBackPressed() {
        // Records "back" after the default back handling; the click handler records "confirm".
        super.onBackPressed();
        //msg_intro_click：消息锁点击
        //（back=返回 confirm=权限设置/设置）
        StatisticsManager.getInstance().sendWithExtra("private_msg", "msg_intro_click", "back", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromSource = getIntent().getStringExtra("from");
        //msg_intro_show:消息锁权限引导页曝光
        StatisticsManager.getInstance().sendNormal("private_msg", "msg_intro_show", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending watch and drops the reference when the screen is destroyed.
        if (notificationWatcher != null) {
            notificationWatcher.cancel();
            notificationWatcher = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the entrance animation replays each time the screen becomes
        // visible again.
        animateGuideItems();
    }

    private void animateGuideItems() {
        // Collect all the items in this page
        guideItems = new ArrayList<>();
        guideItems.add((ViewGroup) findViewById(R.id.sample_app_item_1));
        guideItems.add((ViewGroup) findViewById(R.id.sample_app_item_2));
        guideItems.add((ViewGroup) findViewById(R.id.sample_app_item_3));

        // Kick off the animation once the button has been laid out
        enableButton.post(() -> {
            DecelerateInterpolator interpolator = new DecelerateInterpolator();
            // Animate each item from bottom to top and fade it in
            for (int i = 0; i < guideItems.size(); i++) {
                ViewGroup itemView = guideItems.get(i);
                // Alpha is zeroed before the start delay so waiting items stay hidden instead of
                // showing briefly.
                itemView.setAlpha(0);
                // Items are staggered by 500 ms, so the third item (i = 2) starts at 1000 ms.
                long animDelay = i * 500;

                // Emerge from below animation
                ObjectAnimator emergeAnim = ObjectAnimator.ofFloat(itemView,
                        "translationY",
                        itemView.getHeight() / 2f, 0);
                emergeAnim.setInterpolator(interpolator);
                emergeAnim.setStartDelay(animDelay);
                emergeAnim.start();

                // Fade in animation
                ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(
                        itemView,
                        "alpha",
                        0f, 1f);
                fadeAnim.setInterpolator(interpolator);
                fadeAnim.setStartDelay(animDelay);
                fadeAnim.start();

                for (int j = 0; j < itemView.getChildCount(); j++) {
                    View child = itemView.getChildAt(j);
                    child.setAlpha(0);
                    // Each child adds 100 ms to its item's delay; child 3 of item 2 starts at 1000
                    // + 300 = 1300 ms.
                    long childAnimDelay = animDelay + (j * 100);

                    // Emerge from below animation
                    ObjectAnimator childEmergeAnim = ObjectAnimator
                            .ofFloat(child,
                                    "translationY",
                                    child.getHeight() / 2f, 0);
                    childEmergeAnim.setInterpolator(interpolator);
                    childEmergeAnim.setStartDelay(childAnimDelay);
                    childEmergeAnim.start();

                    // Fade in animation
                    ObjectAnimator childFadeAnim = ObjectAnimator
                            .ofFloat(child,
                                    "alpha",
                                    0f, 1f);
                    childFadeAnim.setInterpolator(interpolator);
                    childFadeAnim.setStartDelay(childAnimDelay);
                    childFadeAnim.start();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen ends any watch in progress; another tap starts a new one.
        if (notificationWatcher != null) {
            notificationWatcher.cancel();
            notificationWatcher = null;
        }
        // 在引导页等待设置期间，用户可能已手动开启了权限
        if (NotificationUtils.hasAllPermissions()) {
            // Forwards the same "from" extra as the click path, then calls finishView.
            Intent intent = new Intent(this, NotificationSettingActivity.class);
            if (!TextUtils.isEmpty(fromSource)) {
                intent.putExtra("from", fromSource);
            }
            startActivity(intent);
            finishView();
        }
    }

}
