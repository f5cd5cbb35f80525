/*
 * Runs the junk-file scan and clean screen. It checks storage access and a boost permission before
 * scanning, shows the size of each category as the presenter reports it, then plays a clearing
 * animation and hands off to ClearResultActivity. onResume calls checkPermissionAndScan, which
 * either starts the presenter's scan once or goes through showPermissionDialog,
 * requestStoragePermission and onRequestPermissionsResult until access is granted or the activity
 * finishes. The presenter calls back into the MonitorCallback methods: setTotalSelectedSize seeds
 * totalSize and remainingSize, startClear arms the view's animation listener, and
 * showClearAnimation counts remainingSize down before showResultAndFinish records the clean times.
 * createIntent sends the caller straight to the result screen when the last clean falls within the
 * configured interval.
 */
package com.talrobex.hidemaster.ui.activity.clean;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.framework.utils.log.LogUtils;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ads.AdManager;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.ui.activity.permission.PermissionSettingGuideActivity;
import com.talrobex.hidemaster.ui.cleanresult.TrashScanningAdapter;
import com.talrobex.hidemaster.ui.animation.TrashScanAnimator;
import com.talrobex.hidemaster.ui.dialog.RequestPermissionDialog;
import com.talrobex.hidemaster.ui.widget.TrashAnimationListener;
import com.talrobex.hidemaster.ui.widget.clean.ClearTrashView;
import com.talrobex.hidemaster.util.PermissionUtils;
import com.talrobex.hidemaster.util.RequestPermissionsUtils;
import com.talrobex.hidemaster.util.ToastUtils;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.util.pref.SharedPrefHelper;
import com.talrobex.hidemaster.work.callback.MonitorCallback;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.helper.BoostPermissionHelper;
import com.talrobex.hidemaster.work.helper.HomeKeyNotifier;
import com.talrobex.hidemaster.work.model.clean.CleanItemBase;
import com.talrobex.hidemaster.work.model.clean.CleanResultHeaderModel;
import com.talrobex.hidemaster.work.presenter.clean.CleanPresenter;
import com.talrobex.hidemaster.work.pushconfig.PushConfigPrefs;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashClearUtils;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;

