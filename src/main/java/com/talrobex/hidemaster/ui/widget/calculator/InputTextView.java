/*
 * Shows calculator output at the largest text size that fits its measured width, and a height that
 * grows with each '^' in the text. The size is picked between an attribute-set minimum and maximum
 * in fixed steps. showError marks the view as in error and shows the error string in a fixed
 * color; showText clears that mark.
 */
package com.talrobex.hidemaster.ui.widget.calculator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.util.calculator.CharCounter;

public class InputTextView extends AppCompatTextView {

    private float maxTextSize;
    private float minTextSize;
    private float stepSize;
    /**
     * True between showError and the next showText; read through getIsError.
     */
    private boolean isError = false;
    private ResizingEditText.TextSizeChangeListener textSizeListener;
    private final Paint textPaint = new TextPaint();
    /**
     * -1 until onMeasure runs; while negative, calculateTextSize keeps the current size.
     */
    private int availableWidth = -1;
    private int availableHeight = -1;

    public InputTextView(Context context) {
        super(context);
        init(context, null);
    }

    public void showText(CharSequence s, int color) {
        isError = false;
        setText(s);
        setTextColor(color);
    }

    public void showError() {
        isError = true;
        setText(R.string.txt_error);
        setTextColor(ContextCompat.getColor(getContext(), R.color.color_FD6725));
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray values = context.obtainStyledAttributes(attrs,
                    app.hide.config.R.styleable.InputTextView, 0, 0);

            // Attribute indices 0, 1 and 2 give the maximum, minimum and step sizes, the step
            // defaulting to a third of the range. Without attributes all three stay 0, so
            // calculateTextSize never changes the size.
            maxTextSize = values.getDimension(0, getTextSize());
            minTextSize = values.getDimension(1, getTextSize());
            stepSize = values.getDimension(2,
                    (maxTextSize - minTextSize) / 3);

            values.recycle();

            setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
            // Reserves 1.2 times the largest size plus vertical padding.
            setMinimumHeight((int) (1.2 * maxTextSize) + getPaddingBottom() + getPaddingTop());
        }
    }

    protected void updateTextSize() {
        float oldSize = getTextSize();
        float newSize = calculateTextSize(getText().toString());

        if (oldSize != newSize) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        }
    }

    public InputTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public boolean getIsError() {
        return isError;
    }

    /**
     * Starts at the minimum and steps toward the maximum while the next size fits; each '^' adds
     * half a size of height. With min 20, max 40, step 10, one '^' and 50px of height, 30 needs 45
     * and fits but 40 needs 60 and stops, so 30 is returned. The minimum is returned even when it
     * does not fit.
     */
    public float calculateTextSize(String text) {
        if (availableWidth < 0 || maxTextSize <= minTextSize) {
            return getTextSize();
        }

        int powerCount = CharCounter.countChar(text, '^');

        // Grow from the minimum size while the next step still fits
        float size = minTextSize;
        while (size < maxTextSize) {
            float nextSize = Math.min(stepSize + size, maxTextSize);
            textPaint.setTextSize(nextSize);

            if (textPaint.measureText(text) > availableWidth
                    || powerCount * nextSize / 2 + nextSize > availableHeight) {
                break;
            }
            size = nextSize;
        }

        return size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        availableWidth = MeasureSpec.getSize(widthMeasureSpec) -
                getPaddingLeft() - getPaddingRight();

        availableHeight = MeasureSpec.getSize(heightMeasureSpec) -
                getPaddingTop() - getPaddingBottom();

        float newTextSize = calculateTextSize(getText().toString());

        setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        updateTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
    }

}
