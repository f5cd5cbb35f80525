/*
 * Draws one dot per page of a ViewPager and keeps the current page's dot dark. setViewPager
 * subscribes to page changes and builds the dots. refresh rebuilds them from the adapter's count
 * and then marks the current item without animation. A page change repaints all dots and, if an
 * animator class is set, plays a new instance of it on the selected dot.
 */
package com.talrobex.hidemaster.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.talrobex.hidemaster.ui.activity.feedback.animation.BaseViewAnimator;

/** One dot per page of a ViewPager; the current page's dot is dark and pulses. */
public class PageIndicator extends LinearLayout {
    private boolean indicatorEnabled = true;
    private Class<? extends BaseViewAnimator> animationClass;
    private ViewPager viewPager;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public PageIndicator setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
        return this;
    }

    public PageIndicator setIndicatorAnimation(Class<? extends BaseViewAnimator> animation) {
        animationClass = animation;
        return this;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Each call adds one more page listener to the pager.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position, true);
            }
        });
        refresh();
    }

    /** Rebuilds the dots after the pager's page count changed. */
    public void refresh() {
        removeAllViews();
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // With one page or none, or with the indicator disabled, the row is hidden, though dots
        // are still built.
        setVisibility(indicatorEnabled && count > 1 ? VISIBLE : GONE);
        // Dots are 6 dp square with half a dot of margin on each side; at density 3 that is 18 px
        // dots, 9 px apart from each edge.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
        if (count > 0) {
            select(viewPager.getCurrentItem(), false);
        }
    }

    private void select(int position, boolean animate) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFF666666 : 0xFFCCCCCC);
            getChildAt(i).setBackground(dot);
        }
        // The bound check covers a page selected before refresh has built a dot for it.
        if (animate && animationClass != null && position < getChildCount()) {
            try {
                // The animator is made by reflection, so the class needs a public no-argument
                // constructor; a failure is only printed and the dot stays still.
                animationClass.newInstance().start(getChildAt(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
