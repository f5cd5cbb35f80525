/*
 * Binds the main_guide_add_button layout, a ConstraintLayout root with a line image, an add-button
 * image and a text. inflate and inflateWithParent inflate the layout and defer to bind. bind
 * checks the three children in order and throws NullPointerException naming the first one missing.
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

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class MainGuideAddButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * imageLine
   */
  @NonNull
  public final AppCompatImageView lineImage;

  /**
   * mainTabAddButton
   */
  @NonNull
  public final AppCompatImageView addButtonImage;

  /**
   * textView
   */
  @NonNull
  public final AppCompatTextView textView;

  private MainGuideAddButtonBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView lineImage,
      @NonNull AppCompatImageView addButtonImage, @NonNull AppCompatTextView textView) {
    this.root = root;
    this.lineImage = lineImage;
    this.addButtonImage = addButtonImage;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainGuideAddButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static MainGuideAddButtonBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_guide_add_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainGuideAddButtonBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Each recorded name equals the resource id, so the exception message can be searched for
      // directly in the layout.
      missingId = "imageLine";
      AppCompatImageView lineImage = rootView.findViewById(R.id.imageLine);
      if (lineImage == null) {
        break missingId;
      }

      missingId = "mainTabAddButton";
      AppCompatImageView addButtonImage = rootView.findViewById(R.id.mainTabAddButton);
      if (addButtonImage == null) {
        break missingId;
      }

      // Unlike the other two fields, textView keeps the id's own name, so the field, the id and
      // the reported name are all textView.
      missingId = "textView";
      AppCompatTextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      // All three lookups succeeded; the root cast expects a ConstraintLayout top view and throws
      // ClassCastException otherwise.
      return new MainGuideAddButtonBinding((ConstraintLayout) rootView, lineImage, addButtonImage,
          textView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
