/*
 * Holds typed references to the views of the activity_browser_oper layout so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each child by ID in a fixed order, wraps two nested subtrees in their own binding
 * objects, and throws on the first view that is absent. Every field is final, so the object keeps
 * the views found at bind time. getRoot returns the top CoordinatorLayout, which the caller adds
 * to a window or parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.browser.view.DownloadVideoTips;
import com.talrobex.hidemaster.view.CustomEditText;

import androidx.viewbinding.ViewBinding;

public final class BrowserOperBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it is given to CoordinatorLayout, so a layout
   * with another root type fails with ClassCastException there.
   */
  @androidx.annotation.NonNull
  private final CoordinatorLayout root;

  @androidx.annotation.NonNull
  public final AppBarLayout appBarLayout;

  @androidx.annotation.NonNull
  public final RelativeLayout downloadContainer;

  @androidx.annotation.NonNull
  public final TextView downloadCount;

  @androidx.annotation.NonNull
  public final DownloadVideoTips downloadTips;

  @androidx.annotation.NonNull
  public final CustomEditText editText;

  /**
   * Found by ID groupLayout. findViewById also tests rootView itself, so this is the same object
   * as root only if the root carries that ID.
   */
  @androidx.annotation.NonNull
  public final CoordinatorLayout groupLayout;

  @androidx.annotation.NonNull
  public final AppCompatImageView hideWeb;

  /**
   * Wrapper binding for the subtree with ID history_list, not a plain view; its own children are
   * reached through this object.
   */
  @androidx.annotation.NonNull
  public final WebViewSearchBinding historyList;

  @androidx.annotation.NonNull
  public final AppCompatImageView imageViewRefresh;

  /**
   * Built the same way as historyList, over the subtree with ID webBottomView.
   */
  @androidx.annotation.NonNull
  public final LayoutWebBottomBinding webBottomView;

  @androidx.annotation.NonNull
  public final FrameLayout webViewContainer;

  /**
   * Private so instances only come from bind, which has already checked every argument against
   * null.
   */
  private BrowserOperBinding(@androidx.annotation.NonNull CoordinatorLayout root,
      @androidx.annotation.NonNull AppBarLayout appBarLayout,
      @androidx.annotation.NonNull RelativeLayout downloadContainer,
      @androidx.annotation.NonNull TextView downloadCount,
      @androidx.annotation.NonNull DownloadVideoTips downloadTips,
      @androidx.annotation.NonNull CustomEditText editText,
      @androidx.annotation.NonNull CoordinatorLayout groupLayout,
      @androidx.annotation.NonNull AppCompatImageView hideWeb,
      @androidx.annotation.NonNull WebViewSearchBinding historyList,
      @androidx.annotation.NonNull AppCompatImageView imageViewRefresh,
      @androidx.annotation.NonNull LayoutWebBottomBinding webBottomView,
      @androidx.annotation.NonNull FrameLayout webViewContainer) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.downloadContainer = downloadContainer;
    this.downloadCount = downloadCount;
    this.downloadTips = downloadTips;
    this.editText = editText;
    this.groupLayout = groupLayout;
    this.hideWeb = hideWeb;
    this.historyList = historyList;
    this.imageViewRefresh = imageViewRefresh;
    this.webBottomView = webBottomView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @androidx.annotation.NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static BrowserOperBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BrowserOperBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when a parent is given. The parent only supplies layout
    // params here, and attaching is done by hand below so the returned view stays the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_browser_oper, parent, false);
    // Passing true with a null parent reaches parent.addView and throws NullPointerException, so
    // attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BrowserOperBinding bind(@androidx.annotation.NonNull View rootView) {
    // missingId names the view looked up last; it is reported if that view is absent.
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw below; only the path
    // where all views are found reaches the return. For example, if downloadCount is absent, the
    // block exits after the third lookup with the message "Missing required view with ID:
    // downloadCount", and later views are never checked.
    missingId: {
      missingId = "appBarLayout";
      // findViewById searches rootView and all its descendants. The cast assumes the ID maps to an
      // AppBarLayout; a view of another type gives ClassCastException rather than the missing-view
      // error.
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      missingId = "downloadContainer";
      RelativeLayout downloadContainer = (RelativeLayout) rootView.findViewById(R.id.downloadContainer);
      if (downloadContainer == null) {
        break missingId;
      }

      missingId = "downloadCount";
      TextView downloadCount = (TextView) rootView.findViewById(R.id.downloadCount);
      if (downloadCount == null) {
        break missingId;
      }

      missingId = "downloadTips";
      DownloadVideoTips downloadTips = (DownloadVideoTips) rootView.findViewById(R.id.downloadTips);
      if (downloadTips == null) {
        break missingId;
      }

      // The reported name follows the layout ID editTextView, not the field name editText.
      missingId = "editTextView";
      CustomEditText editText = (CustomEditText) rootView.findViewById(R.id.editTextView);
      if (editText == null) {
        break missingId;
      }

      missingId = "groupLayout";
      CoordinatorLayout groupLayout = (CoordinatorLayout) rootView.findViewById(R.id.groupLayout);
      if (groupLayout == null) {
        break missingId;
      }

      missingId = "hideWeb";
      AppCompatImageView hideWeb = (AppCompatImageView) rootView.findViewById(R.id.hide_web);
      if (hideWeb == null) {
        break missingId;
      }

      missingId = "historyList";
      // Only null is checked here. The view is then passed to WebViewSearchBinding.bind, which
      // runs its own lookups and can throw for views missing inside this subtree.
      View historyList = rootView.findViewById(R.id.history_list);
      if (historyList == null) {
        break missingId;
      }
      WebViewSearchBinding binding_historyList = WebViewSearchBinding.bind(historyList);

      missingId = "imageViewRefresh";
      AppCompatImageView imageViewRefresh = (AppCompatImageView) rootView.findViewById(R.id.imageViewRefresh);
      if (imageViewRefresh == null) {
        break missingId;
      }

      missingId = "webBottomView";
      View webBottomView = rootView.findViewById(R.id.webBottomView);
      if (webBottomView == null) {
        break missingId;
      }
      LayoutWebBottomBinding binding_webBottomView = LayoutWebBottomBinding.bind(webBottomView);

      missingId = "webViewContainer";
      FrameLayout webViewContainer = (FrameLayout) rootView.findViewById(R.id.web_view_container);
      if (webViewContainer == null) {
        break missingId;
      }

      // The root is cast only here, after all child lookups, so a wrong root type surfaces only
      // once every child has been found.
      return new BrowserOperBinding((CoordinatorLayout) rootView, appBarLayout, downloadContainer,
          downloadCount, downloadTips, editText, groupLayout, hideWeb, binding_historyList,
          imageViewRefresh, binding_webBottomView, webViewContainer);
    }
    // Reached only by a break, so missingId always holds the name of the view whose lookup just
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
