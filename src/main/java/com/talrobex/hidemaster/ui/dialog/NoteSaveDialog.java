/*
 * A titleless, transparent-backed dialog with save and discard buttons whose click handling comes
 * entirely from the caller through the two setters.
 */
package com.talrobex.hidemaster.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrobex.hidemaster.R;

public class NoteSaveDialog extends Dialog {
    private TextView saveButton;
    private TextView discardButton;
    public NoteSaveDialog(@NonNull Context context) {
        super(context);
        init();
    }
    private void init() {

        Window window = getWindow();

        if (window != null) {
            // The title feature is requested before setContentView because Android requires window
            // features to be set before content is added.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // 设置最外层背景
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_note_save_layout);

        saveButton = findViewById(R.id.save);
        discardButton = findViewById(R.id.discard);

    }

    /**
     * The null check only matters if the layout lacks that id, and passing null clears the
     * handler; neither button dismisses the dialog by itself.
     */
    public void setSaveListener(View.OnClickListener listener){
        if(saveButton != null){
            saveButton.setOnClickListener(listener);
        }
    }

    public void setDiscardListener(View.OnClickListener listener){
        if(discardButton != null){
            discardButton.setOnClickListener(listener);
        }
    }

}
