/*
 * Draws a filled, anti-aliased circle whose radius and color come from XML attributes, centered in
 * the view and shrunk to fit its shorter side. The constructor reads the attributes once into a
 * Paint. onMeasure sizes the view from the parent's spec, or from the diameter when unconstrained,
 * and onDraw uses those measured sizes.
 */
package com.talrobex.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.talrobex.framework.R;

public class CircularImageView extends LDImageView {
    private int   fillColor;
    private float radius;
    private Paint paint;

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The radius is read as a pixel dimension defaulting to 0, which disables drawing; the
        // fill defaults to white.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularImageView);
        radius = typedArray.getDimension(R.styleable.CircularImageView_radius, 0f);
        fillColor = typedArray.getColor(R.styleable.CircularImageView_fillColor, Color.WHITE);
        typedArray.recycle();

        paint = new Paint();
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);//抗锯齿
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so nothing from the superclass's drawing appears, only the
        // circle.
        if (radius <= 0) {
            return;
        }
        // The radius drawn is the smaller of the set radius and half the shorter side: r = 30px in
        // a 100x40 view gives min(60, 40)/2 = 20, centered at (50, 20), with the center taken as
        // integer halves.
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, Math.min(radius * 2, Math.min(getMeasuredWidth(), getMeasuredHeight())) / 2, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int w;
        int h;
        // With EXACTLY or AT_MOST, the spec size is used as is, so wrap_content fills the space
        // offered. Only UNSPECIFIED falls back to the diameter, truncated (r = 12.6 gives 25).
        if (modeW == MeasureSpec.EXACTLY || modeW == MeasureSpec.AT_MOST) {
            w = widthSize;
        } else {
            w = (int) (radius * 2);
        }
        if (modeH == MeasureSpec.EXACTLY || modeH == MeasureSpec.AT_MOST) {
            h = heightSize;
        } else {
            h = (int) (radius * 2);
        }
        setMeasuredDimension(w, h);

    }

}
