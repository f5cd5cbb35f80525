/*
 * Binds a layout with one image view and two text views under a LinearLayout. inflate creates the
 * view tree and calls bind, which looks up the three child ids in a fixed order. If one is absent,
 * bind throws a NullPointerException naming the first such id. The resulting binding keeps those
 * three views and the root in final fields, so the lookups happen once per binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * A view binding class for the layout resource {@code R.layout.item_main_file_type}.
 */
public final class ItemMainFileTypeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so a root of another class
   * throws ClassCastException.
   */
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatImageView fileImage;

  @androidx.annotation.NonNull
  public final AppCompatTextView fileNum;

  @androidx.annotation.NonNull
  public final AppCompatTextView fileType;

  private ItemMainFileTypeBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull AppCompatImageView fileImage,
      @androidx.annotation.NonNull AppCompatTextView fileNum,
      @androidx.annotation.NonNull AppCompatTextView fileType) {
    this.rootView = rootView;
    this.fileImage = fileImage;
    this.fileNum = fileNum;
    this.fileType = fileType;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @androidx.annotation.NonNull
  public static ItemMainFileTypeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return ItemMainFileTypeBinding.inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemMainFileTypeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards on request, so the binding wraps the inflated root;
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_main_file_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemMainFileTypeBinding.bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemMainFileTypeBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      // The order of lookups sets the error: with both mainItemFileNum and mainItemFileType
      // absent, the message ends with mainItemFileNum.
      id = R.id.mainItemFileImage;
      AppCompatImageView fileImage = rootView.findViewById(id);
      if (fileImage == null) {
        missingId = "mainItemFileImage";
        break missingId;
      }

      id = R.id.mainItemFileNum;
      AppCompatTextView fileNum = rootView.findViewById(id);
      if (fileNum == null) {
        missingId = "mainItemFileNum";
        break missingId;
      }

      id = R.id.mainItemFileType;
      AppCompatTextView fileType = rootView.findViewById(id);
      if (fileType == null) {
        missingId = "mainItemFileType";
        break missingId;
      }

      // Reached only when all three lookups returned a view, so no field of the binding is null.
      return new ItemMainFileTypeBinding((LinearLayout) rootView, fileImage, fileNum, fileType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
