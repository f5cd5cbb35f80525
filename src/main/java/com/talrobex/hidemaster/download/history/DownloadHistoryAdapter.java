/*
 * Drives an expandable list of download-history groups, where each group header is followed by its
 * DownloadHistory rows when expanded. The base adapter flattens groups and children into positions
 * and calls the bind methods here. A child row shows either an in-progress view (progress bar,
 * status text with an icon) or a completed summary, chosen by the item's status. It also shows
 * either a check box or a link button, chosen by the adapter-wide mode. Taps, long presses, check
 * changes and link taps go to the two listener interfaces, and selection state lives inside each
 * HistoryGroup. Callers push live progress and speed into a visible holder through updateProgress
 * and updateSpeed.
 */
package com.talrobex.hidemaster.download.history;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.talrobex.framework.utils.FileUtils;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.download.data.HistoryGroup;
import com.talrobex.hidemaster.presenter.GlideRoundTransform;
import com.talrobex.hidemaster.ui.widget.VideoMaskView;
import com.talrobex.hidemaster.work.helper.FileSizeFormatter;
import com.talrobex.hidemaster.util.TimeFormatUtils;
import com.talrobex.hidemaster.util.DensityUtils;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.video.cap.download.contentprovider.Content;
import com.video.cap.download.contentprovider.DownloadHistory;

import java.util.List;

