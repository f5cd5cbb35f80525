/*
 * Holds typed references to the back button and the title text of a shared title bar layout.
 * inflate creates the layout and hands its root to bind. bind finds both children and fails with a
 * NullPointerException naming the first missing one; otherwise it builds an instance whose fields
 * are fixed from then on.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * A view binding class for the layout resource {@code R.layout.common_normal_layout_title}.
 */
public final class CommonNormalLayoutTitleBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatImageView backButton;

  @androidx.annotation.NonNull
  public final TextView title;

  private CommonNormalLayoutTitleBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull AppCompatImageView backButton, @androidx.annotation.NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @androidx.annotation.NonNull
  public static CommonNormalLayoutTitleBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return CommonNormalLayoutTitleBinding.inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CommonNormalLayoutTitleBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand, so the method returns a
    // binding for the inflated ConstraintLayout itself; passing true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.common_normal_layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CommonNormalLayoutTitleBinding.bind(root);
  }

  @androidx.annotation.NonNull
  public static CommonNormalLayoutTitleBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      // The back button is checked before tv_title, so when both are absent the exception names
      // back.
      id = R.id.back;
      AppCompatImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        missingId = "back";
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // Casts the given view, so bind works only on a ConstraintLayout or a subclass; anything
      // else throws ClassCastException.
      return new CommonNormalLayoutTitleBinding((ConstraintLayout) rootView, backButton, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
