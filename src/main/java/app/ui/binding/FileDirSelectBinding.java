/*
 * Gives typed access to the views of a directory selection screen: an import view, an empty-state
 * view, a list, a path label and a title bar. The inflate methods build the screen from its layout
 * and pass the root to bind, which looks up each child once and fails on the first missing one.
 * The title bar is held as a nested TitleBarBinding rather than a view, so its buttons and title
 * are reached through toolbar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.rebuild.hidefile.widget.EmptyView;
import com.talrobex.hidemaster.rebuild.hidefile.widget.FileImportView;

public final class FileDirSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FileImportView fileImportView;

  @NonNull
  public final EmptyView layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewPath;

  /**
   * Nested binding whose root is the view with R.id.toolbar; TitleBarBinding.bind has already
   * checked that view's children.
   */
  @NonNull
  public final TitleBarBinding toolbar;

  private FileDirSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FileImportView fileImportView, @NonNull EmptyView layoutEmpty,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewPath,
      @NonNull TitleBarBinding toolbar) {
    this.rootView = rootView;
    this.fileImportView = fileImportView;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.textViewPath = textViewPath;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileDirSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileDirSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the layout root rather than parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_filedir_select, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileDirSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID name.
    String missingId;
    missingId: {
      FileImportView fileImportView = rootView.findViewById(R.id.fileImportView);
      if (fileImportView == null) {
        missingId = "fileImportView";
        break missingId;
      }
      EmptyView layoutEmpty = rootView.findViewById(R.id.layoutEmpty);
      if (layoutEmpty == null) {
        missingId = "layoutEmpty";
        break missingId;
      }
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }
      TextView textViewPath = rootView.findViewById(R.id.textViewPath);
      if (textViewPath == null) {
        missingId = "textViewPath";
        break missingId;
      }
      // Looked up as a plain View because only its presence is checked here; TitleBarBinding.bind
      // checks its type and children.
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }
      // If the title bar lacks one of its own views, this throws with that child's name, such as
      // "selectAll", not "toolbar", and no FileDirSelectBinding is built.
      TitleBarBinding binding_toolbar = TitleBarBinding.bind(toolbar);
      return new FileDirSelectBinding((ConstraintLayout) rootView, fileImportView, layoutEmpty,
          recyclerView, textViewPath, binding_toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
