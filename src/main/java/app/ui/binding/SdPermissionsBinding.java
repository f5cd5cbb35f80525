/*
 * Binds a layout holding an image view and two text views under a ConstraintLayout root. Both
 * inflate routes build the tree and finish in bind, which checks the three views in order and
 * throws on the first missing one, so a binding exists only when all three are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class SdPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  /**
   * textConfirm and textView share the TextView type, so the constructor and bind must keep them
   * in the same order; swapping them would still compile.
   */
  @NonNull
  public final TextView textConfirm;

  @NonNull
  public final TextView textView;

  private SdPermissionsBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView,
      @NonNull TextView textConfirm, @NonNull TextView textView) {
    this.root = root;
    this.imageView = imageView;
    this.textConfirm = textConfirm;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SdPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters; attaching happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_sd_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdPermissionsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its name for the error message.
    String missingId;
    lookup: {
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        missingId = "imageView";
        break lookup;
      }

      TextView textConfirm = rootView.findViewById(R.id.textConfirm);
      if (textConfirm == null) {
        missingId = "textConfirm";
        break lookup;
      }

      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        missingId = "textView";
        break lookup;
      }

      // Reached only when all three views were found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new SdPermissionsBinding((ConstraintLayout) rootView, imageView, textConfirm,
          textView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
