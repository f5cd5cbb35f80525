/*
 * Base for fragment-hosted dialogs. onCreateDialog builds a Dialog with the shared style, inflates
 * the subclass layout and hands the root view to initViews. onActivityCreated then applies the
 * cancelable flag kept in the arguments Bundle and sizes the window to a fraction of the screen
 * width. Because the flag lives in the arguments rather than on the fragment, it is reapplied when
 * the fragment is recreated. show adds the fragment only when no fragment with the same tag is
 * present; otherwise it pops the back stack by that tag.
 */
package com.talrobex.hidemaster.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.util.DeviceIdHelper;

public abstract class BaseDialog extends DialogFragment {
    private static final String KEY_CANCEL = "key_cancel";


    /**
     * Creates and attaches an arguments Bundle on first use, then returns that same Bundle.
     * Setters can therefore store values before the dialog has been created.
     */
    protected Bundle ensureArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            setArguments(arguments);
        }
        return arguments;
    }

    public boolean isDialogShowing() {
        Dialog d = getDialog();
        return d != null && d.isShowing();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = ensureArguments();
        Dialog dialog = getDialog();
        // If setCancelable was never called, getBoolean returns false, so dialogs from this base
        // are not cancelable by default.
        dialog.setCancelable(arguments.getBoolean(KEY_CANCEL));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the screen width times the subclass ratio, truncated to an int; for
        // example, 1080 px * 0.8 gives 864 px. The height always wraps the content.
        lp.width = (int) (DeviceIdHelper.getScreenWidth(getContext()) * getWidthRatio());
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);


    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        View contentView = LayoutInflater.from(getContext()).inflate(getLayoutRes(), null);
        dialog.setContentView(contentView);
        initViews(contentView);
        return dialog;
    }

    protected abstract int getLayoutRes();

    protected abstract void initViews(View rootView);

    protected float getWidthRatio() {
        return 0.8f;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // super is not called, so the flag is only recorded here and takes effect when
        // onActivityCreated reads it back.
        ensureArguments().putBoolean(KEY_CANCEL, cancelable);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // When a fragment with this tag already exists, no second dialog is shown; the back stack
        // is popped inclusively by that tag instead.
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag);
        } else {
            //去掉上面的DialogFragment
            manager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

    }

}
