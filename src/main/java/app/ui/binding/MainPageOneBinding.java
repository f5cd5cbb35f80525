/*
 * Binds the main_page_one layout: a ConstraintLayout root containing a nested ConstraintLayout,
 * two RecyclerViews, a LinearLayout title container and a plain view. inflate builds the tree and
 * always hands the root to bind. bind resolves the five children by resource ID and builds the
 * holder only when every one of them is present. bind sets no adapter or layout manager on either
 * RecyclerView, and a RecyclerView shows no items until both are set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class MainPageOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The nested ConstraintLayout found by fl_context is a different view from the root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout flContext;

  @NonNull
  public final RecyclerView hiderFileItemRecyclerView;

  @NonNull
  public final RecyclerView hiderTitleItemRecyclerView;

  @NonNull
  public final LinearLayout mainOneTitleContainer;

  /**
   * Typed as View, so the layout may place any view class at space_bg.
   */
  @NonNull
  public final View spaceBg;

  private MainPageOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flContext, @NonNull RecyclerView hiderFileItemRecyclerView,
      @NonNull RecyclerView hiderTitleItemRecyclerView,
      @NonNull LinearLayout mainOneTitleContainer, @NonNull View spaceBg) {
    this.rootView = rootView;
    this.flContext = flContext;
    this.hiderFileItemRecyclerView = hiderFileItemRecyclerView;
    this.hiderTitleItemRecyclerView = hiderTitleItemRecyclerView;
    this.mainOneTitleContainer = mainOneTitleContainer;
    this.spaceBg = spaceBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false applies the parent's layout param type to the
    // root, yet returns the root itself for bind to cast.
    View root = inflater.inflate(R.layout.main_page_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageOneBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and names it in the error.
    String missingId;
    // Lookup order is fl_context, then the file list, the title list, the title container and
    // space_bg; if both lists are missing, only hiderFileItemRecyclerView is named.
    missingId: {
      missingId = "flContext";
      ConstraintLayout flContext = rootView.findViewById(R.id.fl_context);
      if (flContext == null) {
        break missingId;
      }

      missingId = "hiderFileItemRecyclerView";
      RecyclerView hiderFileItemRecyclerView = rootView.findViewById(R.id.hider_file_item_recycler_view);
      if (hiderFileItemRecyclerView == null) {
        break missingId;
      }

      missingId = "hiderTitleItemRecyclerView";
      RecyclerView hiderTitleItemRecyclerView = rootView.findViewById(R.id.hider_title_item_recycler_view);
      if (hiderTitleItemRecyclerView == null) {
        break missingId;
      }

      missingId = "mainOneTitleContainer";
      LinearLayout mainOneTitleContainer = rootView.findViewById(R.id.main_one_title_container);
      if (mainOneTitleContainer == null) {
        break missingId;
      }

      missingId = "spaceBg";
      View spaceBg = rootView.findViewById(R.id.space_bg);
      if (spaceBg == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's ConstraintLayout root; passing fl_context,
      // which is also a ConstraintLayout, would pass the cast, but the five lookups would then
      // search only below it.
      return new MainPageOneBinding((ConstraintLayout) rootView, flContext, hiderFileItemRecyclerView,
          hiderTitleItemRecyclerView, mainOneTitleContainer, spaceBg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
