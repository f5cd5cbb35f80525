/*
 * Draws a horizontal usage bar in three layers: a full-width track, then the used share, then the
 * extra share. Each layer starts at the left edge, so later layers paint over earlier ones.
 * setUsage stores the two ratios, rebuilds the rectangles used on older platforms and requests a
 * redraw. onDraw draws rounded rectangles from Lollipop on and plain rectangles before it.
 */
package com.talrobex.hidemaster.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.talrobex.hidemaster.R;

public class CloudStorageUsageView extends View {

    private Paint progressPaint, secondaryPaint, trackPaint;

    private float usedRatio, extraRatio;

    private Rect fullBounds, usedBounds, extraBounds;
    private int barWidth, barHeight, barRadius;

    public CloudStorageUsageView(Context context) {
        this(context, null);
    }

    private void initPaints(Context context) {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setColor(Color.parseColor("#45B267"));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(Color.parseColor("#FFD859"));

        secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryPaint.setStyle(Paint.Style.FILL);
        secondaryPaint.setColor(Color.parseColor("#4C5CF3"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With barWidth 1000, usedRatio 0.4 and extraRatio 0.1, the used layer ends at 400 px
            // and the extra layer covers 0 to 100 px on top of it.
            canvas.drawRoundRect(0, 0, barWidth, barHeight, barRadius, barRadius, trackPaint);

            // 已用户存储
            canvas.drawRoundRect(0, 0, barWidth * usedRatio, barHeight, barRadius, barRadius, progressPaint);

            // 额外占用
            canvas.drawRoundRect(0, 0, barWidth * extraRatio, barHeight, barRadius, barRadius, secondaryPaint);
        } else {
            // Before Lollipop the corners are square and the integer rectangles built in setUsage
            // are drawn.
            canvas.drawRect(fullBounds, trackPaint);
            canvas.drawRect(usedBounds, progressPaint);
            canvas.drawRect(extraBounds, secondaryPaint);
        }

    }

    public CloudStorageUsageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudStorageUsageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
        // The bar width comes from the screen width minus one margin on each side, not from this
        // view's measured size. For example, a 1080 px screen with 24 px margins gives 1032 px.
        barWidth = context.getResources().getDisplayMetrics().widthPixels - 2 * getResources().getDimensionPixelSize(R.dimen.cloud_backup_usage_bar_margin);
        barHeight = getResources().getDimensionPixelSize(R.dimen.cloud_backup_usage_bar_height);
        barRadius = getResources().getDimensionPixelSize(R.dimen.cloud_backup_usage_bar_radius);

        fullBounds = new Rect(0, 0, barWidth, barHeight);
        usedBounds = new Rect(0, 0, 0, 0);
        extraBounds = new Rect(0, 0, 0, 0);
    }

    /**
     * 设置用户存储占用和额外存储占用比例
     */
    public void setUsage(float usedRatio, float extraRatio) {
        this.extraRatio = extraRatio;
        this.usedRatio = usedRatio;
        // Ratios are fractions of barWidth and the pixel edges are truncated to int, so 0.4567 of
        // 1000 becomes 456.
        fullBounds = new Rect(0, 0, barWidth, barHeight);
        usedBounds = new Rect(0, 0, (int) (barWidth * this.usedRatio), barHeight);
        extraBounds = new Rect(0, 0, (int) (barWidth * this.extraRatio), barHeight);
        invalidate();
    }
}
