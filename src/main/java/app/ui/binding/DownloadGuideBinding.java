/*
 * Binds the dialog_browser_download_guide layout to typed fields: a FrameLayout root holding a
 * ConstraintLayout, two image views, a LinearLayout and two text views. Either inflate overload
 * produces the view tree and passes it to bind, which resolves the six children by ID one after
 * another and throws on the first that is absent. All references are final and set once, so a
 * newly inflated tree needs a fresh bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class DownloadGuideBinding implements ViewBinding {
  /**
   * Top view of the tree that bind was given, cast to FrameLayout; this is the view a parent must
   * host.
   */
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final ConstraintLayout clGuideTips;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivGuideCancel;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivGuideLight;

  @androidx.annotation.NonNull
  public final LinearLayout llCancelTips;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvGuideCancelContent;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvGuideContent;

  /**
   * Only reachable from bind, after every argument has passed its null check.
   */
  private DownloadGuideBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull ConstraintLayout clGuideTips,
      @androidx.annotation.NonNull AppCompatImageView ivGuideCancel,
      @androidx.annotation.NonNull AppCompatImageView ivGuideLight,
      @androidx.annotation.NonNull LinearLayout llCancelTips,
      @androidx.annotation.NonNull AppCompatTextView tvGuideCancelContent,
      @androidx.annotation.NonNull AppCompatTextView tvGuideContent) {
    this.rootView = rootView;
    this.clGuideTips = clGuideTips;
    this.ivGuideCancel = ivGuideCancel;
    this.ivGuideLight = ivGuideLight;
    this.llCancelTips = llCancelTips;
    this.tvGuideCancelContent = tvGuideCancelContent;
    this.tvGuideContent = tvGuideContent;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DownloadGuideBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment. With nothing to build layout params from, the root's
    // layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DownloadGuideBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params. The manual addView
    // below keeps the returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_browser_download_guide, parent, false);
    // Requires parent to be non-null when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DownloadGuideBinding bind(@androidx.annotation.NonNull View rootView) {
    // missingId names the view looked up last; it is reported if that view is absent.
    String missingId;
    // Checks run from clGuideTips to tvGuideContent, and the first null skips the rest. A layout
    // lacking both iv_guide_light and tv_guide_content therefore reports only "ivGuideLight".
    missingId: {
      missingId = "clGuideTips";
      ConstraintLayout clGuideTips = (ConstraintLayout) rootView.findViewById(R.id.cl_guide_tips);
      if (clGuideTips == null) {
        break missingId;
      }

      missingId = "ivGuideCancel";
      AppCompatImageView ivGuideCancel = (AppCompatImageView) rootView.findViewById(R.id.iv_guide_cancel);
      if (ivGuideCancel == null) {
        break missingId;
      }

      missingId = "ivGuideLight";
      AppCompatImageView ivGuideLight = (AppCompatImageView) rootView.findViewById(R.id.iv_guide_light);
      if (ivGuideLight == null) {
        break missingId;
      }

      missingId = "llCancelTips";
      LinearLayout llCancelTips = (LinearLayout) rootView.findViewById(R.id.ll_cancel_tips);
      if (llCancelTips == null) {
        break missingId;
      }

      missingId = "tvGuideCancelContent";
      // Names are reported in field form, such as tvGuideCancelContent, while the lookup uses the
      // ID tv_guide_cancel_content.
      AppCompatTextView tvGuideCancelContent = (AppCompatTextView) rootView.findViewById(R.id.tv_guide_cancel_content);
      if (tvGuideCancelContent == null) {
        break missingId;
      }

      missingId = "tvGuideContent";
      AppCompatTextView tvGuideContent = (AppCompatTextView) rootView.findViewById(R.id.tv_guide_content);
      if (tvGuideContent == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout; otherwise ClassCastException is
      // thrown here, after all children were found.
      return new DownloadGuideBinding((FrameLayout) rootView, clGuideTips, ivGuideCancel,
          ivGuideLight, llCancelTips, tvGuideCancelContent, tvGuideContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
