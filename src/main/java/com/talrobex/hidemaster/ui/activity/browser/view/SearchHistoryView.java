/*
 * Drives a search panel that swaps one RecyclerView between two adapters. With an empty query it
 * shows a hot-label row and all stored history; with a typed query it shows matching history and
 * suggestions in titled sections. onTextChanged strips spaces into the shared keyword field, then
 * either loads hot labels on a background thread or posts a 100 ms delayed query that runs the
 * history-and-suggestion lookup on a serial thread. Each result, like each delete or clear-all, is
 * applied on the UI thread to whichever adapter is attached at that moment. release cancels the
 * three tasks and detaches the list.
 */
package com.talrobex.hidemaster.ui.activity.browser.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talrobex.framework.utils.DisplayUtils;
import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.bean.BrowserHotLabelResponse;
import com.talrobex.hidemaster.ui.activity.browser.BrowserUrlUtil;
import com.talrobex.hidemaster.ui.activity.search.SearchHistoryLoader;
import com.talrobex.hidemaster.ui.activity.search.SearchSuggestionProvider;
import com.talrobex.hidemaster.ui.activity.search.list.ItemList;
import com.talrobex.hidemaster.ui.adapter.main.BaseSectionAdapter;
import com.talrobex.hidemaster.ui.dialog.CommonPromptDialog;
import com.talrobex.hidemaster.ui.widget.FlexBoxLayout;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.data.LocalSettings;

import app.db.DatabaseManager;
import app.hide.model.TimedItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Built around a root view that must contain history_list. Both adapters read the same keyword and
 * listener fields held here.
 */
public class SearchHistoryView {
    private View rootView;
    private RecyclerView historyList;
    /**
     * Written on the UI thread by onTextChanged with all spaces removed, and read again when the
     * serial query runs and when its result is posted back. It can therefore change between
     * scheduling and running.
     */
    private String keyword;
    /**
     * Created once in initViews and never replaced, so it is always non-null. suggestionAdapter
     * stays null until the first non-empty query.
     */
    private HistoryListAdapter historyAdapter;
    private SuggestionAdapter suggestionAdapter;
    private Context context;
    /**
     * The suggestion adapter copies this value only when ensureSuggestionAdapter first builds it.
     * A later setSuggestionClickListener reaches historyAdapter but not an already-built
     * suggestion adapter.
     */
    private OnItemClickListener<String> suggestionClickListener;

    /**
     * Runs off the UI thread. It fetches every history key with an empty query, then parses the
     * hot-search JSON kept in LocalSettings. Any parse exception is swallowed and leaves the bean
     * null, which HotLabelViewHolder.bind handles by hiding the hot container.
     */
    private final Runnable loadHotLabelsTask = new Runnable() {
        @Override
        public void run() {
            final List<TimedItem> historyItems = SearchHistoryLoader.INSTANCE.queryKeys("", -1);
            BrowserHotLabelResponse bean = null;
            String json = LocalSettings.getBrowserHotSearch();
            try {
                bean = new Gson().fromJson(json, BrowserHotLabelResponse.class);
            } catch (Exception e) {
            }
            // Copied into a final local because the UI-thread lambda can only capture effectively
            // final values.
            final BrowserHotLabelResponse hotLabelResponse = bean;
            ThreadUtils.runOnUiThread(() -> {
                // Swaps only when the other adapter is attached. With false, swapAdapter keeps the
                // current item views rather than removing and recycling them all first.
                if (historyList.getAdapter() != historyAdapter) {
                    historyList.swapAdapter(historyAdapter, false);
                }
                // Each setter calls notifyDataSetChanged, so the list refreshes twice, once for
                // the labels and once for the history.
                historyAdapter.setHotLabels(hotLabelResponse);
                historyAdapter.setHistoryItems(historyItems);
            });
        }
    };

