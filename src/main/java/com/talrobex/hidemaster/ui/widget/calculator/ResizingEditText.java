/*
 * Edit text that shrinks or grows its font to fit the current text in its measured content area.
 * It tells an optional listener the old size whenever the size really changes. Sizing runs on
 * every layout pass, every setText and every text edit; insertText places a string at the cursor.
 */
package com.talrobex.hidemaster.ui.widget.calculator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.talrobex.hidemaster.util.calculator.CharCounter;

import app.hide.config.R;

/**
 * An EditText that resizes the text within the bounds of this EditText.
 */

public class ResizingEditText extends AppCompatEditText {

    private float maxTextSize;
    private float minTextSize;
    private float stepSize;

    private TextSizeChangeListener textSizeListener;

    private final Paint textPaint = new TextPaint();
    /**
     * -1 until onMeasure, which also stores the height inside the padding; while negative,
     * calculateTextSize keeps the current size.
     */
    private int availableWidth = -1;
    private int availableHeight = -1;

    public ResizingEditText(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Attribute indices 0, 1 and 2 give the maximum, minimum and step sizes, the step defaulting
     * to a third of the range. Without attributes all stay 0 and the size never changes on its
     * own.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray values = context.obtainStyledAttributes(attrs,
                    R.styleable.ResizingEditText, 0, 0);

            maxTextSize = values.getDimension(0, getTextSize());
            minTextSize = values.getDimension(1, getTextSize());
            stepSize = values.getDimension(2,
                    (maxTextSize - minTextSize) / 3);

            values.recycle();

            setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
            setMinimumHeight((int) (1.2 * maxTextSize) + getPaddingBottom() + getPaddingTop());
        }
    }

    /**
     * Inserts text at the current cursor position
     *
     * @param s The text to insert
     */
    public void insertText(String s) {
        // Inserts s at the selection start; a selected range is kept rather than replaced, and the
        // cursor ends after s.
        String currentText = getText().toString();
        int cursor = getSelectionStart();

        String before = currentText.substring(0, cursor);
        String after = currentText.substring(cursor, currentText.length());

        String newText = before + s + after;
        setText(newText);
        setSelection(cursor + s.length());
    }

    /**
     * @return The text contained in this EditText.
     */
    public String getCleanText() {
        return getText().toString();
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
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Resizing here covers typed edits as well as setText.
        updateTextSize();
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    public void setOnTextSizeChangeListener(TextSizeChangeListener listener) {
        this.textSizeListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        updateTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        float oldTextSize = getTextSize();
        super.setTextSize(unit, size);

        // The listener fires only on an actual change, so repeated onMeasure passes at the same
        // size stay silent.
        if (textSizeListener != null && getTextSize() != oldTextSize) {
            textSizeListener.onTextSizeChanged(this, oldTextSize);
        }
    }

    public ResizingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    protected void updateTextSize() {
        float oldSize = getTextSize();
        float newSize = calculateTextSize(getText().toString());

        if (oldSize != newSize) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        }
    }

    /**
     * Steps up from the minimum while the next size fits the width and a height of one size plus
     * half a size per '^'; the minimum is the floor even when it overflows. With min 20, max 40,
     * step 10 and no '^', text 200px wide at 30 and 260px at 40 in a 240px width gives 30.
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

    public interface TextSizeChangeListener {
        void onTextSizeChanged(TextView textView, float oldSize);
    }
}
