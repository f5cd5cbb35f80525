/*
 * Binds the fragment_browser_main layout, a ConstraintLayout root with back and downloading
 * buttons, a download count, a search box, a TabLayout, a toolbar container and a ViewPager.
 * inflate and inflateWithParent create the view tree and end in bind, which checks the seven
 * children in declaration order. The first child not found stops the checks and is reported
 * through a NullPointerException carrying its recorded name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentBrowserMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * back
   */
  @NonNull
  public final AppCompatImageView backButton;

  /**
   * btnDownloading
   */
  @NonNull
  public final AppCompatImageView downloadingButton;

  /**
   * mainDowloadCount
   */
  @NonNull
  public final AppCompatTextView downloadCount;

  /**
   * searchBox
   */
  @NonNull
  public final AppCompatTextView searchBox;

  /**
   * tabLayout
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * toolbar
   */
  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * viewPager
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentBrowserMainBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView downloadingButton,
      @NonNull AppCompatTextView downloadCount, @NonNull AppCompatTextView searchBox,
      @NonNull TabLayout tabLayout, @NonNull ConstraintLayout toolbar, @NonNull ViewPager viewPager) {
    this.root = root;
    this.backButton = backButton;
    this.downloadingButton = downloadingButton;
    this.downloadCount = downloadCount;
    this.searchBox = searchBox;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBrowserMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container, and the caller
    // must add the view somewhere itself.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowserMainBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below rather than the inflater, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_browser_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowserMainBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so whichever break runs, the name in the message
    // matches the view that was absent.
    missingId: {
      missingId = "back";
      AppCompatImageView backButton = rootView.findViewById(R.id.back);
      if (backButton == null) {
        break missingId;
      }

      missingId = "btnDownloading";
      AppCompatImageView downloadingButton = rootView.findViewById(R.id.btn_downloading);
      if (downloadingButton == null) {
        break missingId;
      }

      // The recorded name and the resource id are both spelled mainDowloadCount, so searches in
      // the layout must use that spelling.
      missingId = "mainDowloadCount";
      AppCompatTextView downloadCount = rootView.findViewById(R.id.mainDowloadCount);
      if (downloadCount == null) {
        break missingId;
      }

      missingId = "searchBox";
      AppCompatTextView searchBox = rootView.findViewById(R.id.search_box);
      if (searchBox == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      // Here toolbar is a plain ConstraintLayout found by id rather than a nested binding, so bind
      // does not check its children.
      missingId = "toolbar";
      ConstraintLayout toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast requires the layout's top
      // view to be a ConstraintLayout.
      return new FragmentBrowserMainBinding((ConstraintLayout) rootView, backButton,
          downloadingButton, downloadCount, searchBox, tabLayout, toolbar, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
