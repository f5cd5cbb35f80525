/*
 * Gives typed access to the toolbar layout R.layout.layout_private_message_toolbar: a
 * RelativeLayout root with a back image view and a title text view. inflate builds the tree and
 * passes it to bind, which finds both children by id and throws NullPointerException naming the
 * first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class PrivateMessageToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatImageView navBack;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PrivateMessageToolbarBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatImageView navBack, @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.navBack = navBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrivateMessageToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateMessageToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root; addView then attaches
    // it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_private_message_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks navBack before tvTitle, so if both are absent the message names navBack; findViewById
   * searches rootView and all its descendants.
   */
  @NonNull
  public static PrivateMessageToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingName;
    missingId: {
      missingName = "navBack";
      AppCompatImageView navBack = rootView.findViewById(R.id.nav_back);
      if (navBack == null) {
        break missingId;
      }

      missingName = "tvTitle";
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when both lookups found a view; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new PrivateMessageToolbarBinding((RelativeLayout) rootView, navBack, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
