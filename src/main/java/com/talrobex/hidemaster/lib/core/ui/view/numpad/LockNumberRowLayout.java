/*
 * Lays out a row of equally sized square children separated by equal horizontal gaps and pushed
 * down by a fixed vertical space read from resources. setItemSize must be called before
 * measurement, because both the gaps and the row's height (verticalSpace plus itemSize) depend on
 * it.
 */
package com.talrobex.hidemaster.lib.core.ui.view.numpad;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.lock.base.core.R;

public class LockNumberRowLayout extends ViewGroup {

    /**
     * Used as the number of items per row; the gaps between and around them number one more.
     */
    public static final int GAP_COUNT = 3;

    private int verticalSpace;
    private int itemSize;

    public LockNumberRowLayout(Context context) {
        this(context, null);
    }

    public LockNumberRowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockNumberRowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        verticalSpace = (int) context.getResources().getDimension(R.dimen.lock_button_vertical_space);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.e("row_debug", "onLayout");
        int childCount = getChildCount();
        // Example: width 1000 and itemSize 200 give (1000 - 600) / 4 = 100, so children start at
        // 100, 400 and 700, leaving a 100-pixel gap on the right.
        int horizontalSpace = (getMeasuredWidth() - itemSize * GAP_COUNT) / (GAP_COUNT + 1);
        for (int i = childCount - 1; i >= 0; i--) {
            View child = getChildAt(i);

            int childL = (i + 1) * horizontalSpace + i * itemSize;
            int childR = childL + itemSize;

            int childT = verticalSpace;
            int childB = childT + itemSize;

            child.layout(childL, childT, childR, childB);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e("row_debug", "onMeasure");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            // 过滤掉隐藏的
            if (child.getVisibility() == GONE) {
                continue;
            }

            // measureChildWithMargins treats each child's params as MarginLayoutParams; the numpad
            // adds LinearLayout.LayoutParams, which are.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }

        // Height ignores the height spec and the children's measured sizes.
        setMeasuredDimension(widthSize, verticalSpace + itemSize);
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }
}
