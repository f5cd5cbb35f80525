/*
 * Renders a two-level tree of trash-scan results, with TrashCategory nodes at the group level and
 * TrashInfo nodes beneath them. getView turns node depth into a level, inflates the group or item
 * layout, and keeps a holder in the view tag so recycled rows reuse it. bindNode then fills the
 * row. Checkbox taps only report the holder's node, selected flag and level to
 * OnNodeSelectListener; the adapter does not change selection itself. The clean-permission flag is
 * computed at construction and recomputed in reload before the base reload runs.
 */
package com.talrobex.hidemaster.ui.cleanresult;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrobex.framework.utils.LogUtils;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.list.TreeViewWrapper;
import com.talrobex.hidemaster.work.helper.clean.TrashClearTreeViewHelper;
import com.talrobex.hidemaster.work.helper.clean.TrashIconHelper;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;

import java.util.ArrayList;

public class TrashClearTreeAdapter extends TreeViewWrapper.TreeViewAdapter {

    /**
     * Tag passed to the debug log lines written while binding groups and items.
     */
    private static final String TAG = "f";

    /**
     * Levels come from getLevel as depth minus one, so a depth-1 node is a group and a depth-2
     * node is an item.
     */
    public static final int GROUP_LEVEL = 0;
    public static final int ITEM_LEVEL = 1;

    /**
     * onSelectChanged gets the selection state the row showed before the tap; the receiver decides
     * the new state.
     */
    public interface OnNodeSelectListener {
        void onSelectChanged(TreeViewWrapper.TreeNode treeNode, boolean selected, int level);

        void onTreeItemClick(View v, TreeViewWrapper.TreeNode node, int position);
    }

    /**
     * getViewTypeCount reports VIEW_COUNT, one type for each of the two row layouts.
     */
    public static final int VIEW_GROUP = 0;
    public static final int VIEW_ITEM = 1;
    public static final int VIEW_COUNT = 2;


    private PackageManager packageManager;
    // 展示的数据类型
    private int displayMode;
    private Context context;
    private OnNodeSelectListener listener;
    private TrashClearTreeViewHelper helper;
    /**
     * True when the clean SDK reports either system permission or root access.
     */
    private boolean hasPermission;


    public TrashClearTreeAdapter(Activity activity, int displayMode) {
        this.context = activity;
        this.displayMode = displayMode;
        this.packageManager = activity.getPackageManager();
        this.helper = new TrashClearTreeViewHelper(this.context);
        this.hasPermission = hasCleanPermission(context);
    }

