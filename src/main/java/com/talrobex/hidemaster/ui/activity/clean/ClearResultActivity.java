/*
 * Result screen shown after a clean (header type 1) or a boost (type 2), with an animated header,
 * a recommendation list and ads. The CleanResultHeaderModel comes in as an intent extra built by
 * buildIntent or buildIntentFrom. initView reads it, starts the header animation and, after
 * layout, the interstitial and native ads. When ResultAnimator reports onAnimationFinished,
 * bindResultList fills the list from the presenter and startResultAnimation slides it in, ending
 * in the onResultShown hook. The header type also picks the ad placement and the analytics event
 * names, so most methods depend on headerModel having been set by initView.
 */
package com.talrobex.hidemaster.ui.activity.clean;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lock.manager.AppLockManager;

import com.google.android.gms.common.util.CollectionUtils;
import com.talrobex.framework.utils.LogUtils.Logger;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ads.AdConfigStore;
import com.talrobex.hidemaster.ads.AdIds;
import com.talrobex.hidemaster.ads.AdManager;
import com.talrobex.hidemaster.application.AppContextHolder;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.ui.cleanresult.CleanResultAdapter;
import com.talrobex.hidemaster.ui.animation.ResultAnimator;
import com.talrobex.hidemaster.ui.widget.clean.CleanResultView;
import com.talrobex.hidemaster.ui.widget.clean.SimpleAnimationListener;
import com.talrobex.hidemaster.util.DensityUtils;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.contract.CleanContracts.ClearResultContracts.ClearResultContract;
import com.talrobex.hidemaster.work.helper.HomeKeyNotifier;
import com.talrobex.hidemaster.work.listener.CleanResultListener;
import com.talrobex.hidemaster.work.model.clean.BaseCleanResultItemModel;
import com.talrobex.hidemaster.work.model.clean.CleanResultHeaderModel;
import com.talrobex.hidemaster.work.model.clean.FunctionRecommendItemModel;
import com.talrobex.hidemaster.work.model.clean.ResultWrapper;
import com.talrobex.hidemaster.work.presenter.clean.CleanResultPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 清理结果页
 */
