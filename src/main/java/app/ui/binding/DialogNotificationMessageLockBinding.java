/*
 * Binds a dialog layout that holds a confirm button, a logo image, a title, a custom switch row
 * and an inner view with the id root. Callers inflate it or bind an existing tree. bind resolves
 * the five views in declaration order and throws NullPointerException naming the first one
 * missing. After that, the binding exposes them as final fields alongside getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.ItemSettingSwitcher;

/**
 * View binding for the {@code dialog_notification_message_lock} layout.
 */
public final class DialogNotificationMessageLockBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final Button btnConfirm;

  @androidx.annotation.NonNull
  public final ImageView icLogo;

  /**
   * Separate from rootView, because it comes from the R.id.root lookup. findViewById also matches
   * the view it is called on, so this is the same object as rootView whenever the layout root
   * carries that id.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout root;

  /**
   * bind only checks that this custom widget exists; it does no setup of its state.
   */
  @androidx.annotation.NonNull
  public final ItemSettingSwitcher switcher;

  @androidx.annotation.NonNull
  public final TextView tvTitle;

  private DialogNotificationMessageLockBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull Button btnConfirm, @androidx.annotation.NonNull ImageView icLogo,
      @androidx.annotation.NonNull RelativeLayout root,
      @androidx.annotation.NonNull ItemSettingSwitcher switcher, @androidx.annotation.NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.icLogo = icLogo;
    this.root = root;
    this.switcher = switcher;
    this.tvTitle = tvTitle;
  }

  @androidx.annotation.NonNull
  public static DialogNotificationMessageLockBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Produces an unattached tree whose root has no LayoutParams until the caller places it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogNotificationMessageLockBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_notification_message_lock, parent, false);
    if (attachToParent) {
      // Attaching is done separately from inflate so the value returned stays the layout root
      // rather than parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogNotificationMessageLockBinding bind(@androidx.annotation.NonNull View rootView) {
    // missingId holds the name of the view being looked up; the first missing one is reported.
    String missingId;
    // missingId tracks the lookup in progress, so the error names the first absent view even if
    // later ones are also absent.
    missing: {
      missingId = "btnConfirm";
      Button btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missing;
      }

      missingId = "icLogo";
      ImageView icLogo = rootView.findViewById(R.id.ic_logo);
      if (icLogo == null) {
        break missing;
      }

      missingId = "root";
      RelativeLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missing;
      }

      missingId = "switcher";
      ItemSettingSwitcher switcher = rootView.findViewById(R.id.switcher);
      if (switcher == null) {
        break missing;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missing;
      }

      // The root cast throws ClassCastException if rootView is not a RelativeLayout.
      return new DialogNotificationMessageLockBinding((RelativeLayout) rootView, btnConfirm, icLogo,
          root, switcher, tvTitle);
    }
    // For example, a layout without the switcher id produces "Missing required view with ID:
    // switcher".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
