/*
 * A Handler that holds its target only through a weak reference and passes each message to
 * onMessage while the target is still reachable; once the target is collected, messages are
 * dropped. One constructor uses the creating thread's looper, the other a given looper.
 */
package com.talrobex.hidemaster.work.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {
    private final WeakReference<T> reference;

    public WeakHandler(T reference) {
        this.reference = new WeakReference<>(reference);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        T target = reference.get();
        if(target != null) {
            onMessage(target, msg);
        }
    }

    public WeakHandler(T reference,Looper looper) {
        super(looper);
        this.reference = new WeakReference<>(reference);
    }

    protected abstract void onMessage(T object, Message message);
}
