/*
 * Builds a vertical list of selectable media entries, one VideoItemView row for each TaskInfo
 * passed to setLabels, and keeps the checkboxes acting like radio buttons. A row's child index,
 * its index in items and its key in itemKeys all match, which lets getCheckLabel and
 * updateItemState map a row back to its TaskInfo. Each row starts with a spinning loading icon.
 * updateItemState stops that icon once a key's size or task state is known, shows the size or a
 * status label, and writes size, started and exists into the TaskInfo. Checking a row notifies the
 * OnItemCheckedListener.
 */
package com.talrobex.hidemaster.ui.activity.browser.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.helper.FileSizeFormatter;
import com.talrobex.hidemaster.work.helper.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description 视频下载媒体片段列表
 **/
public class VideoChooseGroup extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    public VideoChooseGroup(Context context) {
        this(context, null);
    }

    private OnItemCheckedListener changedListener;
    // 保存条目列表
    private List<TaskInfo> items = new ArrayList<>();
    // key保存的是记录索引， value保存的是条目的关键字
    private SparseArray<String> itemKeys = new SparseArray<>();

    /**
     * Mutable record for one entry. updateItemState changes size, started and exists in place, so
     * any holder of the same object sees the new values.
     */
    public static class TaskInfo {
        public String title; // 名称
        public String key; // 名称关键字
        public boolean started = false; // 已有任务或大小有效
        public String savePath; // page the video was found on
        public String url;
        public Map<String, String> headers; // header
        public boolean exists = false; // 是否已经在下载列表里面
        public long size = 0; // 文件大小

        public String toHeaderString() {
            if (headers == null) {
                return "";
            }
            return JsonUtils.toJson(headers);
        }
    }

    /**
     * Returns the TaskInfo of the first checked row, relying on child i matching items index i.
     * Returns null when no row is checked, for example after the user unticks the only checked
     * box.
     */
    public TaskInfo getCheckLabel() {
        for (int i = 0; i < getChildCount(); i++) {
            VideoItemView view = (VideoItemView) getChildAt(i);
            if (view.checkBox.isChecked()) {
                return items.get(i);
            }
        }
        return null;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The tag holds the row index stored by setLabels, so every checkbox wired to this
        // listener needs that tag.
        int selectIndex = (int) compoundButton.getTag();
        // Unchecking does nothing here. Because of this, the setChecked(false) calls below
        // re-enter this method without looping.
        if (b) {
            // 除了被选的，其他的都设置为未选中状态
            for (int i = 0; i < getChildCount(); i++) {
                if (i == selectIndex) {
                    if (changedListener != null) {
                        changedListener.onItemChecked(i, items.get(i));
                    }
                } else {
                    VideoItemView itemView = (VideoItemView) getChildAt(i);
                    itemView.checkBox.setChecked(false);
                }

            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (int i = 0; i < getChildCount(); i++) {
            VideoItemView itemView = (VideoItemView) getChildAt(i);
            if (itemView != null) {
                // Stops the loading rotation on rows whose size never arrived.
                itemView.loadingView.clearAnimation();
            }
        }
    }

    public interface OnItemCheckedListener {
        void onItemChecked(int position, TaskInfo label);
    }

    public static class VideoItemView extends LinearLayout {

        CheckBox checkBox;
        TextView titleView;
        TextView sizeView;
        ImageView loadingView;

        public VideoItemView(Context context) {
            this(context, null);
        }

        public VideoItemView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            View root = LayoutInflater.from(context).inflate(R.layout.video_list_item_layout, this, true);
            checkBox = root.findViewById(R.id.item_check);
            titleView = root.findViewById(R.id.label_title);
            sizeView = root.findViewById(R.id.video_size);
            loadingView = root.findViewById(R.id.iv_loading);
        }

    }

    public VideoChooseGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }


    /**
     * 更新下载状态
     *
     * @param key      更新的条目关键字
     * @param size     条目内容大小
     * @param hasTasks 是否有相关的任务
     */
    public void updateItemState(String key, long size, boolean hasTasks) {
        if (!TextUtils.isEmpty(key)) {
            // setLabels stores keys 0..n-1 in order, so valueAt(i) belongs to row i. If keys are
            // duplicated, only the first matching row is updated.
            int position = -1;
            for (int i = 0; i < itemKeys.size(); i++) {
                if (key.equals(itemKeys.valueAt(i))) {
                    position = i;
                    break;
                }
            }
            // A key that is not found leaves position at -1, which passes this check.
            // getChildAt(-1) then returns null and the method exits below.
            if (position >= getChildCount()) {
                return;
            }
            View itemView = getChildAt(position);
            if (itemView == null) {
                return;
            }

            VideoItemView video = (VideoItemView) itemView;
            video.loadingView.clearAnimation();
            video.loadingView.setVisibility(GONE);
            items.get(position).size = size; // 保存大小
            if (hasTasks) {
                items.get(position).started = true;
                items.get(position).exists = true;
                video.sizeView.setText(getContext().getString(R.string.label_task_exits));
                video.sizeView.setTextColor(getResources().getColor(R.color.color_86A3FF));
            } else {
                items.get(position).exists = false;
                // For example, size 0 with no task marks started false and shows the red
                // link-error text. Size 2048 with no task marks started true and shows the
                // formatted size.
                items.get(position).started = size > 0;
                if (size > 0L) {
                    video.sizeView.setTextColor(getResources().getColor(R.color.color_86A3FF));
                    video.sizeView.setText(FileSizeFormatter.formatSize(size));
                } else {
                    video.sizeView.setTextColor(Color.RED);
                    video.sizeView.setText(getContext().getString(R.string.label_link_error));
                }
            }
            video.sizeView.setVisibility(VISIBLE);
        }
    }

    public void setChangedListener(OnItemCheckedListener listener) {
        this.changedListener = listener;
    }

    /**
     * 设置保存的标签
     */
    public void setLabels(List<TaskInfo> labels) {
        // Clears the rows, items and keys together so their indices stay aligned.
        removeAllViews();
        items.clear();
        itemKeys.clear();
        if (labels != null) {
            items.addAll(labels);
            int i = 0;
            for (TaskInfo label : labels) {
                VideoItemView videoItem = new VideoItemView(getContext());
                videoItem.checkBox.setOnCheckedChangeListener(this);
                // Tapping anywhere on the row toggles its checkbox, which runs onCheckedChanged.
                videoItem.setOnClickListener(view -> videoItem.checkBox.toggle());
                videoItem.checkBox.setTag(i);

                videoItem.loadingView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.common_loading_rotate));
                videoItem.titleView.setText(label.title);
                // Only the first row starts checked. Its onCheckedChanged fires before addView,
                // while getChildCount() is 0, so the listener is not told about this default
                // choice.
                videoItem.checkBox.setChecked(i == 0);
                itemKeys.put(i, label.key);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                addView(videoItem, params);
                i++;
            }
        }
    }
}
