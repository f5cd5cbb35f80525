/*
 * Binds the fragment_preview layout: a ConstraintLayout root with a loading ProgressBar and two
 * nested subtrees, each wrapped in its own binding by calling that binding's bind. Inflation feeds
 * bind, which checks pbLoading, then viewStubImage, then viewStubVideo. It throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPreviewBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ProgressBar pbLoading;

  /**
   * Binding for the subtree found under ID viewStubImage; its inner views are reached through this
   * object.
   */
  @androidx.annotation.NonNull
  public final PreviewImageBinding viewStubImage;

  @androidx.annotation.NonNull
  public final PreviewVideoBinding viewStubVideo;

  private FragmentPreviewBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ProgressBar pbLoading,
      @androidx.annotation.NonNull PreviewImageBinding viewStubImage,
      @androidx.annotation.NonNull PreviewVideoBinding viewStubVideo) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.viewStubImage = viewStubImage;
    this.viewStubVideo = viewStubVideo;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentPreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentPreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so the returned view stays the layout root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentPreviewBinding bind(@androidx.annotation.NonNull View rootView) {
    // missingId names the view looked up last; it is reported if that view is absent.
    String missingId;
    missingId: {
      missingId = "pbLoading";
      ProgressBar pbLoading = (ProgressBar) rootView.findViewById(R.id.pbLoading);
      if (pbLoading == null) {
        break missingId;
      }

      missingId = "viewStubImage";
      // Only the presence of this view is checked here. PreviewImageBinding.bind then does its own
      // lookups and may throw for a view missing inside the subtree, before viewStubVideo is
      // examined.
      View viewStubImage = rootView.findViewById(R.id.viewStubImage);
      if (viewStubImage == null) {
        break missingId;
      }
      PreviewImageBinding binding_viewStubImage = PreviewImageBinding.bind(viewStubImage);

      missingId = "viewStubVideo";
      View viewStubVideo = rootView.findViewById(R.id.viewStubVideo);
      if (viewStubVideo == null) {
        break missingId;
      }
      PreviewVideoBinding binding_viewStubVideo = PreviewVideoBinding.bind(viewStubVideo);

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentPreviewBinding((ConstraintLayout) rootView, pbLoading, binding_viewStubImage,
          binding_viewStubVideo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
