/*
 * Base screen for trash-clear results that turns tree-list taps into CleanPresenter calls and
 * shows the scanned categories. The tree adapter reports leaf taps through onTreeItemClick and
 * checkbox changes through onSelectChanged, which maps tree depth to category, item or sub-item
 * before calling the presenter. The presenter calls back through showScannedView or
 * notifyDataSetChanged. Both read the presenter's category list and hand it to
 * setTotalSelectedSize, via showCategories or, for an empty result, showEmptyView. The presenter
 * is destroyed together with the activity.
 */
package com.talrobex.hidemaster.ui.activity.clean;

import android.os.Bundle;
import android.view.View;

import com.talrobex.framework.utils.LogUtils.Logger;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.ui.cleanresult.TrashClearTreeAdapter;
import com.talrobex.hidemaster.ui.widget.list.TreeViewWrapper;
import com.talrobex.hidemaster.work.contract.CleanContracts.TrashClearContracts.TrashClearContract;
import com.talrobex.hidemaster.work.listener.TrashDataListener;
import com.talrobex.hidemaster.work.presenter.clean.CleanPresenter;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.util.List;

public abstract class BaseTrashClearActivity extends BaseActivity<CleanPresenter>
        implements TrashClearTreeAdapter.OnNodeSelectListener, TrashClearContract,
        TrashDataListener {

    /**
     * Mutable and static, so one value is shared by every instance and subclass; reassigning it
     * changes the log tag for all of them.
     */
    protected static String logTag = "BaseTrashClearActivity";
    public static final String TAG = "BaseTrashClearActivity";

    public String fromSource;

    protected long elapsedTime;

    public static final String FROM_JUNK_RESULT = "from_junk_result";
    public static final String FROM_PROCESS_RESULT = "from_process_result";

    @Override
    public void initView() {

    }

    @Override
    public void onTreeItemClick(View v, TreeViewWrapper.TreeNode node, int position) {
        if (node.isGroup()) {
            // group nodes are ignored
            return;
        }
        // Any failure is caught and dropped, so the tap simply has no effect; examples are a node
        // value that is not a TrashInfo, or a null value.
        try {
            TrashInfo info = (TrashInfo) node.getValue();
            // A tap on a leaf entry passes its TrashInfo to presenter.onWhitelistRemoved.
            presenter.onWhitelistRemoved(info);
            Logger.debug(logTag, new Object[]{"onTreeElementClick, desc: " + info.desc});
        } catch (Throwable e) {

        }
    }

    /**
     * 垃圾类型点击checkbox
     *
     * @param node     树结构
     * @param selected 是否选中
     * @param level    level = 0  说明是ＩＴＥＭ_LEVE_1
     *                 level = 1  说明是ＩＴＥＭ_LEVE_2
     *                 level = 2  说明是ＩＴＥＭ_LEVE_2 下的子条目
     */
    @Override
    public void onSelectChanged(TreeViewWrapper.TreeNode node, boolean selected, int level) {
        // The selected flag only goes to the log and to the recursive calls; the presenter methods
        // receive only the node values and their ancestors.
        if (level == 0) {
            TrashCategory category = (TrashCategory) node.getValue();
            presenter.onCheckedChanged(category);
            Logger.debug(logTag,
                    new Object[]{"checkbox selected: " + "isSeleted: " + selected + " desc: " + category.desc});
        } else if (level == 1) {
            // A level-1 node is a TrashInfo whose parent node holds the owning TrashCategory.
            TrashCategory category = (TrashCategory) node.getParent().getValue();
            TrashInfo selectedTrashInfo = (TrashInfo) node.getValue();
            int childrenSize = node.getChildCount();
            // Sub-entries are handled before the item itself. For example, an item with 3 children
            // produces three onItemChecked calls, then one onItemClick.
            for (int index = 0; index < childrenSize; index++) {
                onSelectChanged(node.getChild(index), selected, 2);
            }
            presenter.onItemClick(selectedTrashInfo, category, null);
            Logger.debug(logTag,
                    new Object[]{"checkbox selected: " + "isSeleted: " + selected + " desc: " + selectedTrashInfo.desc});
        } else if (level == 2) {
            // A level-2 node sits two steps below its category, and its direct parent holds the
            // enclosing TrashInfo.
            TrashCategory category = (TrashCategory) node.getParent().getParent().getValue();
            TrashInfo trashInfo = (TrashInfo) node.getValue();
            TrashInfo parentTrashInfo = (TrashInfo) node.getParent().getValue();
            presenter.onItemChecked(trashInfo, category, parentTrashInfo);
            Logger.debug(logTag,
                    new Object[]{"checkbox selected: " + "isSeleted: " + selected + " desc: " + trashInfo.desc});
        }
    }

    @Override
    public void showScannedView(boolean scanResult) {
        Logger.debug(logTag, new Object[]{"showScannedView"});
        List<TrashCategory> categories = presenter.getCategoryList();
        // A null or empty list goes to showEmptyView, which reports an empty list rather than
        // null.
        if (categories != null && categories.size() != 0) {
            showCategories(categories);
        } else {
            showEmptyView();
        }
    }

    /** The scanned categories: their selected size is what the clear step counts down. */
    protected void showCategories(List<TrashCategory> categories) {
        // In this base version, showing categories only updates the selected-size total.
        setTotalSelectedSize(categories);
    }

    protected void showEmptyView() {
        setTotalSelectedSize(new java.util.ArrayList<>());
    }

    @Override
    public List<TrashCategory> getScannedCategories() {
        return presenter.getCategoryList();
    }

    @Override
    public void notifyDataSetChanged() {
        // Unlike showScannedView, there is no empty check here, so a null or empty list goes
        // straight to showCategories.
        List<TrashCategory> categories = presenter.getCategoryList();
        showCategories(categories);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉WindowBackground
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is torn down after the base class has finished its own onDestroy.
        presenter.destroy();
    }

    @Override
    public void onCategoriesLoaded(List<TrashCategory> categories) {
    }
}
