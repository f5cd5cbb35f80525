/*
 * Extends the resizing edit text with calculator input rules. insertText replaces the selection
 * with a string. With syntax checking on, it first rejects or rewrites single characters so an
 * operand holds at most one power sign and operators neither stack nor lead the expression. A
 * length limit guards insertText and toggleSign. setText always moves the cursor to the end, so
 * methods that need another cursor position call setSelection after it.
 */
package com.talrobex.hidemaster.ui.widget.calculator;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.talrobex.framework.utils.LogUtils.Logger;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.util.ToastUtils;
import com.talrobex.hidemaster.util.calculator.CharClassifier;
import com.talrobex.hidemaster.util.calculator.DisplayUtils;
import com.talrobex.hidemaster.util.calculator.OperatorSymbols;

public class CalculatorEditText extends ResizingEditText {
    public static final int EXAMPLE_TYPE_2 = 2;
    public static final int EXAMPLE_TYPE_3 = 3;

    private static final String EXAMPLE_EQUATION_1 = "3x + 1 = 10";
    private static final String EXAMPLE_EQUATION_2 = "5y + 2 = 22";
    private static final String EXAMPLE_EQUATION_3 = "2z + 2 = 12";
    private Context context;

    public static final String LOG_TAG = "CalculatorEditText";
    public static final char BULLET_CHAR = 10047;

    private boolean updatingText = false;
    private boolean checkSyntax = true;
    /**
     * Cap on the total number of characters, checked before each insertion; setMaxLength changes
     * it without trimming text already present.
     */
    private int maxLength = 70;
    public static final int EXAMPLE_TYPE_1 = 1;

    public CalculatorEditText(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        DisplayUtils.configure(this);
    }

    /**
     * Inserts text at the current cursor position
     *
     * @param s The text to insert
     */
    @Override
    public void insertText(String s) {
        // The check adds the new text to the whole current length even when a selection would be
        // replaced, so a full field also refuses input typed over a selection.
        if (exceedsMaxLength(s)) {
            ToastUtils.showToastSafely(getContext().getString(R.string.txt_enter_limit_hint, maxLength));
            return;
        }
        if (checkSyntax) {
            String text = getText().toString();

            int start = getSelectionStart();
            int end = getSelectionEnd();

            // before and after leave out the selected range, so any selection is overwritten by s.
            String before = text.substring(0, start);
            String after = text.substring(end);

            // Validate the string
            if (s.length() == 1) {
                char c = s.charAt(0);
                if (c == OperatorSymbols.POWER_CHAR) {
                    // A power symbol can't be added to an operand that already contains one
                    for (int i = start - 1; i >= 0; i--) {
                        if (!CharClassifier.isOperandChar(getText().charAt(i))) {
                            break;
                        }
                        if (getText().charAt(i) == OperatorSymbols.POWER_CHAR) {
                            return;
                        }
                    }

                    for (int i = start; i < getText().length(); i++) {
                        if (!CharClassifier.isOperandChar(getText().charAt(i))) {
                            break;
                        }
                        if (getText().charAt(i) == OperatorSymbols.POWER_CHAR) {
                            return;
                        }
                    }
                }

                char prev = '\0';
                if (start > 0) {
                    prev = getText().charAt(start - 1);
                }
                if (start == 0 && CharClassifier.isOperatorChar(c) && c != '-') {
                    // Operators can't be the first element, unless
                    // it's a minus which can be a negative sign
                    return;
                }
                // Each preceding operator is cut from before by lowering start: with '+' classed
                // as an operator, "5+" followed by '*' becomes "5*" with the cursor at 2. Reaching
                // start 1 means only operators precede, as with "-" then '*', and the insert is
                // dropped rather than leaving an operator first.
                if (CharClassifier.isOperatorChar(c) && c != '-') {
                    // An operator other than minus replaces the operators before it
                    while (CharClassifier.isOperatorChar(prev)) {
                        if (start == 1) {
                            return;
                        }
                        start -= 1;
                        if (start > 0) {
                            prev = getText().charAt(start - 1);
                        } else {
                            prev = '\0';
                        }
                        before = before.substring(0, start);
                    }
                }
                if (c == '\u00b0' &&
                        CharClassifier.isOperatorChar(prev)) {
                    return;
                }
                // A second minus is refused; a minus after a plus replaces the trailing run of
                // operators as above, so "5+" becomes "5-" when '+' is classed as an operator.
                if (c == '-') {
                    if (prev == '-') {
                        return;
                    } else if (prev == '+') {
                        while (CharClassifier.isOperatorChar(prev)) {
                            if (start == 1) {
                                return;
                            }
                            start -= 1;
                            if (start > 0) {
                                prev = getText().charAt(start - 1);
                            } else {
                                prev = '\0';
                            }
                            before = before.substring(0, start);
                        }
                    }
                }
            }

            updatingText = true;
            setText(before + s + after);
            // Comes after setText because the overridden setText moves the cursor to the end;
            // start may have been lowered above, and the cursor lands just after s.
            setSelection(start + s.length());
            updatingText = false;
        } else {
            // Without syntax checking, s goes in unchanged at the selection start, and any
            // selected range is kept rather than replaced; a negative start becomes 0.
            int start = Math.max(0, getSelectionStart());
            getText().insert(start, s);
        }
    }

