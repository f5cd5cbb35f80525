/*
 * Gives typed access to one sort option row: a text label and an arrow image. The inflate methods
 * build the row and pass its FrameLayout root to bind. bind finds both children and reports the
 * first one missing in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class SortDialogItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView sortType;

  @NonNull
  public final AppCompatImageView upDown;

  private SortDialogItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView sortType, @NonNull AppCompatImageView upDown) {
    this.rootView = rootView;
    this.sortType = sortType;
    this.upDown = upDown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the row's own root as the result; parent, if given, only supplies
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sort_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortDialogItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID name.
    String missingId;
    // If sortType is missing, upDown is never looked up and the message names only sortType.
    missingId: {
      AppCompatTextView sortType = rootView.findViewById(R.id.sortType);
      if (sortType == null) {
        missingId = "sortType";
        break missingId;
      }
      AppCompatImageView upDown = rootView.findViewById(R.id.upDown);
      if (upDown == null) {
        missingId = "upDown";
        break missingId;
      }
      // Throws ClassCastException if the root is not a FrameLayout.
      return new SortDialogItemBinding((FrameLayout) rootView, sortType, upDown);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
