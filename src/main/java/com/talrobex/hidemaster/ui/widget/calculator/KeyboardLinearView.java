/*
 * Builds a calculator keypad as a vertical stack of equally tall rows, each an equal-width row of
 * key views. One-pixel black lines sit between keys, between rows and above the first row. The
 * KeyboardAdapter supplies the grid size and creates each key as a text or icon view, forwarding
 * its clicks to a KeyClickListener. setAdapter must run before setKeyEnabled, which looks keys up
 * in the grid setAdapter fills.
 */
package com.talrobex.hidemaster.ui.widget.calculator;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.model.calculator.CalculatorKey;
import com.talrobex.hidemaster.work.helper.FileSizeFormatter;

public class KeyboardLinearView extends LinearLayout {
    private KeyboardAdapter adapter;
    /**
     * Key views by row and column, without the dividers; null until setAdapter runs.
     */
    private View[][] keyViews;

    public KeyboardLinearView(Context context) {
        super(context);
        setUp(context);
    }

    /**
     * One-pixel-wide, full-height line placed between neighboring keys in a row.
     */
    private View createVerticalDivider() {
        View d = new View(getContext());
        LayoutParams p =
                new LayoutParams(1, LayoutParams.MATCH_PARENT);
        d.setLayoutParams(p);
        d.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
        return d;
    }

    private void setUp(Context context) {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Throws if called before setAdapter or with an index outside the adapter's grid.
     */
    public void setKeyEnabled(int row, int col, boolean enabled) {
        keyViews[row][col].setEnabled(enabled);
    }


    /**
     * Rebuilds the whole layout from the adapter and drops earlier children. For 2 rows of 3 keys
     * the view ends with five children (top line, row, line, row), each row holding three keys and
     * two vertical lines.
     */
    public void setAdapter(KeyboardAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        keyViews = new View[adapter.getRowCount()][adapter.getColumnCount()];

        addView(createHorizontalDivider());
        for (int i = 0; i < this.adapter.getRowCount(); i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            // Zero height with weight 1 makes all rows share the height equally.
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
            lp.weight = 1;
            row.setLayoutParams(lp);

            for (int j = 0; j < this.adapter.getColumnCount(); j++) {
                View v = this.adapter.getKeyView(i, j);
                keyViews[i][j] = v;
                row.addView(v);
                if (j < this.adapter.getColumnCount() - 1) {
                    View d = createVerticalDivider();
                    row.addView(d);
                }
            }
            addView(row);
            if (i < this.adapter.getRowCount() - 1) {
                View d = createHorizontalDivider();
                addView(d);
            }
        }
        requestLayout();
    }

    private View createHorizontalDivider() {
        View d = new View(getContext());
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        d.setLayoutParams(lp);
        d.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
        return d;
    }

    public KeyboardLinearView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    public KeyboardLinearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp(context);
    }

    public interface KeyClickListener {
        void onKeyClick(View v, CalculatorKey key);

        boolean onKeyLongClick(View v, CalculatorKey key);
    }


    /**
     * Wraps a rectangular array of keys. getColumnCount reads only the first row, so every row
     * needs at least that many keys or setAdapter fails with an index error; an empty array fails
     * as well.
     */
    public static class KeyboardAdapter {
        private CalculatorKey[][] keys;
        private KeyClickListener listener;
        private Context context;

        public KeyboardAdapter(CalculatorKey[][] keys, Context context) {
            this.keys = keys;
            this.context = context;
        }

        public int getRowCount() {
            return keys.length;
        }

        public int getColumnCount() {
            return keys[0].length;
        }

        public void setListener(KeyClickListener listener) {
            this.listener = listener;
        }

        /**
         * Type 0 gives a text key and any other type an icon key. The listener is read at click
         * time, so one set after setAdapter still receives clicks.
         */
        View getKeyView(int row, final int col) {
            final CalculatorKey key = keys[row][col];
            View v = (key.getType() == 0)
                    ? createTextKey(key)
                    : createIconKey(key);

            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKeyClick(v, key);
                    }
                }
            });

            v.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Without a listener the long click returns false and is not consumed.
                    if (listener != null) {
                        return listener.onKeyLongClick(v, key);
                    }

                    return false;
                }
            });

            return v;
        }

        private View createIconKey(final CalculatorKey key) {
            ImageButton b = new ImageButton(context);
            LinearLayout.LayoutParams p =
                    new LayoutParams(0, LayoutParams.MATCH_PARENT);
            p.weight = 1;
            b.setLayoutParams(p);
            // Icon keys take their drawable from the key's text resource id.
            b.setImageDrawable(ContextCompat.getDrawable(context, key.getTextResId()));
            b.setBackgroundResource(key.getBackgroundResId());
            return b;
        }

        private View createTextKey(final CalculatorKey key) {
            TextView k = new TextView(context);
            LinearLayout.LayoutParams p =
                    new LayoutParams(0, LayoutParams.MATCH_PARENT);
            p.weight = 1;
            k.setTypeface(Typeface.DEFAULT_BOLD);
            k.setLayoutParams(p);
            k.setText(key.getText());
            k.setEnabled(!key.isEnabled());
            k.setBackgroundResource(key.getBackgroundResId());
            k.setTextColor(key.getTextColor());
            k.setGravity(Gravity.CENTER);
            boolean specialMark = FileSizeFormatter.isSpecialMark(key.getTextResId());
            // Keys whose text resource FileSizeFormatter.isSpecialMark accepts get 40sp text, the
            // rest 26sp.
            int textSizeSP = specialMark ? 40 : 26;
            k.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSP);

            return k;
        }

    }

}
