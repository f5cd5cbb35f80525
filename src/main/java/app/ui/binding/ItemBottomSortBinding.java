/*
 * Binds the sort item layout, a LinearLayout holding one RecyclerView. Both inflate overloads end
 * in bind. bind throws a NullPointerException naming sortRecyclerview if that child is absent, and
 * otherwise returns a binding with both fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * A view binding class for the layout resource {@code R.layout.item_bottom_sort}.
 */
public final class ItemBottomSortBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout, so binding a root of another class throws
   * ClassCastException.
   */
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final RecyclerView sortRecyclerview;

  private ItemBottomSortBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull RecyclerView sortRecyclerview) {
    this.rootView = rootView;
    this.sortRecyclerview = sortRecyclerview;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @androidx.annotation.NonNull
  public static ItemBottomSortBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return ItemBottomSortBinding.inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemBottomSortBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached and attached afterwards if asked, so the binding's root is the
    // inflated LinearLayout and never parent; a null parent with attachToParent true fails in
    // addView.
    View root = inflater.inflate(R.layout.item_bottom_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemBottomSortBinding.bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemBottomSortBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      // The single required lookup; the search covers the whole subtree under rootView, including
      // rootView itself.
      id = R.id.sortRecyclerview;
      RecyclerView sortRecyclerview = rootView.findViewById(id);
      if (sortRecyclerview == null) {
        missingId = "sortRecyclerview";
        break missingId;
      }

      return new ItemBottomSortBinding((LinearLayout) rootView, sortRecyclerview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
