/*
 * Inflates the delete prompt through its binding. By default cancel only closes the dialog, and
 * confirm does nothing until a listener is set.
 */
package com.talrobex.hidemaster.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.ui.binding.NoteDelBinding;

/** Asks whether the checked notes are to be deleted. */
public class NoteDelDialog extends Dialog {
    private final NoteDelBinding binding;

    public NoteDelDialog(Context context) {
        super(context);
        binding = NoteDelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.cancel.setOnClickListener(v -> dismiss());
    }

    public void setConfirmListener(View.OnClickListener listener) {
        // This listener does not close the dialog itself; the caller must dismiss it.
        binding.confirm.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        // This replaces the default close on cancel, so the given listener must dismiss the dialog
        // itself if needed.
        binding.cancel.setOnClickListener(listener);
    }
}
