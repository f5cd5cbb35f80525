/*
 * Holds typed references to the thirteen child views of the activity_app_lock_main layout, plus
 * its root, so callers need no repeated findViewById calls. The inflate overloads build the layout
 * and hand its root to bind. bind looks up each required view once and either returns a fully
 * filled binding or throws, naming the first view it could not find. Once bind returns, every
 * field is non-null and fixed, because all fields are final and only the private constructor sets
 * them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.ItemSettingSwitcher;

public final class AppLockMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final ItemSettingSwitcher layoutEnable;

  @NonNull
  public final RelativeLayout navBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlSearchBar;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewLayer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AppLockMainBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivSearch,
      @NonNull AppCompatImageView ivSetting, @NonNull ItemSettingSwitcher layoutEnable,
      @NonNull RelativeLayout navBar, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlSearchBar, @NonNull RelativeLayout rlTitleBar,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewLayer) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.ivSetting = ivSetting;
    this.layoutEnable = layoutEnable;
    this.navBar = navBar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rlRoot = rlRoot;
    this.rlSearchBar = rlSearchBar;
    this.rlTitleBar = rlTitleBar;
    this.tvTitle = tvTitle;
    this.viewLayer = viewLayer;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLockMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLockMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching the view; a given parent still supplies the
    // root's layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_app_lock_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLockMainBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a failed lookup can report it.
    String missingId;
    // A break leaves this block with missingId still holding the name set just before the failed
    // lookup, so control falls through to the throw below.
    missingId: {
      missingId = "etSearch";
      EditText etSearch = rootView.findViewById(R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      missingId = "ivBack";
      AppCompatImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivSearch";
      AppCompatImageView ivSearch = rootView.findViewById(R.id.iv_search);
      if (ivSearch == null) {
        break missingId;
      }

      missingId = "ivSetting";
      AppCompatImageView ivSetting = rootView.findViewById(R.id.iv_setting);
      if (ivSetting == null) {
        break missingId;
      }

      missingId = "layoutEnable";
      ItemSettingSwitcher layoutEnable = rootView.findViewById(R.id.layout_enable);
      if (layoutEnable == null) {
        break missingId;
      }

      missingId = "navBar";
      RelativeLayout navBar = rootView.findViewById(R.id.nav_bar);
      if (navBar == null) {
        break missingId;
      }

      missingId = "progressBar";
      ProgressBar progressBar = rootView.findViewById(com.mopub.mobileads.R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "rlRoot";
      RelativeLayout rlRoot = rootView.findViewById(R.id.rl_root);
      if (rlRoot == null) {
        break missingId;
      }

      missingId = "rlSearchBar";
      RelativeLayout rlSearchBar = rootView.findViewById(R.id.rl_search_bar);
      if (rlSearchBar == null) {
        break missingId;
      }

      missingId = "rlTitleBar";
      RelativeLayout rlTitleBar = rootView.findViewById(R.id.rl_title_bar);
      if (rlTitleBar == null) {
        break missingId;
      }

      missingId = "tvTitle";
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "viewLayer";
      View viewLayer = rootView.findViewById(R.id.view_layer);
      if (viewLayer == null) {
        break missingId;
      }

      // The cast assumes the root view is a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new AppLockMainBinding((RelativeLayout) rootView, etSearch, ivBack, ivSearch,
          ivSetting, layoutEnable, navBar, progressBar, recyclerView, rlRoot, rlSearchBar,
          rlTitleBar, tvTitle, viewLayer);
    }
    // Reached only through a break; the message carries the field name, not the resource id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
