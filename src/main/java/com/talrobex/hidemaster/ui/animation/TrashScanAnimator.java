/*
 * Fills a list with up to seven trash-category rows and then fades them out one at a time from the
 * bottom up, reporting sizes as it goes. show must come before begin, since begin and the step
 * runnable use the container and categories it stores. The runnable fades one row, advances
 * nextIndex and reposts itself every 500 ms until every shown row has been handled or cancel is
 * called. While a row fades, its interpolator feeds size increments to the listener, and the end
 * of the top row's fade, which runs last, calls onFinished.
 */
package com.talrobex.hidemaster.ui.animation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.helper.clean.TrashIconHelper;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;

import java.util.List;

public class TrashScanAnimator {
    /**
     * Both the length of one fade and the gap between starting successive rows, so each fade ends
     * as the next starts.
     */
    private static final int STEP_DELAY_MS = 500;
    /**
     * 最多展示的类型数量
     */
    private static final int MAX_VISIBLE = 7;

    public interface ProgressListener {
        void onFinished();

        /**
         * @param deltaCleanSize 当前类别按动画进度折算的大小
         * @param finished       最后一个类别的动画是否已到终点
         */
        void onProgress(float deltaCleanSize, boolean finished);
    }

    private Context context;
    private List<TrashCategory> categories;
    private LinearLayout container;
    private ProgressListener callback;
    /**
     * Set by cancel and never reset here, so a cancelled instance posts no further steps.
     */
    private boolean cancelled = false;

    public long getTotalDuration() {
        // One step per shown row plus one more, e.g. seven rows give (7 + 1) * 500 = 4000 ms;
        // valid only after show.
        return (container.getChildCount() + 1) * STEP_DELAY_MS;
    }

    public void cancel() {
        // Clearing the listener silences fades already running; the flag stops steps not yet
        // started.
        callback = null;
        cancelled = true;
    }

    public int getShownCount() {
        return container.getChildCount();
    }

    public void show(Context context, LinearLayout container, List<TrashCategory> categories) {
        this.context = context;
        this.categories = categories;
        this.container = container;
        // Cleared first so repeated calls do not stack rows.
        container.removeAllViews();
        for (TrashCategory category : categories) {
            addCategoryView(category);
            // Checked after adding, so at most seven rows are shown, fewer for a shorter list; an
            // empty list leaves the container empty and begin then never reaches onFinished.
            if (container.getChildCount() >= MAX_VISIBLE) {
                break;
            }
        }
    }

    private boolean addCategoryView(TrashCategory category) {
        View item = LayoutInflater.from(context)
                .inflate(R.layout.item_trash_clear_scan_end_anima_group, container, false);
        TextView tvName = item.findViewById(R.id.tv_title);
        ImageView ivIcon = item.findViewById(R.id.ic_logo);
        TextView tvDataSize = item.findViewById(R.id.tv_all_size);
        tvName.setText(category.desc);
        // Any exception from the icon lookup or setImageResource is printed and the row keeps the
        // layout's image.
        try {
            ivIcon.setImageResource(TrashIconHelper.iconResIds.get(category.type));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvDataSize.setText(FormatUtils.formatTrashSize(category.selectedSize));
        container.addView(item);
        return true;
    }

    public void begin(ProgressListener callback) {
        this.callback = callback;
        // Posted, so the first step runs on the container's next message-queue pass rather than
        // inside this call.
        container.post(revealNext);
    }

    private final Runnable revealNext = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            if (nextIndex >= MAX_VISIBLE) {
                return;
            }
            // Stops once every shown row has been faded; no more reposts follow.
            if (nextIndex >= container.getChildCount()) {
                return;
            }
            animateChildAt(nextIndex);
            nextIndex++;
            // Each step waits one fade length, so one row is fading at a time.
            container.postDelayed(this, STEP_DELAY_MS);
        }
    };
    private int nextIndex = 0;

    private void animateChildAt(int i) {
        final int index = i;
        // i counts from the bottom: with seven rows, i = 0 fades child 6 and i = 6 fades child 0,
        // the top row.
        final int last = container.getChildCount() - 1;
        // 动画是反向播放
        final View child = container.getChildAt(last - i);
        AnimationSet aniSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        aniSet.addAnimation(alphaAnimation);
        aniSet.setInterpolator(new AccelerateInterpolator(2) {
            // Starts at 0 per row, so one row's increments add up to its selectedSize once input
            // reaches 1.
            private float reported;

            @Override
            public float getInterpolation(float input) {
                // selectedSize scaled by progress, e.g. 1000 at input 0.5 gives 500; the listener
                // subtracts what it is given, so only the growth since the last frame is reported.
                // Returning input unchanged keeps the fade linear.
                float value = categories.get(last - index).selectedSize * input;
                float delta = value - reported;
                reported = value;
                // finished is true only on the top row's final frame, where index equals last and
                // input is exactly 1.
                if (callback != null) {
                    callback.onProgress(
                            delta,
                            index == last && input == 1f);
                }
                return input;
            }
        });
        aniSet.setDuration(STEP_DELAY_MS);
        // Holds the row at alpha 0 after the fade until the GONE below hides it.
        aniSet.setFillAfter(true);
        aniSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The row is hidden, not removed, so the child count and the last - i indexes stay
                // valid for later steps.
                child.setVisibility(View.GONE);
                // Only the top row reports completion, and its fade is the last to run.
                if (callback != null && index == last) {
                    callback.onFinished();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        child.startAnimation(aniSet);
    }
}
