/*
 * Shows one page of grouped media as an expandable list with a checkbox on each group and on each
 * item. Once the activity is created, a background task fetches the groups through EventCenter for
 * the configured group type. The result is swapped into the shared groups list on the UI thread,
 * and the adapter is then created or refreshed. Item or group clicks update the MediaGroup check
 * state and report the changed media to the host activity through SelectionListener. The activity
 * drives the other direction through MediaPageCallback: reloads, select-all and a refresh after
 * the selection changes.
 */
package com.talrobex.hidemaster.ui.activity.importfile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseFragment;
import com.talrobex.hidemaster.model.Media;
import com.talrobex.hidemaster.model.MediaGroup;
import com.talrobex.hidemaster.model.Music;
import com.talrobex.hidemaster.ui.widget.MediaFolderView;
import com.talrobex.hidemaster.ui.widget.animator.AlbumItemAnimator;
import com.talrobex.hidemaster.ui.widget.recycler.SpaceItemDecoration;
import com.talrobex.hidemaster.util.DensityUtils;
import com.talrobex.hidemaster.work.helper.FileSizeFormatter;
import com.talrobex.hidemaster.util.inject.BindView;
import com.talrobex.hidemaster.util.inject.ViewInjector;
import com.talrobex.hidemaster.view.MediaItemView;
import com.talrobex.hidemaster.work.helper.event.EventCenter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class MediaPageGroupFragment extends BaseFragment implements MediaPageCallback {

    @BindView(R.id.list)
    private RecyclerView listView;
    private GroupAdapter adapter;
    /**
     * Shared with the adapter: the adapter is built over this same list object, and later loads
     * refill it in place before notifying.
     */
    private final List<ExpandableGroup<? extends Media>> groups = new ArrayList<>();
    /**
     * The host activity, cast in onActivityCreated and handed to the adapter when the adapter is
     * first created.
     */
    private SelectionListener listener;
    /**
     * Default 3 matches the songs page type used by MediaPagerActivity.buildPageTitles. The
     * group_type argument replaces it when arguments exist.
     */
    private int groupType = 3;
    private int mediaType;
    /**
     * Kept so that onDestroy can remove the same Runnable from ThreadUtils if it has not run yet.
     */
    private Runnable loadTask;

    /**
     * Both values travel in the arguments Bundle under the keys that onActivityCreated reads back,
     * so they are available again when the fragment is recreated.
     */
    public static MediaPageGroupFragment newInstance(int type, int groupType) {
        MediaPageGroupFragment f = new MediaPageGroupFragment();
        Bundle args = f.getArguments();
        // A freshly constructed fragment has no arguments, so a Bundle is created and attached
        // first.
        if (args == null) {
            args = new Bundle();
            f.setArguments(args);
        }
        args.putInt("group_type", groupType);
        args.putInt("media_type", type);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.media_select_fragment;
    }

    /**
     * The fetch runs on the calling thread: a background thread when started from
     * onActivityCreated, or the caller's own thread when started from reload or reloadIfEmpty.
     * Only the list swap is posted through ThreadUtils.runOnUiThread.
     */
    @SuppressWarnings("unchecked")
    private void loadGroups(int groupType) {
        List<ExpandableGroup<? extends Media>> data = (List<ExpandableGroup<? extends Media>>) EventCenter.getInstance()
                .call("import_get_media_group_data", groupType);
        // A null result leaves the current groups and adapter untouched.
        if (data != null && !isDestroyed()) {
            ThreadUtils.runOnUiThread(() -> {
                // The fragment can be destroyed between posting and running this block, so the
                // state is checked again to avoid updating a torn-down view.
                if (isDestroyed()) {
                    return;
                }
                // The list is replaced wholesale, so groups gone from the source disappear and
                // reloads never pile up duplicates.
                groups.clear();
                groups.addAll(data);
                updateAdapter();
            });
        }
    }

    @Override
    public void reload() {
        // Unlike the initial load, this does not go through ThreadUtils.execute.
        loadGroups(groupType);
    }

    @Override
    public void onSelectionChanged(List<Media> selection, boolean all) {
        // Check state lives in the MediaGroup objects, so a full rebind is enough to show it. The
        // selection and all arguments are not read here.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAllSelected(boolean all) {
        if (adapter != null) {
            // Does nothing until the first load has created the adapter.
            adapter.setAllSelected(all);
        }
    }

    /**
     * Counts the items whose id their group reports as checked. For example, groups with 2 of 5
     * and 3 of 3 checked give 5. Every group is cast to MediaGroup, and the method returns 0 until
     * the adapter exists.
     */
    @Override
    public int getSelectedCount() {
        int count = 0;
        for (ExpandableGroup<? extends Media> group : groups) {
            MediaGroup<? extends Media> g = (MediaGroup<? extends Media>) group;
            for (Media item : g.getItems()) {
                if (g.isChecked(item.id)) {
                    count++;
                }
            }
        }
        return adapter != null ? count : 0;
    }

    @Override
    protected void initView() {
        // Binds the BindView fields against the inflated fragment view. listView stays null until
        // this runs.
        ViewInjector.inject(this, getView());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // vertical orientation
        manager.setOrientation(1);
        listView.setLayoutManager(manager);
        listView.setItemAnimator(new AlbumItemAnimator());
        // The decoration size is 50 dp converted to pixels for the device density.
        listView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 50.0F)));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Throws ClassCastException if the host activity does not implement SelectionListener.
        listener = (SelectionListener) getActivity();
        Bundle args = getArguments();
        if (args != null) {
            groupType = args.getInt("group_type");
            mediaType = args.getInt("media_type");
        }
        // The Runnable is created once and reused, so the reference kept for onDestroy matches
        // what was queued.
        if (loadTask == null) {
            loadTask = () -> loadGroups(groupType);
        }
        ThreadUtils.execute(loadTask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dequeues a load that has not started yet. A load that is already running still posts
        // back, and the isDestroyed checks in loadGroups then drop it.
        if (loadTask != null) {
            ThreadUtils.remove(loadTask);
            loadTask = null;
        }
    }

    @Override
    public void reloadIfEmpty() {
        // Reloads only a page whose view has been bound and whose list is still empty, so
        // populated pages are not fetched again.
        if (listView != null && !isDestroy() && groups.isEmpty()) {
            loadGroups(groupType);
        }
    }

    private void updateAdapter() {
        // The first successful load creates the adapter and sets it on listView, and later loads
        // only notify. The listener must already be set by this point to reach the adapter.
        if (adapter == null) {
            adapter = new GroupAdapter(groups);
            adapter.setListener(listener);
            listView.setAdapter(adapter);
            return;
        }
        adapter.notifyDataSetChanged();
    }

    private static class MusicViewHolder extends com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder {

        private MusicViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Renders only type 0, treated as Music. The duration is divided by 1000 before
         * formatting, so 215000 becomes 215, while the size goes to formatSize unchanged.
         */
        private void bindMedia(MediaGroup<? extends Media> group, int i) {
            Media item = group.getItems().get(i);
            MediaItemView itemView = (MediaItemView) this.itemView;
            switch (item.type) {
                case 0:
                    Music music = ((Music) item);
                    itemView.setIcon(R.drawable.ic_small_music);
                    itemView.setDuration(FileSizeFormatter.formatDuration(music.duration / 1000L));
                    itemView.setMainTitle(music.displayName);
                    itemView.setSecondTitle(FileSizeFormatter.formatSize(music.size));
                    itemView.setChecked(group.isChecked(item.id));
                    break;
            }
        }
    }

    private static class GroupViewHolder extends com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder {

        private static final int itemLayoutId = R.layout.media_group_item_layout;
        @BindView(R.id.expand_arrow)
        private ImageView arrowView;
        @BindView(R.id.folder_icon)
        private MediaFolderView folderIcon;
        @BindView(R.id.name)
        private TextView nameView;
        @BindView(R.id.checked)
        private CheckBox checkBox;
        private MediaGroup<? extends Media> group;

        private GroupViewHolder(@NonNull View view) {
            super(view);
            ViewInjector.inject(this, view);
        }

        /**
         * Expanded groups show the arrow turned 180 degrees and collapsed ones 0. bind repeats
         * this rule because holders are recycled between groups.
         */
        @Override
        public void expand() {
            super.expand();
            arrowView.setRotation(180F);
        }

        @Override
        public void collapse() {
            super.collapse();
            arrowView.setRotation(0F);
        }

        private void bind(GroupAdapter adapter, MediaGroup<? extends Media> group) {
            this.group = group;
            folderIcon.setIcon(group.getIcon());
            folderIcon.setCountVisible(false);
            // Header text is the title followed by the child count, e.g. Rock(12).
            nameView.setText(String.format("%s(%s)", group.getTitle(), group.getItemCount()));
            if (!adapter.isGroupExpanded(group)) {
                arrowView.setRotation(0F);
            } else {
                arrowView.setRotation(180F);
            }
            // The header checkbox mirrors the group's isAllChecked state.
            checkBox.setChecked(group.isAllChecked());
        }
    }

    private class GroupAdapter extends com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter<GroupViewHolder, MusicViewHolder> {

        private int selectedCount;
        private RecyclerView recyclerView;
        /**
         * Receives batches of changed items. While it is null, clicks only change the local check
         * state.
         */
        private SelectionListener listener;

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            this.recyclerView = recyclerView;
        }

        /**
         * Receives the fragment's groups list itself rather than a copy made here.
         */
        private GroupAdapter(List<? extends ExpandableGroup<? extends Media>> groups) {
            super(groups);
        }

        // creates the group header holder
        @Override
        public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(GroupViewHolder.itemLayoutId, parent, false);
            return new GroupViewHolder(v);
        }

        @Override
        public void onGroupExpanded(int positionStart, int itemCount) {
            // The super call inserts the child rows. The extra range starts one row earlier so the
            // group header rebinds and its arrow rotation updates. For example, positionStart 5
            // with 3 children refreshes rows 4 to 7.
            super.onGroupExpanded(positionStart, itemCount);
            // also refresh the item just before the range
            this.notifyItemRangeChanged(positionStart - 1, itemCount + 1);
        }

        // creates the child item holder
        @Override
        public MusicViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
            MediaItemView view = MediaItemView.createItemView(parent);
            view.refreshIconLayout();
            return new MusicViewHolder(view);
        }

        @Override
        public void onBindChildViewHolder(MusicViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
            // Unchecked cast: every group given to this adapter must be a MediaGroup.
            MediaGroup<Media> g = (MediaGroup<Media>) group;
            holder.bindMedia(g, childIndex);
            MediaItemView itemView = (MediaItemView) holder.itemView;
            // The listener captures this bind's group and childIndex and is replaced on each
            // rebind, so a recycled view acts on its current item.
            itemView.setOnClickListener(v -> {
                itemView.toggle();
                Media media = g.getItems().get(childIndex);
                // Check state is stored in the group by media id, not in the view, so it survives
                // recycling.
                g.setChecked(media.id, itemView.isChecked());
                // refresh the group header
                notifyItemChanged(flatPosition - childIndex - 1);
                notifySelection(itemView.isChecked(), Arrays.asList(media));
            });
        }

        public void setListener(SelectionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onBindGroupViewHolder(GroupViewHolder holder, int flatPosition, ExpandableGroup group) {
            MediaGroup<Media> g = (MediaGroup<Media>) group;
            holder.bind(this, g);
            // A CheckBox flips its own state before its click listener runs, so isChecked below
            // reports the state after the click.
            holder.checkBox.setOnClickListener(v -> {
                g.toggleChecked();
                // refresh group and children
                notifyItemRangeChanged(flatPosition, group.getItemCount() + 1);
                notifySelection(holder.checkBox.isChecked(), g.getItems());
            });
        }

        @Override
        public void onGroupCollapsed(int positionStart, int itemCount) {
            // Collapsing removes the child rows, and the header just above them is rebound so its
            // arrow turns back.
            super.onGroupCollapsed(positionStart, itemCount);
            // also refresh the item just before the range
            this.notifyItemRangeChanged(positionStart - 1, itemCount + 1);
        }

        /**
         * Drops the report when no listener has been set.
         */
        private void notifySelection(boolean selected, List<? extends Media> items) {
            if (listener != null) {
                listener.onItemsSelected(selected, items);
            }
        }

        /**
         * Checks or unchecks every group, collects every item from all groups, rebinds the whole
         * list once, and sends the listener a single batch instead of one call per group.
         */
        private void setAllSelected(boolean all) {
            List<Media> files = new ArrayList<>();
            for (ExpandableGroup group : getGroups()) {
                MediaGroup<Media> g = (MediaGroup<Media>) group;
                if (all) {
                    g.checkAll();
                } else {
                    g.uncheckAll();
                }
                selectedCount += g.getItemCount();
                files.addAll(g.getItems());
            }
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemsSelected(all, files);
            }
        }

        private int countItems() {
            int total = 0;
            for (ExpandableGroup group : getGroups()) {
                total += group.getItemCount();
            }
            return total;
        }
    }
}
