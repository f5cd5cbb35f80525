/*
 * Binds the dialog_select_app layout, a RelativeLayout root, to nine typed children: two buttons,
 * a grid, two images, two LinearLayouts and two text views. inflate builds the dialog's views and
 * hands the root to bind. bind resolves the ids in order and constructs the holder only when every
 * one is found. The first missing view ends binding with a NullPointerException carrying its
 * label, so the fields are never null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class SelectAppDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  /**
   * The GridView is only located here; its adapter and contents are not set by this class.
   */
  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView circleIcon;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final LinearLayout buttonGroup;

  @NonNull
  public final LinearLayout cloneTipsLayout;

  @NonNull
  public final TextView cloneTipsText;

  @NonNull
  public final TextView titleText;

  private SelectAppDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelButton,
      @NonNull Button okButton, @NonNull GridView gridView, @NonNull ImageView circleIcon,
      @NonNull ImageView loadingIcon, @NonNull LinearLayout buttonGroup,
      @NonNull LinearLayout cloneTipsLayout, @NonNull TextView cloneTipsText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.gridView = gridView;
    this.circleIcon = circleIcon;
    this.loadingIcon = loadingIcon;
    this.buttonGroup = buttonGroup;
    this.cloneTipsLayout = cloneTipsLayout;
    this.cloneTipsText = cloneTipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a dialog root with no parent, so it is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the dialog root itself, and the parent still supplies layout
    // params. Attaching is done explicitly below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAppDialogBinding bind(@NonNull View rootView) {
    // The first view that cannot be found is reported by name.
    String missingId;
    // Each label is set before its lookup. For example, if btn_cancel, btn_ok and grid are found
    // but iv_circle is not, the message names "ivCircle" and the five later ids are skipped.
    missingView: {
      missingId = "btnCancel";
      Button cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
      if (cancelButton == null) {
        break missingView;
      }

      missingId = "btnOk";
      Button okButton = (Button) rootView.findViewById(R.id.btn_ok);
      if (okButton == null) {
        break missingView;
      }

      missingId = "grid";
      GridView gridView = (GridView) rootView.findViewById(R.id.grid);
      if (gridView == null) {
        break missingView;
      }

      missingId = "ivCircle";
      ImageView circleIcon = (ImageView) rootView.findViewById(R.id.iv_circle);
      if (circleIcon == null) {
        break missingView;
      }

      missingId = "ivLoading";
      // The two images are bound from separate ids, iv_circle and iv_loading; both must be present
      // for binding to succeed.
      ImageView loadingIcon = (ImageView) rootView.findViewById(R.id.iv_loading);
      if (loadingIcon == null) {
        break missingView;
      }

      missingId = "llBtnGroup";
      LinearLayout buttonGroup = (LinearLayout) rootView.findViewById(R.id.ll_btn_group);
      if (buttonGroup == null) {
        break missingView;
      }

      missingId = "llCloneTips";
      LinearLayout cloneTipsLayout = (LinearLayout) rootView.findViewById(R.id.ll_clone_tips);
      if (cloneTipsLayout == null) {
        break missingView;
      }

      missingId = "tvCloneTips";
      TextView cloneTipsText = (TextView) rootView.findViewById(R.id.tv_clone_tips);
      if (cloneTipsText == null) {
        break missingView;
      }

      missingId = "tvTitle";
      // tv_title is resolved only inside this dialog's root, so another layout using the same id
      // has no effect on this lookup.
      TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingView;
      }

      // Reached only with all nine views found; rootView must be the layout's RelativeLayout, or
      // the cast throws ClassCastException.
      return new SelectAppDialogBinding((RelativeLayout) rootView, cancelButton, okButton, gridView,
          circleIcon, loadingIcon, buttonGroup, cloneTipsLayout, cloneTipsText, titleText);
    }
    // Every break ends here, and the message joins the fixed prefix with the label of the first
    // unresolved view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
