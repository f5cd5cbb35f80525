/*
 * Binds a settings row whose views are added straight into a parent supplied by the caller,
 * exposing left and right icons and three labels. inflate appends the layout to the parent and
 * then binds against the parent, so the parent becomes the root. bind can also be called on any
 * view that contains the five ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * SettingItem
 * 设置项
 */
public final class SettingItemBinding implements ViewBinding {
    /**
     * Declared as plain View because bind keeps whatever view it was given; after inflate this is
     * the parent ViewGroup.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final AppCompatImageView ivLeft;
    @NonNull
    public final AppCompatImageView ivRight;
    @NonNull
    public final AppCompatTextView tvCenterTitle;
    @NonNull
    public final AppCompatTextView tvDesc;
    @NonNull
    public final AppCompatTextView tvTitle;

    private SettingItemBinding(@NonNull View rootView, @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivRight, @NonNull AppCompatTextView tvCenterTitle, @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.tvCenterTitle = tvCenterTitle;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static SettingItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent" before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent. Each call appends
        // another copy, and bind then takes the first match for each id in parent's tree.
        inflater.inflate(R.layout.layout_item_setting, parent);
        // Binds the parent rather than the inflated layout, so getRoot returns the parent.
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingItemBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups run in the order ivLeft, ivRight, tvCenterTitle, tvDesc, tvTitle. A parent
        // lacking both iv_right and tv_title reports ivRight.
        AppCompatImageView ivLeft = (AppCompatImageView) rootView.findViewById(R.id.iv_left);
        if (ivLeft != null) {
            AppCompatImageView ivRight = (AppCompatImageView) rootView.findViewById(R.id.iv_right);
            if (ivRight != null) {
                AppCompatTextView tvCenterTitle = (AppCompatTextView) rootView.findViewById(R.id.tv_center_title);
                if (tvCenterTitle != null) {
                    AppCompatTextView tvDesc = (AppCompatTextView) rootView.findViewById(R.id.tv_desc);
                    if (tvDesc != null) {
                        AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(R.id.tv_title);
                        if (tvTitle != null) {
                            // rootView is passed without a cast, so any view type can act as the
                            // root.
                            return new SettingItemBinding(rootView, ivLeft, ivRight, tvCenterTitle, tvDesc, tvTitle);
                        }
                        missingId = "tvTitle";
                    } else {
                        missingId = "tvDesc";
                    }
                } else {
                    missingId = "tvCenterTitle";
                }
            } else {
                missingId = "ivRight";
            }
        } else {
            missingId = "ivLeft";
        }
        // Produces, for example, "Missing required view with ID: tvDesc".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
