/*
 * Binds the bottom bar of a web view screen: five image buttons for back, forward, home, bookmark
 * and favourites under a WebViewBottomView root. inflate builds the tree and passes its root to
 * bind, which looks up each button id in turn. It stops at the first absent id with a
 * NullPointerException naming it. Only a complete set of five buttons reaches the constructor, so
 * each public field is non-null for the binding's lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.browser.view.WebViewBottomView;

/**
 * A view binding class for the layout resource {@code R.layout.layout_web_bottom}.
 */
public final class LayoutWebBottomBinding implements ViewBinding {
  /**
   * The root is typed as the custom WebViewBottomView, so getRoot returns that class directly;
   * bind casts to it and fails with ClassCastException for any other root.
   */
  @androidx.annotation.NonNull
  private final WebViewBottomView rootView;

  @androidx.annotation.NonNull
  public final AppCompatImageView backButton;

  @androidx.annotation.NonNull
  public final AppCompatImageView bookmarkButton;

  @androidx.annotation.NonNull
  public final AppCompatImageView favouritesButton;

  @androidx.annotation.NonNull
  public final AppCompatImageView forwardButton;

  @androidx.annotation.NonNull
  public final AppCompatImageView homeButton;

  private LayoutWebBottomBinding(@androidx.annotation.NonNull WebViewBottomView rootView,
      @androidx.annotation.NonNull AppCompatImageView backButton,
      @androidx.annotation.NonNull AppCompatImageView bookmarkButton,
      @androidx.annotation.NonNull AppCompatImageView favouritesButton,
      @androidx.annotation.NonNull AppCompatImageView forwardButton,
      @androidx.annotation.NonNull AppCompatImageView homeButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bookmarkButton = bookmarkButton;
    this.favouritesButton = favouritesButton;
    this.forwardButton = forwardButton;
    this.homeButton = homeButton;
  }

  @Override
  @androidx.annotation.NonNull
  public WebViewBottomView getRoot() {
    return this.rootView;
  }

  @androidx.annotation.NonNull
  public static LayoutWebBottomBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return LayoutWebBottomBinding.inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LayoutWebBottomBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the root is added afterwards when attachToParent is
    // true, which needs a non-null parent, and the binding always wraps the inflated bar.
    View root = inflater.inflate(R.layout.layout_web_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LayoutWebBottomBinding.bind(root);
  }

  @androidx.annotation.NonNull
  public static LayoutWebBottomBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      // Lookups run back, bookmark, favourites, forward, home; if btn_favourites and btn_home are
      // both absent, the message names btnFavourites.
      id = R.id.btn_back;
      AppCompatImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        missingId = "btnBack";
        break missingId;
      }

      id = R.id.btn_bookmark;
      AppCompatImageView bookmarkButton = rootView.findViewById(id);
      if (bookmarkButton == null) {
        missingId = "btnBookmark";
        break missingId;
      }

      id = R.id.btn_favourites;
      AppCompatImageView favouritesButton = rootView.findViewById(id);
      if (favouritesButton == null) {
        missingId = "btnFavourites";
        break missingId;
      }

      id = R.id.btn_forward;
      AppCompatImageView forwardButton = rootView.findViewById(id);
      if (forwardButton == null) {
        missingId = "btnForward";
        break missingId;
      }

      id = R.id.btn_home;
      AppCompatImageView homeButton = rootView.findViewById(id);
      if (homeButton == null) {
        missingId = "btnHome";
        break missingId;
      }

      return new LayoutWebBottomBinding((WebViewBottomView) rootView, backButton, bookmarkButton, favouritesButton, forwardButton, homeButton);
    }
    // missingId is assigned before every break, so the message always names one id, such as
    // Missing required view with ID: btnHome.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
