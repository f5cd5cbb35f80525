/*
 * Gives typed access to a title bar: a Toolbar, a title text, add, more and setting icons, a
 * layout around the more icon, and a select-all checkbox. Unlike the other bindings, its root is a
 * plain View and is never cast. The layout is either inflated straight into a parent and bound
 * through that parent, or bound through an existing view, as FileDirSelectBinding does. bind finds
 * all seven children once and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class TitleBarBinding implements ViewBinding {
  /**
   * Kept as View, so getRoot returns whatever bind received: the parent after inflate, or the view
   * passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final AppCompatImageView titleAdd;

  @NonNull
  public final AppCompatImageView titleMore;

  @NonNull
  public final LinearLayout titleMoreLayout;

  @NonNull
  public final AppCompatImageView titleSetting;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  private TitleBarBinding(@NonNull View rootView, @NonNull CheckBox selectAll,
      @NonNull AppCompatImageView titleAdd, @NonNull AppCompatImageView titleMore,
      @NonNull LinearLayout titleMoreLayout, @NonNull AppCompatImageView titleSetting,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.selectAll = selectAll;
    this.titleAdd = titleAdd;
    this.titleMore = titleMore;
    this.titleMoreLayout = titleMoreLayout;
    this.titleSetting = titleSetting;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout can only be inflated into a parent, so a null parent fails here with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, leaving no separate root to
    // return; bind then searches all of parent, so a parent that already holds views with these
    // IDs may yield those instead.
    inflater.inflate(R.layout.nav_title_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID name.
    String missingId;
    missingId: {
      CheckBox selectAll = rootView.findViewById(R.id.select_all);
      if (selectAll == null) {
        missingId = "selectAll";
        break missingId;
      }
      AppCompatImageView titleAdd = rootView.findViewById(R.id.title_add);
      if (titleAdd == null) {
        missingId = "titleAdd";
        break missingId;
      }
      AppCompatImageView titleMore = rootView.findViewById(R.id.title_more);
      if (titleMore == null) {
        missingId = "titleMore";
        break missingId;
      }
      LinearLayout titleMoreLayout = rootView.findViewById(R.id.title_more_layout);
      if (titleMoreLayout == null) {
        missingId = "titleMoreLayout";
        break missingId;
      }
      AppCompatImageView titleSetting = rootView.findViewById(R.id.title_setting);
      if (titleSetting == null) {
        missingId = "titleSetting";
        break missingId;
      }
      // findViewById checks the view itself first, so when bind gets the view that has
      // R.id.toolbar, as FileDirSelectBinding does, this returns that same view, which must then
      // be a Toolbar.
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }
      return new TitleBarBinding(rootView, selectAll, titleAdd, titleMore, titleMoreLayout,
          titleSetting, toolbar, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