public class ClearResultActivity extends BaseActivity<CleanResultPresenter> implements ClearResultContract,
    CleanResultListener, ResultAnimator.AnimationCallback, AdManager.LoadListener {
    /**
     * The same extra key is written by buildIntentFrom and read back by initView and onNewIntent.
     */
    protected static final String KEY_HEADER_MODEL = "key_header_model";
    private static final String TAG = ClearResultActivity.class.getSimpleName();

    protected View adContainer;
    private RelativeLayout rootLayout;
    private CleanResultHeaderModel headerModel;
    private ImageView resultIcon;
    protected TextView resultText;
    private CleanResultView resultListView;
    private ResultAnimator resultAnimator;
    private HomeKeyNotifier.HomeKeyListener homeKeyListener;

    public static void startResult(Context context, CleanResultHeaderModel headerModel) {
        Intent intent = buildIntent(context, headerModel);
        context.startActivity(intent);
    }

    @Override
    public void startResultAnimation() {
        // The list slides in over 300 ms from a 100 dp offset; only the end of this animation
        // triggers onResultShown.
        resultListView.playEnterAnimation(300L, DensityUtils.dip2px(this, 100.0F), new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.info(TAG, "showCleanResultView animEnd");
                onResultShown();
            }
        });
    }

    @Override
    public void onLoad(String placementId) {
        // AdManager calls this for the placement registered in initView; it leads to a fresh
        // native ad in adContainer.
        refreshNativeAd();
    }

    @Override
    public int getHeaderType() {
        return headerModel.type;
    }

    /** After a junk clean (type 1) boost is recommended, after a boost (type 2) junk clean. */
    @Override
    public List<BaseCleanResultItemModel> getResultList() {
        List<BaseCleanResultItemModel> list = new ArrayList<>();
        // A single-item list: header type 1 gives TYPE_PROCESS, and every other type, including 2,
        // gives TYPE_BOOST.
        list.add(new BaseCleanResultItemModel(getHeaderType() == 1
                ? BaseCleanResultItemModel.TYPE_PROCESS : BaseCleanResultItemModel.TYPE_BOOST));
        return list;
    }

    @Override
    public void onAnimationFinished() {
        Logger.info(TAG, "onHeaderAnimationEnd");
        // The adapter is attached before the enter animation starts, so the animation runs over
        // populated rows.
        bindResultList();
        startResultAnimation();
    }

    @Override
    protected void initView() {
        // Passing 0 for both animations turns off the window transition when this screen opens.
        overridePendingTransition(0, 0);
        CleanResultHeaderModel headerModel = getIntent().getParcelableExtra(KEY_HEADER_MODEL);
        this.headerModel = headerModel;
        // A missing header finishes the screen before any view, ad or listener setup. That is why
        // onDestroy checks headerModel before touching ads.
        if (headerModel == null) {
            Logger.info(TAG, new Object[]{"headerModel is null"});
            finish();
            return;
        }
        setupBackToolbar(getString(headerModel.textRes));
        rootLayout = findViewById(R.id.layout_clean_result);
        resultIcon = findViewById(R.id.iv_ok);
        resultText = findViewById(R.id.tv_result);
        resultListView = findViewById(R.id.result_list);
        adContainer = findViewById(R.id.ad_container);
        resultText.setText(headerModel.title);
        Logger.info(TAG, "onScreenInit");
        // The activity is both the context and the AnimationCallback, so the end of the header
        // animation lands in onAnimationFinished.
        resultAnimator = new ResultAnimator(this, this);
        // The icon and text animate toward a point 50 dp above their laid-out position.
        resultAnimator.startCenterLayoutAnimation(resultIcon, resultText,
                -DensityUtils.dip2px(this, 50.0F));

        // Posting to the root layout defers the ad work until after initView returns and the view
        // hierarchy has been queued for layout.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                preloadAds(ClearResultActivity.this.headerModel);
            }
        });

        AppLockManager.getInstance().showFloatingLock(getApplicationContext());
        // The listener is keyed by the same placement id that onDestroy later uses to remove it.
        AdManager.getInstance().addLoadListener(getAdPlacementId(), this);

        // The current header model is stored globally through AppContextHolder.
        AppContextHolder.setCleanResultHeader(headerModel);

        // The listener is created only once per instance. It is registered here and unregistered
        // and nulled in onDestroy.
        if (homeKeyListener == null) {
            homeKeyListener = new HomeKeyNotifier.HomeKeyListener() {
                @Override
                protected void onKeyPressed(String reason) {
                    // Only the "homekey" reason is reported; for any other reason string nothing
                    // is sent.
                    if (TextUtils.equals("homekey", reason)) {
                        if (ClearResultActivity.this.headerModel != null) {
                            if (ClearResultActivity.this.headerModel.type == 2) {
                                StatisticsManager.getInstance().sendWithExtra("privacy", "quick_result_click",
                                        "home", false);
                            } else {
                                StatisticsManager.getInstance().sendWithExtra("privacy", "clean_result_click",
                                        "home", false);
                            }
                        }
                    }
                }
            };
        }
        HomeKeyNotifier.getInstance().addObserver(homeKeyListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Type 2 is reported under quick_result_click; every other type is reported under
        // clean_result_click.
        if (headerModel.type == 2) {
            StatisticsManager.getInstance().sendWithExtra("privacy", "quick_result_click",
                    "back", false);
        } else {
            StatisticsManager.getInstance().sendWithExtra("privacy", "clean_result_click",
                    "back", false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ad cleanup is skipped when initView finished early without a header, because
        // getAdPlacementId needs headerModel.
        if (headerModel != null) {
            AdManager.getInstance().removeLoadListener(getAdPlacementId(), this);
            AdManager.getInstance().destroyAd(getAdPlacementId());
        }
        if (resultAnimator != null) {
            resultAnimator.cancelAnimations();
        }
        if (homeKeyListener != null) {
            HomeKeyNotifier.getInstance().deleteObserver(homeKeyListener);
            homeKeyListener = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CleanResultHeaderModel headerModel = intent.getParcelableExtra(KEY_HEADER_MODEL);
        // A new intent whose header type differs from the current one restarts the result flow
        // through startResult. A missing model, or one of the same type, is ignored, and the
        // screen keeps its old header.
        if (headerModel != null && this.headerModel != null && headerModel.type != this.headerModel.type) {
            startResult(this, headerModel);
        }
    }

    /**
     * header的输入参数不同，最终代表的场景也不同，所以通过headertype区分广告位
     */
    protected String getAdPlacementId() {
        // Every type other than 2 falls through to the clean-result placement.
        if (headerModel.type == 2) { //加速
            return AdIds.AdSceneKeys.boostResultNative;
        }
        return AdIds.AdSceneKeys.cleanResultNative;
    }

    protected void refreshNativeAd() {
        // Skipped while finishing. Otherwise the load is posted to adContainer so it runs on a
        // later main-loop pass.
        if (isFinishing()) {
            return;
        }
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadNativeAd();
            }
        });
        Logger.info("AdMgr", "refreshNativeAd");
    }

    //每次打开界面，都会调用该接口弹出广告
    protected void loadNativeAd() {
        String adPlacementId = getAdPlacementId();
        if (adPlacementId != null) {
            AdManager.getInstance().showNativeAdSimple(this, adPlacementId, adContainer, null);
            // Records the show time per placement id in AdConfigStore right after the show
            // request.
            AdConfigStore.setLastAdShowTimeValue(adPlacementId, System.currentTimeMillis());
        }
    }

    @Override
    public void bindResultList() {
        rootLayout.setClipChildren(true);
        // Items come from the presenter for this header type, with false as the second argument.
        List items = presenter.getResultItems(getHeaderType(), false);
        resultAdapter = new CleanResultAdapter(items, this, this, getHeaderType());
        // Empty lists are reported as "Null". For non-empty lists, type 2 reports "clean_show"
        // under quick_result_show, and any other type reports "quick_show" under
        // clean_result_show.
        if (CollectionUtils.isEmpty(items)) {
            if (headerModel.type == 2) {
                StatisticsManager.getInstance().sendWithExtra("privacy", "quick_result_show",
                        "Null", false);
            } else {
                StatisticsManager.getInstance().sendWithExtra("privacy", "clean_result_show",
                        "Null", false);
            }
        } else {
            if (headerModel.type == 2) {
                StatisticsManager.getInstance().sendWithExtra("privacy", "quick_result_show",
                        "clean_show", false);
            } else {
                StatisticsManager.getInstance().sendWithExtra("privacy", "clean_result_show",
                        "quick_show", false);
            }
        }
        // The adapter is attached only after the analytics event has been sent.
        resultListView.setAdapter(resultAdapter);
    }

    private CleanResultAdapter resultAdapter;

    public static void startResultFrom(Context context, CleanResultHeaderModel headerModel, String fromSource) {
        Intent intent = buildIntentFrom(context, headerModel, fromSource);
        context.startActivity(intent);
    }

    @Override
    protected CleanResultPresenter createPresenter() {
        return new CleanResultPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clean_result;
    }

    @Override
    protected boolean checkLockAndRedirect() {
        return false;
    }

    public static Intent buildIntent(Context context, CleanResultHeaderModel headerModel) {
        return buildIntentFrom(context, headerModel, null);
    }

    /**
     * The "key_from" extra is added only for a non-empty source, so null or "" leaves it out.
     */
    public static Intent buildIntentFrom(Context context, CleanResultHeaderModel headerModel, String fromSource) {
        Intent intent = new Intent(context, ClearResultActivity.class);
        intent.putExtra(KEY_HEADER_MODEL, headerModel);
        if (!TextUtils.isEmpty(fromSource)) {
            intent.putExtra("key_from", fromSource);
        }
        return intent;
    }

    /**
     * 按结果类型展示插屏广告，并加载原生广告
     */
    private void preloadAds(CleanResultHeaderModel headerModel) {
        // Type 1 shows the clean interstitial and type 2 the boost one. Any other type shows no
        // interstitial but still loads the native ad below.
        if (headerModel.type == 1) {
            AdManager.getInstance().showInsertAd(this, AdIds.AdSceneKeys.cleanResultInsert);
        } else if (headerModel.type == 2) { //加速
            AdManager.getInstance().showInsertAd(this, AdIds.AdSceneKeys.boostResultInsert);
        }
        // The native ad is posted to adContainer rather than loaded inline, so it runs after the
        // interstitial request.
        adContainer.post(this::loadNativeAd);
    }

    /**
     * 列表项条目操作的 callback
     *
     * @param resultWrapper item wrapper
     * @param actionType    op type
     */
    @Override
    public void onCleanItemEvent(ResultWrapper resultWrapper, String actionType) {
        if (resultWrapper == null) {
            return;
        }
        BaseCleanResultItemModel item = resultWrapper.item;
        if (item == null) {

        }
    }

    /**
     * 列表项条目操作的 callback
     *
     * @param view          view
     * @param resultWrapper item wrapper
     * @param position      position
     */
    @Override
    public void onCleanItemClick(View view, ResultWrapper resultWrapper, int position) {
        if (resultWrapper == null) {
            return;
        }
        BaseCleanResultItemModel item = resultWrapper.item;
        if (item == null) {
            return;
        }

        // A recommendation item with a target intent opens that screen and finishes this one. If
        // getTargetIntent returns null, the screen stays.
        if (item instanceof FunctionRecommendItemModel) {
            FunctionRecommendItemModel functionRecommendItemModel = ((FunctionRecommendItemModel) item);
            Intent intent = functionRecommendItemModel.getTargetIntent(this, functionRecommendItemModel.type);
            if (intent != null) {
                startActivity(intent);
                finish();
            }
        }
        // After the null checks, the click event is sent for every item, recommendation or not,
        // even after finish has been called.
        if (headerModel.type == 2) {
            StatisticsManager.getInstance().sendWithExtra("privacy", "quick_result_click",
                    "click_quick", false);
        } else {
            StatisticsManager.getInstance().sendWithExtra("privacy", "clean_result_click",
                    "click_quick", false);
        }
    }

    /**
     * Empty hook, called once the list enter animation ends.
     */
    protected void onResultShown() {
    }

}
