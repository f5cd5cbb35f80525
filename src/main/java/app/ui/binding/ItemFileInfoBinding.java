/*
 * Gives typed references to three ImageViews and three TextViews inside item_file_info, whose root
 * is the project's FileDirInfoView. bind looks the children up in field order and hands them to
 * the private constructor, which is reached only when all six exist. The fields are final, so a
 * binding stays tied to the row tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.view.FileDirInfoView;

public final class ItemFileInfoBinding implements ViewBinding {
  @NonNull
  private final FileDirInfoView rootView;

  @NonNull
  public final ImageView backupUp;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewSelect;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewSize;

  @NonNull
  public final TextView textViewTitle;

  private ItemFileInfoBinding(@NonNull FileDirInfoView rootView, @NonNull ImageView backupUp,
      @NonNull ImageView imageView, @NonNull ImageView imageViewSelect, @NonNull TextView textViewDesc,
      @NonNull TextView textViewSize, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.backupUp = backupUp;
    this.imageView = imageView;
    this.imageViewSelect = imageViewSelect;
    this.textViewDesc = textViewDesc;
    this.textViewSize = textViewSize;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  @Override
  public FileDirInfoView getRoot() {
    // Narrowed to FileDirInfoView, so callers can use that class's own members on the root without
    // a cast.
    return rootView;
  }

  @NonNull
  public static ItemFileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the row root's layout_ attributes are dropped; a container that later adds
    // it falls back to default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attached by hand rather than by the inflater; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_file_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileInfoBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Trace for a row without imageViewSelect: backupUp and imageView are found, the third check
    // breaks, and the throw reports imageViewSelect.
    missingId: {
      id = R.id.backup_up;
      missingId = "backupUp";
      // The generic findViewById casts to ImageView, so a view of an unrelated class at backup_up
      // throws ClassCastException rather than returning null.
      ImageView backupUp = rootView.findViewById(id);
      if (backupUp == null) {
        break missingId;
      }

      id = R.id.imageView;
      missingId = "imageView";
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewSelect;
      missingId = "imageViewSelect";
      ImageView imageViewSelect = rootView.findViewById(id);
      if (imageViewSelect == null) {
        break missingId;
      }

      id = R.id.textViewDesc;
      missingId = "textViewDesc";
      TextView textViewDesc = rootView.findViewById(id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.textViewSize;
      missingId = "textViewSize";
      TextView textViewSize = rootView.findViewById(id);
      if (textViewSize == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      missingId = "textViewTitle";
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ItemFileInfoBinding((FileDirInfoView) rootView, backupUp, imageView, imageViewSelect,
          textViewDesc, textViewSize, textViewTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
