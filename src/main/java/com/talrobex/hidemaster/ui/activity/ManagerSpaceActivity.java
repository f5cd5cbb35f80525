/*
 * Redirects to the splash screen without showing any layout of its own. It finishes the activities
 * that ActivityStack does not keep alive, then starts SplashActivity in a new task with the
 * clear-top and single-top flags, and finally finishes itself.
 */
package com.talrobex.hidemaster.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talrobex.hidemaster.base.ActivityStack;

public class ManagerSpaceActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityStack.finishNonKeepAliveActivities();
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
