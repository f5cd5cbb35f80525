/*
 * Adapts a list of cloud-backup category groups, each with folder children, into an expandable
 * RecyclerView where every group row and every folder row carries a sync checkbox. A user tap on
 * either checkbox updates the bound group model, logs an analytics event, recomputes the
 * activity's auto-sync flag from all groups, and rebinds every row. The models hold the sync
 * state, so getFolderConfigs and isConfigChanged read it back from them and compare its JSON form
 * with the digest loaded from LocalSettings at construction. The RecyclerView captured on attach
 * lets the expand and collapse callbacks swap the arrow on the visible group header.
 */
package com.talrobex.hidemaster.ui.cloudbackup.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.framework.utils.SizeFormatUtils;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.bean.CloudFolderConfig;
import com.talrobex.hidemaster.model.CloudBackupCategoryGroup;
import com.talrobex.hidemaster.rebuild.hidefile.bean.FolderBean;
import com.talrobex.hidemaster.ui.activity.cloud.CloudBackupAlbumsSettingActivity;
import com.talrobex.hidemaster.util.analytics.ActionMapper;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.helper.JsonUtils;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudBackupAlbumsAdapter extends ExpandableRecyclerViewAdapter<CloudBackupAlbumsAdapter.GroupViewHolder, CloudBackupAlbumsAdapter.ChildViewHolder> {
    /**
     * JSON string of the folder configs as read from LocalSettings in the constructor; it is read
     * only once, so later saves are not seen by this adapter.
     */
    private String savedDigest;
    private CloudBackupAlbumsSettingActivity settingsActivity;
    /**
     * Set in onAttachedToRecyclerView and null until then, which makes findGroupViewHolder return
     * null.
     */
    private RecyclerView recyclerView;

    public CloudBackupAlbumsAdapter(List<? extends ExpandableGroup> groups,
                                    CloudBackupAlbumsSettingActivity activity) {
        super(groups);
        this.settingsActivity = activity;

        savedDigest = LocalSettings.getCloudBackUpAlbum();
    }


    /**
     * Returns the header holder at an adapter position, or null when the adapter is not attached,
     * the row is not laid out, or the row at that position is a folder child.
     */
    private GroupViewHolder findGroupViewHolder(int index) {
        if (recyclerView != null) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(index);
            if (viewHolder instanceof GroupViewHolder) {
                return (GroupViewHolder) viewHolder;
            }
        }
        return null;
    }

    public List<CloudBackupCategoryGroup> getGroups() {
        // Unchecked cast: every group given to the constructor must be a CloudBackupCategoryGroup,
        // or iterating the result throws ClassCastException.
        return (List<CloudBackupCategoryGroup>) super.getGroups();
    }

    // Compares the serialized current folder configs with the saved ones.
    public boolean isConfigChanged() {
        // An empty or missing saved digest counts as unchanged. Otherwise, turning one folder off
        // changes that group's config, its JSON no longer matches the saved string, and true is
        // returned.
        if (!TextUtils.isEmpty(savedDigest)) {
            Map<String, CloudFolderConfig> currentConfigs = getFolderConfigs();
            String currentDigest = JsonUtils.toJson(currentConfigs);
            return !TextUtils.equals(currentDigest, savedDigest);
        } else {
            return false;
        }
    }

    /**
     * True for an empty list, since the loop then finds no disabled group.
     */
    public boolean isAllGroupsChecked() {
        List<CloudBackupCategoryGroup> groups = getGroups();
        for (CloudBackupCategoryGroup group : groups) {
            if (!group.isSyncEnabled()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }


    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(GroupViewHolder.GROUP_LAYOUT, parent, false);
        GroupViewHolder viewHolder = new GroupViewHolder(v);
        viewHolder.syncSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setChecked during bindGroup also fires this listener on recycled holders; only a
            // real press gets past here, so binding never writes model state.
            if (!buttonView.isPressed()) {
                return;
            }
            CloudBackupCategoryGroup group = viewHolder.group;
            if (group == null) {
                return;
            }
            StatisticsManager.getInstance().sendWithExtra("cloud", ActionMapper.getGroupSwitchEvent(group.getType()), isChecked ? "off-on" : "on-off", false);
            group.setSyncEnabled(isChecked);
            // Auto sync stays on only if this switch was turned on and every group is now enabled;
            // turning any group off switches it off.
            settingsActivity.setAutoSync(isChecked && isAllGroupsChecked());
            // Full rebind so that every switch reads the updated models again.
            notifyDataSetChanged();
        });
        return viewHolder;
    }

    @Override
    public void onGroupExpanded(int flatPos, int relativePos) {
        super.onGroupExpanded(flatPos, relativePos);
        // The header row sits one position before flatPos, so its arrow is looked up there; if
        // that row is off-screen, nothing is changed.
        GroupViewHolder holder = findGroupViewHolder(flatPos - 1);
        if (holder != null) {
            holder.expandIcon.setImageResource(R.drawable.ic_collapse);
        }
    }

    /**
     * Keyed by group type, so groups sharing a type overwrite each other and the last one in list
     * order wins.
     */
    public Map<String, CloudFolderConfig> getFolderConfigs() {
        Map<String, CloudFolderConfig> configs = new HashMap<>();
        for (CloudBackupCategoryGroup group : getGroups()) {
            configs.put(group.getType(), group.getFolderConfig());
        }
        return configs;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(ChildViewHolder.CHILD_LAYOUT, parent, false);
        ChildViewHolder viewHolder = new ChildViewHolder(v);
        viewHolder.syncSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            CloudBackupCategoryGroup group = viewHolder.group;
            FolderBean folder = viewHolder.folder;
            if (group == null || folder == null) {
                return;
            }
            StatisticsManager.getInstance().sendWithExtra("cloud", ActionMapper.getFolderSwitchEvent(group.getType()), isChecked ? "off-on" : "on-off", false);
            // Only the named folder's flag changes; the auto-sync check below still reads the
            // group-level flag.
            group.setFolderSyncEnabled(folder.folderName, isChecked);
            settingsActivity.setAutoSync(isChecked && isAllGroupsChecked());
            notifyDataSetChanged();
        });

        return viewHolder;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPos, ExpandableGroup group, int childIndex) {
        holder.bindFolder((CloudBackupCategoryGroup) group, childIndex);
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int flatPos, ExpandableGroup group) {
        holder.bindGroup((CloudBackupCategoryGroup) group);
        // INVISIBLE rather than GONE keeps the arrow's layout space for groups without folders.
        if (group.getItemCount() > 0) {
            holder.expandIcon.setVisibility(View.VISIBLE);
        } else {
            holder.expandIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onGroupCollapsed(int flatPos, int relativePos) {
        super.onGroupCollapsed(flatPos, relativePos);
        GroupViewHolder holder = findGroupViewHolder(flatPos - 1);
        if (holder != null) {
            holder.expandIcon.setImageResource(R.drawable.ic_expand);
        }
    }


    public class ChildViewHolder extends com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder {
        public static final int CHILD_LAYOUT = R.layout.cloud_back_up_albums_child_item;
        private Context context;
        private ImageView categoryIcon;
        private TextView nameView;
        private TextView countView;
        private TextView sizeView;
        private CheckBox syncSwitch;
        private CloudBackupCategoryGroup group;
        private FolderBean folder;

        public ChildViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            categoryIcon = itemView.findViewById(R.id.category);
            nameView = itemView.findViewById(R.id.category_name);
            countView = itemView.findViewById(R.id.category_count);
            sizeView = itemView.findViewById(R.id.category_size);
            syncSwitch = itemView.findViewById(R.id.auto_sync_switch);


        }

        /**
         * When getFolder yields null, the text views keep the previous binding, but folder becomes
         * null, so the switch listener ignores presses on this row.
         */
        private void bindFolder(CloudBackupCategoryGroup group, int childIndex) {
            this.group = group;
            this.folder = group.getFolder(childIndex);

            if (folder != null) {
                nameView.setText(folder.folderName);
                countView.setText(String.format(context.getString(R.string.cloud_backup_albums_setting_file_size), folder.getChildrenCount()));
                sizeView.setText(SizeFormatUtils.formatSize(folder.getFolderSize(), false));
                syncSwitch.setChecked(group.isFolderSyncEnabled(folder.folderName));
            }
        }
    }

    class GroupViewHolder extends com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder {
        public static final int GROUP_LAYOUT = R.layout.cloud_back_up_albums_group_item;
        private Context context;
        private ImageView expandIcon;
        private ImageView categoryIcon;
        private TextView nameView;
        private TextView countView;
        private TextView sizeView;
        private CheckBox syncSwitch;
        private CloudBackupCategoryGroup group;

        public GroupViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            expandIcon = itemView.findViewById(R.id.iv_expand);
            categoryIcon = itemView.findViewById(R.id.category);
            nameView = itemView.findViewById(R.id.category_name);
            countView = itemView.findViewById(R.id.category_count);
            sizeView = itemView.findViewById(R.id.category_size);
            syncSwitch = itemView.findViewById(R.id.auto_sync_switch);
        }

        @Override
        public void expand() {
            super.expand();
            // Logs the toggle event only for groups that have folders to show.
            if (group != null && group.getItemCount() > 0) {
                StatisticsManager.getInstance().sendNormal("cloud", ActionMapper.getGroupToggleEvent(group.getType()), false);
            }
        }

        private void bindGroup(CloudBackupCategoryGroup group) {
            this.group = group;
            if (group != null) {
                nameView.setText(group.getTitle());
                categoryIcon.setImageResource(ActionMapper.getCategoryIcon(group.getType()));
                countView.setText(String.format(context.getString(R.string.cloud_backup_albums_setting_file_size), group.getFileCount()));
                sizeView.setText(SizeFormatUtils.formatSize(group.getTotalSize(), false));
                syncSwitch.setChecked(group.isSyncEnabled());
            }

        }
    }

    /**
     * Changes only the models, with no notify and no auto-sync update, so the caller must refresh
     * the list before the switches show it; a null list is skipped.
     */
    public void setAllChecked(boolean isChecked) {
        List<CloudBackupCategoryGroup> categoryGroups = getGroups();
        if (categoryGroups != null) {
            for (CloudBackupCategoryGroup group : categoryGroups) {
                group.setSyncEnabled(isChecked);
            }
        }
    }
}
