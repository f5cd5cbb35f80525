/*
 * DialogFragment that builds an AlertDialog around a single-line EditText, taking the title and
 * hint from InputData. On confirm the trimmed text, if it is not empty, goes to the listener
 * together with InputData's type, so one listener can tell requests apart.
 */
package com.talrobex.hidemaster.ui.activity.browser.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.talrobex.hidemaster.R;

/** Asks for a name (type 1 = new video name); a non-empty answer goes to the listener with the type. */
public class EditFileInputDialog extends DialogFragment {
    private Listener listener;
    /**
     * The default has type 0 and a null title and hint, so the dialog can be created without
     * setInputData.
     */
    private InputData inputData = new InputData();

    public interface Listener {
        void onInput(int type, String value);
    }

    public static class InputData {
        private int type;
        private String title;
        private String hint;

        public void setType(int type) { this.type = type; }
        public void setTitle(String title) { this.title = title; }
        public void setHint(String hint) { this.hint = hint; }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect only if called before the dialog is created, because onCreateDialog reads it
     * once.
     */
    public void setInputData(InputData inputData) {
        this.inputData = inputData;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        input.setHint(inputData.hint);
        input.setSingleLine(true);
        return new AlertDialog.Builder(requireContext())
                .setTitle(inputData.title)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    String value = input.getText().toString().trim();
                    // Input made only of whitespace trims to empty and is dropped; either way the
                    // AlertDialog closes after the button is pressed.
                    if (!TextUtils.isEmpty(value) && listener != null) {
                        listener.onInput(inputData.type, value);
                    }
                })
                .create();
    }
}
