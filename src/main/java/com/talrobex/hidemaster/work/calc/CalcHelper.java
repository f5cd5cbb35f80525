package com.talrobex.hidemaster.work.calc;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the text typed on the keypad into tokens the Calculator evaluates: numbers (a leading
 * minus sign kept on the number) and the operators + - * / ( ).
 */
public class CalcHelper {

    /**
     * Maps the display symbols to the evaluator's (× → *, ÷ → /), drops thousands separators and
     * blanks, and puts the last answer in for "ans".
     */
    public static String normalize(String expr, InputHistory history) {
        String s = expr == null ? "" : expr;
        s = s.replace("×", "*").replace("÷", "/").replace(",", "").replace(" ", "");
        return s.replace("ans", "(" + history.lastAnswer + ")");
    }

    public static String[] tokenize(String expr) throws CalculatorException {
        List<String> tokens = new ArrayList<>();
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < expr.length(); i++) {
            char c = expr.charAt(i);
            if (Character.isDigit(c) || c == '.') {
                number.append(c);
                continue;
            }
            if (number.length() > 0) {
                tokens.add(number.toString());
                number.setLength(0);
            }
            if (c == '-' && (tokens.isEmpty() || isOperator(tokens.get(tokens.size() - 1)))) {
                // A sign, not a subtraction: "-(" becomes "-1 *", else it goes on the number.
                if (i + 1 < expr.length() && expr.charAt(i + 1) == '(') {
                    tokens.add("-1");
                    tokens.add("*");
                } else {
                    number.append(c);
                }
            } else if ("+-*/()".indexOf(c) >= 0) {
                tokens.add(String.valueOf(c));
            } else {
                throw new CalculatorException("unknown character " + c);
            }
        }
        if (number.length() > 0) {
            tokens.add(number.toString());
        }
        return tokens.toArray(new String[0]);
    }

    private static boolean isOperator(String token) {
        return "+".equals(token) || "-".equals(token) || "*".equals(token) || "/".equals(token) || "(".equals(token);
    }
}
