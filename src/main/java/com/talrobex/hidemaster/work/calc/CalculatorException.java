package com.talrobex.hidemaster.work.calc;

/**
 * An expression the calculator can't parse or evaluate.
 */
public class CalculatorException extends Exception {
    public CalculatorException(String message) {
        super(message);
    }
}
