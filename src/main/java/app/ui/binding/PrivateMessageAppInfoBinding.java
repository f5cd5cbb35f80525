/*
 * Binds the item_private_message_app_info layout, rooted in a ConstraintLayout, to a logo image,
 * an indicator image and a title text. inflate produces the root, attaches it when asked and
 * passes it to bind, which checks ic_logo, iv_hidden_indicator and tv_title in that order. The
 * first absent view ends the search and its binding name goes into the thrown message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class PrivateMessageAppInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView logoIcon;

  @NonNull
  public final AppCompatImageView hiddenIndicator;

  @NonNull
  public final AppCompatTextView titleText;

  private PrivateMessageAppInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView logoIcon, @NonNull AppCompatImageView hiddenIndicator,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.logoIcon = logoIcon;
    this.hiddenIndicator = hiddenIndicator;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateMessageAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateMessageAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes layout parameters; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_private_message_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateMessageAppInfoBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the binding name of the missing view.
    int id;
    String missingId;
    // Each break skips the remaining lookups and the constructor call, going straight to the throw
    // after the block.
    missingId: {
      id = R.id.ic_logo;
      AppCompatImageView logoIcon = rootView.findViewById(id);
      if (logoIcon == null) {
        missingId = "icLogo";
        break missingId;
      }

      id = R.id.iv_hidden_indicator;
      AppCompatImageView hiddenIndicator = rootView.findViewById(id);
      if (hiddenIndicator == null) {
        missingId = "ivHiddenIndicator";
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only once all three lookups have
      // succeeded.
      return new PrivateMessageAppInfoBinding((ConstraintLayout) rootView, logoIcon,
          hiddenIndicator, titleText);
    }
    // If ic_logo is present but iv_hidden_indicator is not, the message is Missing required view
    // with ID: ivHiddenIndicator.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
