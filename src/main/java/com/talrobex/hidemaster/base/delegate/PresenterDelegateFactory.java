/*
 * Hands out a new, empty PresenterDelegate per call; the private constructor allows no instances
 * of the factory.
 */
package com.talrobex.hidemaster.base.delegate;

public final class PresenterDelegateFactory {
    private PresenterDelegateFactory() {
    }

    public static PresenterDelegate create() {
        return new PresenterDelegate();
    }
}
