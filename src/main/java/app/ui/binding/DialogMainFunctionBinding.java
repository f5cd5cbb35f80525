/*
 * Connects the dialog_main_function layout to typed references. inflate builds the view tree from
 * the layout resource and always ends in bind, so both overloads share one lookup and error path.
 * bind finds fifteen required child views by resource ID: seven image views, two guidelines and
 * six text views. It stores them, together with the root ConstraintLayout, in one holder whose
 * fields are final. The names of the image and text views follow a close button and six actions:
 * importing audios, documents, photos and videos, and taking photos and videos.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * Holds one inflated tree; every public field points into the tree whose root getRoot returns.
 */
public final class DialogMainFunctionBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, typed as the layout's ConstraintLayout root so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView icImportAudios;

  @NonNull
  public final AppCompatImageView icImportDocs;

  @NonNull
  public final AppCompatImageView icImportPhotos;

  @NonNull
  public final AppCompatImageView icImportVideos;

  @NonNull
  public final AppCompatImageView icTakePhotos;

  @NonNull
  public final AppCompatImageView icTakeVideos;

  /**
   * Guideline is a ConstraintLayout helper that draws nothing; holding it lets code read or move
   * the line that other views are constrained to.
   */
  @NonNull
  public final Guideline midHorizontalLine;

  @NonNull
  public final Guideline midVerticalLine;

  @NonNull
  public final AppCompatTextView tvImportAudios;

  @NonNull
  public final AppCompatTextView tvImportDocs;

  @NonNull
  public final AppCompatTextView tvImportPhotos;

  @NonNull
  public final AppCompatTextView tvImportVideos;

  @NonNull
  public final AppCompatTextView tvTakePhotos;

  @NonNull
  public final AppCompatTextView tvTakeVideos;

  /**
   * Private, so an instance comes only from bind, after every argument has been found non-null.
   */
  private DialogMainFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatImageView icImportAudios,
      @NonNull AppCompatImageView icImportDocs, @NonNull AppCompatImageView icImportPhotos,
      @NonNull AppCompatImageView icImportVideos, @NonNull AppCompatImageView icTakePhotos,
      @NonNull AppCompatImageView icTakeVideos, @NonNull Guideline midHorizontalLine,
      @NonNull Guideline midVerticalLine, @NonNull AppCompatTextView tvImportAudios,
      @NonNull AppCompatTextView tvImportDocs, @NonNull AppCompatTextView tvImportPhotos,
      @NonNull AppCompatTextView tvImportVideos, @NonNull AppCompatTextView tvTakePhotos,
      @NonNull AppCompatTextView tvTakeVideos) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.icImportAudios = icImportAudios;
    this.icImportDocs = icImportDocs;
    this.icImportPhotos = icImportPhotos;
    this.icImportVideos = icImportVideos;
    this.icTakePhotos = icTakePhotos;
    this.icTakeVideos = icTakeVideos;
    this.midHorizontalLine = midHorizontalLine;
    this.midVerticalLine = midVerticalLine;
    this.tvImportAudios = tvImportAudios;
    this.tvImportDocs = tvImportDocs;
    this.tvImportPhotos = tvImportPhotos;
    this.tvImportVideos = tvImportVideos;
    this.tvTakePhotos = tvTakePhotos;
    this.tvTakeVideos = tvTakeVideos;
  }

  /**
   * Returns the root that was passed to bind; all the child fields live inside it, so this is the
   * view a caller shows or attaches.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to be resolved against, so the
   * caller must supply layout params when it attaches the root.
   */
  @NonNull
  public static DialogMainFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater build layout params of the
    // parent's type for the root, while still returning the inflated root itself rather than the
    // parent, which bind must receive to cast it.
    View root = inflater.inflate(R.layout.dialog_main_function, parent, false);
    // Attaching by hand after inflation keeps the returned value the layout root; passing
    // attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the lookup rules are the same however the tree was
    // created.
    return bind(root);
  }

  @NonNull
  public static DialogMainFunctionBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and names it in the error.
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw, with missingId holding
    // the name set just before that check. For example, if btn_close is found but ic_import_audios
    // is not, the block exits at the second check and the message ends with icImportAudios.
    missingId: {
      missingId = "btnClose";
      // findViewById searches rootView and its descendants and returns the first match, so a
      // duplicate ID in the layout binds whichever view that search reaches first.
      AppCompatImageView btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      missingId = "icImportAudios";
      AppCompatImageView icImportAudios = rootView.findViewById(R.id.ic_import_audios);
      if (icImportAudios == null) {
        break missingId;
      }

      missingId = "icImportDocs";
      AppCompatImageView icImportDocs = rootView.findViewById(R.id.ic_import_docs);
      if (icImportDocs == null) {
        break missingId;
      }

      missingId = "icImportPhotos";
      AppCompatImageView icImportPhotos = rootView.findViewById(R.id.ic_import_photos);
      if (icImportPhotos == null) {
        break missingId;
      }

      missingId = "icImportVideos";
      AppCompatImageView icImportVideos = rootView.findViewById(R.id.ic_import_videos);
      if (icImportVideos == null) {
        break missingId;
      }

      missingId = "icTakePhotos";
      AppCompatImageView icTakePhotos = rootView.findViewById(R.id.ic_take_photos);
      if (icTakePhotos == null) {
        break missingId;
      }

      missingId = "icTakeVideos";
      AppCompatImageView icTakeVideos = rootView.findViewById(R.id.ic_take_videos);
      if (icTakeVideos == null) {
        break missingId;
      }

      missingId = "midHorizontalLine";
      Guideline midHorizontalLine = rootView.findViewById(R.id.mid_horizontal_line);
      if (midHorizontalLine == null) {
        break missingId;
      }

      missingId = "midVerticalLine";
      Guideline midVerticalLine = rootView.findViewById(R.id.mid_vertical_line);
      if (midVerticalLine == null) {
        break missingId;
      }

      missingId = "tvImportAudios";
      AppCompatTextView tvImportAudios = rootView.findViewById(R.id.tv_import_audios);
      if (tvImportAudios == null) {
        break missingId;
      }

      missingId = "tvImportDocs";
      AppCompatTextView tvImportDocs = rootView.findViewById(R.id.tv_import_docs);
      if (tvImportDocs == null) {
        break missingId;
      }

      missingId = "tvImportPhotos";
      AppCompatTextView tvImportPhotos = rootView.findViewById(R.id.tv_import_photos);
      if (tvImportPhotos == null) {
        break missingId;
      }

      missingId = "tvImportVideos";
      AppCompatTextView tvImportVideos = rootView.findViewById(R.id.tv_import_videos);
      if (tvImportVideos == null) {
        break missingId;
      }

      missingId = "tvTakePhotos";
      AppCompatTextView tvTakePhotos = rootView.findViewById(R.id.tv_take_photos);
      if (tvTakePhotos == null) {
        break missingId;
      }

      missingId = "tvTakeVideos";
      AppCompatTextView tvTakeVideos = rootView.findViewById(R.id.tv_take_videos);
      if (tvTakeVideos == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast assumes rootView is the layout's
      // ConstraintLayout root, and a root of another type fails here with ClassCastException
      // instead of the missing-view error.
      return new DialogMainFunctionBinding((ConstraintLayout) rootView, btnClose, icImportAudios,
          icImportDocs, icImportPhotos, icImportVideos, icTakePhotos, icTakeVideos,
          midHorizontalLine, midVerticalLine, tvImportAudios, tvImportDocs, tvImportPhotos,
          tvImportVideos, tvTakePhotos, tvTakeVideos);
    }
    // Throwing instead of returning null keeps bind's @NonNull return true; the message uses the
    // field-style name such as btnClose, not the resource name btn_close.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
