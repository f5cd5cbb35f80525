/*
 * Gives typed access to a layout whose LinearLayout root holds one height-capped list view. Both
 * inflate paths end in bind, which looks up that single child and then either builds the holder or
 * throws NullPointerException naming the missing field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.MaxHeightRecyclerView;

public final class ItemCenterMoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  private ItemCenterMoveBinding(@NonNull LinearLayout rootView,
      @NonNull MaxHeightRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCenterMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the view is created with no parent layout
    // parameters and is never added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCenterMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_center_move, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // even though the parameter is marked Nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCenterMoveBinding bind(@NonNull View rootView) {
    // Each lookup records the view name that is reported if the view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.recyclerView;
      missingId = "recyclerView";
      MaxHeightRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after the one lookup succeeds; the root is cast to LinearLayout here, so a
      // root of any other type fails with ClassCastException.
      return new ItemCenterMoveBinding((LinearLayout) rootView, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
