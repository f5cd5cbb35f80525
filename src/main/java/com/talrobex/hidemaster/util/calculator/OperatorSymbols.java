/*
 * The power operator, which CharClassifier counts as part of an operand.
 */
package com.talrobex.hidemaster.util.calculator;

public class OperatorSymbols {
    public static final char POWER_CHAR = '^';
}
