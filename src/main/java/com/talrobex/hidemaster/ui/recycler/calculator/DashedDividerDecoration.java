/*
 * Adds a gap of spacing pixels below every item. It draws a dashed horizontal line at the bottom
 * edge of each visible child, including its bottom margin. The color and the gap come from the
 * constructor, and the single stroke paint is reused for every line.
 */
package com.talrobex.hidemaster.ui.recycler.calculator;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DashedDividerDecoration extends RecyclerView.ItemDecoration {
     private int spacing;
    private Paint paint = new Paint();

    public DashedDividerDecoration(int color, int spacing) {
        this.spacing = spacing;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The save and restore pair keeps this clip from affecting later drawing on the same
        // canvas.
        c.save();
        final int left;
        final int right;
        // When the list clips to its padding, lines stop at the padding edges and the canvas is
        // clipped to match. Otherwise they span the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(
                    left,
                    parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            Path path = new Path();
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // For example, a child with bottom 200 and bottom margin 8 gets its line at y = 208,
            // at the top of the gap added by getItemOffsets.
            float y = (float) (child.getBottom() + params.bottomMargin);
            path.moveTo(left, y);
            path.lineTo(right, y);
            // The pattern is 15 pixels drawn, then 15 pixels skipped. The phase of 5 shifts where
            // the pattern starts along the line.
            DashPathEffect effect = new DashPathEffect(new float[]{15, 15, 15, 15}, 5);
            paint.setPathEffect(effect);
            c.drawPath(path, paint);
        }

        c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Every item, including the last, gets only a bottom offset.
        outRect.set(0, 0, 0, spacing);
    }
}
