/*
 * Binds two background or decorative image views, a close image, confirm and description text
 * views, and a counter text view of one layout to final fields. The inflate overloads create the
 * layout and pass its root to bind. bind resolves the six children by ID in a fixed order and
 * either builds the holder or throws a NullPointerException naming the first one that is missing.
 * getRoot returns the ConstraintLayout that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class RecommendFragmentBinding implements ViewBinding {
  /**
   * Private, exposed only through getRoot, and typed as ConstraintLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgRecommend;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView recommendImage;

  /**
   * Found under the same resource ID name, tv_private_message_app_counter, as the counter view
   * bound in FolderViewBinding.
   */
  @NonNull
  public final TextView tvPrivateMessageAppCounter;

  private RecommendFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgRecommend, @NonNull ImageView close, @NonNull TextView confirm,
      @NonNull TextView desc, @NonNull ImageView recommendImage,
      @NonNull TextView tvPrivateMessageAppCounter) {
    this.rootView = rootView;
    this.bgRecommend = bgRecommend;
    this.close = close;
    this.confirm = confirm;
    this.desc = desc;
    this.recommendImage = recommendImage;
    this.tvPrivateMessageAppCounter = tvPrivateMessageAppCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so parent-dependent layout attributes on the root are not applied, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here. Attaching is left to the explicit
    // step below.
    View root = inflater.inflate(R.layout.recommend_fragment_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    // A break jumps past the return to the throw while missingId still holds the name of the
    // failed lookup.
    missingId: {
      missingId = "bgRecommend";
      ImageView bgRecommend = rootView.findViewById(R.id.bg_recommend);
      if (bgRecommend == null) {
        break missingId;
      }

      missingId = "close";
      ImageView close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      missingId = "confirm";
      TextView confirm = rootView.findViewById(R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      missingId = "desc";
      TextView desc = rootView.findViewById(R.id.desc);
      if (desc == null) {
        break missingId;
      }

      missingId = "recommendImage";
      ImageView recommendImage = rootView.findViewById(R.id.recommend_image);
      if (recommendImage == null) {
        break missingId;
      }

      missingId = "tvPrivateMessageAppCounter";
      TextView tvPrivateMessageAppCounter = rootView.findViewById(R.id.tv_private_message_app_counter);
      if (tvPrivateMessageAppCounter == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all six
      // views were found.
      return new RecommendFragmentBinding((ConstraintLayout) rootView, bgRecommend, close, confirm,
          desc, recommendImage, tvPrivateMessageAppCounter);
    }
    // For example, with desc absent, bgRecommend, close and confirm are found, and the message
    // ends in "desc". The last two views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
