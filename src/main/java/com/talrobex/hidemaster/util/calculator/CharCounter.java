/*
 * Counts occurrences of one character by checking each position of the text; a null text throws
 * NullPointerException.
 */
package com.talrobex.hidemaster.util.calculator;

public class CharCounter {
    public static int countChar(String text, char c) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == c) {
                count++;
            }
        }
        return count;
    }
}
