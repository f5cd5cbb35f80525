/*
 * Binds the view_file_import layout to typed fields for a folder chooser text, a file count text
 * and that count's container, with the layout inflated straight into a caller-supplied parent.
 * inflate adds the layout's views to the parent and then calls bind on the parent itself, so the
 * parent becomes the binding root. bind looks the three views up in a fixed order and stops at the
 * first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class FileImportBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView folderChooser;

  @NonNull
  public final AppCompatTextView hideFileCount;

  @NonNull
  public final LinearLayout hideNumContainer;

  private FileImportBinding(@NonNull View rootView, @NonNull AppCompatTextView folderChooser,
      @NonNull AppCompatTextView hideFileCount, @NonNull LinearLayout hideNumContainer) {
    this.rootView = rootView;
    this.folderChooser = folderChooser;
    this.hideFileCount = hideFileCount;
    this.hideNumContainer = hideNumContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FileImportBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is needed because the layout's views are added to it and it then serves as the
    // root, so a null parent fails here with the message parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag attaches the inflated views to parent, which is
    // why the lookups in bind run against parent rather than a separate root.
    inflater.inflate(R.layout.view_file_import, parent);
    return bind(parent);
  }

  @NonNull
  public static FileImportBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the binding name of the missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.folderChooser;
      AppCompatTextView folderChooser = rootView.findViewById(id);
      if (folderChooser == null) {
        missingId = "folderChooser";
        break missingId;
      }

      // The field is named hideFileCount but the resource and the reported name are hideFileNum,
      // so a missing view here throws Missing required view with ID: hideFileNum.
      id = R.id.hideFileNum;
      AppCompatTextView hideFileCount = rootView.findViewById(id);
      if (hideFileCount == null) {
        missingId = "hideFileNum";
        break missingId;
      }

      id = R.id.hideNumContainer;
      LinearLayout hideNumContainer = rootView.findViewById(id);
      if (hideNumContainer == null) {
        missingId = "hideNumContainer";
        break missingId;
      }

      return new FileImportBinding(rootView, folderChooser, hideFileCount, hideNumContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
