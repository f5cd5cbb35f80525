/*
 * Fans out a screen's lifecycle calls to its presenters. addPresenters collects them, attachView
 * hands each the same view, and each LifecycleCallbacks method loops over the list in insertion
 * order. A presenter added after attachView gets no view until attachView is called again.
 */
package com.talrobex.hidemaster.base.delegate;

import android.content.Intent;
import android.os.Bundle;

import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.base.BaseView;
import com.talrobex.hidemaster.base.LifecycleCallbacks;

import java.util.ArrayList;
import java.util.List;

/** The presenters of a screen: attaches the view to each and hands each lifecycle call on to all. */
public class PresenterDelegate implements LifecycleCallbacks {
    private final List<BasePresenter> presenters = new ArrayList<>();

    public void addPresenters(BasePresenter... list) {
        if (list == null) return;
        for (BasePresenter p : list) {
            // Null entries are skipped, and a presenter already held (by equals) is not added
            // twice, so each receives every callback once.
            if (p != null && !presenters.contains(p)) presenters.add(p);
        }
    }

    /**
     * BasePresenter is used raw, so setView accepts any BaseView with no check that it matches the
     * type the presenter expects.
     */
    @SuppressWarnings("unchecked")
    public void attachView(BaseView view) {
        for (BasePresenter p : presenters) p.setView(view);
    }

    @Override
    public void handleIntent(Intent intent) {
        for (BasePresenter p : presenters) p.handleIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BasePresenter p : presenters) p.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        for (BasePresenter p : presenters) p.onDestroy();
    }

    @Override
    public void onPause() {
        for (BasePresenter p : presenters) p.onPause();
    }

    @Override
    public void onResume() {
        for (BasePresenter p : presenters) p.onResume();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        for (BasePresenter p : presenters) p.onRestoreState(savedInstanceState);
    }

    @Override
    public void onSaveState(Bundle outState) {
        for (BasePresenter p : presenters) p.onSaveState(outState);
    }

    @Override
    public void onStart() {
        for (BasePresenter p : presenters) p.onStart();
    }

    @Override
    public void onStop() {
        for (BasePresenter p : presenters) p.onStop();
    }
}
