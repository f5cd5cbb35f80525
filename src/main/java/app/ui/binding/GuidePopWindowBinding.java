/*
 * Binds a pop-up guide layout with two text views, cancel and confirm, under a LinearLayout root,
 * built either by inflating the layout or by binding an existing tree. bind checks both views
 * before the private constructor runs, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class GuidePopWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  private GuidePopWindowBinding(@NonNull LinearLayout root, @NonNull TextView cancel,
      @NonNull TextView confirm) {
    this.root = root;
    this.cancel = cancel;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuidePopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout parameters but is not attached here.
    // Attaching is the next step, so the parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.guide_pop_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePopWindowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its name for the error message.
    String missingId;
    lookup: {
      TextView cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        missingId = "cancel";
        break lookup;
      }

      TextView confirm = rootView.findViewById(R.id.confirm);
      if (confirm == null) {
        missingId = "confirm";
        break lookup;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new GuidePopWindowBinding((LinearLayout) rootView, cancel, confirm);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
