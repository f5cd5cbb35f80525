/*
 * Binds the delete and rename text views of a layout that is inflated straight into a
 * caller-supplied parent, so the parent itself acts as the binding root. inflate adds the layout's
 * content to that parent and then binds the parent. bind looks up both views by ID and throws,
 * naming the first one absent, if either is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class FolderBottomActionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvRename;

  private FolderBottomActionBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvRename) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvRename = tvRename;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderBottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks explicitly so a null parent fails before any inflation, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, because parent is non-null
    // here.
    inflater.inflate(R.layout.layout_folder_bottom_action, parent);
    // Binding on parent means getRoot returns the parent, and the lookups search everything under
    // it, including views that were there before.
    return FolderBottomActionBinding.bind(parent);
  }

  @NonNull
  public static FolderBottomActionBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "tvDelete";
      AppCompatTextView tvDelete = rootView.findViewById(R.id.tvDelete);
      if (tvDelete == null) {
        break missingId;
      }

      missingId = "tvRename";
      AppCompatTextView tvRename = rootView.findViewById(R.id.tvRename);
      if (tvRename == null) {
        break missingId;
      }

      // No cast is applied, so a root of any view type is accepted.
      return new FolderBottomActionBinding(rootView, tvDelete, tvRename);
    }
    // If tvDelete is missing, the message ends in "tvDelete" and the tvRename lookup is skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
