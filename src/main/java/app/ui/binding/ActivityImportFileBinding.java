/*
 * Gives typed access to the views in the activity_import_file layout: a ConstraintLayout root
 * holding an empty-state include, a RecyclerView and a title-bar include. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up each child by ID, wraps the two
 * includes in their own binding classes, and stores everything in final fields. The references are
 * captured once at bind time, so views added or replaced later are not seen through this object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class ActivityImportFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarBinding toolbar;

  private ActivityImportFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyBinding emptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull TitleBarBinding toolbar) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with false, so parent only supplies layout parameters for the
   * root. Attaching is done by hand afterwards. Passing attachToParent true with a null parent
   * throws a NullPointerException at addView.
   */
  @NonNull
  public static ActivityImportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_import_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportFileBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID name.
    String missingId;
    missingId: {
      View layoutEmpty = rootView.findViewById(R.id.layoutEmpty);
      if (layoutEmpty == null) {
        missingId = "layoutEmpty";
        break missingId;
      }
      // The include's root view is handed to EmptyBinding.bind, and the returned binding, not the
      // raw view, is what the emptyLayout field exposes.
      EmptyBinding emptyLayout = EmptyBinding.bind(layoutEmpty);
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }
      TitleBarBinding toolbarBinding = TitleBarBinding.bind(toolbar);
      // The root must itself be a ConstraintLayout. Any other root type makes this cast throw
      // ClassCastException instead of the missing-ID error.
      return new ActivityImportFileBinding((ConstraintLayout) rootView, emptyLayout, recyclerView,
          toolbarBinding);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
