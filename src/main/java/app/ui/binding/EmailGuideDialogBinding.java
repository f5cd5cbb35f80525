/*
 * Gives typed access to the dialog_email_guide layout, a LinearLayout with a confirm button text
 * and a message text. Either inflate overload passes the inflated root to bind. bind finds
 * btnConfirm and then confirmMsg, and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class EmailGuideDialogBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView btnConfirm;

  @androidx.annotation.NonNull
  public final AppCompatTextView confirmMsg;

  private EmailGuideDialogBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView btnConfirm,
      @androidx.annotation.NonNull AppCompatTextView confirmMsg) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.confirmMsg = confirmMsg;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static EmailGuideDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static EmailGuideDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_email_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static EmailGuideDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    String missingId;
    // The name is set before each lookup, so if btn_confirm is absent the message ends in
    // btnConfirm and confirmMsg is never looked up.
    missingId: {
      id = R.id.btn_confirm;
      missingId = "btnConfirm";
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.confirmMsg;
      missingId = "confirmMsg";
      AppCompatTextView confirmMsg = rootView.findViewById(id);
      if (confirmMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new EmailGuideDialogBinding((LinearLayout) rootView, btnConfirm, confirmMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
