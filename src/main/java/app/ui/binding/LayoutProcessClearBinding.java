/*
 * Binds the layout_process_clear layout: two images, a nested ConstraintLayout, a
 * LottieAnimationView and two text views, all under a ConstraintLayout root. inflate builds the
 * tree and forwards it to bind, which looks up the six children in order. bind stops at the first
 * absent child with a NullPointerException; otherwise it stores the children for callers to read
 * directly.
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
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.talrobex.hidemaster.R;

public final class LayoutProcessClearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView processClearImage;

  @NonNull
  public final ConstraintLayout processLayout;

  /**
   * Typed as LottieAnimationView, so callers can drive its animation through that library's API
   * without casting.
   */
  @NonNull
  public final LottieAnimationView rocket;

  @NonNull
  public final TextView appText;

  @NonNull
  public final TextView clearTipsText;

  private LayoutProcessClearBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImage, @NonNull ImageView processClearImage,
      @NonNull ConstraintLayout processLayout, @NonNull LottieAnimationView rocket,
      @NonNull TextView appText, @NonNull TextView clearTipsText) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.processClearImage = processClearImage;
    this.processLayout = processLayout;
    this.rocket = rocket;
    this.appText = appText;
    this.clearTipsText = clearTipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProcessClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProcessClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null and attachToParent is false, the root gets layout parameters from
    // the parent but is not added to it. The caller then decides when to attach it.
    View root = inflater.inflate(R.layout.layout_process_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProcessClearBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of the binding field it would fill.
    String missingId;
    missingId: {
      ImageView bgImage = rootView.findViewById(R.id.bg_iv_process_clear);
      if (bgImage == null) {
        missingId = "bgIvProcessClear";
        break missingId;
      }

      ImageView processClearImage = rootView.findViewById(R.id.iv_process_clear);
      if (processClearImage == null) {
        missingId = "ivProcessClear";
        break missingId;
      }

      // The assignment casts the found view to ConstraintLayout. A different element type under
      // rl_process_clear therefore fails with a ClassCastException rather than the missing-view
      // message.
      ConstraintLayout processLayout = rootView.findViewById(R.id.rl_process_clear);
      if (processLayout == null) {
        missingId = "rlProcessClear";
        break missingId;
      }

      LottieAnimationView rocket = rootView.findViewById(R.id.rocket);
      if (rocket == null) {
        missingId = "rocket";
        break missingId;
      }

      TextView appText = rootView.findViewById(R.id.tv_app);
      if (appText == null) {
        missingId = "tvApp";
        break missingId;
      }

      TextView clearTipsText = rootView.findViewById(R.id.tv_clear_tips);
      if (clearTipsText == null) {
        missingId = "tvClearTips";
        break missingId;
      }

      // On success the six fields are final and point at views inside this one tree for the
      // binding's lifetime.
      return new LayoutProcessClearBinding((ConstraintLayout) rootView, bgImage, processClearImage,
          processLayout, rocket, appText, clearTipsText);
    }
    // For example, a layout without rocket and tv_app reports "rocket": the lookups before it
    // succeeded, and the first failure ends the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