import app.lock.manager.AppLockManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TrashClearActivity extends BaseTrashClearActivity implements MonitorCallback {
    /**
     * Step added to delayAccumulator for each matched category, so the category rows update one
     * after another rather than all at once.
     */
    private static final int DELAY_MS = 800;
    /**
     * Shared with the presenter through getCleanItems and with trashAdapter, so changing an item's
     * checked or text state and then calling notifyDataSetChanged is enough to refresh the list.
     */
    private List<CleanItemBase> categoryList;

    private static final int REQUEST_CODE_STORAGE = 1001;

    /**
     * totalSize keeps the selected size for the result text, while remainingSize starts at the
     * same value and is counted down by the clearing animation.
     */
    private long totalSize;
    private long remainingSize;

    private ClearTrashView trashClearView;
    private PackageManager packageManager;
    private TextView sizeText;
    private TextView unitText;

    private View headerTextContainer;
    private TextView scanDescText;

    private RecyclerView scanRecyclerView;

    private TrashScanningAdapter trashAdapter;
    private LinearLayout clearAnimContainer;
    /**
     * Running delay in milliseconds; it only grows, so the third matched category is shown at 2400
     * ms.
     */
    private long delayAccumulator = 0;
    private RequestPermissionDialog permissionDialog;
    /**
     * Filled only below Android R; requestStoragePermission treats null or empty as nothing left
     * to ask for.
     */
    private List<String> missingPermissions;
    private TrashScanAnimator clearAnimation;
    /**
     * Preference key under which launch stores the time the screen was last opened.
     */
    public static final String OP_PREF_KEY = "trash_clear_activity_op";
    private HomeKeyNotifier.HomeKeyListener scanObserver;
    /**
     * Guards startScanIfAllowed with hasScanStarted so that the repeated onResume calls start at
     * most one scan while this instance lives.
     */
    private boolean cleanStarted;
    private BoostPermissionHelper permissionHelper;

    @Override
    protected CleanPresenter createPresenter() {
        return new CleanPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clear_trash;
    }

    @Override
    public void initView() {
        // Read from the extra that createIntent puts under the same key; the value "from_push"
        // also records a push click time.
        fromSource = getIntent().getStringExtra("key_from");
        AppLockManager.getInstance().showFloatingLock(PrivacySpaceApplication.getAppContext());
        setupBackToolbar(getString(R.string.trash_clear_title));
        sizeText = findViewById(R.id.tv_header_size);
        unitText = findViewById(R.id.tv_header_unit);
        headerTextContainer = findViewById(R.id.ctn_header_text);
        scanDescText = findViewById(R.id.tv_header_scan_desc);
        trashClearView = findViewById(R.id.trash_clear_view);
        scanRecyclerView = findViewById(R.id.scan_list);
        scanRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        scanRecyclerView.setHasFixedSize(true);
        categoryList = ((CleanPresenter) presenter).getCleanItems();
        trashAdapter = new TrashScanningAdapter(categoryList);
        scanRecyclerView.setAdapter(trashAdapter);
        clearAnimContainer = findViewById(R.id.ll_clean_anim);
        packageManager = getApplicationContext().getPackageManager();
        if (TextUtils.equals(fromSource, "from_push")) {
            PushConfigPrefs.setLastPushClickTime(1, System.currentTimeMillis());
        }
        // The listener is created only once, and onDestroy removes it from the HomeKeyNotifier
        // singleton so it does not outlive the activity.
        if (scanObserver == null) {
            scanObserver = new HomeKeyNotifier.HomeKeyListener() {
                @Override
                protected void onSystemKey(String type) {
                    if (TextUtils.equals("homekey", type)) {
                        StatisticsManager.getInstance().sendWithExtra("privacy",
                                "clean_scan_quit", "home", false);
                    }
                }
            };
        }
        HomeKeyNotifier.getInstance().addObserver(scanObserver);
    }

    @Override
    public void onClick(View v) {
        // One button serves both phases: while a scan runs it cancels the scan, otherwise it
        // starts clearing.
        if (presenter.isScanning()) {
            presenter.cancelScan();
        } else {
            presenter.clear();
        }
    }

    @Override
    public void updateScanningSize(long size) {
        // The formatted result is an array with the number at index 0 and the unit at index 1,
        // split across the two header views.
        String[] totalSizeStrs = FormatUtils.getFormatSizeSource(size);
        LogUtils.info(BaseTrashClearActivity.TAG, "updateScanningJunkSize totalSizeStrs " + Arrays.toString(totalSizeStrs));
        sizeText.setText(totalSizeStrs[0]);
        unitText.setText(totalSizeStrs[1]);
    }

    @Override
    public void setTotalSelectedSize(List<TrashCategory> categories) {
        long selectSize = TrashClearUtils.getResultInfo(categories).selectedSize;
        // All three fields get the same selected size; remainingSize is later decremented in
        // showClearAnimation and checked in startClear.
        elapsedTime = totalSize = remainingSize = selectSize;
    }

    @Override
    public void onCategoryScanned(int categoryID, long newAddedIllegalSize, long newAddedSize, long totalScannedSize) {
        LogUtils.info(BaseTrashClearActivity.TAG, "onSingleTaskEnd junkCategory " + categoryID);
        // For category 34 the reported illegal size is kept only when the LocalSettings scan
        // option is on, and otherwise shown as zero; every other category shows its full
        // newAddedSize.
        if (categoryID == 34) {
            if (!LocalSettings.isScanUselessApk()) {
                newAddedIllegalSize = 0;
            }
        } else {
            newAddedIllegalSize = newAddedSize;
        }
        String sizeStr = FormatUtils.formatTrashSize(newAddedIllegalSize);
        for (CleanItemBase item : categoryList) {
            // Each list item whose type matches gets its own delayed update. With DELAY_MS at 800,
            // the first match shows at 800 ms and the next at 1600 ms, and the header total jumps
            // to the totalScannedSize of that callback.
            if (categoryID == item.type) {
                delayAccumulator += DELAY_MS;
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                  @Override
                                  public void run() {
                                      // The item is unchecked once its size is known; startClear
                                      // later sets every item back to checked.
                                      item.checked = false;
                                      item.text = sizeStr;
                                      updateScanningSize(totalScannedSize);
                                      trashAdapter.notifyDataSetChanged();
                                  }
                              }
                        , delayAccumulator);
            }
        }
    }

    @Override
    public void startScanIfAllowed() {
        dismissPermissionDialog();
        // hasScanStarted covers the presenter's state, and cleanStarted covers the case where
        // onResume fires again before the presenter reports a started scan.
        if (!presenter.hasScanStarted() && !cleanStarted) {
            presenter.startScan(false);
            cleanStarted = true;
        }
    }

    private void dismissPermissionDialog() {
        // The field is cleared only when a showing dialog is dismissed; a dialog that exists but
        // is not showing stays referenced and is reused by the storage branch of
        // showPermissionDialog.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    @Override
    public void checkPermissionAndScan() {
        // Below Android M there are no runtime permissions, so the scan starts directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startScanIfAllowed();
        } else {
            boolean permitUsageStats = true;
            // From M up to Q both external-storage runtime permissions are checked. From R on,
            // only all-files access through isExternalStorageManager counts, and
            // missingPermissions is left untouched.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                missingPermissions = new ArrayList<>();
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                permitUsageStats = missingPermissions.size() == 0;
            } else {
                if (!Environment.isExternalStorageManager()) {
                    permitUsageStats = false;
                }
            }
            // The boost permission from BoostPermissionHelper is required on every path from M up;
            // with either check failing, the dialog flow starts in its first-time mode, with both
            // flags false.
            if (permitUsageStats && BoostPermissionHelper.isGranted(this)) {
                startScanIfAllowed();
            } else {
                showPermissionDialog(false, false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance().loadSceneAdsOG(this);
        // This runs on every resume, so coming back from app settings or the permission guide
        // re-checks access and starts the scan if it is now granted.
        checkPermissionAndScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (REQUEST_CODE_STORAGE == requestCode && grantResults.length > 0) {
            boolean grantedAll = true;
            boolean showAgain = true;
            // showAgain ends up reflecting only the last denied permission. Example: if the user
            // denied and the system will still show a rationale, showAgain is false and
            // hiddenBottomBtn is true, so the activity finishes. If no rationale will be shown,
            // showAgain is true and app settings open.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    grantedAll = false;
                    showAgain = !androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                }
            }
            if (grantedAll) {
                startScanIfAllowed();
            } else {
                showPermissionDialog(showAgain, !showAgain);
            }
            StatisticsManager.getInstance().sendWithExtra("privacy",
                    "clean_permission_click", grantedAll ? "suc" : "fail", false);
        }
    }

    public static void launch(final Context context) {
        // The timestamp is stored even when createIntent returns the result screen instead of this
        // activity.
        SharedPrefHelper.setLong(OP_PREF_KEY, System.currentTimeMillis());
        Intent intent = createIntent(context);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK on Android.
        if (!(context instanceof AppCompatActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Intent createIntent(Context context) {
        return createIntent(context, null);
    }

    public static Intent createIntent(Context context, String fromSource) {
        // The result screen is returned when the last clean is still within the interval. Example:
        // with a 30-minute interval and a clean 10 minutes ago, 600000 is less than 1800000, so
        // the result intent is returned.
        long lastCleanDuration = System.currentTimeMillis() - LocalSettings.getLastCleanTrashTime();
        if (lastCleanDuration < TimeUnit.MINUTES.toMillis(LocalSettings.getTrashCleanIntervalMinutes())) {
            return ClearResultActivity.buildIntentFrom(context, new CleanResultHeaderModel(1
                    , context.getString(R.string.trash_clear_result_interval_desc), 0, R.string.trash_clear_title), fromSource);
        }
        Intent intent = new Intent(context, TrashClearActivity.class);
        // The extra is added only for a non-empty source, so initView reads null when no source
        // was given.
        if (!TextUtils.isEmpty(fromSource)) {
            intent.putExtra("key_from", fromSource);
        }
        return intent;
    }

    @Override
    public void showScannedView(boolean hadJunks) {
        super.showScannedView(hadJunks);
    }

    @Override
    public void showIntervalResult() {
        ClearResultActivity.startResult(this, new CleanResultHeaderModel(1,
                getString(R.string.trash_clear_result_interval_desc), 0, R.string.trash_clear_title));
        // finish is posted 500 ms later on a view, so the result activity is started before this
        // one goes away.
        clearAnimContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void startClear() {
        StatisticsManager.getInstance().sendNormal("privacy", "clean_scan_show", false);
        scanRecyclerView.setVisibility(View.VISIBLE);
        // Every row is marked checked before clearing, undoing the unchecked state set in
        // onCategoryScanned.
        for (CleanItemBase item : categoryList) {
            item.checked = true;
        }
        // The listener is moved to the UI thread, where remainingSize decides the path. With
        // nothing selected it saves the times and shows the interval result; otherwise the
        // presenter clears and the animation plays.
        trashClearView.setOnAnimationFinishListener(() -> ThreadUtils.runOnUiThread(() -> {
            LogUtils.info(BaseTrashClearActivity.TAG, "start clear");
            if (remainingSize <= 0) {
                saveCleanTimes();
                showIntervalResult();
                return;
            }
            // 隐藏列表
            scanRecyclerView.setVisibility(View.GONE);
            // 播放动画
            ((CleanPresenter) presenter).clear();
            showClearAnimation();
        }));
        trashAdapter.notifyDataSetChanged();
        showScanProgress("");
    }

    /**
     * All three timestamps get the current time. createIntent compares against the last clean
     * trash time on the next launch.
     */
    private void saveCleanTimes() {
        LocalSettings.setLastCleanTrashTime(System.currentTimeMillis());
        LocalSettings.setLastCleanReminderTime(System.currentTimeMillis());
        LocalSettings.setLastCleanTime(System.currentTimeMillis());
    }

    @Override
    public void showScanProgress(String desc) {
        headerTextContainer.setVisibility(View.VISIBLE);
        scanDescText.setText(getString(R.string.desc_scanning, desc));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showResultAndFinish() {
        saveCleanTimes();
        // The header text and size both come from totalSize, which showClearAnimation leaves
        // unchanged while it counts remainingSize down.
        ClearResultActivity.startResultFrom(this, new CleanResultHeaderModel(1,
                String.format(getString(R.string.trash_clear_result_desc), FormatUtils.formatTrashSize(totalSize)), totalSize, R.string.trash_clear_title), fromSource);
        clearAnimContainer.postDelayed(this::finish, 500);
    }

    @Override
    public void onCategoriesLoaded2(List<TrashCategory> infoList) {
        scanDescText.setText(null);
    }

    @Override
    public void onScanProgress(List<TrashInfo> infoList, long processedSize) {

    }

    @Override
    public void onScanComplete() {
    }

    @Override
    public void onFoundJunk(int catType, long illegalTotalSize, long totalSize, TrashInfo trash) {
    }

    @Override
    public void success() {
        // CLEAR_TOP together with SINGLE_TOP brings this existing instance back to the front
        // instead of stacking a new one.
        Intent backIntent = new Intent();
        backIntent.setClass(this, TrashClearActivity.class);
        backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(backIntent);
    }

    private void startPermissionGuide() {
        // Below Lollipop no guide is started and no watch is set up.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        BoostPermissionHelper.requestPermission(this);
        // The guide activity is started 600 ms after the request, on the main looper.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionSettingGuideActivity.start(TrashClearActivity.this, 1);
            }
        }, 600);
        // An existing helper is stopped before startWatch, so at most one watch per helper runs at
        // a time.
        if (permissionHelper == null) {
            permissionHelper = new BoostPermissionHelper();
        } else {
            permissionHelper.stopWatch();
        }
        permissionHelper.startWatch(this);
    }

    @Override
    public void showPermissionDialog(boolean showAgain, boolean hiddenBottomBtn) {
        dismissPermissionDialog();
        // The two flags come from onRequestPermissionsResult. hiddenBottomBtn ends the screen,
        // showAgain sends the user to app settings, and both false builds a dialog.
        if (hiddenBottomBtn) {
            finish();
            return;
        }
        if (showAgain) {
            requestStoragePermission(true);
            return;
        }
        // A missing boost permission takes priority. That dialog can be cancelled, which finishes
        // the activity, and its button opens the permission guide.
        if (!BoostPermissionHelper.isGranted(this)) {
            if (permissionDialog != null && permissionDialog.isShowing()) {
                return;
            }
            permissionDialog = new RequestPermissionDialog.Builder(this)
                    .setCancelable(true)
                    .setTitleText(getString(R.string.boost_permission_title))
                    .setCanceledOnTouchOutside(false)
                    .setDetailText(getString(R.string.boost_permission_desc))
                    .setConfirmButton(getString(R.string.boost_permission_btn), view -> {
                        startPermissionGuide();
                    })
                    .setCancelListener(dialog -> finish())
                    .create();
            StatisticsManager.getInstance().sendNormal("privacy",
                    "quick_permission_tips", false);
        } else {
            // The storage dialog cannot be cancelled. Its button dismisses it and asks for runtime
            // permissions through requestStoragePermission with showAgain, which is false here.
            if (permissionDialog == null) {
                permissionDialog = new RequestPermissionDialog.Builder(this)
                        .setCancelable(false)
                        .setTitleText(getString(R.string.sdcard_permission_title))
                        .setDetailText(getString(R.string.sdcard_permission_desc))
                        .setConfirmButton(getString(R.string.permission_permit), view -> {
                            if (permissionDialog != null && permissionDialog.isShowing()) {
                                permissionDialog.dismiss();
                            }
                            requestStoragePermission(showAgain);
                        })
                        .create();
            }
            StatisticsManager.getInstance().sendNormal("privacy", "clean_permission_tips", false);
        }
        // show is skipped once the activity is finishing or destroyed.
        if (!isFinishing() && !isActivityDestroyed()) {
            permissionDialog.show();
        }
    }

    private void requestStoragePermission(boolean toSet) {
        dismissPermissionDialog();
        // true opens the app's system settings and shows a toast. false asks at runtime, but only
        // when missingPermissions holds something; otherwise it tries to start the scan right
        // away.
        if (toSet) {
            PermissionUtils.openAppSettings(this);
            ToastUtils.showToastSafely(getString(R.string.sdcard_permission_system_toast));
        } else {
            if (missingPermissions == null || missingPermissions.size() == 0) {
                startScanIfAllowed();
                return;
            }
            RequestPermissionsUtils.INSTANCE.requestWritePermissions(this, REQUEST_CODE_STORAGE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset so the flag does not carry over; onDestroy also stops the view's clearing
        // animation and removes the home-key observer.
        cleanStarted = false;
        if (null != trashClearView) {
            trashClearView.stopClearing();
        }
        if (scanObserver != null) {
            HomeKeyNotifier.getInstance().deleteObserver(scanObserver);
            scanObserver = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (trashClearView != null) {
            trashClearView.stopClearing();
        }
        if (clearAnimation != null) {
            clearAnimation.cancel();
        }
        // The scan and the clear are cancelled separately, since only the phase that is running
        // needs stopping.
        if (presenter.isScanning()) {
            presenter.cancelScan();
        }
        if (presenter.isClearing()) {
            presenter.cancelClear();
        }
        StatisticsManager.getInstance().sendWithExtra("privacy",
                "clean_scan_quit", "back", false);
    }

    private void showClearAnimation() {
        clearAnimContainer.setVisibility(View.VISIBLE);
        headerTextContainer.setVisibility(View.GONE);
        clearAnimation = new TrashScanAnimator();
        // The animator is built from the presenter's category list; its total duration and half
        // its shown count drive the view's result animation.
        clearAnimation.show(this, clearAnimContainer, ((CleanPresenter) presenter).getCategoryList());
        trashClearView.playResultAnimation(clearAnimation.getTotalDuration(), clearAnimation.getShownCount() / 2.0F, new TrashAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // The end of the view's result animation, not the animator's onFinished, is what
                // opens the result screen.
                showResultAndFinish();
            }
        });
        clearAnimation.begin(new TrashScanAnimator.ProgressListener() {
            @Override
            public void onProgress(float size, boolean isLastProgress) {
                // Each step subtracts its size from remainingSize, and the last step forces it to
                // 0 so the header cannot show a leftover amount.
                remainingSize -= size;
                if (isLastProgress) {
                    remainingSize = 0;
                }
                String[] totalSizeStrs = FormatUtils.getFormatSizeSource(remainingSize);
                headerTextContainer.setVisibility(View.VISIBLE);
                sizeText.setText(totalSizeStrs[0]);
                unitText.setText(totalSizeStrs[1]);
            }

            @Override
            public void onFinished() {
                // The header is hidden when the animator finishes; the result screen still waits
                // for the view's animation end.
                headerTextContainer.setVisibility(View.GONE);
                LogUtils.info(BaseTrashClearActivity.TAG, "TrashClearAnimImpl animEnd");
            }
        });
    }
}
