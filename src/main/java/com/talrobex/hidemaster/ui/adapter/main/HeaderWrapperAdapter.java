/*
 * Leaves room above the first two adapter positions and paints the drawable in that space while
 * position 0 is the top attached child; the wrapped adapter is read only for its item count.
 */
package com.talrobex.hidemaster.ui.adapter.main;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the header space above the first row of the wrapped adapter's grid.
 */
public class HeaderWrapperAdapter extends RecyclerView.ItemDecoration {
    private final RecyclerView.Adapter<?> adapter;
    private Drawable headerDrawable;

    public HeaderWrapperAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public void setHeaderDrawable(Drawable drawable) {
        headerDrawable = drawable;
    }

    private int headerHeight() {
        // A missing drawable, or the negative intrinsic height that drawables without a fixed size
        // report, gives 0.
        return headerDrawable == null ? 0 : Math.max(headerDrawable.getIntrinsicHeight(), 0);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Positions 0 and 1 each get a top gap of the header height; NO_POSITION (-1), from a view
        // being removed, gets none.
        if (position >= 0 && position < 2 && position < adapter.getItemCount()) {
            outRect.top = headerHeight();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Painting is skipped once position 0 has scrolled out of the attached children.
        if (headerDrawable == null || parent.getChildCount() == 0
                || parent.getChildAdapterPosition(parent.getChildAt(0)) != 0) {
            return;
        }
        // The drawable fills the gap directly above the first child, between the horizontal
        // paddings.
        int top = parent.getChildAt(0).getTop() - headerHeight();
        headerDrawable.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + headerHeight());
        headerDrawable.draw(c);
    }
}