    public boolean exceedsMaxLength(String s) {
        return getText().length() + s.length() > maxLength;
    }

    /**
     * Removes a leading minus or adds one, refusing to add it past the length limit; the cursor
     * ends at the end of the text.
     */
    public void toggleSign() {
        String newString;
        String text = getText().toString();
        if (text.startsWith("-")) {
            newString = text.substring(1);
        } else {
            if (exceedsMaxLength("-")) {
                return;
            }
            newString = "-" + text;
        }
        setText(newString);
        setSelection(newString.length());
    }

    /**
     * Steps the cursor one place right, wrapping from the end of the text back to position 0.
     */
    public void moveCursorForward() {
        if (getSelectionStart() == getText().length()) {
            setSelection(0);
        } else {
            setSelection(getSelectionStart() + 1);
        }
    }

    /**
     * @return The text contained in this EditText.
     */
    @Override
    public String getCleanText() {
        return getText().toString();
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * 是否严格检查所输入的字符
     */
    public void setCheckSyntax(boolean b) {
        checkSyntax = b;
    }

    /**
     * Types 2 and 3 pick their own equations; 1 and any other value fall back to the first, which
     * is formatted into the hint string resource.
     */
    public void setExampleType(int type) {
        String equation;
        switch (type) {
            case EXAMPLE_TYPE_2:
                equation = EXAMPLE_EQUATION_2;
                break;
            case EXAMPLE_TYPE_3:
                equation = EXAMPLE_EQUATION_3;
                break;
            case EXAMPLE_TYPE_1:
            default:
                equation = EXAMPLE_EQUATION_1;
        }
        setHint(String.format(context.getString(R.string.hint_equation_example), equation));
    }

    public void setMaxLength(int maxLength) {
        Logger.error("devtrace", "########setMaxLength=" + maxLength);
        this.maxLength = maxLength;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null text is ignored and the current content stays; after any other text the cursor goes
        // to the end.
        if (text == null) {
            return;
        }
        super.setText(text, type);
        if (getText() != null) {
            setSelection(getText().length());
        }
    }

    public void clear() {
        setText("");
    }

    protected void replaceTextKeepSelection(Editable text) {
        // Keeps the cursor read before setText, because setText moves it to the end.
        int cursor = getSelectionStart();
        setText(text);
        setSelection(cursor);
    }

    public CalculatorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Deletes the character before the cursor and returns the last character of the whole text
     * whatever the cursor position, or "" when empty. With "12+3" and the cursor at 3, the text
     * becomes "123", the cursor moves to 2 and "3" is returned. At cursor 0 nothing is removed,
     * but the last character is still returned.
     */
    public String deleteLastChar() {
        String currentText = getText().toString();
        int cursor = getSelectionStart();

        String toReturn = "";
        if (currentText.length() > 0) {
            toReturn = String.valueOf(currentText.charAt(currentText.length() - 1));
        }

        String before = currentText.substring(0, cursor);
        String after = currentText.substring(cursor);
        if (cursor != 0) {
            setText(before.substring(0, before.length() - 1) + after);
            // If the text came back two characters shorter than before, the cursor moves back two
            // places instead of one.
            if (getText().length() == currentText.length() - 2) {
                cursor -= 2;
            } else {
                cursor--;
            }
            setSelection(cursor);
        }

        return toReturn;
    }

}
