/*
 * A dialog-only activity that asks whether to lock an app. createIntent stores the app's package
 * name as the intent's package. onCreate resolves that package's launcher activity to get its
 * label, and shows the prompt only when a label was found, finishing otherwise. Confirm adds the
 * app to AppManager's locked list and shows a toast. Cancel, back and any dismissal of the dialog
 * all end in onBackPressed, which dismisses the dialog and finishes without animation.
 */
package com.talrobex.hidemaster.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.dialog.CommonPromptDialog;
import com.talrobex.hidemaster.util.ToastUtils;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.manager.AppManager;
import com.talrobex.hidemaster.work.model.AppInfo;

/**
 * 提示用户是否需要加锁
 */

public class InstallAppTipsActivity extends Activity{

    /**
     * packageName comes from the intent's package; appLabel stays null if the launcher lookup
     * fails.
     */
    String packageName,appLabel;
    /**
     * Built on the first showDialog call and reused after that.
     */
    CommonPromptDialog dialog;

    private void showDialog(){
        if(dialog==null){
            CommonPromptDialog.Builder builder=new CommonPromptDialog.Builder(this);
            // The app label is placed into the prompt text with String.format.
            dialog=builder.setTitle(getString(R.string.app_name))
                    .setMessage(String.format(getString(R.string.new_install_app_tips),appLabel))
                    .setCancelText(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                           onBackPressed();
                            StatisticsManager.getInstance().sendNormal("dlg_action", "install_monitor_close", false);
                        }
                    }).setConfirmText(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A new AppInfo carrying the label and package is handed to AppManager
                            // with the second argument true.
                            AppInfo appInfo=new AppInfo();
                            appInfo.label=appLabel;
                            appInfo.packageName=packageName;
                            appInfo.lockState=1;
                            AppManager.getInstance().addLockedApp(appInfo,true);
                            ToastUtils.showToastSafely(String.format(getString(R.string.new_install_app_locked),appLabel));
                            StatisticsManager.getInstance().sendNormal("dlg_action", "install_monitor_ok", false);
                            onBackPressed();
                        }
                    }).create();
            dialog.setLogo(getResources().getDrawable(R.mipmap.ic_launcher));
            dialog.setTitleGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            /*防止手动按下返回或点击外部，dialog消失但是activity没有销毁。*/
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // onBackPressed dismisses the dialog, and the dismissal runs onBackPressed
                    // again. That second pass finds the dialog not showing and only finishes.
                    onBackPressed();
                }
            });
        }
        dialog.show();
        StatisticsManager.getInstance().sendNormal("dlg_action", "install_monitor_show", false);
    }

    @Override
    public void onBackPressed() {
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
        finish();
        overridePendingTransition(0,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate to suppress the enter animation.
        overridePendingTransition(0,0);
        super.onCreate(savedInstanceState);
        try{
            Intent ix=getIntent();
            // Reads back the package name that createIntent stored with setPackage.
            packageName=ix.getPackage();
            Intent intent=new Intent(Intent.ACTION_MAIN,null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(packageName);
            // resolveActivity returns null when the package has no launcher activity. The
            // exception that follows is caught, appLabel stays null, and the activity finishes
            // below.
            ResolveInfo resolveInfo=getPackageManager().resolveActivity(intent,0);
            appLabel=resolveInfo.loadLabel(getPackageManager()).toString();
        }catch (Throwable throwable){
          throwable.printStackTrace();
        }
        if(!TextUtils.isEmpty(appLabel)){
            showDialog();
        }else{
            finish();
        }
        // Also lets a touch outside the activity window finish it.
        setFinishOnTouchOutside(true);
    }

    /**
     * The argument is stored with setPackage, and onCreate uses it as a package name. NEW_TASK
     * lets the intent be started from a context that is not an Activity.
     */
    public static Intent createIntent(String appName){
        Intent ix=new Intent(AppContext.getContext(), InstallAppTipsActivity.class);
        ix.setPackage(appName);
        ix.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return ix;
    }


}