    /**
     * Reads keyword when it runs, not when it was queued. Group type 1 marks history and type 0
     * marks suggestions. removeByType(1), the header clear button and the five-row cap in
     * getChildCount all depend on these codes.
     */
    private final Runnable historyQueryTask = new Runnable() {
        @Override
        public void run() {
            ItemList historyEntries = new ItemList(
                    SearchHistoryLoader.INSTANCE.queryKeys(keyword, -1), 1, context.getString(R.string.label_history));
            ItemList suggestions = new ItemList(SearchSuggestionProvider.INSTANCE.getSuggestions(keyword), 0, context.getString(R.string.label_suggestion));
            List<ItemList> entryGroup = new ArrayList<>();
            // Empty groups are left out, so a section header never appears without rows under it.
            if (historyEntries.size() > 0) {
                entryGroup.add(historyEntries);
            }
            if (suggestions.size() > 0) {
                entryGroup.add(suggestions);
            }
            ThreadUtils.runOnUiThread(() -> {
                // The text may have been cleared while the lookup ran. Returning here keeps the
                // hot-label view instead of covering it with stale suggestions.
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                ensureSuggestionAdapter();
                if (historyList.getAdapter() != suggestionAdapter) {
                    historyList.swapAdapter(suggestionAdapter, false);
                }
                // setData also stores the keyword the adapter uses for bold highlighting.
                suggestionAdapter.setData(keyword, entryGroup);
            });
        }
    };

    /**
     * Kept as a single Runnable instance in a field, so removeCallbacks can match the exact object
     * that was posted.
     */
    private final Runnable suggestionSearchTask = this::querySuggestions;

    public SearchHistoryView(View rootView) {
        this.rootView = rootView;
        initViews();
    }

