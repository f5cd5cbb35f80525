/*
 * An app-update dialog that lists the stored update notes and offers confirm, plus cancel for
 * optional updates. showIfOffered decides from the stored update config and the last show time
 * whether to show it. Building the dialog fills its text and records the current time as the last
 * show time. A forced update hides cancel and blocks back press, and its confirm leaves the dialog
 * open.
 */
package com.talrobex.hidemaster.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.bean.UpdateConfig;
import com.talrobex.hidemaster.util.DensityUtils;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.util.inject.BindView;
import com.talrobex.hidemaster.util.inject.ViewInjector;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.helper.PasswordHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SelfUpdateDialog extends Dialog {
    @BindView(R.id.update_content_view)
    private TextView contentView;
    @BindView(R.id.cancel_button)
    TextView cancelButton;
    @BindView(R.id.confirm_button)
    TextView confirmButton;

    Context context;

    /**
     * Shows the dialog when an update is offered (an update config is stored): a forced one on
     * every call, otherwise at most once a day. Confirm opens the update page.
     */
    public static void showIfOffered(Activity activity) {
        UpdateConfig config = LocalSettings.getAppUpdateConfig();
        // Example: an optional update last shown 20 hours ago falls inside the 24-hour window, so
        // nothing is shown; a forced update skips the time check entirely.
        if (config == null || (!config.isForceUpdate() && System.currentTimeMillis()
                - LocalSettings.getLastShowUpdateDialogTime() < TimeUnit.DAYS.toMillis(1))) {
            return;
        }
        SelfUpdateDialog dialog = new SelfUpdateDialog(activity);
        dialog.setConfirmListener(view -> {
            StatisticsManager.getInstance().sendNormal("Update", config.isForceUpdate() ? "Update_F_Update" : "Update_S_Update", false);
            PasswordHelper.openUpdatePage(activity);
            // Optional updates close the dialog after opening the update page, while forced ones
            // keep it on screen.
            if (!config.isForceUpdate()) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public SelfUpdateDialog(Context context) {
        super(context, R.style.Dialog);
        initWindow(context);
    }

    private void initWindow(Context context) {
        Window window = getWindow();
        if (window != null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_self_update, null);
            // A 24 dp margin on each side insets the card while the window itself spans the full
            // width.
            int margin = DensityUtils.dpToPx(24.0F);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMarginStart(margin);
            layoutParams.setMarginEnd(margin);
            setContentView(contentView, layoutParams);
            // The BindView-annotated fields are read only after this call, so it has to follow
            // setContentView and come before the listener setup.
            ViewInjector.inject(this, contentView);
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp == null) {
                lp = new WindowManager.LayoutParams();
            }
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        cancelButton.setOnClickListener(view -> {
            // The config is read again at click time only to choose the analytics event; cancel
            // always dismisses.
            UpdateConfig updateConfig= LocalSettings.getAppUpdateConfig();
            boolean isForce= updateConfig!=null&&updateConfig.isForceUpdate();
            StatisticsManager.getInstance().sendNormal("Update", isForce?"Update_F_Exit": "Update_S_Later", false);
            dismiss();
        });
        this.context=context;
        // Because this runs from the constructor, just building the dialog stamps the last show
        // time, even if show is never called.
        updateContent();



    }

    public void updateContent(){
        UpdateConfig updateConfig= LocalSettings.getAppUpdateConfig();
        // With no stored config, the dialog is dismissed before it can show, and the last show
        // time is left unchanged.
        if(updateConfig==null){
            dismiss();
            return;
        }

        List<String> updateMessages = updateConfig.getUpdateMessages();
        StringBuilder text=new StringBuilder();
        int lineIndex=1;
        // Notes are numbered from 1 with an enumeration comma, one per line; for example, notes A
        // and B give 1、A, newline, 2、B, newline.
        for (String updateMessage : updateMessages) {
            text.append(lineIndex).append("、").append(updateMessage).append("\n");
            lineIndex++;
        }
        setContentText(text.toString());
        LocalSettings.setLastShowUpdateDialogTime(System.currentTimeMillis());
        // With a config present, outside touches never close the dialog; only the cancelable flag,
        // set next, differs between forced and optional updates.
        setCanceledOnTouchOutside(false);
        if(updateConfig.isForceUpdate()){
            cancelButton.setVisibility(View.GONE);
            setCancelable(false);
        }else {
            cancelButton.setVisibility(View.VISIBLE);
            setCancelable(true);
        }
    }

    public void setContentText(String text){
        // Turns each two-character backslash-n sequence into a real line break.
        contentView.setText(text.replace("\\n","\n"));
    }

    public void setConfirmListener(View.OnClickListener clickListener) {
        confirmButton.setOnClickListener(clickListener);
    }
}
