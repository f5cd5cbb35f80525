/*
 * Feeds keypad strings to the shared Calculator instance and checks the text results, the grouped
 * display from formatResult and the exception thrown for a trailing operator.
 */
package com.talrobex.hidemaster.work.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The disguise calculator computes what the keypad types (× ÷, signs, brackets) and shows it grouped. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    @Test
    public void computesKeypadExpressions() throws Exception {
        Calculator calculator = Calculator.getInstance();
        // The bracket comes first (3+4 = 7), then × and ÷ left to right (12×7 = 84, 84÷2 = 42),
        // then 42-5 = 37.
        assertEquals("37", calculator.evaluate("12×(3+4)÷2-5"));
        assertEquals("7", calculator.evaluate("-3+10"));
        // A minus before a bracket is unary: 2×-(3) = -6.
        assertEquals("-6", calculator.evaluate("2×-(3)"));
        // The result is shown with eight decimal places.
        assertEquals("0.33333333", calculator.evaluate("1÷3"));
        assertEquals("=1,234,567", calculator.formatResult(calculator.evaluate("1234567")).toString());
        try {
            calculator.evaluate("1+");
            fail("incomplete expression");
        } catch (CalculatorException expected) {
        }
    }
}
