/*
 * Binds the operation_nav_title_bar layout, which inflate adds straight into a given parent, so
 * the binding's root is that parent rather than a view of its own. bind finds the toolbar, the
 * subtitle and the title by id under whatever root it receives, and throws naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class OperationNavTitleBarBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate that is the parent container, which may hold
   * other children too.
   */
  @androidx.annotation.NonNull
  private final View rootView;

  @androidx.annotation.NonNull
  public final Toolbar toolbar;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvSubTitle;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvTitle;

  private OperationNavTitleBarBinding(@androidx.annotation.NonNull View rootView,
      @androidx.annotation.NonNull Toolbar toolbar, @androidx.annotation.NonNull AppCompatTextView tvSubTitle,
      @androidx.annotation.NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-taking form exists, since the layout content is attached directly to parent.
   */
  @androidx.annotation.NonNull
  public static OperationNavTitleBarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent) {
    // Checked explicitly so a null parent fails with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent. bind then searches parent, so the
    // new children are found among its existing ones.
    inflater.inflate(R.layout.operation_nav_title_bar, parent);
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static OperationNavTitleBarBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // If tvSubTitle is absent, the toolbar is found first and the message ends in tvSubTitle.
      id = R.id.toolbar;
      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      missingId = "tvSubTitle";
      AppCompatTextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast is needed, since the root is kept as a plain View.
      return new OperationNavTitleBarBinding(rootView, toolbar, tvSubTitle, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
