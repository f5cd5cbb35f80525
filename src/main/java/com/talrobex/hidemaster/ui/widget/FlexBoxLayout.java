/*
 * A LinearLayout that flows its children left to right and wraps them onto new rows, up to
 * maxLines rows. onMeasure measures the children and sums the row heights into its own height. It
 * also removes each child that would start a row past the limit. onLayout then places the
 * remaining children with the same wrap test. Spacing values are in dp and are converted with the
 * screen density.
 */
package com.talrobex.hidemaster.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 可以自动换行的布局
 */

public class FlexBoxLayout extends LinearLayout {
    /**
     * Defaults to two rows; setMaxLines ignores zero and negative values.
     */
    private int maxLines = 2;
    private int containerWidth;
    private int horizontalSpace;
    private int verticalSpace;
    private float density;

    public FlexBoxLayout(Context context) {
        this(context, null);
    }

    public FlexBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The screen width, used as this view's width whenever the width spec is not EXACTLY.
        containerWidth = context.getResources().getDisplayMetrics().widthPixels;
        density = context.getResources().getDisplayMetrics().density;
    }


    private int dpToPx(float dpValue) {
        // Rounds to the nearest pixel: 8 dp at density 2.75 gives 22.5, truncated to 22.
        return (int) (dpValue * density + 0.5f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        int rowMaxHeight = 0;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View childView = getChildAt(i);

            if (i > 0) {
                // The row height grows with each earlier child and resets to 0 when a row wraps.
                if (getChildAt(i - 1).getMeasuredHeight() > rowMaxHeight)
                    rowMaxHeight = getChildAt(i - 1).getMeasuredHeight();
                childLeft = childLeft + getChildAt(i - 1).getMeasuredWidth() + dpToPx(horizontalSpace);

                // Example with 1000 px available, no padding and 4 px spacing: children 400 and
                // 500 px wide sit at 0 and 404. A third child 100 px wide would end at 1008, so it
                // moves to a new row at the left padding.
                if (childLeft + childView.getMeasuredWidth()
                        >= (getWidth() - getPaddingRight() - getPaddingLeft())) {
                    childTop = childTop + rowMaxHeight + dpToPx(verticalSpace);
                    rowMaxHeight = 0;
                    childLeft = getPaddingLeft();
                }
            }
            childView.layout(childLeft, childTop, childLeft + childView.getMeasuredWidth(), childTop + childView.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int count = getChildCount();

        int rowWidth = getPaddingLeft();

        int rowCount = 0;
        int rowMaxHeight = 0;
        int maxHeight = 0;

        int i = 0;
        for (; i < count; i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            // LinearLayout children carry LinearLayout.LayoutParams, which extend
            // MarginLayoutParams, so the cast holds for them.
            ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            // A child whose right edge would reach the available width closes the row and
            // starts the next one, as in onLayout.
            int childWidth = childView.getMeasuredWidth() + childView.getPaddingLeft() + childView.getPaddingRight();
            if (i > 0 && rowWidth + childWidth >= (widthSize - getPaddingRight() - getPaddingLeft())) {
                rowCount++;
                // Measuring stops before a row past maxLines, so i is the first child that
                // was not kept.
                if (rowCount >= maxLines) {
                    break;
                } else {
                    rowWidth = getPaddingLeft();
                    // The finished row's tallest child plus the vertical spacing is added before a
                    // new row starts.
                    maxHeight += (rowMaxHeight + dpToPx(verticalSpace));
                    rowMaxHeight = 0;
                }
            }
            if (childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin > rowMaxHeight) {
                rowMaxHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
            rowWidth = rowWidth + childWidth + dpToPx(horizontalSpace);
        }
        // The last row gets no spacing after it.
        maxHeight += rowMaxHeight;
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ?
                        widthSize : containerWidth,
                heightMode == MeasureSpec.EXACTLY ? heightSize :
                        maxHeight + getPaddingBottom() + getPaddingTop());


//移除超出最大行的view
        if (i > 0) {
            // Removal runs from the end so the remaining indexes stay valid. When every child fit,
            // i equals count and nothing is removed.
            for (int j = count - 1; j >= i; j--) {
                removeViewAt(j);
            }
        }
    }

    public void setHorizontalSpace(int horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
    }

    public void setMaxLines(int maxLines) {
        if (maxLines > 0)
            this.maxLines = maxLines;
    }

    public void setVerticalSpace(int verticalSpace) {
        this.verticalSpace = verticalSpace;
    }
}
