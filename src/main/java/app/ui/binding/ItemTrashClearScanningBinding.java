/*
 * Binds item_trash_clear_scanning, a ConstraintLayout root holding two image views, two text views
 * and a Guideline. bind finds each by ID in the order declared and throws NullPointerException
 * naming the first absent one. When all are found, it passes them with the cast root to the
 * private constructor, so each field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class ItemTrashClearScanningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * A Guideline is a View found by ID like the others, so bind requires it too. A layout without
   * vertical_line fails to bind even though the guideline only positions other views.
   */
  @NonNull
  public final Guideline verticalLine;

  private ItemTrashClearScanningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icLogo, @NonNull ImageView ivLoading, @NonNull TextView tvSize,
      @NonNull TextView tvTitle, @NonNull Guideline verticalLine) {
    this.rootView = rootView;
    this.icLogo = icLogo;
    this.ivLoading = ivLoading;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrashClearScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrashClearScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind gets the layout root directly. Attaching follows only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_trash_clear_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrashClearScanningBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up, reported if it is absent.
    String missingId;
    missingId: {
      missingId = "icLogo";
      ImageView icLogo = rootView.findViewById(R.id.ic_logo);
      if (icLogo == null) {
        break missingId;
      }

      missingId = "ivLoading";
      // Checked after icLogo, so a failure reported here means icLogo was found.
      ImageView ivLoading = rootView.findViewById(R.id.iv_loading);
      if (ivLoading == null) {
        break missingId;
      }

      missingId = "tvSize";
      TextView tvSize = rootView.findViewById(R.id.tv_size);
      if (tvSize == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "verticalLine";
      Guideline verticalLine = rootView.findViewById(R.id.vertical_line);
      if (verticalLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, raised only after all
      // five IDs are found.
      return new ItemTrashClearScanningBinding((ConstraintLayout) rootView, icLogo, ivLoading,
          tvSize, tvTitle, verticalLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