    /**
     * Turning off the item animator makes the frequent full refreshes redraw without change
     * animations. historyAdapter gets its delete listener here, while the suggestion adapter gets
     * one only when it is built.
     */
    private void initViews() {
        context = rootView.getContext();
        historyList = rootView.findViewById(R.id.history_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        historyList.setItemAnimator(null);
        historyList.setLayoutManager(layoutManager);
        historyAdapter = new HistoryListAdapter();
        historyAdapter.setDeleteListener((position, item) -> deleteHistory(item));
    }


    /**
     * Runs when the 100 ms delay ends. The emptiness check is repeated because keyword can be
     * empty even when the raw text was not.
     */
    private void querySuggestions() {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // Clears any queued lookup before queuing a new one, so the serial thread works on the
        // latest keyword rather than a backlog.
        ThreadUtils.removeCallbacks(historyQueryTask);
        ThreadUtils.runOnSerialThread(historyQueryTask);
    }

    /**
     * Asks the user to confirm before deleting every TimedItem row. The deletion runs on a
     * background thread, then the attached adapter is patched on the UI thread.
     */
    private void showClearHistoryDialog() {
        new CommonPromptDialog.Builder(context).setCanceledOnTouchOutside(true)
                .setMessage(context.getString(R.string.label_clear_all_search_history_record))
                .setTitle(context.getString(R.string.title_clear_all))
                .setCancelText(context.getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                .setConfirmText(context.getString(R.string.confirm), (dialog, which) -> {
                    ThreadUtils.runOnBackgroundThread(() -> {
                        DatabaseManager.getInstance().getDaoSession().deleteAll(TimedItem.class);
                        ThreadUtils.runOnUiThread(() -> {
                            // A history adapter is emptied, which still leaves its hot-label row
                            // since its count is size + 1. A suggestion adapter loses every type-1
                            // group and keeps its suggestions.
                            RecyclerView.Adapter adapter = historyList.getAdapter();
                            if (adapter instanceof HistoryListAdapter) {
                                historyAdapter.setHistoryItems(null);
                            } else if (adapter instanceof SuggestionAdapter) {
                                suggestionAdapter.removeByType(1);
                            }
                        });
                    });
                    // Sent on the confirm click, before the background deletion has finished.
                    StatisticsManager.getInstance().sendNormal("private_browser", "address_click_history_clear", false);
                }).create().show();
    }

    /**
     * A null item is ignored. The position passed by either adapter's delete listener is dropped,
     * and the item is found again by object in the suggestion groups or by id in the history list.
     */
    private void deleteHistory(TimedItem item) {
        if (item == null)
            return;
        ThreadUtils.runOnBackgroundThread(() -> {
            DatabaseManager.getInstance().getDaoSession().delete(item);
            ThreadUtils.runOnUiThread(() -> {
                RecyclerView.Adapter adapter = historyList.getAdapter();
                if (adapter instanceof SuggestionAdapter) {
                    suggestionAdapter.removeHistoryEntry(item);
                } else if (adapter instanceof HistoryListAdapter) {
                    // removeHistoryById already notifies a single removal. The full refresh that
                    // follows also rebinds the rows below it, whose click listeners captured their
                    // old positions.
                    historyAdapter.removeHistoryById(item.getId());
                    historyAdapter.notifyDataSetChanged();
                }
                // Sent once the attached adapter has been updated, whichever adapter that was.
                StatisticsManager.getInstance().sendWithExtra("private_browser", "address_click_history_del", item.getName(), false);
            });
        });
    }

    /**
     * Built lazily on the first non-empty result, with no sections. The three listeners are
     * captured only here.
     */
    private void ensureSuggestionAdapter() {
        if (suggestionAdapter == null) {
            suggestionAdapter = new SuggestionAdapter(null);
            suggestionAdapter.setItemClickListener(suggestionClickListener);
            suggestionAdapter.setDeleteListener((p, i) -> deleteHistory(i));
            suggestionAdapter.setClearListener(group -> showClearHistoryDialog());
        }
    }

    /**
     * Cancels a pending run of the same task, then queues a new one, so quick repeated calls
     * collapse into fewer loads.
     */
    public void loadHotLabels() {
        ThreadUtils.removeCallbacks(loadHotLabelsTask);
        ThreadUtils.runOnBackgroundThread(loadHotLabelsTask);
    }

    public boolean isVisible() {
        return rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * Ignored while the panel is hidden. The emptiness test uses the raw text, not the
     * space-stripped keyword. For example, "  " yields keyword "", but the text is non-empty, so
     * the delayed task is posted, returns at its own empty check, and leaves the current adapter
     * untouched.
     */
    public void onTextChanged(String text) {
        if (getRootView().getVisibility() != View.VISIBLE) {
            return;
        }
        keyword = text.replace(" ", "");
        // Both pending tasks are dropped so that only the latest text is looked up.
        ThreadUtils.removeCallbacks(historyQueryTask);
        ThreadUtils.removeCallbacks(suggestionSearchTask);

        if (TextUtils.isEmpty(text)) {
            loadHotLabels();
        } else {
            // Debounces typing: each keystroke within 100 ms cancels and reposts the task, so only
            // the last text triggers a lookup.
            ThreadUtils.postDelayed(suggestionSearchTask, 100);
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Leaves the list hidden with no adapter, no layout manager and an empty view pool. Nothing in
     * this class restores them, and initViews only runs from the constructor.
     */
    public void release() {
        ThreadUtils.removeCallbacks(loadHotLabelsTask);
        ThreadUtils.removeCallbacks(historyQueryTask);
        ThreadUtils.removeCallbacks(suggestionSearchTask);
        historyList.setAdapter(null);
        historyList.setLayoutManager(null);
        historyList.getRecycledViewPool().clear();
        historyList.setVisibility(View.GONE);
    }

    /**
     * Forwarded to historyAdapter immediately, and kept for the suggestion adapter to copy when it
     * is built.
     */
    public void setSuggestionClickListener(OnItemClickListener<String> suggestionClickListener) {
        this.suggestionClickListener = suggestionClickListener;
        historyAdapter.setSuggestionClickListener(this.suggestionClickListener);
    }

    public void setHotLabelClickListener(OnItemClickListener<BrowserHotLabelResponse.Label> labelClickListener) {
        historyAdapter.setHotLabelClickListener(labelClickListener);
    }

    /**
     * Row holder shared by both adapters, for history entries and for suggestions.
     */
    private static class HistoryViewHolder extends RecyclerView.ViewHolder {
        private static final int LAYOUT = R.layout.item_browser_search_history;
        private TextView label;
        private ImageView deleteButton;
        private ImageView icon;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            icon = itemView.findViewById(R.id.icon);
        }

        /**
         * Matches case-insensitively by comparing lowercased copies while styling the original
         * text. If either string is empty, the raw text is returned unchanged.
         */
        private static CharSequence highLight(String keyword, String raw) {
            if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(raw))
                return raw;
            String copyKey = keyword.toLowerCase();
            String copyRaw = raw.toLowerCase();
            SpannableStringBuilder builder = new SpannableStringBuilder(raw);
            // Keys of up to three characters are matched as an ordered subsequence, with each
            // found character bolded. For "gl" in "Google", 'g' is found at 0, then 'l' is
            // searched from 1 and found at 4, so characters 0 and 4 turn bold.
            if (copyKey.length() <= 3) {
                int index = 0;
                for (int i = 0; i < copyKey.length(); i++) {
                    index = copyRaw.indexOf(copyKey.charAt(i), index);
                    if (index > -1) {
                        CharacterStyle style = new StyleSpan(Typeface.BOLD);
                        builder.setSpan(style, index, index + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        index++;
                    } else {
                        // If any key character is missing, for example 'x' in "gx", every span is
                        // dropped and the text comes back with no bold at all.
                        builder.clearSpans();
                        return builder;
                    }
                }
            } else {
                // Longer keys bold only the first whole occurrence. For example, "ogle" in
                // "Google" bolds indices 2 to 6.
                int index = copyRaw.indexOf(copyKey);
                if (index > -1) {
                    CharacterStyle style = new StyleSpan(Typeface.BOLD);
                    builder.setSpan(style, index, index + copyKey.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            return builder;
        }

        /**
         * A null item returns early and leaves the row showing whatever it was last bound to. The
         * icon depends on whether the trimmed name parses as a URL. Both click listeners capture
         * the given position and the item.
         */
        private void bind(TimedItem item, String key, int position, OnHistoryDeleteListener onDeleteListener, OnItemClickListener<String> clickListener) {
            if (item == null) {
                return;
            }
            String historyText = item.getName();
            //不是url
            boolean isUrl = BrowserUrlUtil.UrlCodec.isUrl(historyText.trim());
            if (!isUrl) {
                icon.setImageResource(R.drawable.ic_browser_keywords);
            } else {
                icon.setImageResource(R.drawable.ic_browser_url);
            }
            label.setText(highLight(key, historyText));
            itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onSelect(position, item.getName());
                }
            });
            deleteButton.setOnClickListener(v -> {
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(position, item);
                }
            });
        }
    }

    /**
     * Section header showing the group title, plus a clear button that only history groups show.
     */
    private static class SuggestionTitleViewHolder extends RecyclerView.ViewHolder {
        private static final int TITLE_LAYOUT = R.layout.suggestion_search_title_item_layout;
        private TextView counterView;
        private TextView clearButton;

        public SuggestionTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            counterView = itemView.findViewById(R.id.tv_private_message_app_counter);
            clearButton = itemView.findViewById(R.id.clear_history);
        }
    }

    /**
     * Sectioned adapter over ItemList groups. Type 1 groups hold TimedItem history entries and
     * type 0 groups hold plain suggestion names.
     */
    private static class SuggestionAdapter extends BaseSectionAdapter<ItemList, SuggestionTitleViewHolder, HistoryViewHolder> {
        private String keyword;
        private OnItemClickListener<String> itemClickListener;
        private OnHistoryDeleteListener deleteListener;
        private OnGroupClearListener clearListener;

        public SuggestionAdapter(List<ItemList> sections) {
            super(sections);
        }

        /**
         * Removes every group of the given type, not just the first, then rebuilds the section
         * layout before the full refresh.
         */
        private void removeByType(int type) {
            Iterator<ItemList> it = this.sections.iterator();
            while (it.hasNext()) {
                ItemList group = it.next();
                if (group.getType() == type) {
                    it.remove();
                }
            }
            rebuildSections();
            notifyDataSetChanged();
        }

        @Override
        protected SuggestionTitleViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return new SuggestionTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(SuggestionTitleViewHolder.TITLE_LAYOUT, parent, false));
        }

        @Override
        protected HistoryViewHolder onCreateChildViewHolder(ViewGroup parent) {
            return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(HistoryViewHolder.LAYOUT, parent, false));
        }

