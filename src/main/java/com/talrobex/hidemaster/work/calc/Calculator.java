/*
 * Evaluates a calculator expression string to a decimal result and formats results for display.
 * evaluate(String) normalizes the input against the instance's InputHistory and tokenizes it
 * through CalcHelper. toPostfix turns the infix tokens into postfix order with an operator stack,
 * and the private evaluate(String[]) reduces that order on a BigDecimal stack. The formatting
 * helpers work on result strings: formatResult and toDisplayText add thousands separators, drop an
 * exact ".0" tail and render an "e" exponent as "×10" plus half-size exponent digits. The single
 * instance comes from getInstance with double-checked locking.
 */
package com.talrobex.hidemaster.work.calc;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import androidx.annotation.NonNull;


import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Stack;

public class Calculator {
    /**
     * Marked volatile so the double-checked locking in getInstance cannot hand another thread a
     * partly constructed instance.
     */
    private static volatile Calculator sInstance;
    private final int PRECISION = 12;
    private static final String ANS_KEY = "ans";
    private boolean enabled = true;
    /**
     * Passed to CalcHelper.normalize on every evaluate call, so the history belongs to the
     * singleton and is shared by all callers.
     */
    private final InputHistory mHistory;
    // 结果格式化
    private DecimalFormat mFormatter;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private Calculator() {
        mHistory = new InputHistory();
        // 最多保留12位小数
        String pattern = "0.0";
        // Runs for i = 1..11 and appends eleven '#', giving "0.0###########": at least one integer
        // digit, at least one fraction digit and at most twelve fraction digits.
        for (int i = 1; i < 12; i++) {
            pattern += "#";
        }
        // Locale.US symbols make '.' the decimal separator whatever the device locale is.
        mFormatter = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
    }

    public static Calculator getInstance() {
        if (sInstance == null) {
            synchronized (Calculator.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and entering the block.
                if (sInstance == null) {
                    sInstance = new Calculator();
                }
            }
        }
        return sInstance;
    }

