/*
 * Draws one centered label with its own Paint on top of the normal button drawing, bypassing
 * TextView text rendering. The String overload of setText, setTextColor(int) and
 * setTextSize(float) feed only this paint, whose typeface stays bold as set in the constructor.
 */
package com.talrobex.hidemaster.lib.core.ui.view.numpad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 解锁/加锁 按钮
 */

public class LockNumberButton extends AppCompatButton {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String text;

    public LockNumberButton(Context context) {
        this(context, null);
    }

    public LockNumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setText(String) has stored a non-empty label.
        if (!TextUtils.isEmpty(text)) {
            Rect rect = new Rect();
            paint.getTextBounds(text, 0, 1, rect);

            float textWidth = paint.measureText(text);//文本宽度
            float textHeight = rect.height();//文本高度

            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float textHeight2 = fontMetrics.bottom - fontMetrics.top;

            // Centers the font's top-to-bottom box vertically: for height 100, top -30 and bottom
            // 8 the box is 38 tall, so baseY = 100 - 31 - 8 = 61 and the box spans 31 to 69.
            float baseY = getHeight() - (getHeight() - textHeight2) / 2.0F - fontMetrics.bottom;
            float baseX = getWidth() / 2.0F - textWidth / 2.0F;

            canvas.drawText(text, baseX, baseY, paint);
        }
    }

    /**
     * Overloads rather than overrides TextView's setText, so only a String argument lands here,
     * and storing it does not request a redraw by itself.
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void setTextColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
    }
}
