/*
 * Turns a tree of nodes into rows for a ListView. Each node registers itself with its parent when
 * created. The adapter lists the root's children in depth-first order and descends only into
 * expanded nodes. Callers set the root, change expanded flags, then call reload to rebuild the
 * rows.
 */
package com.talrobex.hidemaster.ui.widget.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A tree shown as a list: the visible rows are the nodes under expanded parents. */
public class TreeViewWrapper {

    public static class TreeNode {
        private final Object value;
        private final TreeNode parent;
        private final List<TreeNode> children = new ArrayList<>();
        private boolean expanded;

        public TreeNode(TreeNode parent, Object value) {
            this.parent = parent;
            this.value = value;
            if (parent != null) {
                // Registering in the constructor means a node is in its parent's list as soon as
                // it exists, in creation order.
                parent.children.add(this);
            }
        }

        /** Nodes right under the root are the groups. */
        public boolean isGroup() {
            return getDepth() == 1;
        }

        public Object getValue() {
            return value;
        }

        public TreeNode getParent() {
            return parent;
        }

        public int getChildCount() {
            return children.size();
        }

        public TreeNode getChild(int index) {
            return children.get(index);
        }

        public int getDepth() {
            // Depth is counted up the parent chain: the root is 0 and its children are 1.
            return parent == null ? 0 : parent.getDepth() + 1;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }

    public abstract static class TreeViewAdapter extends BaseAdapter {
        private TreeNode root;
        private final List<TreeNode> rows = new ArrayList<>();

        public abstract int getLevel(TreeNode node);

        public abstract View getView(int position, View convertView, ViewGroup parent, TreeNode node);

        public void setRoot(TreeNode root) {
            this.root = root;
        }

        public void reload() {
            rows.clear();
            if (root != null) {
                for (int i = 0; i < root.getChildCount(); i++) {
                    // The root itself is never a row; its children are the top rows.
                    addVisible(root.getChild(i));
                }
            }
            // Rows change only here, so setRoot or setExpanded has no visible effect until reload
            // is called.
            notifyDataSetChanged();
        }

        private void addVisible(TreeNode node) {
            rows.add(node);
            if (node.isExpanded()) {
                for (int i = 0; i < node.getChildCount(); i++) {
                    addVisible(node.getChild(i));
                }
            }
        }

        public boolean isLastInGroup(int position) {
            TreeNode node = rows.get(position);
            // With rows A (expanded), a1, a2, B (collapsed), rows 2 and 3 are last in their group;
            // row 0 is not.
            return position == rows.size() - 1 || rows.get(position + 1).isGroup()
                    || (node.isGroup() && !node.isExpanded());
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public TreeNode getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are row positions, so they change whenever reload shifts rows.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // The level is clamped into the valid view-type range: with 3 view types a level of 5
            // gives 2 and -1 gives 0.
            return Math.min(Math.max(getLevel(rows.get(position)), 0), getViewTypeCount() - 1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getView(position, convertView, parent, rows.get(position));
        }
    }
}
