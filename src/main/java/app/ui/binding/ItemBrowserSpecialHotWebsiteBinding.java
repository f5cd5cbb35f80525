/*
 * Binds the item_browser_special_hot_website layout: a ConstraintLayout root holding a
 * ShapeableImageView background, an image view, and two text views named for a rank and a URL.
 * inflate builds the tree and passes its root to bind. bind resolves each child by resource ID in
 * a fixed order, then either returns a holder with all four or throws, naming the first one that
 * is absent. The three-argument inflate can take a parent without attaching to it, which gives the
 * root layout params from a container while leaving the attaching to that container.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrobex.hidemaster.R;

public final class ItemBrowserSpecialHotWebsiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ShapeableImageView is a Material image view that clips its content to a shape appearance, so
   * this background's outline comes from that shape model rather than from the drawable alone.
   */
  @NonNull
  public final ShapeableImageView itemSpecialHotWebsiteBackground;

  @NonNull
  public final AppCompatImageView itemSpecialHotWebsiteImage;

  @NonNull
  public final AppCompatTextView itemSpecialHotWebsiteRank;

  @NonNull
  public final AppCompatTextView itemSpecialHotWebsiteUrl;

  private ItemBrowserSpecialHotWebsiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView itemSpecialHotWebsiteBackground,
      @NonNull AppCompatImageView itemSpecialHotWebsiteImage,
      @NonNull AppCompatTextView itemSpecialHotWebsiteRank,
      @NonNull AppCompatTextView itemSpecialHotWebsiteUrl) {
    this.rootView = rootView;
    this.itemSpecialHotWebsiteBackground = itemSpecialHotWebsiteBackground;
    this.itemSpecialHotWebsiteImage = itemSpecialHotWebsiteImage;
    this.itemSpecialHotWebsiteRank = itemSpecialHotWebsiteRank;
    this.itemSpecialHotWebsiteUrl = itemSpecialHotWebsiteUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowserSpecialHotWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height are not applied at inflation, so
    // this overload fits callers that set layout params themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrowserSpecialHotWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params of the parent's
    // type, as a RecyclerView requires of its rows, and returns the root rather than the parent.
    View root = inflater.inflate(R.layout.item_browser_special_hot_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowserSpecialHotWebsiteBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and names it in the error.
    String missingId;
    // Each lookup sets missingId before it runs; if the background and image are found but
    // item_special_hot_website_rank is not, the block exits with missingId equal to
    // itemSpecialHotWebsiteRank.
    missingId: {
      missingId = "itemSpecialHotWebsiteBackground";
      ShapeableImageView itemSpecialHotWebsiteBackground = rootView.findViewById(R.id.item_special_hot_website_background);
      if (itemSpecialHotWebsiteBackground == null) {
        break missingId;
      }

      missingId = "itemSpecialHotWebsiteImage";
      AppCompatImageView itemSpecialHotWebsiteImage = rootView.findViewById(R.id.item_special_hot_website_image);
      if (itemSpecialHotWebsiteImage == null) {
        break missingId;
      }

      missingId = "itemSpecialHotWebsiteRank";
      AppCompatTextView itemSpecialHotWebsiteRank = rootView.findViewById(R.id.item_special_hot_website_rank);
      if (itemSpecialHotWebsiteRank == null) {
        break missingId;
      }

      missingId = "itemSpecialHotWebsiteUrl";
      AppCompatTextView itemSpecialHotWebsiteUrl = rootView.findViewById(R.id.item_special_hot_website_url);
      if (itemSpecialHotWebsiteUrl == null) {
        break missingId;
      }

      // Runs only when all four views were found; the cast assumes rootView is the layout's
      // ConstraintLayout root, and any other root type fails here with ClassCastException.
      return new ItemBrowserSpecialHotWebsiteBinding((ConstraintLayout) rootView,
          itemSpecialHotWebsiteBackground, itemSpecialHotWebsiteImage, itemSpecialHotWebsiteRank,
          itemSpecialHotWebsiteUrl);
    }
    // The message carries the field-style name, such as itemSpecialHotWebsiteUrl, which
    // corresponds to item_special_hot_website_url in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
