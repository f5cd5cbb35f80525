/*
 * Binds two image views, a header container, a nested RelativeLayout and a size and unit pair of
 * text views from one layout whose root is a RelativeLayout. The inflate overloads create the
 * hierarchy and delegate to bind. bind finds all six children by ID in order and builds the holder
 * only if each one exists. Otherwise it throws a NullPointerException that names the first one
 * missing. getRoot returns the bound root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class TrashClearBinding implements ViewBinding {
  /**
   * Distinct from trashScan: this is whatever view bind received, while trashScan is a child found
   * by its own ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgClear;

  @NonNull
  public final ConstraintLayout ctnHeaderText;

  @NonNull
  public final ImageView trashClear;

  @NonNull
  public final RelativeLayout trashScan;

  /**
   * Paired with tvHeaderUnit, which is a separate view, so the size text and the unit text are set
   * independently.
   */
  @NonNull
  public final TextView tvHeaderSize;

  @NonNull
  public final TextView tvHeaderUnit;

  private TrashClearBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgClear,
      @NonNull ConstraintLayout ctnHeaderText, @NonNull ImageView trashClear,
      @NonNull RelativeLayout trashScan, @NonNull TextView tvHeaderSize,
      @NonNull TextView tvHeaderUnit) {
    this.rootView = rootView;
    this.bgClear = bgClear;
    this.ctnHeaderText = ctnHeaderText;
    this.trashClear = trashClear;
    this.trashScan = trashScan;
    this.tvHeaderSize = tvHeaderSize;
    this.tvHeaderUnit = tvHeaderUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrashClearBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root keeps no parent-derived layout parameters, and the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrashClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so that a non-null parent only provides layout parameters. The next
    // step attaches the view if asked.
    View root = inflater.inflate(R.layout.layout_trush_clear, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrashClearBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    // Every lookup first records its name. Leaving the block by break therefore carries the
    // failing view's name to the throw.
    missingId: {
      missingId = "bgClear";
      ImageView bgClear = rootView.findViewById(R.id.bg_clear);
      if (bgClear == null) {
        break missingId;
      }

      missingId = "ctnHeaderText";
      ConstraintLayout ctnHeaderText = rootView.findViewById(R.id.ctn_header_text);
      if (ctnHeaderText == null) {
        break missingId;
      }

      missingId = "trashClear";
      ImageView trashClear = rootView.findViewById(R.id.trash_clear);
      if (trashClear == null) {
        break missingId;
      }

      missingId = "trashScan";
      RelativeLayout trashScan = rootView.findViewById(R.id.trash_scan);
      if (trashScan == null) {
        break missingId;
      }

      missingId = "tvHeaderSize";
      TextView tvHeaderSize = rootView.findViewById(R.id.tv_header_size);
      if (tvHeaderSize == null) {
        break missingId;
      }

      missingId = "tvHeaderUnit";
      TextView tvHeaderUnit = rootView.findViewById(R.id.tv_header_unit);
      if (tvHeaderUnit == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout root. A root of another type throws ClassCastException
      // here even though all six children were found.
      return new TrashClearBinding((RelativeLayout) rootView, bgClear, ctnHeaderText, trashClear,
          trashScan, tvHeaderSize, tvHeaderUnit);
    }
    // For example, if tv_header_unit alone is missing, five lookups succeed and the message ends
    // in "tvHeaderUnit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
