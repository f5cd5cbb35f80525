/*
 * Builds the main screen in initView. It sets up a flexbox grid of file-type tiles fed by
 * MainPresenter, two tabs that swap the grid and the privacy page, toolbar menu items added in
 * code, and a back-stack listener that tells the presenter the current depth. The presenter calls
 * back through StorageContract.View2: showLoading installs the tiles, setProgressVisible redraws
 * one tile and updates the loaded flag, and showStorage fills the cloud quota view. Results and
 * permission replies with the listed request codes reload the counts. Back pops fragments first,
 * then may show an exit recommendation before sending the app to the background.
 */
package com.talrobex.hidemaster.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.api.services.drive.model.About;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ads.AdIds.AdSceneKeys;
import com.talrobex.hidemaster.ads.AdManager;
import com.talrobex.hidemaster.ads.AdPolicy;
import com.talrobex.hidemaster.base.ActivityStack;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.ui.adapter.main.MainFileTypeAdapter;
import com.talrobex.hidemaster.ui.dialog.SelfUpdateDialog;
import com.talrobex.hidemaster.ui.widget.mainpopup.MainFunctionDialogFragment;
import com.talrobex.hidemaster.util.HideActionsKt;
import com.talrobex.hidemaster.util.analytics.HidePathManager;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.contract.StorageContract;
import com.talrobex.hidemaster.work.helper.event.EventCenter;
import com.talrobex.hidemaster.work.presenter.MainPresenter;

import app.recommend.RecommendManager;
import app.recommend.RecommendPrefs;
import app.recommend.RecommendScene;
import app.ui.binding.ActivityMain2Binding;
import app.ui.binding.RecommendDialogBinding;

