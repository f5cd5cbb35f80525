/*
 * Declares the view and presenter contracts for the trash-clear, process-clear and clear-result
 * screens. Presenters drive scanning and clearing and report to their views. The default methods
 * on the view interfaces forward the presenter-facing callback names to the abstract methods an
 * implementor writes. For example, onScanFinished(canceled) recomputes the selected size from
 * getScannedCategories, then shows the scanned view with hadJunks set to !canceled.
 */
package com.talrobex.hidemaster.work.contract;

import android.view.View;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.talrobex.hidemaster.base.BaseView;
import com.talrobex.hidemaster.work.model.clean.BaseCleanResultItemModel;
import com.talrobex.hidemaster.work.model.clean.CleanItemBase;
import com.talrobex.hidemaster.work.model.clean.ResultWrapper;

import java.util.List;

/**
 * Junk clean, boost and result screens (also imported as Contracts.*). The presenters call the
 * views by the names in the defaults below, which lead to what the activities implement.
 */
public interface CleanContracts {

    interface TrashClearContracts {
        interface TrashClearContract extends BaseView, View.OnClickListener {
            void showScannedView(boolean hadJunks);

            void notifyDataSetChanged();

            void updateScanningSize(long size);

            void setTotalSelectedSize(List<TrashCategory> categories);

            void onCategoryScanned(int categoryId, long newAddedIllegalSize, long newAddedSize, long totalScannedSize);

            void startScanIfAllowed();

            void checkPermissionAndScan();

            void showIntervalResult();

            void startClear();

            void showScanProgress(String desc);

            void showResultAndFinish();

            void showPermissionDialog(boolean showAgain, boolean hiddenBottomBtn);

            void onFoundJunk(int category, long illegalTotalSize, long totalSize, TrashInfo trash);

            List<TrashCategory> getScannedCategories();

            /**
             * A scan start is forwarded to startClear, so whatever the implementor puts there runs
             * when a scan begins.
             */
            default void onScanStarted() {
                startClear();
            }

            default void onScanProgress(String desc) {
                showScanProgress(desc);
            }

            /**
             * Arguments pass through in order: totalSize arrives as newAddedIllegalSize and
             * cleanableSize as newAddedSize.
             */
            default void updateScanProgress(int category, long totalSize, long cleanableSize, long scannedSize) {
                onCategoryScanned(category, totalSize, cleanableSize, scannedSize);
            }

            /** remainingSize must hold the selected size before the spin ends, or nothing is cleaned. */
            default void onScanFinished(boolean canceled) {
                // The selected total is set first, so it is in place by the time the scanned view
                // is shown.
                setTotalSelectedSize(getScannedCategories());
                // A canceled scan passes hadJunks as false, whatever was found.
                showScannedView(!canceled);
            }

            /**
             * Category updates only recompute the selected total; the list is not redrawn here.
             */
            default void updateCategories(List<TrashCategory> categories) {
                setTotalSelectedSize(categories);
            }
        }

        interface TrashClearPresenterContract {
            void onCheckedChanged(TrashCategory category);

            void onWhitelistChanged(TrashInfo info);

            void onWhitelistRemoved(TrashInfo info);

            boolean isClearing();

            boolean isScanning();

            void onItemChecked(TrashInfo info, TrashCategory category, TrashInfo root);

            void onItemClick(TrashInfo info, TrashCategory category, TrashInfo root);

            void startScan(boolean fromCache);

            void clear();

            void cancelClear();

            void cancelScan();

            List<TrashCategory> getCategoryList();

            void destroy();

            void onClearFinished(List<TrashInfo> list, long clearSize);

            List<CleanItemBase> getCleanItems();
        }
    }

    interface ProcessClearContract {
        interface ProcessClearCallback extends BaseView {
            void onScanStart();

            void onProcessListLoaded(boolean result);

            void onScanComplete(boolean result);

            void onReset();

            void onAnimationDone();

            /**
             * The presenter-side start name is forwarded to the implementor's onScanStart.
             */
            default void onScanStarted() {
                onScanStart();
            }

            /**
             * A finished scan reports through onProcessListLoaded, with the success flag
             * unchanged.
             */
            default void onScanFinished(boolean success) {
                onProcessListLoaded(success);
            }

            /**
             * Clear start has no default action; implementors may override it.
             */
            default void onClearStarted() {
            }

            /**
             * A finished clear reuses onScanComplete, so scan completion and clear completion
             * reach the same method.
             */
            default void onClearFinished(boolean success) {
                onScanComplete(success);
            }
        }

        interface ProcessClearPresenterContract {
            void startScan();

            void cancelScan();

            void startClear();

            void cancelClear();
        }
    }

    interface ClearResultContracts {
        interface ClearResultContract extends BaseView {
            void startResultAnimation();

            int getHeaderType();

            void bindResultList();

            List<BaseCleanResultItemModel> getResultList();
        }

        interface ClearResultPresenterContract {
            List<ResultWrapper<? extends BaseCleanResultItemModel>> getResultItems(int currentType, boolean isShowAd);
        }
    }
}
