/*
 * Describes one calculator key: the string or drawable resource it shows, its background, text
 * colours, a type code, visible text and an enabled flag. Keys are made only through the nested
 * Builder, whose build() checks the text resource and fills in defaults before calling the private
 * constructor. After a key is built, its text and resource ids stay fixed, while type, text colour
 * and enabled can still change through the setters.
 */
package com.talrobex.hidemaster.model.calculator;

import android.content.res.ColorStateList;

public class CalculatorKey {

    protected void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
    }

    /**
     * Zero means no resource, and build() rejects a zero text resource, so every built key holds a
     * non-zero id here.
     */
    private int textResId = 0;
    /**
     * Never zero on a built key, because build() turns an unset value into -1.
     */
    private int backgroundResId = 0;
    private final String text;
    private int type;
    private boolean enabled;
    public static final int TYPE_PLAIN = 0;
    public static final int TYPE_ALT = 0;
    public static final int TYPE_OPERATOR = 1;


    public String getText() {
        return text;
    }

    public ColorStateList getTextColor() {
        return textColor;
    }

    private ColorStateList textColor;

    public int getTextResId() {
        return textResId;
    }



    public int getBackgroundResId() {
        return backgroundResId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private CalculatorKey(int textResId, int backgroundResId, String text, ColorStateList textColor, int type, boolean enabled) {
        this.textResId = textResId;
        this.backgroundResId = backgroundResId;
        this.text = text;
        this.textColor = textColor;
        this.type = type;
        this.enabled = enabled;
    }

    protected void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static class Builder {
        private int textResId = 0;
        private int backgroundResId = 0;
        private ColorStateList textColor;
        private String text;
        private int type = TYPE_PLAIN;
        private boolean enabled;

        public Builder setTextColor(ColorStateList textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setTextResId(int textResId) {
            this.textResId = textResId;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }


        public Builder setBackgroundResId(int backgroundResId) {
            this.backgroundResId = backgroundResId;
            return this;
        }


        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * The checks run in order: a missing text resource fails at once, a null colour list falls
         * back to KeypadFactory.whiteTextColors(), and a zero background becomes -1. For example,
         * a builder given only setTextResId(id) yields a key with the white selector colours,
         * background -1, null text, TYPE_PLAIN and enabled false.
         */
        public CalculatorKey build() {
            if (textResId == 0) {
                throw new IllegalArgumentException("resId must  set");
            }
            if (textColor == null) {
                textColor = KeypadFactory.whiteTextColors();
            }
            if (backgroundResId == 0) {
                backgroundResId = -1;
            }
            return new CalculatorKey(
                    textResId,
                    backgroundResId,
                    text, textColor,
                    type,
                    enabled);
        }
    }
}
