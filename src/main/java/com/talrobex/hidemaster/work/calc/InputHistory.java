package com.talrobex.hidemaster.work.calc;

/**
 * The last answer of the calculator, which "ans" in an expression stands for.
 */
public class InputHistory {
    public String lastAnswer = "0";
}
