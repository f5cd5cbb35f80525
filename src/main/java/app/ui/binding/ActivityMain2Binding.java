/*
 * Wraps the activity_main2 layout so callers get typed references to its twelve ID-bearing views
 * instead of looking each one up by hand. Both inflate overloads turn the layout resource into a
 * view tree and pass its root to bind. bind looks up every view by ID in a fixed order and either
 * builds the binding or throws, naming the first view it could not find. Every public field is
 * final and set once by the private constructor, so the views a binding refers to never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.CloudStatusView;
import com.talrobex.hidemaster.ui.widget.MainPrivacyFuncView;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final CloudStatusView mainCloudStatusView;

  @NonNull
  public final RecyclerView mainFileRecycler;

  @NonNull
  public final AppCompatTextView mainFileTitle;

  @NonNull
  public final MainPrivacyFuncView mainPrivacyPage;

  /**
   * Found by the main_root ID. findViewById also tests the view it is called on, so if the root
   * itself carries that ID, this field is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout mainRoot;

  @NonNull
  public final AppCompatTextView mainSearchView;

  @NonNull
  public final AppCompatImageView mainTabAddButton;

  @NonNull
  public final FrameLayout mainTabContainer;

  @NonNull
  public final AppCompatTextView mainTabHome;

  @NonNull
  public final AppCompatTextView mainTabPrivacy;

  @NonNull
  public final MaterialToolbar mainToolbar;

  /**
   * Private, so bind is the only way to build an instance, and every argument here has already
   * passed its null check.
   */
  private ActivityMain2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentLayout, @NonNull CloudStatusView mainCloudStatusView,
      @NonNull RecyclerView mainFileRecycler, @NonNull AppCompatTextView mainFileTitle,
      @NonNull MainPrivacyFuncView mainPrivacyPage, @NonNull ConstraintLayout mainRoot,
      @NonNull AppCompatTextView mainSearchView, @NonNull AppCompatImageView mainTabAddButton,
      @NonNull FrameLayout mainTabContainer, @NonNull AppCompatTextView mainTabHome,
      @NonNull AppCompatTextView mainTabPrivacy, @NonNull MaterialToolbar mainToolbar) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.mainCloudStatusView = mainCloudStatusView;
    this.mainFileRecycler = mainFileRecycler;
    this.mainFileTitle = mainFileTitle;
    this.mainPrivacyPage = mainPrivacyPage;
    this.mainRoot = mainRoot;
    this.mainSearchView = mainSearchView;
    this.mainTabAddButton = mainTabAddButton;
    this.mainTabContainer = mainTabContainer;
    this.mainTabHome = mainTabHome;
    this.mainTabPrivacy = mainTabPrivacy;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and without LayoutParams
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing true would make inflate return the parent instead
    // of the layout root. A parent, if given, only supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent: calling with attachToParent true and a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up, reported if it is absent.
    String missingId;
    // Each lookup below sets missingId first, then breaks out of this labeled block on null.
    // Falling through to the end of the block means all twelve views were found and the method has
    // returned, so the throw after the block runs only on a failed lookup.
    missingId: {
      missingId = "fragmentLayout";
      FrameLayout fragmentLayout = rootView.findViewById(R.id.fragment_layout);
      if (fragmentLayout == null) {
        break missingId;
      }

      missingId = "mainCloudStatusView";
      CloudStatusView mainCloudStatusView = rootView.findViewById(R.id.mainCloudStatusView);
      if (mainCloudStatusView == null) {
        break missingId;
      }

      missingId = "mainFileRecycler";
      RecyclerView mainFileRecycler = rootView.findViewById(R.id.mainFileRecycler);
      if (mainFileRecycler == null) {
        break missingId;
      }

      missingId = "mainFileTitle";
      AppCompatTextView mainFileTitle = rootView.findViewById(R.id.mainFileTitle);
      if (mainFileTitle == null) {
        break missingId;
      }

      missingId = "mainPrivacyPage";
      MainPrivacyFuncView mainPrivacyPage = rootView.findViewById(R.id.mainPrivacyPage);
      if (mainPrivacyPage == null) {
        break missingId;
      }

      missingId = "mainRoot";
      ConstraintLayout mainRoot = rootView.findViewById(R.id.main_root);
      if (mainRoot == null) {
        break missingId;
      }

      missingId = "mainSearchView";
      AppCompatTextView mainSearchView = rootView.findViewById(R.id.mainSearchView);
      if (mainSearchView == null) {
        break missingId;
      }

      missingId = "mainTabAddButton";
      AppCompatImageView mainTabAddButton = rootView.findViewById(R.id.mainTabAddButton);
      if (mainTabAddButton == null) {
        break missingId;
      }

      missingId = "mainTabContainer";
      FrameLayout mainTabContainer = rootView.findViewById(R.id.mainTabContainer);
      if (mainTabContainer == null) {
        break missingId;
      }

      missingId = "mainTabHome";
      AppCompatTextView mainTabHome = rootView.findViewById(R.id.mainTabHome);
      if (mainTabHome == null) {
        break missingId;
      }

      missingId = "mainTabPrivacy";
      AppCompatTextView mainTabPrivacy = rootView.findViewById(R.id.mainTabPrivacy);
      if (mainTabPrivacy == null) {
        break missingId;
      }

      missingId = "mainToolbar";
      MaterialToolbar mainToolbar = rootView.findViewById(R.id.mainToolbar);
      if (mainToolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, and only after all twelve
      // ID checks have passed.
      return new ActivityMain2Binding((ConstraintLayout) rootView, fragmentLayout,
          mainCloudStatusView, mainFileRecycler, mainFileTitle, mainPrivacyPage, mainRoot,
          mainSearchView, mainTabAddButton, mainTabContainer, mainTabHome, mainTabPrivacy,
          mainToolbar);
    }
    // Reports only the first absent view in lookup order. For example, if mainFileRecycler and
    // mainToolbar are both absent, the message is "Missing required view with ID:
    // mainFileRecycler". The message uses the field name, not the resource name such as main_root.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