    @Override
    public int getLevel(TreeViewWrapper.TreeNode treeNode) {
        // For example, a category node at depth 1 gives GROUP_LEVEL (0), and its TrashInfo child
        // at depth 2 gives ITEM_LEVEL (1).
        return treeNode.getDepth() - 1;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, TreeViewWrapper.TreeNode node) {
        NodeViewHolder nodeHolder;
        int level = getLevel(node);
        // Decides the rounded-corner background chosen in bindGroup and bindItem.
        boolean isLast = isLastInGroup(position);
        // New rows are inflated by level, and any level other than GROUP_LEVEL uses the item
        // layout. The holder goes into the view tag so recycled views skip findViewById.
        if (convertView == null) {
            switch (level) {
                case GROUP_LEVEL:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_trash_clear_scan_end_group, parent, false);
                    nodeHolder = new TrashCategoryViewHolder(convertView);
                    convertView.setTag(nodeHolder);
                    break;
                case ITEM_LEVEL:
                default:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_trash_clear_scan_end_item, parent, false);
                    nodeHolder = new TrashInfoViewHolder(convertView);
                    convertView.setTag(nodeHolder);
            }
            nodeHolder.level = level;
            nodeHolder.node = node;
        } else {
            // A reused holder's level, node and selected fields are overwritten by bindGroup or
            // bindItem on every call.
            nodeHolder = (NodeViewHolder) convertView.getTag();
        }

        bindNode(nodeHolder, node, level, isLast);
        return convertView;
    }

    public static boolean hasCleanPermission(Context context) {
        // Either the SDK's system-permission check or its root check is enough.
        return ClearSDKUtils.hasSystemPermission(context) || ClearSDKUtils.isRootOk();
    }

    @Override
    public void reload() {
        // Recomputed before super.reload so rows rebuilt by the reload see the current permission
        // state.
        hasPermission = hasCleanPermission(context);
        super.reload();
    }

    private void bindNode(NodeViewHolder nodeHolder, TreeViewWrapper.TreeNode node, int level, boolean isLast) {
        // Only levels 0 and 1 are bound; a deeper node gets the item layout but no content.
        switch (level) {
            case GROUP_LEVEL:
                bindGroup(nodeHolder, node, level, isLast);
                break;
            case ITEM_LEVEL:
                bindItem(nodeHolder, node, level, isLast);
                break;
        }
    }

    private void bindGroup(NodeViewHolder holder, TreeViewWrapper.TreeNode node, int level, boolean isLast) {
        TrashCategoryViewHolder groupHolder = (TrashCategoryViewHolder) holder;
        // Group nodes must hold a TrashCategory, or this cast throws.
        final TrashCategory category = (TrashCategory) node.getValue();
        groupHolder.level = GROUP_LEVEL;
        // Copied from isSelectedAll and reported unchanged through onSelectChanged when the
        // checkbox is tapped.
        groupHolder.selected = category.isSelectedAll;
        groupHolder.node = node;
        if (node.isExpanded()) {
            groupHolder.setExpanded(true);
        } else {
            groupHolder.setExpanded(false);
        }

        // If the icon lookup for this category type fails, the exception is printed and the icon
        // keeps its previous image.
        try {
            groupHolder.icon.setImageResource(TrashIconHelper.categoryIcons.get(category.type));
        } catch (Exception e) {
            e.printStackTrace();
        }

        groupHolder.title.setText(category.desc);
        // Category type 39 always shows the collapsed arrow, whatever node.isExpanded() says.
        if (category.type == 39) {
            groupHolder.setExpanded(false);
        }
        groupHolder.checkBox.setVisibility(View.VISIBLE);
        // Shows the on image when isSelectedAll is set or every child is selected. When none or
        // only some are selected, for example 2 of 3, it shows off. With a null or empty child
        // list no image is set, so a recycled row keeps its old one.
        if (category.isSelectedAll) {
            groupHolder.checkBox.setImageResource(R.drawable.icon_private_mgs_on);
        } else {
            final ArrayList<TrashInfo> trashInfoList = category.trashInfoList;
            if (trashInfoList != null && trashInfoList.size() > 0) {
                int selectedChildSize = 0;
                for (TrashInfo trashInfo : trashInfoList) {
                    if (trashInfo.isSelected) {
                        selectedChildSize++;
                    }
                }
                if (selectedChildSize == trashInfoList.size()) {
                    groupHolder.checkBox.setImageResource(R.drawable.icon_private_mgs_on);
                } else if (selectedChildSize == 0) {
                    groupHolder.checkBox.setImageResource(R.drawable.icon_private_msg_off);
                } else {
                    groupHolder.checkBox.setImageResource(R.drawable.icon_private_msg_off);
                }
            }
        }
        // The selected state follows isSelectedAll only, even when the child count alone gave the
        // on image.
        groupHolder.checkBox.setSelected(category.isSelectedAll);
        // The holder's fields are read when the tap happens, so the values reported are those from
        // the most recent bind.
        groupHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    TrashClearTreeAdapter.this.listener.onSelectChanged(holder.node, holder.selected, holder.level);
                }
            }
        });
        // Shown as selected size over total size, each formatted by the SDK.
        groupHolder.sizeText.setText(FormatUtils.formatTrashSize(
                category.selectedSize) + "/" + FormatUtils.formatTrashSize(category.size));
        LogUtils.Logger.debug(TAG, new Object[]{"level: " + level + " desc: " + category.desc + " type: " + category.type});
        // A group row reported as last gets all corners rounded; otherwise only its top corners,
        // so the item rows below continue the card.
        groupHolder.rootView.setBackgroundResource(isLast ? R.drawable.bg_trash_scan_item_all_radius : R.drawable.bg_trash_scan_item_top_radius);
    }

    private void bindItem(NodeViewHolder holder, TreeViewWrapper.TreeNode node, int level, boolean isLast) {
        TrashInfoViewHolder nodeViewHolder = (TrashInfoViewHolder) holder;
        final TrashInfo trashInfo = (TrashInfo) node.getValue();
        // An item's parent must be a TrashCategory; its type is used to pick the icon and build
        // the description.
        final TrashCategory category = (TrashCategory) node.getParent().getValue();
        nodeViewHolder.level = ITEM_LEVEL;
        nodeViewHolder.selected = trashInfo.isSelected;
        nodeViewHolder.node = node;
        LogUtils.Logger.debug(TAG, new Object[]{"level: " + level + " desc: " + trashInfo.desc + " type: " + trashInfo.type});
        nodeViewHolder.icon.setImageDrawable(TrashClearTreeViewHelper.getTrashIcon(context, packageManager, category.type, trashInfo));
        // The text depends on displayMode as well as on the category and the trash entry.
        CharSequence trashDesc = helper.getTrashDesc(this.displayMode, category, trashInfo);
        nodeViewHolder.title.setText(trashDesc);
        nodeViewHolder.checkBox.setVisibility(View.VISIBLE);
        nodeViewHolder.checkBox.setSelected(trashInfo.isSelected);
        // Reports the holder's state from the last bind, as the group checkbox does.
        nodeViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    TrashClearTreeAdapter.this.listener.onSelectChanged(holder.node, holder.selected, holder.level);
                }
            }
        });
        String formattedSize = FormatUtils.formatTrashSize(trashInfo.size);
        nodeViewHolder.sizeText.setText(formattedSize);
        // The last item in a group closes the card with rounded bottom corners; the other items
        // are square.
        nodeViewHolder.rootView.setBackgroundResource(isLast ? R.drawable.bg_trash_scan_item_bottom_radius : R.drawable.bg_trash_scan_item_no_radius);

    }

    public void setListener(OnNodeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Views shared by group and item rows, plus the node, level and selection state from the last
     * bind; level stays -1 until the first bind.
     */
    public static class NodeViewHolder {
        public int level = -1;
        public boolean selected;
        //布局
        public View rootView;
        //标题
        public TextView title;
        //图标
        public ImageView icon;
        //大小
        public TextView sizeText;
        //多选框
        public ImageView checkBox;

        public TreeViewWrapper.TreeNode node;

        public NodeViewHolder(View itemView) {
            this.rootView = itemView;
            this.title = (TextView) itemView.findViewById(R.id.tv_title);
            this.icon = (ImageView) itemView.findViewById(R.id.ic_logo);
            this.sizeText = (TextView) itemView.findViewById(R.id.tv_all_size);
            this.checkBox = (ImageView) itemView.findViewById(R.id.item_cb);
        }
    }

    public static class TrashCategoryViewHolder extends NodeViewHolder {
        public ImageView arrow;

        public TrashCategoryViewHolder(View itemView) {
            super(itemView);
            this.arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);


        }

        /**
         * Expanded shows the down arrow; collapsed shows the up arrow.
         */
        public void setExpanded(boolean nodeExpand) {
            this.arrow.setImageResource(nodeExpand ? R.drawable.icon_arrow_down : R.drawable.icon_arrow_up);
        }
    }

    /**
     * Adds no views beyond the shared set; it exists so bindItem can cast to a distinct type.
     */
    public static class TrashInfoViewHolder extends NodeViewHolder {

        public TrashInfoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
