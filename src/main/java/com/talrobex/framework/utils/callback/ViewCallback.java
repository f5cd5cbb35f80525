package com.talrobex.framework.utils.callback;

/** A function from T to R handed to walkers and async jobs. */
public interface ViewCallback<T, R> {
    R apply(T t);
}
