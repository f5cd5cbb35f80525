/*
 * Builds the calculator's 5×4 key grid out of CalculatorKey builders. createKeyboard fills each
 * row left to right, using createDigitKey for 0–9, createOperationKey for the delete key and
 * createKey for the other labelled keys. Every key goes through CalculatorKey.Builder.build(),
 * which supplies the default colours and background. The colour helpers and the digit lookup read
 * resources through the application object, so the application must be set up before a keyboard is
 * built.
 */
package com.talrobex.hidemaster.model.calculator;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;

public class KeypadFactory {


    static ColorStateList whiteTextColors() {
        return ContextCompat.getColorStateList(PrivacySpaceApplication.getAppContext(), R.color.selector_key_white_text_color);
    }
    /**
     * The list has a single empty state set, which matches every view state, so the colour stays
     * the same when the key is pressed, disabled or focused.
     */
    static ColorStateList solidColorList(int color) {
        return new ColorStateList(new int[][]{new int[0]}, new int[]{color});
    }

    static ColorStateList blueTextColors(int pressedColor) {
        return ContextCompat.getColorStateList(PrivacySpaceApplication.getAppContext(), R.color.selector_key_blue_text_color);

    }

    private static CalculatorKey createKey(int normalBg, ColorStateList textColor, int resId, String text, boolean enabled) {
        return new CalculatorKey.Builder().setBackgroundResId(normalBg).setTextResId(resId).setEnabled(enabled).setTextColor(textColor).setType(CalculatorKey.TYPE_PLAIN).setText(text).build();
    }

    /**
     * No text colour or enabled flag is set here, so build() gives the white selector and the key
     * comes out disabled.
     */
    private static CalculatorKey createOperationKey(int normalBg, int resId, String text) {
        return new CalculatorKey.Builder().setBackgroundResId(normalBg).setTextResId(resId).setType(CalculatorKey.TYPE_OPERATOR).setText(text).build();
    }

    /**
     * Looks up the string resource named "digit" plus the number, so 7 looks up "digit7" in the
     * app package. getIdentifier returns 0 when no such resource exists, and build() then throws.
     */
    private static CalculatorKey createDigitKey(int digit) {
        if (0 > digit || digit > 9) {
            throw new IllegalArgumentException("digit must be 0-9");
        }
        Resources localResources = PrivacySpaceApplication.getInstance().getResources();
        int numsId = localResources.getIdentifier("digit" + digit, "string", PrivacySpaceApplication.getInstance().getPackageName());
        return createKey(R.drawable.bg_key_item_normal, whiteTextColors(), numsId, String.valueOf(digit), false);
    }


    /**
     * Row 0 holds clear, the two parentheses and delete. Rows 1–3 hold 7-8-9, 4-5-6 and 1-2-3,
     * each with an operator in column 3. Row 4 holds dot, 0, equals and divide. The eight keys
     * other than the ten digits, equals and delete take hasDecimal as their enabled flag, and
     * those twelve are built disabled.
     */
    public static CalculatorKey[][] createKeyboard(boolean hasDecimal) {
        CalculatorKey[][] keymap = new CalculatorKey[5][4];
        //第一行
        keymap[0][0] = createKey(R.drawable.bg_key_item_operation, blueTextColors(ContextCompat.getColor(PrivacySpaceApplication.getAppContext(), R.color.white)), R.string.clear, "Clear", hasDecimal);
        keymap[0][1] = createKey(R.drawable.bg_key_item_operation, whiteTextColors(), R.string.leftParen, "(", hasDecimal);
        keymap[0][2] = createKey(R.drawable.bg_key_item_operation, whiteTextColors(), R.string.rightParen, ")", hasDecimal);
        keymap[0][3] = createOperationKey(R.drawable.bg_key_item_operation, R.drawable.icon_calculator_delete, "BACK");
        //第二行
        keymap[1][0] = createDigitKey(7);
        keymap[1][1] = createDigitKey(8);
        keymap[1][2] = createDigitKey(9);
        keymap[1][3] = createKey(R.drawable.bg_key_item_operation, whiteTextColors(), R.string.plus, "+", hasDecimal);
        //第三行
        keymap[2][0] = createDigitKey(4);
        keymap[2][1] = createDigitKey(5);
        keymap[2][2] = createDigitKey(6);
        keymap[2][3] = createKey(R.drawable.bg_key_item_operation, whiteTextColors(), R.string.minus, "-", hasDecimal);
        //第四行
        keymap[3][0] = createDigitKey(1);
        keymap[3][1] = createDigitKey(2);
        keymap[3][2] = createDigitKey(3);
        keymap[3][3] = createKey(R.drawable.bg_key_item_operation, whiteTextColors(), R.string.mul, "×", hasDecimal);
        //第五行
        keymap[4][0] = createKey(R.drawable.bg_key_item_normal, whiteTextColors(), R.string.dot, ".", hasDecimal);
        keymap[4][1] = createDigitKey(0);
        keymap[4][2] = createKey(R.drawable.bg_key_item_equal, solidColorList(Color.WHITE), R.string.equal, "=", false);
        keymap[4][3] = createKey(R.drawable.bg_key_item_operation, whiteTextColors(), R.string.div, "÷", hasDecimal);
        return keymap;
    }


}
