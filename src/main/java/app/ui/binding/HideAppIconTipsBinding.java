/*
 * Wraps the hide_app_icon_tips layout: a button, an image and five text views under a
 * RelativeLayout root. Callers get an instance through inflate, which creates the views and passes
 * the tree to bind, or by calling bind directly on an existing tree. bind resolves seven IDs in a
 * fixed order and stops at the first one that is absent. Only a fully resolved set reaches the
 * private constructor, which is why every field can be declared non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class HideAppIconTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button knowButton;

  @NonNull
  public final ImageView tipsImage;

  @NonNull
  public final TextView hideIconTips;

  /**
   * Each of the two method texts is filled from its own ID, tv_start_applock_method1 or
   * tv_start_applock_method2. Swapping those IDs in the layout swaps these fields.
   */
  @NonNull
  public final TextView startApplockMethod1;

  @NonNull
  public final TextView startApplockMethod2;

  @NonNull
  public final TextView startApplockTips;

  @NonNull
  public final TextView tipsText;

  private HideAppIconTipsBinding(@NonNull RelativeLayout rootView, @NonNull Button knowButton,
      @NonNull ImageView tipsImage, @NonNull TextView hideIconTips,
      @NonNull TextView startApplockMethod1, @NonNull TextView startApplockMethod2,
      @NonNull TextView startApplockTips, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.knowButton = knowButton;
    this.tipsImage = tipsImage;
    this.hideIconTips = hideIconTips;
    this.startApplockMethod1 = startApplockMethod1;
    this.startApplockMethod2 = startApplockMethod2;
    this.startApplockTips = startApplockTips;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HideAppIconTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attachment; if needed, the caller adds getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HideAppIconTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hide_app_icon_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HideAppIconTipsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of the binding field it would fill.
    String missingId;
    missingId: {
      Button knowButton = rootView.findViewById(R.id.btn_i_know);
      if (knowButton == null) {
        // The message uses the camel-cased resource ID. A missing btn_i_know is reported as
        // "btnIKnow", although the field is knowButton.
        missingId = "btnIKnow";
        break missingId;
      }

      ImageView tipsImage = rootView.findViewById(R.id.iv_tips);
      if (tipsImage == null) {
        missingId = "ivTips";
        break missingId;
      }

      TextView hideIconTips = rootView.findViewById(R.id.tv_hide_icon_tips);
      if (hideIconTips == null) {
        missingId = "tvHideIconTips";
        break missingId;
      }

      TextView startApplockMethod1 = rootView.findViewById(R.id.tv_start_applock_method1);
      if (startApplockMethod1 == null) {
        missingId = "tvStartApplockMethod1";
        break missingId;
      }

      TextView startApplockMethod2 = rootView.findViewById(R.id.tv_start_applock_method2);
      if (startApplockMethod2 == null) {
        missingId = "tvStartApplockMethod2";
        break missingId;
      }

      TextView startApplockTips = rootView.findViewById(R.id.tv_start_applock_tips);
      if (startApplockTips == null) {
        missingId = "tvStartApplockTips";
        break missingId;
      }

      // This lookup runs last. A layout missing both iv_tips and tv_tips reports "ivTips", and
      // tv_tips is never looked up.
      TextView tipsText = rootView.findViewById(R.id.tv_tips);
      if (tipsText == null) {
        missingId = "tvTips";
        break missingId;
      }

      return new HideAppIconTipsBinding((RelativeLayout) rootView, knowButton, tipsImage,
          hideIconTips, startApplockMethod1, startApplockMethod2, startApplockTips, tipsText);
    }
    // The labeled block is left only by break, because the successful path returns from inside it.
    // Reaching this throw therefore always means one lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
