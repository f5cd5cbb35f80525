/*
 * Binds the notification settings screen: a LinearLayout root with a toolbar, an app list, a
 * message-box row of icon and label inside a ConstraintLayout, and an overlay view. inflate builds
 * activity_notification_setting and passes it to bind. bind looks up six ids in order and returns
 * a holder only if all of them are present; otherwise it throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class NotificationSettingBinding implements ViewBinding {
    /**
     * Top-level LinearLayout of the screen, exposed through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Found under rv_app_list; the field name does not match the id, so search the layout for
     * rv_app_list.
     */
    @NonNull
    public final RecyclerView appListRecycler;
    @NonNull
    public final AppCompatImageView ivMessageBox;
    /**
     * Found under ctn_message_box, not a message_box id; it holds ivMessageBox and tvMessageBox
     * only in the layout, since this class does not check that nesting.
     */
    @NonNull
    public final ConstraintLayout messageBoxLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView tvMessageBox;
    /**
     * Plain View because bind does no cast for view_layer, so any view type works under that id.
     */
    @NonNull
    public final View viewLayer;

    /**
     * The parameter order follows the lookup order in bind, not the order the fields are declared
     * in, so any new call site must pass messageBoxLayout first.
     */
    private NotificationSettingBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout messageBoxLayout, @NonNull AppCompatImageView ivMessageBox, @NonNull RecyclerView appListRecycler, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvMessageBox, @NonNull View viewLayer) {
        this.rootView = rootView;
        this.messageBoxLayout = messageBoxLayout;
        this.ivMessageBox = ivMessageBox;
        this.appListRecycler = appListRecycler;
        this.toolbar = toolbar;
        this.tvMessageBox = tvMessageBox;
        this.viewLayer = viewLayer;
    }

    @NonNull
    public static NotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root carries no container layout params until it is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; when attachToParent is true it must be non-null for
        // addView below.
        View root = inflater.inflate(R.layout.activity_notification_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationSettingBinding bind(@NonNull View rootView) {
        String missingId;
        // The first null lookup ends the chain. For a layout missing both rv_app_list and toolbar,
        // the message names rvAppList.
        ConstraintLayout messageBoxLayout = (ConstraintLayout) rootView.findViewById(R.id.ctn_message_box);
        if (messageBoxLayout != null) {
            AppCompatImageView ivMessageBox = (AppCompatImageView) rootView.findViewById(R.id.iv_message_box);
            if (ivMessageBox != null) {
                RecyclerView appListRecycler = (RecyclerView) rootView.findViewById(R.id.rv_app_list);
                if (appListRecycler != null) {
                    Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
                    if (toolbar != null) {
                        AppCompatTextView tvMessageBox = (AppCompatTextView) rootView.findViewById(R.id.tv_message_box);
                        if (tvMessageBox != null) {
                            View viewLayer = rootView.findViewById(R.id.view_layer);
                            if (viewLayer != null) {
                                // The root must be a LinearLayout, or this cast throws a
                                // ClassCastException.
                                return new NotificationSettingBinding((LinearLayout) rootView, messageBoxLayout, ivMessageBox, appListRecycler, toolbar, tvMessageBox, viewLayer);
                            }
                            missingId = "viewLayer";
                        } else {
                            missingId = "tvMessageBox";
                        }
                    } else {
                        missingId = "toolbar";
                    }
                } else {
                    // This branch and ctnMessageBox report names taken from the ids, not the field
                    // names appListRecycler and messageBoxLayout, so the error text must be
                    // matched against the layout ids.
                    missingId = "rvAppList";
                }
            } else {
                missingId = "ivMessageBox";
            }
        } else {
            missingId = "ctnMessageBox";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