/**
 * The main screen: a home tab with the hidden-file tiles and their counts, a privacy tab with the
 * feature grid, the add button's menu, and R.id.fragment_layout, which MainPresenter's events fill
 * with the browser and download fragments.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements StorageContract.View2,
        MainFunctionDialogFragment.OnActionItemClickListener {
    private ActivityMain2Binding binding;
    private MainFileTypeAdapter fileAdapter;
    /**
     * False while a progress indicator is showing; it reaches the presenter through isLoaded.
     */
    private boolean loaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main2;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void initView() {
        // Binds to the first child of the content frame, which is the root of activity_main2.
        binding = ActivityMain2Binding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        // Wrapping lets the tiles flow onto new lines as the width allows.
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        binding.mainFileRecycler.setLayoutManager(layoutManager);
        fileAdapter = new MainFileTypeAdapter(this);
        // Tile taps go straight to the presenter with the clicked item.
        fileAdapter.setOnItemClickListener((position, item, holder) -> presenter.onItemClicked(item));
        binding.mainFileRecycler.setAdapter(fileAdapter);
        binding.mainTabHome.setOnClickListener(v -> selectTab(false));
        binding.mainTabPrivacy.setOnClickListener(v -> selectTab(true));
        // The add button reuses showEmpty, so it opens the same menu as the guide.
        binding.mainTabAddButton.setOnClickListener(v -> showEmpty());
        binding.mainToolbar.getMenu().add(R.string.lock_menu_settings).setOnMenuItemClickListener(item -> {
            SettingActivity.start(this, false);
            return true;
        });
        // The recycle bin: its click event is the main screen's "recycle_click", its request code 112 (reloadCounts).
        binding.mainToolbar.getMenu().add(R.string.recycle_bin).setOnMenuItemClickListener(item -> {
            StatisticsManager.getInstance().sendNormal("main", "recycle_click", false);
            HideActionsKt.openHideFileActivity(this, HidePathManager.ACTION_ALBUM_TYPE_RECYCLE, 112);
            return true;
        });
        binding.mainToolbar.getMenu().add(R.string.passward_fingerprint_setting).setOnMenuItemClickListener(item -> {
            FingerprintSettingActivity.start(this);
            return true;
        });
        binding.mainToolbar.getMenu().add(R.string.hide_applock).setOnMenuItemClickListener(item -> {
            startActivity(new Intent(this, HideAppLockActivity.class));
            return true;
        });
        // Starts on the home tab so that the tile grid is visible.
        selectTab(false);
        FragmentManager fm = getSupportFragmentManager();
        // Each back-stack change reports the new entry count, for example 0 after the last
        // fragment is popped.
        fm.addOnBackStackChangedListener(() -> presenter.showPicker(fm, fm.getBackStackEntryCount()));
        // Registers the navigation events that fill R.id.fragment_layout.
        presenter.cancel();
        // Loads the tiles, quota and privacy data once at start; reloadCounts repeats these three
        // calls later.
        presenter.reload();
        presenter.loadQuota();
        presenter.refreshPrivacy();
        presenter.fetchStorageQuota();
        presenter.showAddButtonGuide();
        showStartAd();
    }

    /** The start ad (scene mainOpenAd): loaded through the scene's sources (the app-open one serves open ads), then shown here. */
    private void showStartAd() {
        // The policy decides whether the scene may show at all; if it may not, nothing is loaded.
        if (!AdPolicy.canShowSplash(AdSceneKeys.mainOpenAd)) {
            return;
        }
        AdManager ads = AdManager.getInstance();
        ads.tryLoadInsert(this, ads.getAdSources(AdSceneKeys.mainOpenAd), AdSceneKeys.mainOpenAd, 0, new AdManager.LoadCallback() {
            @Override
            public void onSuccess() {
                // The load is asynchronous, so the activity may be finishing by the time it
                // succeeds; showing the ad is skipped then.
                if (!isFinishing()) {
                    ads.tryShowInsert(MainActivity.this, ads.getAdSources(AdSceneKeys.mainOpenAd), AdSceneKeys.mainOpenAd, 0);
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private void selectTab(boolean privacy) {
        // Exactly one tab is selected, and the privacy page is never visible together with the
        // grid and its title.
        binding.mainTabHome.setSelected(!privacy);
        binding.mainTabPrivacy.setSelected(privacy);
        binding.mainPrivacyPage.setVisibility(privacy ? View.VISIBLE : View.GONE);
        binding.mainFileRecycler.setVisibility(privacy ? View.GONE : View.VISIBLE);
        binding.mainFileTitle.setVisibility(privacy ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so these dialogs also appear when the user returns from other
        // screens.
        presenter.showIntruderDialog();
        SelfUpdateDialog.showIfOffered(this);
    }

    @Override
    public void onActionItemClick(int type) {
        switch (type) {
            case MainFunctionDialogFragment.TYPE_IMPORT_PICTURE:
            case MainFunctionDialogFragment.TYPE_IMPORT_VIDEO:
            case MainFunctionDialogFragment.TYPE_IMPORT_DOC:
            case MainFunctionDialogFragment.TYPE_IMPORT_AUDIO:
                // The list is indexed by type minus one, so each import type's constant must be
                // one above the position of its entry.
                HideActionsKt.importFile(this, (String) HidePathManager.INSTANCE.getActionTypes().get(type - 1));
                break;
            case MainFunctionDialogFragment.TYPE_TAKE_PHOTO:
                HideActionsKt.takePhoto(this);
                break;
            case MainFunctionDialogFragment.TYPE_TAKE_VIDEO:
                HideActionsKt.openRecording(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result passes through whatever its resultCode is, so the counts also reload after
        // a cancel.
        reloadCounts(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission replies share the same request-code ranges and the same reload path.
        reloadCounts(requestCode);
    }

    private void reloadCounts(int requestCode) {
        // 101-103: import / video / photo permission, 107: privacy grid, 108-113: the tile screens.
        if ((requestCode >= 101 && requestCode <= 103) || (requestCode >= 107 && requestCode <= 113)) {
            presenter.reload();
            presenter.loadQuota();
            presenter.refreshPrivacy();
        }
    }

    // Join points of aop/MainActivityEventAspect (tips and the browser assistant follow them).
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // The pop is requested through the event bus rather than done here directly.
            EventCenter.getInstance().post("pop_fragment");
        } else if (!showExitRecommend()) {
            // When no recommendation is shown, the app goes to the background and its other
            // activities finish.
            ActivityStack.moveMainToBackAndFinishOthers();
        }
    }

    /** The exit dialog: the scene the server's chain recommends now; cancel closes its guide and leaves. */
    private boolean showExitRecommend() {
        String id = RecommendManager.pickScene(RecommendManager.ShowType.DIALOG);
        RecommendScene scene = RecommendManager.findScene(id);
        if (scene == null) {
            return false;
        }
        // The picked id is remembered as the last scene before the dialog shows.
        RecommendPrefs.setLastScene(id);
        RecommendScene.Card card = scene.buildCard(this, RecommendManager.ShowType.DIALOG);
        Dialog dialog = new Dialog(this, R.style.Dialog);
        RecommendDialogBinding dialogBinding = RecommendDialogBinding.inflate(getLayoutInflater());
        dialogBinding.desc.setText(card.description);
        dialogBinding.confirm.setText(card.actionText);
        dialogBinding.image.setImageResource(scene.getIcon());
        dialogBinding.confirm.setOnClickListener(v -> {
            dialog.dismiss();
            // Confirm only closes the dialog and launches the guide, so the app stays open.
            scene.launchGuide(this);
        });
        dialogBinding.cancel.setOnClickListener(v -> {
            dialog.dismiss();
            RecommendPrefs.setGuideClosed(id, true);
            // Cancel marks this scene's guide as closed and then leaves the same way as when no
            // dialog is shown.
            ActivityStack.moveMainToBackAndFinishOthers();
        });
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        // True tells onBackPressed that the dialog now handles the exit.
        return true;
    }

    @Override
    public void showStorage(About.StorageQuota quota) {
        binding.mainCloudStatusView.setQuota(quota);
    }

    @Override
    public void setProgressVisible(int type, boolean visible) {
        // A visible progress indicator means not loaded, and hiding it marks the screen as loaded.
        loaded = !visible;
        // type also serves as the adapter position of the tile to redraw.
        fileAdapter.notifyItemChanged(type);
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    /** Opens the add menu (also what the first-run guide's tap leads to). */
    @Override
    public void showEmpty() {
        MainFunctionDialogFragment dialog = MainFunctionDialogFragment.Companion.getInstance();
        // This activity handles the menu's item clicks in onActionItemClick.
        dialog.setOnMainFunPopupClickListener(this);
        dialog.showDialog(getSupportFragmentManager(), "MainFunctionDialogFragment");
    }

    @Override
    public void showLoading() {
        loaded = false;
        // Replaces the tiles with the presenter's current items and marks the screen as not loaded
        // until progress is hidden.
        fileAdapter.setItems(presenter.getMainItems());
    }

    @Override
    public boolean isActive() {
        // False once the activity is finishing or destroyed.
        return !isFinishing() && !isActivityDestroyed();
    }
}
