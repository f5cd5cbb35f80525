/*
 * Gives typed access to the browser_book_mark_main_fragment layout, a LinearLayout with a
 * FrameLayout container and a TitleBar. The inflate overloads hand the inflated root to bind. bind
 * checks both children by id, fragment first and then titleBar, and throws naming the first one
 * not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.TitleBar;

import androidx.viewbinding.ViewBinding;

public final class BrowserBookMarkMainBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final FrameLayout fragment;

  @androidx.annotation.NonNull
  public final TitleBar titleBar;

  private BrowserBookMarkMainBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull FrameLayout fragment, @androidx.annotation.NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.titleBar = titleBar;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static BrowserBookMarkMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BrowserBookMarkMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.browser_book_mark_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BrowserBookMarkMainBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    String missingId;
    // A break leaves missingId holding the name of the child being looked up. If no fragment id is
    // present, the message ends in fragment and the title bar is never looked up.
    missingId: {
      id = R.id.fragment;
      missingId = "fragment";
      FrameLayout fragment = rootView.findViewById(id);
      if (fragment == null) {
        break missingId;
      }

      id = com.mopub.mobileads.R.id.title_bar;
      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new BrowserBookMarkMainBinding((LinearLayout) rootView, fragment, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
