/*
 * Binds a bottom bar layout whose root and six child views are all LinearLayouts. Its ids are
 * written in camelCase, so the field names match them directly. inflate or bind yield an instance
 * whose fields stay fixed for the life of that view tree. bind fails fast with
 * NullPointerException naming the first missing view, checking in the order collect, home, left,
 * right, rotate, bottom view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrobex.hidemaster.R;

/**
 * View binding for the {@code layout_operation_bottom} layout.
 */
public final class LayoutOperationBottomBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayout imageCollect;

  @androidx.annotation.NonNull
  public final LinearLayout imageHome;

  @androidx.annotation.NonNull
  public final LinearLayout imageLeft;

  @androidx.annotation.NonNull
  public final LinearLayout imageRight;

  @androidx.annotation.NonNull
  public final LinearLayout layoutRotate;

  @androidx.annotation.NonNull
  public final LinearLayout webBottomView;

  /**
   * Private, so only bind, after its null checks, creates instances.
   */
  private LayoutOperationBottomBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull LinearLayout imageCollect, @androidx.annotation.NonNull LinearLayout imageHome,
      @androidx.annotation.NonNull LinearLayout imageLeft, @androidx.annotation.NonNull LinearLayout imageRight,
      @androidx.annotation.NonNull LinearLayout layoutRotate, @androidx.annotation.NonNull LinearLayout webBottomView) {
    this.rootView = rootView;
    this.imageCollect = imageCollect;
    this.imageHome = imageHome;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.layoutRotate = layoutRotate;
    this.webBottomView = webBottomView;
  }

  @androidx.annotation.NonNull
  public static LayoutOperationBottomBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller decides where the bar is placed.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LayoutOperationBottomBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the bar's own root because attachToRoot is false; parent only shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.layout_operation_bottom, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LayoutOperationBottomBinding bind(@androidx.annotation.NonNull View rootView) {
    // missingId holds the name of the view being looked up; the first missing one is reported.
    String missingId;
    // Breaking from this block on any null jumps straight to the throw, skipping the remaining
    // lookups.
    missing: {
      missingId = "imageCollect";
      // Every child is typed LinearLayout, so a view of another class under one of these ids
      // throws ClassCastException at its assignment.
      LinearLayout imageCollect = rootView.findViewById(R.id.imageCollect);
      if (imageCollect == null) {
        break missing;
      }

      missingId = "imageHome";
      LinearLayout imageHome = rootView.findViewById(R.id.imageHome);
      if (imageHome == null) {
        break missing;
      }

      missingId = "imageLeft";
      LinearLayout imageLeft = rootView.findViewById(R.id.imageLeft);
      if (imageLeft == null) {
        break missing;
      }

      missingId = "imageRight";
      LinearLayout imageRight = rootView.findViewById(R.id.imageRight);
      if (imageRight == null) {
        break missing;
      }

      missingId = "layoutRotate";
      LinearLayout layoutRotate = rootView.findViewById(R.id.layoutRotate);
      if (layoutRotate == null) {
        break missing;
      }

      missingId = "webBottomView";
      // findViewById also tests rootView itself, so if the root carries this id, the field and
      // getRoot refer to the same view.
      LinearLayout webBottomView = rootView.findViewById(R.id.webBottomView);
      if (webBottomView == null) {
        break missing;
      }

      // Runs only when all six lookups succeed; the root cast throws ClassCastException for a
      // non-LinearLayout root.
      return new LayoutOperationBottomBinding((LinearLayout) rootView, imageCollect, imageHome,
          imageLeft, imageRight, layoutRotate, webBottomView);
    }
    // For example, a tree lacking layoutRotate yields "Missing required view with ID:
    // layoutRotate".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
