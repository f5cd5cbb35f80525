/*
 * Binds the item_bottom_unhide layout, a ConstraintLayout root with fixed and origin views (a
 * container, a select image and a path text for each), a Group, cancel and confirm texts, a fixed
 * description, and title and description texts. inflate and inflateWithParent inflate the layout
 * and pass it on to bind, which may also be called with an existing view. bind looks up twelve
 * children in declaration order inside a labeled block, recording each name in missingId before
 * the lookup. The first absent child breaks out to a NullPointerException naming it, so only one
 * missing view is reported per call.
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
import androidx.constraintlayout.widget.Group;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class ItemBottomUnhideBinding implements ViewBinding {
  /**
   * Returned by getRoot; all twelve public fields were found by searching from this view.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * groupFixed
   */
  @NonNull
  public final View groupFixed;

  /**
   * groupOrigin
   */
  @NonNull
  public final View groupOrigin;

  /**
   * imageViewSelectFixed
   */
  @NonNull
  public final ImageView fixedSelectImage;

  /**
   * imageViewSelectOrigin
   */
  @NonNull
  public final ImageView originSelectImage;

  /**
   * layoutGroup
   */
  @NonNull
  public final Group layoutGroup;

  /**
   * textCancel
   */
  @NonNull
  public final TextView cancelText;

  /**
   * textConfirm
   */
  @NonNull
  public final TextView confirmText;

  /**
   * textFixedDes
   */
  @NonNull
  public final TextView fixedDescText;

  /**
   * textFixedPath
   */
  @NonNull
  public final TextView fixedPathText;

  /**
   * textOriginPath
   */
  @NonNull
  public final TextView originPathText;

  /**
   * textView
   */
  @NonNull
  public final TextView titleText;

  /**
   * textViewDes
   */
  @NonNull
  public final TextView descText;

  private ItemBottomUnhideBinding(@NonNull ConstraintLayout root, @NonNull View groupFixed,
      @NonNull View groupOrigin, @NonNull ImageView fixedSelectImage, @NonNull ImageView originSelectImage,
      @NonNull Group layoutGroup, @NonNull TextView cancelText, @NonNull TextView confirmText,
      @NonNull TextView fixedDescText, @NonNull TextView fixedPathText, @NonNull TextView originPathText,
      @NonNull TextView titleText, @NonNull TextView descText) {
    this.root = root;
    this.groupFixed = groupFixed;
    this.groupOrigin = groupOrigin;
    this.fixedSelectImage = fixedSelectImage;
    this.originSelectImage = originSelectImage;
    this.layoutGroup = layoutGroup;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.fixedDescText = fixedDescText;
    this.fixedPathText = fixedPathText;
    this.originPathText = originPathText;
    this.titleText = titleText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBottomUnhideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ItemBottomUnhideBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params, and attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bottom_unhide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomUnhideBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // groupFixed and groupOrigin are typed as plain View, so any view class with these ids
      // passes, and callers must cast to use anything beyond View methods.
      missingId = "groupFixed";
      View groupFixed = rootView.findViewById(R.id.groupFixed);
      if (groupFixed == null) {
        break missingId;
      }

      missingId = "groupOrigin";
      View groupOrigin = rootView.findViewById(R.id.groupOrigin);
      if (groupOrigin == null) {
        break missingId;
      }

      missingId = "imageViewSelectFixed";
      ImageView fixedSelectImage = rootView.findViewById(R.id.imageViewSelectFixed);
      if (fixedSelectImage == null) {
        break missingId;
      }

      missingId = "imageViewSelectOrigin";
      ImageView originSelectImage = rootView.findViewById(R.id.imageViewSelectOrigin);
      if (originSelectImage == null) {
        break missingId;
      }

      // layoutGroup is a ConstraintLayout Group, so setting its visibility changes the visibility
      // of the views it references rather than drawing anything itself.
      missingId = "layoutGroup";
      Group layoutGroup = rootView.findViewById(R.id.layoutGroup);
      if (layoutGroup == null) {
        break missingId;
      }

      missingId = "textCancel";
      TextView cancelText = rootView.findViewById(R.id.textCancel);
      if (cancelText == null) {
        break missingId;
      }

      missingId = "textConfirm";
      TextView confirmText = rootView.findViewById(R.id.textConfirm);
      if (confirmText == null) {
        break missingId;
      }

      missingId = "textFixedDes";
      TextView fixedDescText = rootView.findViewById(R.id.textFixedDes);
      if (fixedDescText == null) {
        break missingId;
      }

      missingId = "textFixedPath";
      TextView fixedPathText = rootView.findViewById(R.id.textFixedPath);
      if (fixedPathText == null) {
        break missingId;
      }

      missingId = "textOriginPath";
      TextView originPathText = rootView.findViewById(R.id.textOriginPath);
      if (originPathText == null) {
        break missingId;
      }

      // The recorded name is textView, the resource id, while the field is titleText; the message
      // always gives the id-side name.
      missingId = "textView";
      TextView titleText = rootView.findViewById(R.id.textView);
      if (titleText == null) {
        break missingId;
      }

      missingId = "textViewDes";
      TextView descText = rootView.findViewById(R.id.textViewDes);
      if (descText == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups, and the root cast needs a
      // ConstraintLayout top view.
      return new ItemBottomUnhideBinding((ConstraintLayout) rootView, groupFixed, groupOrigin,
          fixedSelectImage, originSelectImage, layoutGroup, cancelText, confirmText, fixedDescText,
          fixedPathText, originPathText, titleText, descText);
    }
    // For example, if textConfirm is the first absent id, the six lookups before it succeeded and
    // the message reads "Missing required view with ID: textConfirm".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
