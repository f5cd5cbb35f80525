/*
 * Wraps the clear-trash screen layout so callers reach its root and two child views through typed
 * fields instead of repeated lookups. Either inflate overload builds the view tree and passes it
 * to bind. bind finds each child by ID, fails on the first absent one, and otherwise calls the
 * private constructor. getRoot hands back the top view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class ActivityClearTrashBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the inflated root to LinearLayout, so a
   * layout with any other root type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCleanAnim;

  @NonNull
  public final RecyclerView scanList;

  private ActivityClearTrashBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCleanAnim, @NonNull RecyclerView scanList) {
    this.rootView = rootView;
    this.llCleanAnim = llCleanAnim;
    this.scanList = scanList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClearTrashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClearTrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view, which leaves the adding to the explicit addView step below.
    View root = inflater.inflate(R.layout.activity_clear_trash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClearTrashBinding bind(@NonNull View rootView) {
    // Each lookup records the view name that is reported if the view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_clean_anim;
      missingId = "llCleanAnim";
      LinearLayout llCleanAnim = rootView.findViewById(id);
      if (llCleanAnim == null) {
        break missingId;
      }

      id = R.id.scan_list;
      missingId = "scanList";
      RecyclerView scanList = rootView.findViewById(id);
      if (scanList == null) {
        break missingId;
      }

      return new ActivityClearTrashBinding((LinearLayout) rootView, llCleanAnim, scanList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
