/*
 * Fragment-hosted prompt to install a plugin, showing a formatted description with close and
 * install buttons. updateDesc stores the description in the arguments and, when the view exists,
 * reformats the text immediately. onActivityCreated reads it back after the views are bound.
 * Clicks on either button are only forwarded to the optional listeners, and the dialog does not
 * dismiss itself. Touching outside is disabled, and the back key follows the base class flag,
 * which is false unless setCancelable(true) was called.
 */
package com.talrobex.hidemaster.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talrobex.hidemaster.R;

public class Install32BitPluginDialog extends BaseDialog implements View.OnClickListener {

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_install_64_bit_plugin;
    }

    private ImageView closeButton;
    private TextView descView;
    private Button installButton;

    private View.OnClickListener closeListener;
    private View.OnClickListener installListener;
    /**
     * Only read by getDesc; the shown text comes from the KEY_DESC argument that updateDesc
     * writes.
     */
    private String desc;
    private Context context;


    public void setInstallListener(View.OnClickListener installListener) {
        this.installListener = installListener;
    }

    public String getDesc() {
        return desc;
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public void updateDesc(String desc) {
        // Null or empty input is replaced with "app" before it is stored and formatted.
        if (TextUtils.isEmpty(desc)) {
            desc = "app";
        }
        ensureArguments().putString(KEY_DESC, desc);
        // Before initViews has run, the value is only stored, and onActivityCreated formats it
        // later.
        if (descView != null) {
            String text = String.format(getString(R.string.install_64_bit_plugin_desc), desc);
            descView.setText(text);
        }
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCanceledOnTouchOutside(false);
        installButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Reads the stored argument, which is null if updateDesc was never called; that null is
        // passed straight into the format string.
        String desc = ensureArguments().getString(KEY_DESC);
        descView.setText(String.format(getString(R.string.install_64_bit_plugin_desc), desc));
    }

    @Override
    public void onClick(View v) {
        // Compares view references, so only the two bound buttons trigger a listener; a missing
        // listener makes the click do nothing.
        if (v == closeButton) {
            if (closeListener != null) {
                closeListener.onClick(v);
            }
        }

        if (v == installButton) {
            if(installListener != null){
                installListener.onClick(v);
            }
        }

    }

    @Override
    protected void initViews(View rootView) {
        closeButton = rootView.findViewById(R.id.iv_close);
        descView =  rootView.findViewById(R.id.tv_desc);
        installButton =  rootView.findViewById(R.id.btn_install);
    }



    private static final String KEY_DESC = "extra_desc";

    public static final String TAG = "Install32BitPluginDialog";
}
