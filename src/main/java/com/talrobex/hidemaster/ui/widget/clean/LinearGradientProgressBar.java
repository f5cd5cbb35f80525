/*
 * Draws a horizontal progress bar in plain solid colours: a background rectangle the size of the
 * view and a filled rectangle from the left edge. The filled rectangle's width is progress divided
 * by maxProgress of the view width. setProgress triggers a redraw.
 */
package com.talrobex.hidemaster.ui.widget.clean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LinearGradientProgressBar extends View {
    private int maxProgress = 100;
    private int progress = 0;
    private RectF bounds;
    private boolean initialized;
    private Paint backgroundPaint;
    /**
     * Fully transparent by default, so only the progress fill is visible.
     */
    private int backgroundColor = Color.parseColor("#00000000");
    private int progressColor = Color.parseColor("#91A0C2");
    private Paint progressPaint = new Paint();

    private float viewWidth;
    private float viewHeight;

    public LinearGradientProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(progressColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size is read on the first draw only, so the bar keeps its first measured bounds if
        // the view is resized later.
        if (!initialized) {
            initialized = true;
            viewWidth = getWidth();
            viewHeight = getHeight();
            bounds = new RectF(0, 0, viewWidth, viewHeight);
            backgroundPaint = new Paint();
            backgroundPaint.setColor(backgroundColor);
        }
        canvas.drawRect(bounds, backgroundPaint);
        // viewWidth is a float, so the division is not truncated. With width 300, progress 40 and
        // max 100, the fill is 120 px wide.
        RectF progressBounds = new RectF(0, 0, viewWidth * progress / maxProgress, viewHeight);
        canvas.drawRect(progressBounds, progressPaint);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        // Values above maxProgress are ignored and cause no redraw. Lower values, negative ones
        // included, are stored as they are.
        if (progress <= maxProgress) {
            this.progress = progress;
            invalidate();
        }
    }
}
