/*
 * Wraps one item layout rooted at a ConstraintLayout and holds its checkbox, logo image, name text
 * and item root. The inflate overloads create the view and pass it to bind. bind fetches the four
 * children in order and returns a binding only when all are found; otherwise it throws, naming the
 * first gap.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class MainItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final AppCompatImageView icLogo;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final AppCompatTextView tvName;

  private MainItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull AppCompatImageView icLogo, @NonNull ConstraintLayout itemRoot, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icLogo = icLogo;
    this.itemRoot = itemRoot;
    this.tvName = tvName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent may be null only when attachToParent is false; a given parent supplies the root's
    // layout params without the inflater attaching it.
    View root = inflater.inflate(R.layout.main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a failed lookup can report it.
    String missingId;
    // Example: with a layout that has checkbox and ic_logo but no item_root, the first two checks
    // pass, missingId becomes "itemRoot", the break fires, and the thrown message ends in ":
    // itemRoot".
    missingId: {
      missingId = "checkbox";
      CheckBox checkbox = rootView.findViewById(com.mopub.mobileads.R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      missingId = "icLogo";
      AppCompatImageView icLogo = rootView.findViewById(R.id.ic_logo);
      if (icLogo == null) {
        break missingId;
      }

      missingId = "itemRoot";
      ConstraintLayout itemRoot = rootView.findViewById(R.id.item_root);
      if (itemRoot == null) {
        break missingId;
      }

      missingId = "tvName";
      AppCompatTextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if the layout's top
      // view is of some other type.
      return new MainItemBinding((ConstraintLayout) rootView, checkbox, icLogo, itemRoot, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
