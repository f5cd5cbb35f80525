/*
 * Base presenter that holds its view and receives every LifecycleCallbacks event through empty
 * defaults, so subclasses override only what they use. The view is set through setView and cleared
 * in onDestroy; after that, getView, getView3 and getViewContext all return null.
 */
package com.talrobex.hidemaster.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * 基类Presenter
 */
public abstract class BasePresenter<V extends BaseView> implements LifecycleCallbacks {
    private V view;

    public void clearView() {
        view = null;
    }

    @Nullable
    public Context getViewContext() {
        if (this.getView3() != null) {
            return this.getView3().getContext();
        }
        return null;
    }

    @Override
    public void handleIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
        clearView();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveState(Bundle outState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Nullable
    public V getView() {
        return view;
    }

    /**
     * Returns the same field as getView.
     */
    @Nullable
    public V getView3() {
        return view;
    }

    public void setView(V view) {
        this.view = view;
    }

}
