/*
 * Binds the activity_import_media_viewpage_layout tree, with a RelativeLayout root, into one
 * object holding an app bar, a FileImportView, a media-import include, a TabLayout, a toolbar
 * FrameLayout and a ViewPager. The inflate overloads create the tree and delegate to bind. bind
 * resolves all six children by ID in a fixed order and fails on the first one absent. The include
 * with ID media_import is exposed as a MediaImportItemBinding rather than a plain view, so callers
 * reach its children through that nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.rebuild.hidefile.widget.FileImportView;

public final class ActivityImportMediaViewpageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FileImportView fileImportView;

  @NonNull
  public final MediaImportItemBinding mediaImport;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityImportMediaViewpageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FileImportView fileImportView,
      @NonNull MediaImportItemBinding mediaImport, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout toolbarLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fileImportView = fileImportView;
    this.mediaImport = mediaImport;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportMediaViewpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; parent only provides layout parameters. Attaching happens
   * through addView when requested. With attachToParent true and a null parent, addView throws a
   * NullPointerException before bind runs.
   */
  @NonNull
  public static ActivityImportMediaViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_import_media_viewpage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportMediaViewpageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID name.
    String missingId;
    // The order of the checks decides the error text. If both tab_layout and viewPager are absent,
    // only tabLayout is named, because the break leaves the block at the first failure. Reported
    // names are camel-case forms of the resource IDs, for example media_import becomes
    // mediaImport.
    missingId: {
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        missingId = "appBarLayout";
        break missingId;
      }
      FileImportView fileImportView = rootView.findViewById(R.id.fileImportView);
      if (fileImportView == null) {
        missingId = "fileImportView";
        break missingId;
      }
      View mediaImport = rootView.findViewById(R.id.media_import);
      if (mediaImport == null) {
        missingId = "mediaImport";
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups. It
      // is discarded if a later check breaks out of the block.
      MediaImportItemBinding mediaImportBinding = MediaImportItemBinding.bind(mediaImport);
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        missingId = "tabLayout";
        break missingId;
      }
      FrameLayout toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
      if (toolbarLayout == null) {
        missingId = "toolbarLayout";
        break missingId;
      }
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        missingId = "viewPager";
        break missingId;
      }
      // The cast requires a RelativeLayout root; a different root type throws ClassCastException
      // here, after all child lookups have succeeded.
      return new ActivityImportMediaViewpageBinding((RelativeLayout) rootView, appBarLayout,
          fileImportView, mediaImportBinding, tabLayout, toolbarLayout, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
