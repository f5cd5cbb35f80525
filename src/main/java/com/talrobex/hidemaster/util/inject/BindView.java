/*
 * Runtime field annotation holding a view id; ViewInjector reads it by reflection to fill the
 * field.
 */
package com.talrobex.hidemaster.util.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 将控件和xml绑定
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindView {
    int value();
}
