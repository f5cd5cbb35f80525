/*
 * Binds a layout whose root is a single AppCompatTextView and expects a view with the counter ID
 * somewhere in it. inflate builds the view and passes it to bind, which does the one lookup and
 * either builds the holder or throws a NullPointerException naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.talrobex.hidemaster.R;
import androidx.viewbinding.ViewBinding;

public final class SettingCategoryBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final AppCompatTextView rootView;

    /**
     * The root is a TextView with no children, and View.findViewById matches a view against its
     * own ID, so this lookup succeeds only if the root carries the counter ID, making this field
     * the same view as rootView.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView counterText;

    private SettingCategoryBinding(@androidx.annotation.NonNull AppCompatTextView rootView,
            @androidx.annotation.NonNull AppCompatTextView counterText) {
        this.rootView = rootView;
        this.counterText = counterText;
    }

    @androidx.annotation.NonNull
    public static SettingCategoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Returns a detached view with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SettingCategoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the inflater returns the text view itself rather than the
        // parent.
        View root = inflater.inflate(R.layout.item_setting_category, parent, false);
        // A null parent with this flag set makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SettingCategoryBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records the name reported if that view is missing.
        int id;
        String missingId;
        missingId: {
            id = R.id.tv_private_message_app_counter;
            missingId = "tvPrivateMessageAppCounter";
            AppCompatTextView counterText = rootView.findViewById(id);
            if (counterText == null) {
                break missingId;
            }

            // The root must be an AppCompatTextView or a subclass, otherwise this cast throws a
            // ClassCastException.
            return new SettingCategoryBinding((AppCompatTextView) rootView, counterText);
        }
        // Only reached when the counter lookup returned null; the message then ends in
        // "tvPrivateMessageAppCounter".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
