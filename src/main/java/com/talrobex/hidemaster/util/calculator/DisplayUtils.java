package com.talrobex.hidemaster.util.calculator;

import android.widget.EditText;

public class DisplayUtils {
    /** The keypad types into the field: no soft keyboard and no long-press text menu. */
    public static void configure(EditText editText) {
        editText.setShowSoftInputOnFocus(false);
        editText.setLongClickable(false);
    }
}
