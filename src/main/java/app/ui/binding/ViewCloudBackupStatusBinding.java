/*
 * Binds the cloud backup status view, which works differently from the other holders: its layout
 * is inflated straight into a caller-supplied parent, and that parent becomes the root. The single
 * inflate overload attaches the layout, then bind searches the parent for seven IDs. These cover
 * capacity, percent and title labels, a progress bar, an enable-button label, a constraint group
 * and a status image. A missing ID stops bind with a NullPointerException naming it; otherwise
 * getRoot returns the parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class ViewCloudBackupStatusBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent the caller passed, not a view created from
   * the layout, so bind makes no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView cloudBackupCapacity;

  @NonNull
  public final AppCompatTextView cloudBackupPercent;

  @NonNull
  public final ProgressBar cloudBackupProgress;

  @NonNull
  public final AppCompatTextView cloudEnableButton;

  /**
   * A ConstraintLayout Group applies visibility and elevation to the views it references, so
   * setting its visibility shows or hides that set of views together.
   */
  @NonNull
  public final Group cloudEnabledGroup;

  @NonNull
  public final AppCompatImageView cloudStatusImage;

  @NonNull
  public final AppCompatTextView cloudStatusTitle;

  private ViewCloudBackupStatusBinding(@NonNull View rootView,
      @NonNull AppCompatTextView cloudBackupCapacity,
      @NonNull AppCompatTextView cloudBackupPercent, @NonNull ProgressBar cloudBackupProgress,
      @NonNull AppCompatTextView cloudEnableButton, @NonNull Group cloudEnabledGroup,
      @NonNull AppCompatImageView cloudStatusImage, @NonNull AppCompatTextView cloudStatusTitle) {
    this.rootView = rootView;
    this.cloudBackupCapacity = cloudBackupCapacity;
    this.cloudBackupPercent = cloudBackupPercent;
    this.cloudBackupProgress = cloudBackupProgress;
    this.cloudEnableButton = cloudEnableButton;
    this.cloudEnabledGroup = cloudEnabledGroup;
    this.cloudStatusImage = cloudStatusImage;
    this.cloudStatusTitle = cloudStatusTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCloudBackupStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail with the message "parent" before any inflation,
    // even though the parameter is marked NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because a non-null root is given, the two-argument inflate attaches the inflated content to
    // parent. Its return value is ignored, since bind then reads from parent directly.
    inflater.inflate(R.layout.view_cloud_backup_status, parent);
    // Binding the parent means findViewById covers every child of parent, including views it
    // already held before this call.
    return bind(parent);
  }

  @NonNull
  public static ViewCloudBackupStatusBinding bind(@NonNull View rootView) {
    // Each lookup records the view name that is reported if the view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.cloudBackupCapacity;
      missingId = "cloudBackupCapacity";
      AppCompatTextView cloudBackupCapacity = rootView.findViewById(id);
      if (cloudBackupCapacity == null) {
        break missingId;
      }

      id = R.id.cloudBackupPercent;
      missingId = "cloudBackupPercent";
      AppCompatTextView cloudBackupPercent = rootView.findViewById(id);
      if (cloudBackupPercent == null) {
        break missingId;
      }

      id = R.id.cloudBackupProgress;
      missingId = "cloudBackupProgress";
      ProgressBar cloudBackupProgress = rootView.findViewById(id);
      if (cloudBackupProgress == null) {
        break missingId;
      }

      id = R.id.cloudEnableButton;
      missingId = "cloudEnableButton";
      AppCompatTextView cloudEnableButton = rootView.findViewById(id);
      if (cloudEnableButton == null) {
        break missingId;
      }

      id = R.id.cloudEnabledGroup;
      missingId = "cloudEnabledGroup";
      Group cloudEnabledGroup = rootView.findViewById(id);
      if (cloudEnabledGroup == null) {
        break missingId;
      }

      id = R.id.cloudStatusImage;
      missingId = "cloudStatusImage";
      AppCompatImageView cloudStatusImage = rootView.findViewById(id);
      if (cloudStatusImage == null) {
        break missingId;
      }

      id = R.id.cloudStatusTitle;
      missingId = "cloudStatusTitle";
      AppCompatTextView cloudStatusTitle = rootView.findViewById(id);
      if (cloudStatusTitle == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so any View subclass is accepted as the root
      // here.
      return new ViewCloudBackupStatusBinding(rootView, cloudBackupCapacity, cloudBackupPercent,
          cloudBackupProgress, cloudEnableButton, cloudEnabledGroup, cloudStatusImage,
          cloudStatusTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
