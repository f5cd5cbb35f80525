/*
 * Binds the item_float_button layout, a ConstraintLayout root holding a FloatingActionsMenu and
 * five FloatingActionButtons for adding an album, importing an app or file, and taking a photo or
 * video. inflate builds the tree and calls bind. bind finds all six views by ID and returns a
 * binding only when every one is present. Since lookups search the whole subtree, the buttons are
 * found whether they sit inside the menu or beside it. The binding only exposes the views; click
 * handling and menu behaviour are set up elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.floatingactionbutton.FloatingActionButton;
import com.talrobex.hidemaster.ui.floatingactionbutton.FloatingActionsMenu;

public final class ItemFloatButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton actionAddAlbum;

  @NonNull
  public final FloatingActionButton actionImportApp;

  @NonNull
  public final FloatingActionButton actionImportFile;

  @NonNull
  public final FloatingActionButton actionTakePhoto;

  @NonNull
  public final FloatingActionButton actionTakeVideo;

  @NonNull
  public final FloatingActionsMenu multipleActions;

  private ItemFloatButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton actionAddAlbum, @NonNull FloatingActionButton actionImportApp,
      @NonNull FloatingActionButton actionImportFile,
      @NonNull FloatingActionButton actionTakePhoto, @NonNull FloatingActionButton actionTakeVideo,
      @NonNull FloatingActionsMenu multipleActions) {
    this.rootView = rootView;
    this.actionAddAlbum = actionAddAlbum;
    this.actionImportApp = actionImportApp;
    this.actionImportFile = actionImportFile;
    this.actionTakePhoto = actionTakePhoto;
    this.actionTakeVideo = actionTakeVideo;
    this.multipleActions = multipleActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloatButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached with parent used for layout parameters; addView attaches it
   * when attachToParent is true. That branch throws a NullPointerException if parent is null.
   */
  @NonNull
  public static ItemFloatButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_float_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloatButtonBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID name.
    String missingId;
    // Six lookups run in a fixed order, each ending the block on failure. For example, if
    // action_take_photo and multiple_actions are both absent, the message names actionTakePhoto
    // and the menu lookup never runs.
    missingId: {
      FloatingActionButton actionAddAlbum = rootView.findViewById(R.id.action_add_album);
      if (actionAddAlbum == null) {
        missingId = "actionAddAlbum";
        break missingId;
      }
      FloatingActionButton actionImportApp = rootView.findViewById(R.id.action_import_app);
      if (actionImportApp == null) {
        missingId = "actionImportApp";
        break missingId;
      }
      FloatingActionButton actionImportFile = rootView.findViewById(R.id.action_import_file);
      if (actionImportFile == null) {
        missingId = "actionImportFile";
        break missingId;
      }
      FloatingActionButton actionTakePhoto = rootView.findViewById(R.id.action_take_photo);
      if (actionTakePhoto == null) {
        missingId = "actionTakePhoto";
        break missingId;
      }
      FloatingActionButton actionTakeVideo = rootView.findViewById(R.id.action_take_video);
      if (actionTakeVideo == null) {
        missingId = "actionTakeVideo";
        break missingId;
      }
      FloatingActionsMenu multipleActions = rootView.findViewById(R.id.multiple_actions);
      if (multipleActions == null) {
        missingId = "multipleActions";
        break missingId;
      }
      // The cast needs a ConstraintLayout root; a different root type throws ClassCastException
      // here, after all six lookups have succeeded.
      return new ItemFloatButtonBinding((ConstraintLayout) rootView, actionAddAlbum, actionImportApp, actionImportFile, actionTakePhoto, actionTakeVideo, multipleActions);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
