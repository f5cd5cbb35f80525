package com.talrobex.hidemaster.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.talrobex.hidemaster.base.ActivityStack;

/**
 * Keeps ActivityStack in step with the activities of the process: added when created, removed
 * when destroyed, and the own-app flag updated on every resume.
 */
public class AppActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStack.addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityStack.updateOwnAppFlag(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.removeActivity(activity);
    }
}
