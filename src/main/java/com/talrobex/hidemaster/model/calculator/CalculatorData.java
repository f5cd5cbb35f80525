package com.talrobex.hidemaster.model.calculator;

/**
 * One history row of the calculator: what was typed (input) and its result (expression).
 */
public class CalculatorData {
    public CharSequence input;
    public CharSequence expression;

    public CalculatorData(CharSequence input, CharSequence expression) {
        this.input = input;
        this.expression = expression;
    }
}
