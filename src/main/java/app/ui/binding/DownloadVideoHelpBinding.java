/*
 * Binds the recycler list and the toolbar of the activity_setting_download_video_help layout to
 * typed fields; the root must be a LinearLayout. inflate creates the tree and forwards it to bind.
 * bind checks both IDs in order and fails fast with a NullPointerException naming the first one
 * not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class DownloadVideoHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private DownloadVideoHelpBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadVideoHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadVideoHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated is activity_setting_download_video_help, which differs from the class
    // name.
    View root = inflater.inflate(R.layout.activity_setting_download_video_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadVideoHelpBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of the binding field it would fill.
    String missingId;
    missingId: {
      RecyclerView recyclerView = rootView.findViewById(R.id.rv_download_video_help);
      if (recyclerView == null) {
        // The reported string is the camel-case form of the resource ID rv_download_video_help,
        // not the Java field name recyclerView.
        missingId = "rvDownloadVideoHelp";
        break missingId;
      }

      Toolbar toolbar = rootView.findViewById(R.id.toolbar_download_video_help);
      if (toolbar == null) {
        missingId = "toolbarDownloadVideoHelp";
        break missingId;
      }

      // The lookups search the whole subtree, so the two views may sit at any depth below the
      // LinearLayout root.
      return new DownloadVideoHelpBinding((LinearLayout) rootView, recyclerView, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
