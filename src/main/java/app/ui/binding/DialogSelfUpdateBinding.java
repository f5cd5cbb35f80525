/*
 * Gives typed access to the image, the two buttons and the two text views in the
 * dialog_self_update layout, whose top-level view must be a ConstraintLayout. The two inflate
 * overloads build the view tree and delegate to bind. bind looks up the five children by resource
 * ID in a fixed order and builds the binding only when all of them are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class DialogSelfUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView updateContentView;

  private DialogSelfUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundImage, @NonNull AppCompatButton cancelButton,
      @NonNull AppCompatButton confirmButton, @NonNull AppCompatTextView titleView,
      @NonNull AppCompatTextView updateContentView) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.titleView = titleView;
    this.updateContentView = updateContentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind; all the child fields live inside this tree.
    return rootView;
  }

  @NonNull
  public static DialogSelfUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelfUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can create layout parameters
    // that match that container. attachToRoot stays false here, and attaching is done separately
    // by addView.
    View root = inflater.inflate(R.layout.dialog_self_update, parent, false);
    if (attachToParent) {
      // addView places the inflated root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelfUpdateBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of the binding field it would fill.
    String missingId;
    missingId: {
      AppCompatImageView backgroundImage = rootView.findViewById(R.id.background_image);
      if (backgroundImage == null) {
        missingId = "backgroundImage";
        break missingId;
      }

      AppCompatButton cancelButton = rootView.findViewById(R.id.cancel_button);
      if (cancelButton == null) {
        missingId = "cancelButton";
        break missingId;
      }

      AppCompatButton confirmButton = rootView.findViewById(R.id.confirm_button);
      if (confirmButton == null) {
        missingId = "confirmButton";
        break missingId;
      }

      AppCompatTextView titleView = rootView.findViewById(R.id.title_view);
      if (titleView == null) {
        missingId = "titleView";
        break missingId;
      }

      AppCompatTextView updateContentView = rootView.findViewById(R.id.update_content_view);
      if (updateContentView == null) {
        missingId = "updateContentView";
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException, even though all five lookups succeeded.
      return new DialogSelfUpdateBinding((ConstraintLayout) rootView, backgroundImage, cancelButton,
          confirmButton, titleView, updateContentView);
    }
    // Only the first absent view in lookup order is reported. If both cancel_button and title_view
    // are missing, the message names "cancelButton".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