    /**
     * 添加 逗号
     * @param text 需要处理的数字字符串
     * @return 返回添加逗号后的字符串
     */
    private String insertThousandsSeparators(String text) {
        // When this is called from formatNumber it gets only the integer part, so this check
        // matters only for direct calls.
        if (text.indexOf(".") != -1) {    // 小数不添加千分号
            return text;
        }
        // 负号不参与分组
        if (text.startsWith("-")) {
            // The sign is set aside before grouping, so "-1234" becomes "-1,234" and not
            // "-,1,234".
            return "-" + insertThousandsSeparators(text.substring(1));
        }
        int len = text.length();
        List<String> listStr = new ArrayList<>();
        // Cuts groups of three from the right: for "1234567" it takes "567" at split 7 and "234"
        // at split 4, then stops at split 1 and keeps "1"; joining the groups in reverse gives
        // "1,234,567".
        int split = len;
        // 分割
        while (split > 3) {
            listStr.add(text.substring(split - 3, split));
            split = split - 3;
        }
        listStr.add(text.substring(0, split));
        // 拼接
        StringBuilder sb = new StringBuilder();
        for (int i = listStr.size() - 1; i >= 0; i--) {
            sb.append(listStr.get(i));
            sb.append(",");
        }
        // The list always holds at least one group, so there is always a trailing comma here to
        // remove.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Throws CalculatorException on unbalanced parentheses or a wrong operand count. A token that
     * is neither an operator nor a valid number makes the BigDecimal constructor throw
     * NumberFormatException instead, and division by zero throws ArithmeticException.
     */
    public String evaluate(String expr) throws CalculatorException {
        String[] exprs = CalcHelper.tokenize(CalcHelper.normalize(expr, mHistory));
        return evaluate(toPostfix(exprs));
    }

    /**
     * formatResult always starts its text with "=", so this returns the formatted number without
     * that sign.
     */
    CharSequence toDisplayText(String result) {
        CharSequence text = formatResult(result);
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Strip the leading '='.
        return text.charAt(0) == '=' ?
                text.subSequence(1, text.length()) : text;
    }

    /**
     * Lowercases the result, removes '*', and splits at 'e' into mantissa and exponent. For
     * example "1234.0" gives "=1,234", and "1.5e10" gives "=1.5×1010" with the final "10" drawn at
     * half size.
     */
    public CharSequence formatResult(String result) {
        result = result.toLowerCase().replaceAll("\\*", "");
        String exponent = null;
        if (result.contains("e")) {
            String[] resultSplit = result.split("e");
            result = resultSplit[0];
            exponent = resultSplit[1];
        }
        // remove the float number tail 0.
        if (result.contains(".")) {
            String[] split = result.split("\\.");
            // Only a fraction that is exactly "0" is removed: "2.0" becomes "2", but "2.50" and
            // "2.00" stay as they are.
            if (split.length > 1 && "0".equals(split[1])) {
                result = split[0];
            }
        }
        String number = formatNumber(result);
        if (TextUtils.isEmpty(exponent)) {
            return "=" + number;
        }
        // ×10^6
        SpannableString resultText = new SpannableString("=" + number + "×10" + exponent);
        RelativeSizeSpan span = new RelativeSizeSpan(0.5f);
        // The span covers only the exponent digits after "×10", so they appear smaller, like a
        // superscript.
        resultText.setSpan(span, resultText.length() - exponent.length(),
                resultText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return resultText;
    }

    /**
     * Treats null and empty text the same, returning "". It drops the same exact ".0" tail as
     * formatResult, so "=7.0" becomes "7".
     */
    String stripLeadingEquals(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // 开头等号去除
        if (text.startsWith("=")) {
            text = text.substring(1);
        }
        // 去除浮点的.0后缀
        if (text.contains(".")) {
            String[] textSpilt = text.split("\\.");
            if (textSpilt.length > 1 && "0".equals(textSpilt[1])) {
                text = textSpilt[0];
            }
        }
        return text;
    }

    /**
     * Numbers are pushed onto the stack. Each operator pops the right operand first and then the
     * left one, so "8 2 -" gives 8 - 2 = 6, not -6. Division keeps eight decimals with HALF_UP
     * rounding, so 1 / 3 gives 0.33333333.
     */
    private String evaluate(String[] postfix) throws CalculatorException {
        Stack<BigDecimal> stack = new Stack();
        for (String item : postfix) {
            switch (item) {
                case "+":
                    // An operator with fewer than two values below it, such as the postfix "5 +",
                    // is rejected.
                    if (2 > stack.size()) {
                        throw new CalculatorException("解析异常");
                    }
                    BigDecimal a = stack.pop();
                    BigDecimal b = stack.pop();
                    stack.push(b.add(a));
                    break;
                case "-":
                    if (2 > stack.size()) {
                        throw new CalculatorException("解析异常");
                    }
                    a = stack.pop();
                    b = stack.pop();
                    stack.push(b.subtract(a));
                    break;
                case "*":
                    if (2 > stack.size()) {
                        throw new CalculatorException("解析异常");
                    }
                    a = stack.pop();
                    b = stack.pop();
                    stack.push(b.multiply(a));
                    break;
                case "/":
                    if (2 > stack.size()) {
                        throw new CalculatorException("解析异常");
                    }
                    a = stack.pop();
                    b = stack.pop();
                    stack.push(b.divide(a, 8, BigDecimal.ROUND_HALF_UP));
                    break;
                default:
                    stack.push(new BigDecimal(item));
                    break;
            }
        }
        // Exactly one value must remain. An empty postfix leaves none, and "1 2" with no operator
        // leaves two, so both throw.
        if (1 != stack.size()) {
            throw new CalculatorException("解析异常");
        }
        // The 8-decimal quotients lose their trailing zeros (84÷2 gives 42, not 42.00000000), and
        // toPlainString never uses exponent notation, so 1E+3 comes out as "1000".
        return stack.pop().stripTrailingZeros().toPlainString();
    }

    /**
     * 逗号处理
     * @param result 结果
     * @return 返回添加逗号后的结果
     */
    String formatNumber(String result) {
        // A null result passes through as null. A '.' at index 0, as in ".5", falls to the else
        // branch, which returns the text unchanged. "1234567.89" becomes "1,234,567.89".
        if (result == null) {
            return null;
        }
        int exponent = result.indexOf(".");
        if (exponent > 0) {
            String number = result.substring(0, exponent);
            String decimal = result.substring(exponent);
            // 整数部分进行千分号处理
            String numberTrim = insertThousandsSeparators(number);
            // 小数部分不添加千分号
            return numberTrim + decimal;
        } else {
            return insertThousandsSeparators(result);
        }
    }

    /**
     * 转换为 RPN 表达式，也就是利用栈进行表达式运算的规则，比如 1+2*(3-1) 用 RPN 表达式为 1 2 3 1 - * + .
     * @param exprs 表达式的分词结果
     */
    public String[] toPostfix(@NonNull String[] exprs) throws CalculatorException {
        // "+" and "-" pop every operator down to the nearest "(", because every operator binds at
        // least as tightly as they do. "*" and "/" pop only other "*" and "/". Popping equal
        // precedence keeps operators left-associative: "8 - 2 - 1" becomes "8 2 - 1 -", which is
        // 5.
        Queue<String> output = new LinkedList<>();
        Stack<String> stack = new Stack<>();
        for (String s : exprs) {
            if ("+".equals(s) || "-".equals(s) || "*".equals(s) || "/".equals(s) || "(".equals(s) || ")".equals(s)) {
                if ("+".equals(s) || "-".equals(s)) {
                    while (stack.size() > 0 && !"(".equals(stack.peek())) {
                        output.offer(stack.pop());
                    }
                    stack.push(s);
                } else if ("*".equals(s) || "/".equals(s)) {
                    while (stack.size() > 0 && ("*".equals(stack.peek()) || "/".equals(stack.peek()))) {
                        output.offer(stack.pop());
                    }
                    stack.push(s);
                } else if ("(".equals(s)) {
                    stack.push(s);
                } else {
                    // Pops operators into the output until the matching "(", then discards that
                    // "(". If the stack empties before a "(" is found, the ")" has no partner and
                    // the method throws.
                    while (true) {
                        if (stack.size() > 0) {
                            if ("(".equals(stack.peek())) {
                                stack.pop();
                                break;
                            } else {
                                output.offer(stack.pop());
                            }
                        } else {
                            throw new CalculatorException("表达式异常");
                        }
                    }
                }
            } else {
                output.offer(s);
            }
        }
        // Any operators left are emitted. An unmatched "(" is emitted as well, and evaluate's
        // default branch then passes it to the BigDecimal constructor.
        while (stack.size() > 0) {
            output.offer(stack.pop());
        }
        return output.toArray(new String[]{});
    }
}
