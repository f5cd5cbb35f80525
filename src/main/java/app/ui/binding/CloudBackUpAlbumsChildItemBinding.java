/*
 * Holds direct references to the checkbox, image view and three text views of one inflated layout,
 * so callers can reach them without repeating lookups. Both inflate overloads build the view
 * hierarchy and pass its root to bind. bind resolves each child by ID and creates the holder only
 * if all five are found; otherwise it throws, naming the first view that was absent. The fields
 * are final and set once, so a holder always refers to the hierarchy it was bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class CloudBackUpAlbumsChildItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox autoSyncSwitch;

  @NonNull
  public final AppCompatImageView category;

  @NonNull
  public final AppCompatTextView categoryCount;

  @NonNull
  public final AppCompatTextView categoryName;

  @NonNull
  public final AppCompatTextView categorySize;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CloudBackUpAlbumsChildItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox autoSyncSwitch, @NonNull AppCompatImageView category,
      @NonNull AppCompatTextView categoryCount, @NonNull AppCompatTextView categoryName,
      @NonNull AppCompatTextView categorySize) {
    this.rootView = rootView;
    this.autoSyncSwitch = autoSyncSwitch;
    this.category = category;
    this.categoryCount = categoryCount;
    this.categoryName = categoryName;
    this.categorySize = categorySize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudBackUpAlbumsChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root view gets no parent-derived layout parameters, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudBackUpAlbumsChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout parameters.
    // Attaching is done explicitly below, so both paths end in bind on the inflated root.
    View root = inflater.inflate(R.layout.cloud_back_up_albums_child_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudBackUpAlbumsChildItemBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    // On any failed lookup, the labeled block jumps straight to the throw with missingId already
    // naming that view. Only a run in which every lookup succeeds reaches the return inside.
    missingId: {
      missingId = "autoSyncSwitch";
      AppCompatCheckBox autoSyncSwitch = rootView.findViewById(R.id.auto_sync_switch);
      if (autoSyncSwitch == null) {
        break missingId;
      }

      missingId = "category";
      AppCompatImageView category = rootView.findViewById(R.id.category);
      if (category == null) {
        break missingId;
      }

      missingId = "categoryCount";
      AppCompatTextView categoryCount = rootView.findViewById(R.id.category_count);
      if (categoryCount == null) {
        break missingId;
      }

      missingId = "categoryName";
      AppCompatTextView categoryName = rootView.findViewById(R.id.category_name);
      if (categoryName == null) {
        break missingId;
      }

      missingId = "categorySize";
      AppCompatTextView categorySize = rootView.findViewById(R.id.category_size);
      if (categorySize == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout. Any other view type fails here
      // with ClassCastException, even after every lookup has succeeded.
      return new CloudBackUpAlbumsChildItemBinding((ConstraintLayout) rootView, autoSyncSwitch,
          category, categoryCount, categoryName, categorySize);
    }
    // Reached only by a break, so the message names the first missing view in lookup order. For
    // example, if only category_count is absent, the message ends in "categoryCount".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
