/*
 * A bare activity that only hosts the rating dialog. launch starts it from the application
 * context, onCreate asks RateDialogHelper to show the dialog, and the helper's dismissal callback
 * finishes the activity without a transition animation.
 */
package com.talrobex.hidemaster.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.hidemaster.util.RateDialogHelper;

public class FiveStarActivity extends AppCompatActivity implements RateDialogHelper.OnDismissListener {


    /**
     * NEW_TASK is required because the start uses the application context rather than an Activity.
     */
    public static void launch(){
        Intent intent = new Intent(AppContext.getContext(), FiveStarActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    public void showRatingDialog(){
        // This activity is passed both as the host and as the dismissal listener.
        RateDialogHelper.tryShowRateDialog(this, 7, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested only below Android O (API 26).
        if(Build.VERSION.SDK_INT< Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setFinishOnTouchOutside(true);
        showRatingDialog();
    }

    @Override
    public void onDismiss() {
        finish();
        // Zero animation resources remove the exit transition after finish.
        overridePendingTransition(0, 0);
    }
}
