package com.talrobex.hidemaster.util.calculator;

public class CharClassifier {
    /** Part of a number: digits, the decimal point, the power sign. */
    public static boolean isOperandChar(char c) {
        return Character.isDigit(c) || c == '.' || c == OperatorSymbols.POWER_CHAR;
    }

    public static boolean isOperatorChar(char c) {
        return c == '+' || c == '-' || c == '×' || c == '÷' || c == '*' || c == '/';
    }
}
