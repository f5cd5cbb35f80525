/*
 * Shows one group of media items in a vertical list and relays selection to the host activity.
 * initView reads the group type, media type and title from the arguments set by newInstance, then
 * loads the group on a background thread. loadMediaGroup queries EventCenter for
 * "import_get_media_group_data", wraps each Media in a MediaItemModel and posts the list to the
 * adapter on the main thread. The adapter reports item and select-all changes to a
 * SelectionListener taken from the host activity in onActivityCreated, so that activity must
 * implement SelectionListener.
 */
package com.talrobex.hidemaster.ui.activity.importfile;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseFragment;
import com.talrobex.hidemaster.model.Media;
import com.talrobex.hidemaster.ui.widget.animator.AlbumItemAnimator;
import com.talrobex.hidemaster.ui.widget.recycler.SpaceItemDecoration;
import com.talrobex.hidemaster.util.DensityUtils;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.util.inject.BindView;
import com.talrobex.hidemaster.util.inject.ViewInjector;
import com.talrobex.hidemaster.view.MediaItemView;
import com.talrobex.hidemaster.work.helper.event.EventCenter;
import com.talrobex.hidemaster.work.model.MediaItemModel;
import com.talrobex.hidemaster.work.presenter.MediaItemPresenter;

import app.hide.adapter.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

public class MediaPageFragment extends BaseFragment implements MediaPageCallback {

    public static final String TAG = "MediaPageFragment";

    @BindView(R.id.list)
    private RecyclerView recyclerView;

    /**
     * The default of 3 holds only until initView reads the arguments; bundle.getInt then gives 0
     * for a missing key.
     */
    private int groupType = 3;
    private int mediaType;
    private String pageTitle = "";
    private MediaItemAdapter adapter;

    /**
     * Reuses existing arguments if there are any; a new fragment has none, so a fresh Bundle is
     * attached before the values are put.
     */
    public static MediaPageFragment newInstance(int type, int groupType, String pageTitle) {
        MediaPageFragment fragment = new MediaPageFragment();
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        args.putInt("group_type", groupType);
        args.putInt("media_type", type);
        args.putString("page_title", pageTitle);
        return fragment;
    }

    private void loadMediaGroup(int groupType) {
        // Runs on whichever thread calls it; the query result is cast without a check, and a null
        // result yields an empty item list.
        List<Media> mediaList = (List<Media>) EventCenter.getInstance().query("import_get_media_group_data", groupType);
        // Stops if the fragment was destroyed during the query; the main-thread block checks again
        // before touching the adapter.
        if (isDestroyed()) return;
        List<MediaItemModel> items = new ArrayList<>();
        if (mediaList != null) {
            for (Media media : mediaList) {
                items.add(new MediaItemModel(media));
            }
        }
        ThreadUtils.runOnMainThread(() -> {
            if (!isDestroyed() && adapter != null) {
                // Show events fire only while the adapter is still empty: "doc" when groupType is
                // -1 and mediaType is 1, and "audio" when the title equals the songs label with
                // mediaType 0 and groupType 3.
                if (adapter.getItemCount() == 0) {
                    if (this.groupType == -1) {
                        if (this.mediaType == 1) {
                            StatisticsManager.getInstance().sendWithExtra("import", "import_file_show", "doc", false);
                        }
                    }
                    if (TextUtils.equals(pageTitle, getString(R.string.label_songs))
                            && this.mediaType == 0
                            && this.groupType == 3) {
                        StatisticsManager.getInstance().sendWithExtra("import", "import_file_show", "audio", false);
                    }
                }
                adapter.setItems(items);
            }
        });
    }

    /**
     * The load task from initView, kept so onDestroy can pass it to ThreadUtils.cancel.
     */
    private Runnable pendingLoad;

    @Override
    public void reload() {
        // Unlike reloadIfEmpty, always reloads, and runs the query off the main thread.
        ThreadUtils.runInBackground(() -> loadMediaGroup(groupType));
    }

    @Override
    public void reloadIfEmpty() {
        if (adapter != null && adapter.getItemCount() == 0) {
            // Runs the query on the calling thread; only the adapter update is posted to the main
            // thread.
            loadMediaGroup(groupType);
        }
    }

    @Override
    public void setAllSelected(boolean allSelected) {
        if (adapter != null) {
            adapter.setAllSelected(allSelected);
        }
    }

    @Override
    public int getSelectedCount() {
        // Gives the adapter's item count, or 0 before initView has created the adapter.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Override
    protected void initView() {
        ViewInjector.inject(this, getView());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // 50dp of spacing, converted to pixels for the screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 50.0F)));
        recyclerView.setItemAnimator(new AlbumItemAnimator());
        adapter = new MediaItemAdapter();
        recyclerView.setAdapter(adapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupType = bundle.getInt("group_type");
            mediaType = bundle.getInt("media_type");
            pageTitle = bundle.getString("page_title");
        }
        // Created only once; the lambda reads groupType when it runs, so it sees the value just
        // read from the bundle.
        if (pendingLoad == null)
            pendingLoad = () -> loadMediaGroup(groupType);
        ThreadUtils.runInBackground(pendingLoad);
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast needs the host activity to implement SelectionListener.
        adapter.setListener((SelectionListener) getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pendingLoad != null) {
            ThreadUtils.cancel(pendingLoad);
            pendingLoad = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.media_select_fragment;
    }

    @Override
    public void onSelectionChanged(List<Media> selectedList, boolean isAllSelected) {
        // The arguments are not used; rows are redrawn from the models' own selected state.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Binds MediaItemModel rows to MediaItemView, each with a MediaItemPresenter whose selection
     * callback is forwarded to the listener while one is set.
     */
    private static class MediaItemAdapter extends ModelAdapter<MediaItemModel> {
        private SelectionListener listener;

        @Override
        protected void registerModels() {
            register(MediaItemModel.class, MediaItemView::createItemView,
                    v -> new MediaItemPresenter(v, (isSelected, medias) -> {
                        if (listener != null) {
                            listener.onItemsSelected(isSelected, medias);
                        }
                    }));
        }

        public void setListener(SelectionListener listener) {
            this.listener = listener;
        }

        /**
         * Marks every item, redraws, then reports all media in one call; for example, checking 5
         * items gives a single onItemsSelected(true, list of 5) rather than five calls.
         */
        private void setAllSelected(boolean isSelected) {
            List<Media> medias = new ArrayList<>();
            for (MediaItemModel item : items) {
                item.setSelected(isSelected);
                medias.add(item.getMedia());
            }
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemsSelected(isSelected, medias);
            }
        }
    }


}
