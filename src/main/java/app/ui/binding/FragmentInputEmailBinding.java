/*
 * Wraps the fragment_input_email layout. inflate creates the RelativeLayout tree and hands its
 * root to bind. bind looks up the confirm button, the email field, the logo image and the
 * description text, and stores them with the root in final fields. The edit_email view is assigned
 * to the app's EmailAutoCompleteTextView type, so the layout must declare that class or a subclass
 * there, or the assignment fails with ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.EmailAutoCompleteTextView;

public final class FragmentInputEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EmailAutoCompleteTextView editEmail;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private; reached only from bind once all four views are found non-null.
   */
  private FragmentInputEmailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull EmailAutoCompleteTextView editEmail, @NonNull ImageView icLogo,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editEmail = editEmail;
    this.icLogo = icLogo;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root its layout params; attaching happens below, so the
    // layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_input_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputEmailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and names it in the error.
    String missingId;
    // Checks run in the order btn_confirm, edit_email, ic_logo, tv_desc; if both ic_logo and
    // tv_desc are missing, the error names only icLogo.
    missingId: {
      missingId = "btnConfirm";
      Button btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingId = "editEmail";
      EmailAutoCompleteTextView editEmail = rootView.findViewById(R.id.edit_email);
      if (editEmail == null) {
        break missingId;
      }

      missingId = "icLogo";
      ImageView icLogo = rootView.findViewById(R.id.ic_logo);
      if (icLogo == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's RelativeLayout root; passing a child view
      // fails here even if all four IDs resolve beneath it.
      return new FragmentInputEmailBinding((RelativeLayout) rootView, btnConfirm, editEmail, icLogo,
          tvDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
