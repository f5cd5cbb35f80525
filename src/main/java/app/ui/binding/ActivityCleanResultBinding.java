/*
 * Wraps an inflated clean-result screen so callers reach its views, including a nested toolbar
 * binding, through final fields instead of repeated lookups. Callers either inflate, which builds
 * the view tree from its layout resource and then delegates to bind, or call bind directly on a
 * tree that already exists. bind resolves each view by id once, in a fixed order, and throws
 * NullPointerException naming the first absent view. The instance never changes after that, so it
 * must be rebuilt if the view tree is replaced.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.clean.CleanResultView;

/**
 * View binding for the {@code activity_clean_result} layout.
 */
public final class ActivityCleanResultBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final FrameLayout adContainer;

  @androidx.annotation.NonNull
  public final ImageView ivOk;

  @androidx.annotation.NonNull
  public final RelativeLayout layoutCleanResult;

  @androidx.annotation.NonNull
  public final NativeAdLayout nativeAdContainer;

  @androidx.annotation.NonNull
  public final CleanResultView resultList;

  /**
   * A nested binding rather than a raw view: bind finds the included toolbar's root by id and
   * wraps it with ToolbarBinding.bind.
   */
  @androidx.annotation.NonNull
  public final ToolbarBinding toolbar;

  @androidx.annotation.NonNull
  public final TextView tvResult;

  private ActivityCleanResultBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull FrameLayout adContainer, @androidx.annotation.NonNull ImageView ivOk,
      @androidx.annotation.NonNull RelativeLayout layoutCleanResult,
      @androidx.annotation.NonNull NativeAdLayout nativeAdContainer,
      @androidx.annotation.NonNull CleanResultView resultList, @androidx.annotation.NonNull ToolbarBinding toolbar,
      @androidx.annotation.NonNull TextView tvResult) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivOk = ivOk;
    this.layoutCleanResult = layoutCleanResult;
    this.nativeAdContainer = nativeAdContainer;
    this.resultList = resultList;
    this.toolbar = toolbar;
    this.tvResult = tvResult;
  }

  @androidx.annotation.NonNull
  public static ActivityCleanResultBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are generated for the root, so its layout_ attributes take
    // effect only once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityCleanResultBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so LayoutParams are generated for the root, but never attaches here. With
    // attachToRoot false, inflate returns the layout root itself, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_clean_result, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityCleanResultBinding bind(@androidx.annotation.NonNull View rootView) {
    // missingId holds the name of the view being looked up; the first missing one is reported.
    String missingId;
    // Each failed lookup breaks out of this labeled block to the throw below; only a pass with
    // every view found reaches the return inside it.
    missing: {
      missingId = "adContainer";
      FrameLayout adContainer = rootView.findViewById(R.id.ad_container);
      if (adContainer == null) {
        break missing;
      }

      missingId = "ivOk";
      ImageView ivOk = rootView.findViewById(R.id.iv_ok);
      if (ivOk == null) {
        break missing;
      }

      missingId = "layoutCleanResult";
      RelativeLayout layoutCleanResult = rootView.findViewById(R.id.layout_clean_result);
      if (layoutCleanResult == null) {
        break missing;
      }

      missingId = "nativeAdContainer";
      NativeAdLayout nativeAdContainer = rootView.findViewById(R.id.native_ad_container);
      if (nativeAdContainer == null) {
        break missing;
      }

      missingId = "resultList";
      CleanResultView resultList = rootView.findViewById(R.id.result_list);
      if (resultList == null) {
        break missing;
      }

      missingId = "toolbar";
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missing;
      }
      // The nested binding is created before tvResult is checked, so it is built even when the
      // method then throws because tvResult is missing.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      missingId = "tvResult";
      TextView tvResult = rootView.findViewById(R.id.tv_result);
      if (tvResult == null) {
        break missing;
      }

      // Even with every id found, the cast throws ClassCastException if the supplied root is not a
      // RelativeLayout.
      return new ActivityCleanResultBinding((RelativeLayout) rootView, adContainer, ivOk,
          layoutCleanResult, nativeAdContainer, resultList, binding_toolbar, tvResult);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
