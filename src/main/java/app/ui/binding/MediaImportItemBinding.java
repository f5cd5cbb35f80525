/*
 * Binds an item layout that has a LinearLayout root and two image views, arrow and icon. inflate
 * builds the item, optionally under a parent, and passes its root to bind. bind resolves both
 * images, or throws NullPointerException naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrobex.hidemaster.R;

/**
 * View binding for the {@code media_import_item} layout.
 */
public final class MediaImportItemBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView arrow;

  @androidx.annotation.NonNull
  public final ImageView icon;

  private MediaImportItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView arrow, @androidx.annotation.NonNull ImageView icon) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.icon = icon;
  }

  @androidx.annotation.NonNull
  public static MediaImportItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item has no LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MediaImportItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for LayoutParams and returns the item root, which bind requires.
    View root = inflater.inflate(R.layout.media_import_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MediaImportItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // missingId holds the name of the view being looked up; the first missing one is reported.
    String missingId;
    missing: {
      missingId = "arrow";
      ImageView arrow = rootView.findViewById(R.id.arrow);
      if (arrow == null) {
        break missing;
      }

      missingId = "icon";
      // This id constant comes from a library's generated R class, not the app's own R. The lookup
      // succeeds only if the inflated layout tags the view with that same id value.
      ImageView icon = rootView.findViewById(com.mopub.mobileads.R.id.icon);
      if (icon == null) {
        break missing;
      }

      // The root cast throws ClassCastException when rootView is not a LinearLayout.
      return new MediaImportItemBinding((LinearLayout) rootView, arrow, icon);
    }
    // For example, a tree without the icon id produces "Missing required view with ID: icon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
