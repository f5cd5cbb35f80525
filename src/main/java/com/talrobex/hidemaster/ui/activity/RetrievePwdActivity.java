/*
 * Hosts the password retrieval flow and has no presenter. An InputEmailFragment is placed in
 * R.id.container. The back key and the toolbar arrow both go through onBackPressed. While the
 * fragment back stack has entries, that shows a ConfirmDialog, and confirming pops one entry;
 * otherwise the activity finishes. The lockFromOtherApp flag is read from the launch intent and
 * exposed through isLockFromOtherApp.
 */
package com.talrobex.hidemaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.rebuild.common.ConfirmDialog;
import com.talrobex.hidemaster.ui.fragment.InputEmailFragment;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;

/**
 * @Description 找回密码
 */
public class RetrievePwdActivity extends BaseActivity {

    /**
     * Intent extra key for the boolean that is read into lockFromOtherApp.
     */
    public static final String EXTRA_LOCK_FROM_OTHER_APP = "key_lock_from_other_app";
    private boolean lockFromOtherApp;

    /**
     * Builds the launch intent with FLAG_ACTIVITY_NEW_TASK, which lets start be called with a
     * non-activity Context, and carries fromOtherApp under EXTRA_LOCK_FROM_OTHER_APP.
     */
    public static Intent createIntent(Context context, boolean fromOtherApp) {
        Intent intent = new Intent(context, RetrievePwdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_LOCK_FROM_OTHER_APP, fromOtherApp);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void start(Context context, boolean fromOtherApp) {
        context.startActivity(createIntent(context, fromOtherApp));
    }

    private void showInputEmailFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // add is called without addToBackStack, so this first fragment never counts toward
        // getBackStackEntryCount.
        fragmentTransaction.add(R.id.container, new InputEmailFragment());
        fragmentTransaction.commit();
    }

    @Override
    protected void initView() {
        // A missing extra defaults to false.
        lockFromOtherApp = getIntent().getBooleanExtra(EXTRA_LOCK_FROM_OTHER_APP, false);
        setupToolbar();
        // An InputEmailFragment is added into R.id.container only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            showInputEmailFragment();
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar arrow through onBackPressed, so it gets the same confirmation
                // as the back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With entries on the back stack, leaving needs confirmation. With none, which includes
        // the state showing only the first InputEmailFragment, the activity finishes at once.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            showExitConfirmDialog();
        } else {
            finish();
        }
    }

    private void showExitConfirmDialog() {
        new ConfirmDialog(this)
                .withConfirmInfo(getString(R.string.verify_code_exit_prompt_msg), getString(R.string.verify_code_exit_prompt_title))
                .withConfirmAction((dialog, cb) -> {
                    FragmentManager fm = getSupportFragmentManager();
                    // The count is checked again inside the callback before popping, because the
                    // back stack may have changed while the dialog was open.
                    if (fm.getBackStackEntryCount() > 0) {
                        fm.popBackStack();
                    }
                    dialog.dismiss();
                    StatisticsManager.getInstance().sendNormal("dlg_action",
                            "retrieve_pwd_ok",
                            false);
                    return null;
                })
                .withCancelAction(dialog -> {
                    StatisticsManager.getInstance().sendNormal("dlg_action",
                            "retrieve_pwd_close",
                            false);
                    return null;
                }).show();
        // The "retrieve_pwd_show" event is sent right after show(), whatever the user then
        // chooses. The confirm and cancel actions each send their own event.
        StatisticsManager.getInstance().sendNormal("dlg_action",
                "retrieve_pwd_show",
                false);
    }

    public boolean isLockFromOtherApp() {
        return lockFromOtherApp;
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter, so nothing here may use one.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_pwd;
    }

}
