/*
 * Binds the media_single_page_import_activity layout, rooted in a RelativeLayout, to a
 * FileImportView, a FrameLayout and a nested binding for the included media_import view. inflate
 * builds the root and hands it to bind, which finds the three children in that order and stops at
 * the first that is missing. The nested binding is created only after all three lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.rebuild.hidefile.widget.FileImportView;

public final class MediaSinglePageImportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FileImportView importView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MediaImportItemBinding mediaImport;

  private MediaSinglePageImportBinding(@NonNull RelativeLayout rootView,
      @NonNull FileImportView importView, @NonNull FrameLayout fragmentContainer,
      @NonNull MediaImportItemBinding mediaImport) {
    this.rootView = rootView;
    this.importView = importView;
    this.fragmentContainer = fragmentContainer;
    this.mediaImport = mediaImport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaSinglePageImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaSinglePageImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attachToParent true requires a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.media_single_page_import_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaSinglePageImportBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the binding name of the missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.fileImportView;
      FileImportView importView = rootView.findViewById(id);
      if (importView == null) {
        missingId = "fileImportView";
        break missingId;
      }

      id = R.id.fragment_layout;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        missingId = "fragmentLayout";
        break missingId;
      }

      id = R.id.media_import;
      // The included layout is looked up as a plain View because only its presence is checked
      // here; its own children are resolved by MediaImportItemBinding.bind on the next line.
      View mediaImport = rootView.findViewById(id);
      if (mediaImport == null) {
        missingId = "mediaImport";
        break missingId;
      }
      MediaImportItemBinding binding_mediaImport = MediaImportItemBinding.bind(mediaImport);

      // Reached only when all three lookups succeed; the cast requires a RelativeLayout root.
      return new MediaSinglePageImportBinding((RelativeLayout) rootView, importView,
          fragmentContainer, binding_mediaImport);
    }
    // For example, when fragment_layout is absent the message ends with fragmentLayout and
    // media_import is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
