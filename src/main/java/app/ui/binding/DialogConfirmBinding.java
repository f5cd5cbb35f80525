/*
 * Gives typed, final references to the views of the dialog_confirm layout: a ConstraintLayout
 * root, two TextView buttons and two AppCompatTextView texts. Both inflate overloads end in bind.
 * bind finds each child by id and calls the private constructor only after that, so a returned
 * binding never holds a null field. bind can also wrap a view inflated elsewhere, as long as the
 * root itself is a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AppCompatTextView confirmMsg;

  @NonNull
  public final AppCompatTextView confirmTitle;

  private DialogConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull AppCompatTextView confirmMsg,
      @NonNull AppCompatTextView confirmTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.confirmMsg = confirmMsg;
    this.confirmTitle = confirmTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand below, so parent must
    // be non-null whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step sets missingId before its lookup, so a break reaches the throw carrying the first
    // absent view; a layout lacking btn_confirm gives "Missing required view with ID: btnConfirm".
    missingId: {
      id = R.id.btn_cancel;
      missingId = "btnCancel";
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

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

      id = R.id.confirmTitle;
      missingId = "confirmTitle";
      AppCompatTextView confirmTitle = rootView.findViewById(id);
      if (confirmTitle == null) {
        break missingId;
      }

      return new DialogConfirmBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          confirmMsg, confirmTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
