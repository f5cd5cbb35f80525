/*
 * Binds the per-category cloud backup usage item, a layout with fourteen named views: text views,
 * a progress bar, image views and three linear layouts under a LinearLayout root. The inflate
 * overloads build the tree and pass it to bind, which looks up every view by ID and then hands
 * them all to the private constructor in one call. A binding therefore either holds all fourteen
 * views or is never created, and no partial binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class CloudBackupCategoryUsageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatTextView categoryStorageDesc;

  @NonNull
  public final ProgressBar categoryStorageProgress;

  @NonNull
  public final AppCompatTextView categoryStorageTitle;

  @NonNull
  public final AppCompatImageView categorySyncing;

  @NonNull
  public final LinearLayout completedContainer;

  /**
   * completedContent and errorContent are plain TextView fields, while most other text fields are
   * AppCompatTextView. The local types in bind fix the cast applied to each findViewById result,
   * so each type must match or be a supertype of the class the layout declares under that ID.
   */
  @NonNull
  public final TextView completedContent;

  @NonNull
  public final AppCompatTextView downloaded;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorContent;

  @NonNull
  public final AppCompatTextView errorRetry;

  @NonNull
  public final AppCompatTextView failed;

  @NonNull
  public final AppCompatImageView icErrorRetry;

  @NonNull
  public final LinearLayout normalContainer;

  @NonNull
  public final AppCompatTextView uploaded;

  /**
   * Takes the fourteen views in the same order bind supplies them. Several share a type, so
   * swapping two arguments of the same type would still compile but would bind the wrong views.
   */
  private CloudBackupCategoryUsageBinding(@NonNull LinearLayout root,
      @NonNull AppCompatTextView categoryStorageDesc,
      @NonNull ProgressBar categoryStorageProgress,
      @NonNull AppCompatTextView categoryStorageTitle,
      @NonNull AppCompatImageView categorySyncing, @NonNull LinearLayout completedContainer,
      @NonNull TextView completedContent, @NonNull AppCompatTextView downloaded,
      @NonNull LinearLayout errorContainer, @NonNull TextView errorContent,
      @NonNull AppCompatTextView errorRetry, @NonNull AppCompatTextView failed,
      @NonNull AppCompatImageView icErrorRetry, @NonNull LinearLayout normalContainer,
      @NonNull AppCompatTextView uploaded) {
    this.root = root;
    this.categoryStorageDesc = categoryStorageDesc;
    this.categoryStorageProgress = categoryStorageProgress;
    this.categoryStorageTitle = categoryStorageTitle;
    this.categorySyncing = categorySyncing;
    this.completedContainer = completedContainer;
    this.completedContent = completedContent;
    this.downloaded = downloaded;
    this.errorContainer = errorContainer;
    this.errorContent = errorContent;
    this.errorRetry = errorRetry;
    this.failed = failed;
    this.icErrorRetry = icErrorRetry;
    this.normalContainer = normalContainer;
    this.uploaded = uploaded;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CloudBackupCategoryUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudBackupCategoryUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root gets layout parameters based on parent but stays
    // detached; a true flag adds it afterward and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cloudbackup_category_usage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudBackupCategoryUsageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its name for the error message.
    String missingId;
    // Fourteen checks run in constructor order. For example, if both downloaded and uploaded are
    // absent, the throw names downloaded, the seventh check, and uploaded is never looked up.
    lookup: {
      AppCompatTextView categoryStorageDesc = rootView.findViewById(R.id.category_storage_desc);
      if (categoryStorageDesc == null) {
        missingId = "categoryStorageDesc";
        break lookup;
      }

      // findViewById is generic, so the declared type of this local drives the cast; a view of
      // another class under this ID throws ClassCastException here rather than yielding null.
      ProgressBar categoryStorageProgress = rootView.findViewById(R.id.category_storage_progress);
      if (categoryStorageProgress == null) {
        missingId = "categoryStorageProgress";
        break lookup;
      }

      AppCompatTextView categoryStorageTitle = rootView.findViewById(R.id.category_storage_title);
      if (categoryStorageTitle == null) {
        missingId = "categoryStorageTitle";
        break lookup;
      }

      AppCompatImageView categorySyncing = rootView.findViewById(R.id.category_syncing);
      if (categorySyncing == null) {
        missingId = "categorySyncing";
        break lookup;
      }

      LinearLayout completedContainer = rootView.findViewById(R.id.completed_container);
      if (completedContainer == null) {
        missingId = "completedContainer";
        break lookup;
      }

      TextView completedContent = rootView.findViewById(R.id.completed_content);
      if (completedContent == null) {
        missingId = "completedContent";
        break lookup;
      }

      AppCompatTextView downloaded = rootView.findViewById(R.id.downloaded);
      if (downloaded == null) {
        missingId = "downloaded";
        break lookup;
      }

      LinearLayout errorContainer = rootView.findViewById(R.id.error_container);
      if (errorContainer == null) {
        missingId = "errorContainer";
        break lookup;
      }

      TextView errorContent = rootView.findViewById(R.id.error_content);
      if (errorContent == null) {
        missingId = "errorContent";
        break lookup;
      }

      AppCompatTextView errorRetry = rootView.findViewById(R.id.error_retry);
      if (errorRetry == null) {
        missingId = "errorRetry";
        break lookup;
      }

      AppCompatTextView failed = rootView.findViewById(R.id.failed);
      if (failed == null) {
        missingId = "failed";
        break lookup;
      }

      AppCompatImageView icErrorRetry = rootView.findViewById(R.id.ic_error_retry);
      if (icErrorRetry == null) {
        missingId = "icErrorRetry";
        break lookup;
      }

      LinearLayout normalContainer = rootView.findViewById(R.id.normal_container);
      if (normalContainer == null) {
        missingId = "normalContainer";
        break lookup;
      }

      AppCompatTextView uploaded = rootView.findViewById(R.id.uploaded);
      if (uploaded == null) {
        missingId = "uploaded";
        break lookup;
      }

      // Reached only after every lookup found a view; the cast requires the layout root to be a
      // LinearLayout.
      return new CloudBackupCategoryUsageBinding((LinearLayout) rootView, categoryStorageDesc,
          categoryStorageProgress, categoryStorageTitle, categorySyncing, completedContainer,
          completedContent, downloaded, errorContainer, errorContent, errorRetry, failed,
          icErrorRetry, normalContainer, uploaded);
    }
    // Only the break statements reach this line, and each one sets missingId first, which is what
    // Java's definite assignment check relies on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
