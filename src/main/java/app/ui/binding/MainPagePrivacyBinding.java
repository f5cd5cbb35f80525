/*
 * Binds the view_main_page_privacy layout, whose root is a ScrollView, to ten typed children: one
 * ConstraintLayout, two images and seven text views. inflate creates the tree and delegates to
 * bind. bind looks up each id in a fixed sequence and gives the results to the private constructor
 * only when all of them are present. A missing view stops the sequence at once and produces a
 * NullPointerException that names it, so no partly bound holder is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class MainPagePrivacyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Every field is resolved directly from the ScrollView root; the code here does not check
   * whether any of them sits inside funcBrowser or another container.
   */
  @NonNull
  public final AppCompatImageView browserIcon;

  @NonNull
  public final AppCompatTextView browserLabel;

  @NonNull
  public final AppCompatTextView funcAppLock;

  @NonNull
  public final AppCompatTextView funcBoost;

  @NonNull
  public final ConstraintLayout funcBrowser;

  @NonNull
  public final AppCompatImageView funcBrowserBadge;

  @NonNull
  public final AppCompatTextView funcHideApps;

  @NonNull
  public final AppCompatTextView funcIntruder;

  @NonNull
  public final AppCompatTextView funcPrivacyMsg;

  @NonNull
  public final AppCompatTextView funcTrashClean;

  private MainPagePrivacyBinding(@NonNull ScrollView rootView, @NonNull AppCompatImageView browserIcon,
      @NonNull AppCompatTextView browserLabel, @NonNull AppCompatTextView funcAppLock,
      @NonNull AppCompatTextView funcBoost, @NonNull ConstraintLayout funcBrowser,
      @NonNull AppCompatImageView funcBrowserBadge, @NonNull AppCompatTextView funcHideApps,
      @NonNull AppCompatTextView funcIntruder, @NonNull AppCompatTextView funcPrivacyMsg,
      @NonNull AppCompatTextView funcTrashClean) {
    this.rootView = rootView;
    this.browserIcon = browserIcon;
    this.browserLabel = browserLabel;
    this.funcAppLock = funcAppLock;
    this.funcBoost = funcBoost;
    this.funcBrowser = funcBrowser;
    this.funcBrowserBadge = funcBrowserBadge;
    this.funcHideApps = funcHideApps;
    this.funcIntruder = funcIntruder;
    this.funcPrivacyMsg = funcPrivacyMsg;
    this.funcTrashClean = funcTrashClean;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPagePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params, because the parent is null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPagePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce the root's layout params; explicit attachment follows,
    // and asking for it with a null parent throws from addView.
    View root = inflater.inflate(R.layout.view_main_page_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPagePrivacyBinding bind(@NonNull View rootView) {
    // The first view that cannot be found is reported by name.
    String missingId;
    // The label is reassigned before each lookup, so it always matches the view being searched
    // for. For example, with browser_icon, browser_label, funcAppLock and funcBoost found but
    // funcBrowser missing, the error names "funcBrowser", and funcBrowserBadge and the views after
    // it are never looked up.
    missingView: {
      missingId = "browserIcon";
      AppCompatImageView browserIcon = (AppCompatImageView) rootView.findViewById(R.id.browser_icon);
      if (browserIcon == null) {
        break missingView;
      }

      missingId = "browserLabel";
      AppCompatTextView browserLabel = (AppCompatTextView) rootView.findViewById(R.id.browser_label);
      if (browserLabel == null) {
        break missingView;
      }

      missingId = "funcAppLock";
      AppCompatTextView funcAppLock = (AppCompatTextView) rootView.findViewById(R.id.funcAppLock);
      if (funcAppLock == null) {
        break missingView;
      }

      missingId = "funcBoost";
      AppCompatTextView funcBoost = (AppCompatTextView) rootView.findViewById(R.id.funcBoost);
      if (funcBoost == null) {
        break missingView;
      }

      missingId = "funcBrowser";
      // This lookup expects a ConstraintLayout rather than a text view; a view of another type
      // with this id throws ClassCastException.
      ConstraintLayout funcBrowser = (ConstraintLayout) rootView.findViewById(R.id.funcBrowser);
      if (funcBrowser == null) {
        break missingView;
      }

      missingId = "funcBrowserBadge";
      // funcBrowserBadge is required like every other field; if it is absent, binding fails even
      // when the rest of the browser views exist.
      AppCompatImageView funcBrowserBadge = (AppCompatImageView) rootView.findViewById(R.id.funcBrowserBadge);
      if (funcBrowserBadge == null) {
        break missingView;
      }

      missingId = "funcHideApps";
      AppCompatTextView funcHideApps = (AppCompatTextView) rootView.findViewById(R.id.funcHideApps);
      if (funcHideApps == null) {
        break missingView;
      }

      missingId = "funcIntruder";
      AppCompatTextView funcIntruder = (AppCompatTextView) rootView.findViewById(R.id.funcIntruder);
      if (funcIntruder == null) {
        break missingView;
      }

      missingId = "funcPrivacyMsg";
      AppCompatTextView funcPrivacyMsg = (AppCompatTextView) rootView.findViewById(R.id.funcPrivacyMsg);
      if (funcPrivacyMsg == null) {
        break missingView;
      }

      missingId = "funcTrashClean";
      AppCompatTextView funcTrashClean = (AppCompatTextView) rootView.findViewById(R.id.funcTrashClean);
      if (funcTrashClean == null) {
        break missingView;
      }

      // Reached only after all ten lookups succeed. The cast needs rootView to be the layout's
      // ScrollView, so binding a child of that ScrollView would fail here.
      return new MainPagePrivacyBinding((ScrollView) rootView, browserIcon, browserLabel,
          funcAppLock, funcBoost, funcBrowser, funcBrowserBadge, funcHideApps, funcIntruder,
          funcPrivacyMsg, funcTrashClean);
    }
    // Only a break reaches this line; the message is the fixed prefix followed by the last label,
    // such as "funcTrashClean" when only that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
