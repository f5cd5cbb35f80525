/*
 * Binds the dialog_permission_request layout, whose root is a CardView, to three TextView fields:
 * an OK button, a detail text and a title. Both inflate overloads end in bind, which resolves
 * btn_ok, tv_detail and tv_title in that order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class PermissionRequestDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView titleText;

  private PermissionRequestDialogBinding(@NonNull CardView rootView, @NonNull TextView okButton,
      @NonNull TextView detailText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.detailText = detailText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionRequestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added to it by hand after
    // inflating with attachToRoot false.
    View root = inflater.inflate(R.layout.dialog_permission_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionRequestDialogBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the binding name of the missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_ok;
      TextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        missingId = "btnOk";
        break missingId;
      }

      id = R.id.tv_detail;
      TextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        missingId = "tvDetail";
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // The CardView cast happens only after all three children are found, so a wrong root type
      // surfaces as ClassCastException rather than a missing-view message.
      return new PermissionRequestDialogBinding((CardView) rootView, okButton, detailText,
          titleText);
    }
    // For example, a layout without tv_detail produces Missing required view with ID: tvDetail,
    // and tv_title is not looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
