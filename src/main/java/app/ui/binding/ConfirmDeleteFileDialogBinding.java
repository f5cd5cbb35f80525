/*
 * Holds the views of the confirm_delete_file_dialog layout, a ConstraintLayout root with cancel
 * and confirm buttons and a message text. Every instance is created by bind, either called
 * directly or reached after inflate or inflateWithParent have built the view tree. bind looks the
 * three children up in a fixed order (cancel, confirm, message) and stops at the first absent one
 * with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class ConfirmDeleteFileDialogBinding implements ViewBinding {
    /**
     * getRoot returns this as the view to show, and the three public fields point to views inside
     * it.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    /**
     * btnCancel
     */
    @androidx.annotation.NonNull
    public final AppCompatButton cancelButton;

    /**
     * btnConfirm
     */
    @androidx.annotation.NonNull
    public final AppCompatButton confirmButton;

    /**
     * tvMessage
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView messageText;

    private ConfirmDeleteFileDialogBinding(@androidx.annotation.NonNull ConstraintLayout root,
                                           @androidx.annotation.NonNull AppCompatButton cancelButton,
                                           @androidx.annotation.NonNull AppCompatButton confirmButton,
                                           @androidx.annotation.NonNull AppCompatTextView messageText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.messageText = messageText;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ConfirmDeleteFileDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Passes no parent, so layout_ attributes on the layout's root are not applied and the
        // view stays detached.
        return inflateWithParent(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ConfirmDeleteFileDialogBinding inflateWithParent(@androidx.annotation.NonNull LayoutInflater inflater,
                                                                  @androidx.annotation.Nullable ViewGroup parent,
                                                                  boolean attachToParent) {
        // The parent only supplies layout params here; any attaching is done by the addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.confirm_delete_file_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ConfirmDeleteFileDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // 根据R.id中的ID查找组件，未找到则抛出异常
        AppCompatButton cancelButton = rootView.findViewById(R.id.btn_cancel);
        // Each message uses the camel-case name from the field comments rather than the resource
        // id, so a missing btn_cancel is reported as "Missing required view with ID: btnCancel".
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("btnCancel"));
        }

        AppCompatButton confirmButton = rootView.findViewById(R.id.btn_confirm);
        if (confirmButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("btnConfirm"));
        }

        // The assignment casts findViewById's generic result to AppCompatTextView, so a plain
        // TextView with this id would throw ClassCastException instead of reaching the null check.
        AppCompatTextView messageText = rootView.findViewById(R.id.tv_message);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvMessage"));
        }

        // 创建ConfirmDeleteFileDialogBinding实例并返回
        return new ConfirmDeleteFileDialogBinding((ConstraintLayout) rootView, cancelButton, confirmButton, messageText);
    }
}
