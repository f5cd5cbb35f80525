/*
 * Gives typed access to the activity_intruder_selfie RelativeLayout: an empty view, a frame, a
 * DetailSwitchItem, a large image, a RecyclerView and a toolbar section. bind checks the six ids
 * in order and throws naming the first one missing. The toolbar view is then handed to
 * TitleBarBinding.bind, so this class exposes a nested binding for it rather than the view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.rebuild.hidefile.widget.EmptyView;
import com.talrobex.hidemaster.ui.DetailSwitchItem;

import androidx.viewbinding.ViewBinding;

public final class IntruderSelfieBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final EmptyView emptyView;

  @androidx.annotation.NonNull
  public final FrameLayout flContext;

  @androidx.annotation.NonNull
  public final DetailSwitchItem itemSwitch;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivBigImg;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding whose root is the view found under the toolbar id.
   */
  @androidx.annotation.NonNull
  public final TitleBarBinding toolbar;

  private IntruderSelfieBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull EmptyView emptyView, @androidx.annotation.NonNull FrameLayout flContext,
      @androidx.annotation.NonNull DetailSwitchItem itemSwitch,
      @androidx.annotation.NonNull AppCompatImageView ivBigImg,
      @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull TitleBarBinding toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flContext = flContext;
    this.itemSwitch = itemSwitch;
    this.ivBigImg = ivBigImg;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static IntruderSelfieBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static IntruderSelfieBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_intruder_selfie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static IntruderSelfieBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    String missingId;
    // missingId is set before each lookup. If recycler_view is absent, the first four views are
    // found, the toolbar is skipped and the message ends in recyclerView.
    missingId: {
      id = R.id.emptyView;
      missingId = "emptyView";
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_context;
      missingId = "flContext";
      FrameLayout flContext = rootView.findViewById(id);
      if (flContext == null) {
        break missingId;
      }

      id = R.id.item_switch;
      missingId = "itemSwitch";
      DetailSwitchItem itemSwitch = rootView.findViewById(id);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.iv_big_img;
      missingId = "ivBigImg";
      AppCompatImageView ivBigImg = rootView.findViewById(id);
      if (ivBigImg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      missingId = "toolbar";
      // Looked up as a plain View because only its presence is checked here. TitleBarBinding.bind
      // then resolves the children of that section, and anything it throws surfaces from this
      // method before the constructor runs.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      TitleBarBinding binding_toolbar = TitleBarBinding.bind(toolbar);

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new IntruderSelfieBinding((RelativeLayout) rootView, emptyView, flContext, itemSwitch,
          ivBigImg, recyclerView, binding_toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
