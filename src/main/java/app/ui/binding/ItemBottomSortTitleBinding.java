/*
 * Binds a title layout that has no child views the code needs, so the binding holds only its
 * LinearLayout root. inflate creates the view, and bind just checks for null and casts it, with no
 * id lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * A view binding class for the layout resource {@code R.layout.item_bottom_sort_title}.
 */
public final class ItemBottomSortTitleBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  private ItemBottomSortTitleBinding(@androidx.annotation.NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @androidx.annotation.NonNull
  public static ItemBottomSortTitleBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return ItemBottomSortTitleBinding.inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemBottomSortTitleBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_bottom_sort_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemBottomSortTitleBinding.bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemBottomSortTitleBinding bind(@androidx.annotation.NonNull View rootView) {
    // With no children to look up, this is the only check before the cast; a root that is not a
    // LinearLayout throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemBottomSortTitleBinding((LinearLayout) rootView);
  }
}
