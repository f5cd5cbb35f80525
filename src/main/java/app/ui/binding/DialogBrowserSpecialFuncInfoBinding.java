/*
 * Binds a dialog layout with a ConstraintLayout root and five AppCompat views, three images and
 * two text views. Either inflate overload creates the tree and then calls bind. bind can also wrap
 * a tree inflated elsewhere, provided it contains all five ids. Lookups run in field order and
 * stop at the first missing view, which is named in the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrobex.hidemaster.R;

/**
 * View binding for the {@code dialog_browser_special_func_info} layout.
 */
public final class DialogBrowserSpecialFuncInfoBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Typed as ConstraintLayout, so callers of getRoot need no cast.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivSpecialDes;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivSpecialFuncInfoCancel;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivSpecialFuncInfoGif;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvSpecialDes;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvSpecialFuncInfoConfirm;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private DialogBrowserSpecialFuncInfoBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull AppCompatImageView ivSpecialDes,
      @androidx.annotation.NonNull AppCompatImageView ivSpecialFuncInfoCancel,
      @androidx.annotation.NonNull AppCompatImageView ivSpecialFuncInfoGif,
      @androidx.annotation.NonNull AppCompatTextView tvSpecialDes,
      @androidx.annotation.NonNull AppCompatTextView tvSpecialFuncInfoConfirm) {
    this.rootView = rootView;
    this.ivSpecialDes = ivSpecialDes;
    this.ivSpecialFuncInfoCancel = ivSpecialFuncInfoCancel;
    this.ivSpecialFuncInfoGif = ivSpecialFuncInfoGif;
    this.tvSpecialDes = tvSpecialDes;
    this.tvSpecialFuncInfoConfirm = tvSpecialFuncInfoConfirm;
  }

  @androidx.annotation.NonNull
  public static DialogBrowserSpecialFuncInfoBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // The same as inflating with no parent and no attachment; the caller must then add getRoot to
    // a container or use it as content.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogBrowserSpecialFuncInfoBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind needs;
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_browser_special_func_info, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogBrowserSpecialFuncInfoBinding bind(@androidx.annotation.NonNull View rootView) {
    // missingId holds the name of the view being looked up; the first missing one is reported.
    String missingId;
    // A break from any check below skips the return and lands on the throw after this block.
    missing: {
      missingId = "ivSpecialDes";
      // findViewById is generic, so the cast to the AppCompat type happens at this assignment; a
      // view of another class under this id throws ClassCastException rather than returning null.
      AppCompatImageView ivSpecialDes = rootView.findViewById(R.id.iv_special_des);
      if (ivSpecialDes == null) {
        break missing;
      }

      missingId = "ivSpecialFuncInfoCancel";
      AppCompatImageView ivSpecialFuncInfoCancel = rootView.findViewById(R.id.iv_special_func_info_cancel);
      if (ivSpecialFuncInfoCancel == null) {
        break missing;
      }

      missingId = "ivSpecialFuncInfoGif";
      AppCompatImageView ivSpecialFuncInfoGif = rootView.findViewById(R.id.iv_special_func_info_gif);
      if (ivSpecialFuncInfoGif == null) {
        break missing;
      }

      missingId = "tvSpecialDes";
      AppCompatTextView tvSpecialDes = rootView.findViewById(R.id.tv_special_des);
      if (tvSpecialDes == null) {
        break missing;
      }

      missingId = "tvSpecialFuncInfoConfirm";
      AppCompatTextView tvSpecialFuncInfoConfirm = rootView.findViewById(R.id.tv_special_func_info_confirm);
      if (tvSpecialFuncInfoConfirm == null) {
        break missing;
      }

      // Reached only when all five lookups succeed; the root cast throws ClassCastException for a
      // root of another type.
      return new DialogBrowserSpecialFuncInfoBinding((ConstraintLayout) rootView, ivSpecialDes,
          ivSpecialFuncInfoCancel, ivSpecialFuncInfoGif, tvSpecialDes, tvSpecialFuncInfoConfirm);
    }
    // The message carries the field name, not the resource name; for example, it reads "Missing
    // required view with ID: tvSpecialDes".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