public class DownloadHistoryAdapter extends com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter<DownloadHistoryAdapter.GroupViewHolder,
        DownloadHistoryAdapter.ChildViewHolder> {
    public static final int VIEW_TYPE_GROUP = 0;
    public static final int VIEW_TYPE_CHILD = 1;
    // 0 shows the check boxes, 1 shows the link buttons
    private int mode = 1;
    /**
     * Only consulted on long press; while it is null a long press is consumed without selecting
     * anything.
     */
    private GroupSelectListener groupSelectListener;
    /**
     * While this is null, bindListeners attaches nothing, so a recycled row keeps whatever
     * listeners it had before.
     */
    private ChildClickListener childClickListener;
    /**
     * Set in onAttachedToRecyclerView; until then findGroupViewHolder yields null and the adapter
     * rotates no header arrows.
     */
    private RecyclerView recyclerView;

    @SuppressWarnings("rawtypes")
    public DownloadHistoryAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    public int getMode() {
        return mode;
    }

    /**
     * Returns null for a missing or empty list and for any index outside 0 to size-1, so
     * scrollToGroup can skip absent groups.
     */
    public HistoryGroup getGroup(int index) {
        List<HistoryGroup> list = this.getGroups();
        if (list != null && !list.isEmpty() && index >= 0 && index < list.size()) {
            return list.get(index);
        }

        return null;
    }

    /**
     * Switching to mode 1 clears every group's selection first, so check boxes come back empty the
     * next time mode 0 is used. The full rebind then re-applies visibility to every visible child.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (this.mode == 1) {
            List<HistoryGroup> list = getGroups();
            if (list != null) {
                for (HistoryGroup group : list) {
                    group.deselectAll();
                }
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_history_group_item, parent, false);
        return new GroupViewHolder(view);
    }

    public List<HistoryGroup> getGroups() {
        // Unchecked cast; the rest of the adapter assumes the constructor's list holds only
        // HistoryGroup instances.
        return (List<HistoryGroup>) super.getGroups();
    }

    /**
     * Yields null when the adapter is detached, when the row is not currently laid out, or when
     * the position holds a child row.
     */
    private GroupViewHolder findGroupViewHolder(int position) {
        if (recyclerView != null) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder instanceof GroupViewHolder) {
                return (GroupViewHolder) holder;
            }
        }

        return null;
    }

    /**
     * Converts a group index to a flat position by counting the children of each expanded
     * preceding group plus its header. Expanded groups of 3 and 5 children with index 2 give
     * (3+1)+(5+1)=10. An index of 0 or below is used as is.
     */
    public void scrollToGroup(int index) {
        if (index > 0) {
            int scrollTo = 0;

            for (int i = 0; i < index; i++) {
                HistoryGroup group = this.getGroup(i);
                if (group != null && this.isGroupExpanded(group)) {
                    scrollTo += group.getItemCount();
                }
                // one flat row for each preceding group's header
                scrollTo += 1;
            }
            index = scrollTo;
        }

        // The computed flat position is handed to the base adapter, which expands the group there
        // if it is collapsed; for index 0 the first header is used directly.
        if (!this.isGroupExpanded(index)) {
            this.toggleGroup(index);
        }
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.download_history_child_item, parent, false));
    }

    @Override
    public void onGroupExpanded(int flatPos, int itemCount) {
        super.onGroupExpanded(flatPos, itemCount);
        // The base adapter reports the first child's flat position, so the header sits one row
        // above. For example, a header at 4 reports 5 when it expands, and the holder is looked up
        // at 4.
        GroupViewHolder holder = findGroupViewHolder(flatPos - 1);
        if (holder != null) {
            holder.arrowView.setRotation(180f);
        }
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder childViewHolder, int flatPos,
                  ExpandableGroup group, int childIndex) {
        HistoryGroup historyGroup = (HistoryGroup) group;
        // flatPos, not the group's index, is what listeners later receive as groupIndex. Listeners
        // are attached before bind, so the setChecked inside bind reaches the new check-change
        // listener whenever it changes the recycled box's state.
        bindListeners(childViewHolder, historyGroup, flatPos, childIndex);
        // Applied on every bind because holders are recycled across mode changes.
        childViewHolder.updateActionVisibility(mode);
        childViewHolder.bind(historyGroup, childIndex);
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int flatPos,
                  ExpandableGroup group) {
        // A group with no item list shows a count of 0.
        int count = 0;
        List list = group.getItems();
        if (list != null) {
            count = list.size();
        }
        holder.counterText.setText(holder.itemView.getContext().getString(R.string.title_download_history_group_title, group.getTitle(), count));
        // Only the header at flat position 0 gets state 0. Its expand and collapse events are
        // tagged as the downloading tab, and every other header's as downloaded.
        holder.setState(flatPos > 0 ? 1 : 0);
    }

    /**
     * Always returns true, so the long press is consumed and the row's click listener does not
     * also fire. The child is marked selected before the listener is told, and childIndex is
     * passed where the listener declares an item id.
     */
    private boolean selectChild(HistoryGroup group, final int groupIndex, final int childIndex) {
        if (groupSelectListener == null) {
            return true;
        }

        group.setSelected(group.getChild(childIndex).getId(), true);
        groupSelectListener.onGroupSelect(group, groupIndex, childIndex);
        return true;
    }

    private void bindListeners(ChildViewHolder holder, HistoryGroup group, final int groupIndex, final int childIndex) {
        if (childClickListener == null) {
            return;
        }
        // Captured once per bind, so the check-change listener updates selection by this child's
        // id until the row is rebound.
        DownloadHistory child = group.getChild(childIndex);
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            group.setSelected(child.getId(), isChecked);
            childClickListener.onChildClick(group, groupIndex, childIndex, ChildClickListener.ACTION_CHECKED);
        });

        holder.itemView.setOnLongClickListener(v -> {
            return selectChild(group, groupIndex, childIndex);
        });

        holder.itemView.setOnClickListener(v -> {
            childClickListener.onChildClick(group, groupIndex, childIndex, ChildClickListener.ACTION_ITEM_CLICK);
        });

        holder.linkButton.setOnClickListener(v -> {
            childClickListener.onChildClick(group, groupIndex, childIndex, ChildClickListener.ACTION_ICON_CLICK);
        });
    }

    public void setGroupSelectListener(GroupSelectListener listener) {
        groupSelectListener = listener;
    }

    public void setChildClickListener(ChildClickListener listener) {
        childClickListener = listener;
    }

    /**
     * No-op when either argument is null; the item's status decides whether the length text is
     * shown.
     */
    public void updateProgress(ChildViewHolder holder, DownloadHistory history, long progress, long total) {
        if (holder == null || history == null) {
            return;
        }

        holder.updateChildProgress(progress, total, history.getStatus());
    }

    public void updateSpeed(ChildViewHolder holder, DownloadHistory history, String speed) {
        // Only acts for status 2, which bindDownloading shows with the speed label. The speed is
        // also stored on the item, so a later rebind shows the same value.
        if (holder != null && history != null && history.getStatus() == 2) {
            history.getSpeedInfo().setSpeed(speed);
            holder.setStatusText(0, R.string.label_download_speed, speed);
        }
    }

    public void setAllSelected(boolean isSelectAll) {
        List<HistoryGroup> groups = getGroups();
        if (groups != null) {
            for (HistoryGroup group : groups) {
                if (isSelectAll) {
                    group.selectAll();
                } else {
                    group.deselectAll();
                }
            }
        }
        // Rebinding every row makes the visible check boxes match the new selection.
        notifyDataSetChanged();
    }

    @Override
    public void onGroupCollapsed(int flatPos, int itemCount) {
        super.onGroupCollapsed(flatPos, itemCount);
        // Same one-row offset as in onGroupExpanded.
        GroupViewHolder holder = findGroupViewHolder(flatPos - 1);
        if (holder != null) {
            holder.arrowView.setRotation(0f);
        }
    }

    public static class ChildViewHolder extends com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder {
        public static final int CHILD_LAYOUT = R.layout.download_history_child_item;
        private final VideoMaskView thumbView;
        private final TextView nameView;
        private final ImageView linkButton;
        private final ImageView playButton;
        private final ProgressBar progressBar;
        private final TextView speedText;
        private final TextView lengthText;
        private final CheckBox checkBox;
        private final Context context;
        /**
         * Captured from the layout so bindDownloading can restore the status colour that
         * bindCompleted replaces.
         */
        private final ColorStateList defaultStatusColors;


        public ChildViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            thumbView = itemView.findViewById(R.id.thumb_view);
            nameView = itemView.findViewById(R.id.video_name);
            linkButton = itemView.findViewById(R.id.video_link);
            playButton = itemView.findViewById(R.id.play_button);
            progressBar = itemView.findViewById(R.id.progress);
            speedText = itemView.findViewById(R.id.download_speed);
            lengthText = itemView.findViewById(R.id.download_length);
            checkBox = itemView.findViewById(R.id.select);
            defaultStatusColors = speedText.getTextColors();
        }

        private void updateActionVisibility(int mode) {
            if (mode == 0) {
                checkBox.setVisibility(View.VISIBLE);
                linkButton.setVisibility(View.GONE);
            } else {
                checkBox.setVisibility(View.GONE);
                linkButton.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Statuses not listed keep whatever text the row held before. The progress bar is always
         * made visible and refreshed from the content's lengths.
         */
        private void bindDownloading(DownloadHistory history) {
            Content content = history.getContent();
            progressBar.setVisibility(View.VISIBLE);
            speedText.setTextColor(defaultStatusColors);
            switch (history.getStatus()) {
                case 3:
                    setStatusText(R.drawable.ic_download_resume, R.string.continue_txt);
                    break;
                case 1:
                    setStatusText(R.drawable.ic_download_retry, R.string.connection_failed_click_retry);
                    break;
                case 4:
                    setStatusText(0, R.string.label_wait);
                    break;
                case 2:
                    setStatusText(0, R.string.label_download_speed, history.getSpeedInfo().getSpeed());
                    break;
                case 6:
                    setStatusText(0, R.string.label_Connecting);
                    break;
            }
            updateChildProgress(content.getDownloadedLength(), content.getTotalLength(), history.getStatus());
        }

        /**
         * Completed rows hide the progress area and put size, extension and time into the status
         * text instead.
         */
        private void bindCompleted(DownloadHistory history) {
            progressBar.setVisibility(View.INVISIBLE);
            lengthText.setVisibility(View.GONE);
            speedText.setTextColor(context.getResources().getColor(R.color.color_86A3FF));
            // The extension comes from the URL, then the stored file path, then the unknown label.
            // A URL ending in "clip.mp4" gives "MP4".
            String extension = MimeTypeMap.getFileExtensionFromUrl(history.getUrl());
            if (TextUtils.isEmpty(extension)) {
                extension = FileUtils.getExtension(history.getContent().getFilePath());
            }
            if (TextUtils.isEmpty(extension)) {
                extension = context.getString(R.string.label_unknown);
            }
            speedText.setText(context.getString(R.string.label_download_history_complete,
                    FileSizeFormatter.formatSize(history.getContent().getTotalLength()),
                    extension.toUpperCase(),
                    TimeFormatUtils.formatDateTime(history.getTime())));
        }

        /**
         * Does nothing when more is downloaded than the total, leaving the bar and text as they
         * were. Otherwise 512 of 2048 gives 0.25 and a bar value of 25, and a total of 0 or less
         * gives 0.
         */
        private void updateChildProgress(long currentLength, long totalLength, int status) {
            if (currentLength > totalLength) {
                return;
            }
            double percent = 0;
            if (totalLength > 0) {
                percent = currentLength * 1.0 / totalLength;
            }
            // 更新进度条
            progressBar.setProgress((int) (percent * 100));
            // The downloaded/total text shows only for status 2 and is hidden for every other
            // status.
            if (status == 2) {
                lengthText.setText(FileSizeFormatter.formatProgress(currentLength, totalLength));
                if (lengthText.getVisibility() != View.VISIBLE) {
                    lengthText.setVisibility(View.VISIBLE);
                }
            } else {
                if (lengthText.getVisibility() == View.VISIBLE) {
                    lengthText.setVisibility(View.GONE);
                }
            }
        }
        /**
         * A leftIcon of 0 sets no drawable. The icon goes on the start side: left in left-to-right
         * layouts, right otherwise.
         */
        private void setStatusText(int leftIcon, int stringRes, Object... formatArgs) {
            speedText.setText(context.getString(stringRes, formatArgs));
            if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                speedText.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, 0, 0);
            } else {
                speedText.setCompoundDrawablesWithIntrinsicBounds(0, 0, leftIcon, 0);
            }
        }

        private void bind(HistoryGroup group, int childIndex) {
            DownloadHistory downloadHistory = group.getChild(childIndex);
            // A null item or null content leaves the row showing what it was last bound to.
            if (downloadHistory == null || downloadHistory.getContent() == null) {
                return;
            }

            Content download = downloadHistory.getContent();
            String name = downloadHistory.getContent().getTitle();
            // The name falls back from title to file name to the unknown label.
            if (TextUtils.isEmpty(name)) {
                name = downloadHistory.getContent().getFileName();
            }

            thumbView.setDuration(downloadHistory.getContent().getDuration());
            nameView.setText(TextUtils.isEmpty(name) ? context.getString(R.string.label_unknown) : name);

            // Cleared first so a completed row, which never calls setStatusText, carries no icon
            // over from a recycled downloading row.
            speedText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Loads at 114 by 80 dp, centre-cropped and then rounded with a radius argument of 4.
            Glide.with(context).load(download.getThumbnailUrl())
                    .override(DensityUtils.dp2px(114), DensityUtils.dp2px(80))
                    .transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context, 4)})
                    .into(thumbView.thumbView);

            checkBox.setChecked(group.isSelected(downloadHistory.getId()));
            // Status 0 is rendered as completed; every other status uses the downloading layout.
            if (downloadHistory.getStatus() == 0) {
                bindCompleted(downloadHistory);
            } else {
                bindDownloading(downloadHistory);
            }
        }
    }

    /**
     * Header row holding the count title and expand arrow; state is set on each bind, before any
     * expand or collapse of that row.
     */
    static class GroupViewHolder extends com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder {
        public static final int GROUP_LAYOUT = R.layout.download_history_group_item;
        private int state;
        private boolean expanded = false;
        private TextView counterText;
        private ImageView arrowView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            counterText = itemView.findViewById(R.id.tv_private_message_app_counter);
            arrowView = itemView.findViewById(R.id.expand_arrow);
        }

        private void setState(int state) {
            this.state = state;
        }
        /**
         * Resets the arrow and sends a fold analytics event tagged with the tab derived from
         * state.
         */
        @Override
        public void collapse() {
            super.collapse();
            arrowView.setRotation(0f);
            expanded = false;
            String tab = this.state == 0 ? "Downloading" : "Downloaded";
            StatisticsManager.getInstance().sendWithExtra("downloader", "list_click_fold", tab, false);
        }

        /**
         * Turns the arrow over and sends an unfold analytics event tagged with the tab derived
         * from state.
         */
        @Override
        public void expand() {
            super.expand();
            arrowView.setRotation(180f);
            expanded = true;
            String tab = this.state == 0 ? "Downloading" : "Downloaded";
            StatisticsManager.getInstance().sendWithExtra("downloader", "list_click_unfold", tab, false);
        }
    }

    public interface GroupSelectListener {
        /**
         * The adapter passes the child index as itemId.
         */
        void onGroupSelect(HistoryGroup group, int groupIndex, long itemId);
    }

    /**
     * Codes for the last argument of onChildClick: item tap, check change and link-button tap.
     */
    public interface ChildClickListener {
        int ACTION_ITEM_CLICK = 0;
        int ACTION_CHECKED = 2;
        int ACTION_ICON_CLICK = 3;
        void onChildClick(HistoryGroup group, int groupIndex, int childIndex, int action);
    }
}