        @Override
        protected void onBindHeaderViewHolder(SuggestionTitleViewHolder holder, final int groupPosition) {
            final ItemList group = sections.get(groupPosition);
            // The title is the string passed to ItemList by historyQueryTask, either the history
            // or the suggestion label.
            holder.counterView.setText(group.getTitle());
            holder.clearButton.setOnClickListener(v -> {
                if (clearListener != null)
                    clearListener.onClear(group);
            });
            // Clearing is offered only for history. The click handler is attached to every header,
            // but it has no visible button on suggestion groups.
            if (group.getType() == 1) {
                holder.clearButton.setVisibility(View.VISIBLE);
            } else {
                holder.clearButton.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onBindChildViewHolder(HistoryViewHolder holder, final int groupPosition, final int childPosition, boolean isLastChild) {
            final ItemList group = sections.get(groupPosition);
            // The reported position is the child index plus the group index. For example, child 2
            // of group 1 reports 3.
            int realPosition = childPosition + groupPosition;
            // History rows go through bind, which sets the icon, the highlight and the delete
            // button. Suggestion rows hide delete and set only the label and the click handler.
            if (group.getType() == 1) {
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.bind((TimedItem) group.getItem(childPosition), keyword, realPosition, deleteListener, (position, value) -> {
                    if (itemClickListener != null) {
                        itemClickListener.onSelect(position, value);
                    }
                    StatisticsManager.getInstance().sendWithExpands("private_browser",
                            "search_relevanthistory_click",
                            new String[]{
                                    group.getItemName(childPosition),
                                    keyword
                            }, false);
                });
            } else {
                holder.deleteButton.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onSelect(realPosition, group.getItemName(childPosition));
                    }
                    StatisticsManager.getInstance().sendWithExpands("private_browser",
                            "search_suggestion_click",
                            new String[]{
                                    group.getItemName(childPosition),
                                    keyword
                            }, false);
                });
                holder.label.setText(HistoryViewHolder.highLight(keyword, group.getItemName(childPosition)));
            }

        }

        /**
         * History groups show at most five rows, so eight matches display five. Suggestion groups
         * show every entry.
         */
        @Override
        protected int getChildCount(ItemList group) {
            //历史输出限制5条
            int groupType = group.getType();
            int childCount;
            if (groupType == 1) {
                childCount = Math.min(group.size(), 5);
            } else {
                childCount = group.size();
            }
            return childCount;
        }

        /**
         * Stores the keyword first so that the rows bound during setGroups highlight against the
         * new text.
         */
        public void setData(String keyword, List<ItemList> groups) {
            this.keyword = keyword;
            setGroups(groups);
        }

        private void setItemClickListener(OnItemClickListener<String> itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        private void setDeleteListener(OnHistoryDeleteListener deleteHistoryListener) {
            this.deleteListener = deleteHistoryListener;
        }

        private void setClearListener(OnGroupClearListener clearHistoryListener) {
            this.clearListener = clearHistoryListener;
        }

        /**
         * Removes the entry from history groups only, then drops any group of either type that
         * ends up empty, so no bare header remains.
         */
        private void removeHistoryEntry(TimedItem history) {
            Iterator<ItemList> it = this.sections.iterator();
            while (it.hasNext()) {
                ItemList group = it.next();
                if (group.getType() == 1) {
                    group.removeItem(history);
                }
                if (group.size() == 0) {
                    it.remove();
                }
            }
            rebuildSections();
            notifyDataSetChanged();
        }
    }
    /**
     * The single top row of the history adapter, holding the hot-label flow and the history title
     * with its clear button.
     */
    private static class HotLabelViewHolder extends RecyclerView.ViewHolder {
        public static int LAYOUT = R.layout.item_search_hot_label;
        private ViewGroup hotContainer;
        private FlexBoxLayout flexLayout;
        private ViewGroup titleContainer;
        private TextView clearButton;
        private Context context;

        public HotLabelViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            hotContainer = itemView.findViewById(R.id.hot_container);
            flexLayout = itemView.findViewById(R.id.hot_message_layout);
            titleContainer = itemView.findViewById(R.id.history_list_title);
            clearButton = itemView.findViewById(R.id.clear_history);
        }

        /**
         * A null bean, a null list or an empty list hides the whole hot container. Otherwise every
         * label view is rebuilt on each bind, with 5 dp spacing and a line limit read from
         * settings.
         */
        private void bind(BrowserHotLabelResponse bean, OnItemClickListener<BrowserHotLabelResponse.Label> hotLabelClickListener) {
            if (bean == null || bean.getList() == null || bean.getList().isEmpty()) {
                hotContainer.setVisibility(View.GONE);
                return;
            }
            hotContainer.setVisibility(View.VISIBLE);
            flexLayout.removeAllViews();
            flexLayout.setHorizontalSpace(DisplayUtils.dp2px(context, 5.0F));
            flexLayout.setMaxLines(LocalSettings.getSearchHotShowMaxLines());
            flexLayout.setVerticalSpace(DisplayUtils.dp2px(context, 5.0F));
            int pos = 0;
            for (BrowserHotLabelResponse.Label label : bean.getList()) {
                // Copied per label so that each click handler reports its own index in the list.
                final int position = pos;
                // Inflated without a parent, then added to the flex layout, which arranges it.
                TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.browser_hot_search_label_item, null);
                item.setOnClickListener(v -> {
                    if (hotLabelClickListener != null) {
                        hotLabelClickListener.onSelect(position, label);
                    }
                });
                item.setText(label.getKey());
                flexLayout.addView(item);
                pos++;
            }
        }
    }


    /**
     * An inner class rather than static, so it can call showClearHistoryDialog on the outer view.
     * Position 0 is always the hot-label row, and history fills positions 1 to n, so three entries
     * give a count of 4.
     */
    private class HistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private OnItemClickListener<String> suggestionClickListener;
        private OnHistoryDeleteListener deleteListener;
        private OnItemClickListener<BrowserHotLabelResponse.Label> hotLabelClickListener;
        private List<TimedItem> historyItems = new ArrayList<>();
        private BrowserHotLabelResponse hotLabelResponse;
        private static final int TYPE_HOT_LABELS = 3;
        private static final int TYPE_HISTORY = 4;

        @Override
        public int getItemCount() {
            return historyItems.size() + 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            int type = getItemViewType(position);
            if (type == TYPE_HISTORY) {
                // Shifted by one because adapter position 0 is taken by the hot-label row.
                TimedItem item = historyItems.get(position - 1);
                ((HistoryViewHolder) holder).bind(item, "", position, deleteListener, (position1, value) -> {
                    if (suggestionClickListener != null) {
                        suggestionClickListener.onSelect(position1, value);
                    }
                    StatisticsManager.getInstance().sendWithExtra("private_browser", "address_click_history", value, false);
                });
            } else if (type == TYPE_HOT_LABELS) {
                bindHotLabels((HotLabelViewHolder) holder, hotLabelResponse, hotLabelClickListener);
                // The history title and its clear button show only when there is history below
                // them.
                if (historyItems.isEmpty()) {
                    ((HotLabelViewHolder) holder).titleContainer.setVisibility(View.GONE);
                } else {
                    ((HotLabelViewHolder) holder).titleContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any view type other than TYPE_HISTORY produces the hot-label holder.
            if (viewType == TYPE_HISTORY) {
                return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(HistoryViewHolder.LAYOUT, parent, false));
            } else {
                return new HotLabelViewHolder(LayoutInflater.from(parent.getContext()).inflate(HotLabelViewHolder.LAYOUT, parent, false));
            }
        }

        private void setSuggestionClickListener(OnItemClickListener<String> suggestionClickListener) {
            this.suggestionClickListener = suggestionClickListener;
        }

        /**
         * Copies entries into the adapter's own list. Null or empty input simply clears it, and
         * the hot-label row remains either way.
         */
        public void setHistoryItems(List<TimedItem> historyEntries) {
            this.historyItems.clear();
            if (historyEntries != null && !historyEntries.isEmpty()) {
                this.historyItems.addAll(historyEntries);
            }
            notifyDataSetChanged();
        }


        private void setHotLabels(BrowserHotLabelResponse hotLabelResponse) {
            this.hotLabelResponse = hotLabelResponse;
            notifyDataSetChanged();
        }

        private void setDeleteListener(OnHistoryDeleteListener deleteListener) {
            this.deleteListener = deleteListener;
        }

        private void setHotLabelClickListener(OnItemClickListener<BrowserHotLabelResponse.Label> hotLabelClickListener) {
            this.hotLabelClickListener = hotLabelClickListener;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HOT_LABELS;
            } else {
                return TYPE_HISTORY;
            }
        }

        /**
         * The clear button does nothing while the history list is empty, so no dialog opens over
         * nothing.
         */
        private void bindHotLabels(HotLabelViewHolder holder, BrowserHotLabelResponse bean, OnItemClickListener<BrowserHotLabelResponse.Label> hotLabelClickListener) {
            holder.clearButton.setOnClickListener(v -> {
                if (!historyItems.isEmpty()) {
                    showClearHistoryDialog();
                }
            });
            holder.bind(bean, hotLabelClickListener);
        }

        /**
         * Counting starts at 1 to match adapter positions, which are offset by the hot-label row.
         * The third entry, at list index 2, is reported as removed at position 3. Only the first
         * entry with a matching id is removed.
         */
        private void removeHistoryById(long id) {
            Iterator<TimedItem> it = this.historyItems.iterator();
            int pos = 1;
            while (it.hasNext()) {
                TimedItem item = it.next();
                if (item.getId() == id) {
                    it.remove();
                    notifyItemRemoved(pos);
                    break;
                }
                pos++;
            }
        }
    }

    /**
     * Callback used for history, suggestion and hot-label clicks. It receives the row position and
     * the selected value.
     */
    public interface OnItemClickListener<T> {
        void onSelect(int pos, T value);
    }

    /**
     * Callback for a history row's delete button. It receives the row position and the entry.
     */
    public interface OnHistoryDeleteListener {
        void onDelete(int pos, TimedItem value);
    }

    /**
     * Callback for a section header's clear button. It receives that section's group.
     */
    public interface OnGroupClearListener {
        void onClear(ItemList group);
    }
}
