/*
 * Gives typed, final references to the views of download_main_list_page_layout. That is a
 * ConstraintLayout root whose tree holds a TitleBar, a RecyclerView, an empty-list text, a delete
 * button, a select-all checkbox, three image views and a ConstraintLayout Group. inflate builds
 * the tree and passes it to bind, which resolves all nine children by id in field order before the
 * private constructor stores them. A binding is returned only when every lookup succeeded, so
 * callers can use each field without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.TitleBar;

public final class DownloadMainListPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnDelete;

    @NonNull
    public final AppCompatImageView btnOpenOptionsMenu;

    @NonNull
    public final AppCompatCheckBox btnSelectAll;

    @NonNull
    public final RecyclerView downloadList;

    @NonNull
    public final AppCompatImageView downloadMenuAdd;

    @NonNull
    public final AppCompatImageView downloadMenuSetting;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so
     * this one reference lets callers show or hide those views together.
     */
    @NonNull
    public final Group menuGroup;

    @NonNull
    public final AppCompatTextView placeHolderEmptyList;

    @NonNull
    public final TitleBar toolbar;

    private DownloadMainListPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnDelete, @NonNull AppCompatImageView btnOpenOptionsMenu,
            @NonNull AppCompatCheckBox btnSelectAll, @NonNull RecyclerView downloadList,
            @NonNull AppCompatImageView downloadMenuAdd, @NonNull AppCompatImageView downloadMenuSetting,
            @NonNull Group menuGroup, @NonNull AppCompatTextView placeHolderEmptyList,
            @NonNull TitleBar toolbar) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnOpenOptionsMenu = btnOpenOptionsMenu;
        this.btnSelectAll = btnSelectAll;
        this.downloadList = downloadList;
        this.downloadMenuAdd = downloadMenuAdd;
        this.downloadMenuSetting = downloadMenuSetting;
        this.menuGroup = menuGroup;
        this.placeHolderEmptyList = placeHolderEmptyList;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadMainListPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout_ attributes on the layout's root element are lost, and a
        // container that later adds the view falls back to default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadMainListPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and calling addView below keeps one code path. The
        // parent still supplies layout params, and it must be non-null when attachToParent is
        // true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.download_main_list_page_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadMainListPageBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // The labeled block is left normally only through the return below; every break carries in
        // missingId the name set just before the failed lookup.
        missingId:
        {
            id = R.id.btn_delete;
            missingId = "btnDelete";
            // findViewById searches the root and its descendants and casts to the declared type,
            // so a view with this id but another class throws ClassCastException instead of
            // reaching the null check.
            AppCompatButton btnDelete = rootView.findViewById(id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_open_options_menu;
            missingId = "btnOpenOptionsMenu";
            AppCompatImageView btnOpenOptionsMenu = rootView.findViewById(id);
            if (btnOpenOptionsMenu == null) {
                break missingId;
            }

            id = R.id.btn_select_all;
            missingId = "btnSelectAll";
            AppCompatCheckBox btnSelectAll = rootView.findViewById(id);
            if (btnSelectAll == null) {
                break missingId;
            }

            id = R.id.download_list;
            missingId = "downloadList";
            RecyclerView downloadList = rootView.findViewById(id);
            if (downloadList == null) {
                break missingId;
            }

            id = R.id.download_menu_add;
            missingId = "downloadMenuAdd";
            AppCompatImageView downloadMenuAdd = rootView.findViewById(id);
            if (downloadMenuAdd == null) {
                break missingId;
            }

            id = R.id.download_menu_setting;
            missingId = "downloadMenuSetting";
            AppCompatImageView downloadMenuSetting = rootView.findViewById(id);
            if (downloadMenuSetting == null) {
                break missingId;
            }

            id = R.id.menu_group;
            missingId = "menuGroup";
            // Order decides the message: if menu_group and toolbar are both absent, the error
            // names menuGroup, because its check runs first and stops the rest.
            Group menuGroup = rootView.findViewById(id);
            if (menuGroup == null) {
                break missingId;
            }

            id = R.id.place_holder_empty_list;
            missingId = "placeHolderEmptyList";
            AppCompatTextView placeHolderEmptyList = rootView.findViewById(id);
            if (placeHolderEmptyList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            missingId = "toolbar";
            TitleBar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all nine checks passed; the cast throws ClassCastException when
            // the inflated root is not a ConstraintLayout.
            return new DownloadMainListPageBinding((ConstraintLayout) rootView, btnDelete,
                    btnOpenOptionsMenu, btnSelectAll, downloadList, downloadMenuAdd,
                    downloadMenuSetting, menuGroup, placeHolderEmptyList, toolbar);
        }
        // For example, a layout without download_list ends here with "Missing required view with
        // ID: downloadList".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
