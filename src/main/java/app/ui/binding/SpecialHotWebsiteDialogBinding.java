/*
 * Binds the dialog_browser_special_hot_website layout, rooted in a ConstraintLayout, to six
 * children: a cancel image, a hot image, a LoadingStateView, a ProgressBar, a RecyclerView and a
 * title text. inflate creates the root, attaches it by hand when asked and passes it to bind. bind
 * finds the children in that order; the first missing one stops the search and its binding name
 * becomes the exception message. Field names differ from the resource ids, so the message gives
 * the id-derived name, not the field name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.LoadingStateView;

public final class SpecialHotWebsiteDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under iv_special_hot_website_cancel; a missing view is reported as
   * ivSpecialHotWebsiteCancel, not cancelButton.
   */
  @NonNull
  public final AppCompatImageView cancelButton;

  @NonNull
  public final AppCompatImageView hotImage;

  /**
   * Found under loading_net_error; the view with that id must be a LoadingStateView or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final LoadingStateView loadingStateView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  private SpecialHotWebsiteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cancelButton, @NonNull AppCompatImageView hotImage,
      @NonNull LoadingStateView loadingStateView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.hotImage = hotImage;
    this.loadingStateView = loadingStateView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialHotWebsiteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialHotWebsiteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attachToParent true requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_browser_special_hot_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialHotWebsiteDialogBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the binding name of the missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_special_hot_website_cancel;
      AppCompatImageView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        missingId = "ivSpecialHotWebsiteCancel";
        break missingId;
      }

      id = R.id.iv_special_hot_website_hot;
      AppCompatImageView hotImage = rootView.findViewById(id);
      if (hotImage == null) {
        missingId = "ivSpecialHotWebsiteHot";
        break missingId;
      }

      id = R.id.loading_net_error;
      LoadingStateView loadingStateView = rootView.findViewById(id);
      if (loadingStateView == null) {
        missingId = "loadingNetError";
        break missingId;
      }

      id = R.id.progress_special_hot_website;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        missingId = "progressSpecialHotWebsite";
        break missingId;
      }

      id = R.id.recycler_special_hot_website;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingId = "recyclerSpecialHotWebsite";
        break missingId;
      }

      id = R.id.tv_special_hot_website_title;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        missingId = "tvSpecialHotWebsiteTitle";
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after all six lookups succeed.
      return new SpecialHotWebsiteDialogBinding((ConstraintLayout) rootView, cancelButton, hotImage,
          loadingStateView, progressBar, recyclerView, titleText);
    }
    // For example, a layout missing only recycler_special_hot_website throws Missing required view
    // with ID: recyclerSpecialHotWebsite after the first four lookups succeed, and the title is
    // not looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
