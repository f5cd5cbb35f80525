/*
 * Holds typed references to the views of one notification list row: an app icon plus content, time
 * and title text under a RelativeLayout. inflate builds the row from its layout and gives the top
 * view to bind. bind finds the four children by id in order, throws naming the first absent one,
 * and otherwise constructs a binding that never changes. bind also accepts row views that already
 * exist, so a row can be wrapped without inflating it again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class NotificationCleanerItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout root;

    @androidx.annotation.NonNull
    public final ImageView appIcon;

    @androidx.annotation.NonNull
    public final TextView notificationContent;

    @androidx.annotation.NonNull
    public final TextView notificationTime;

    @androidx.annotation.NonNull
    public final TextView notificationTitle;

    private NotificationCleanerItemBinding(
        @androidx.annotation.NonNull RelativeLayout root,
        @androidx.annotation.NonNull ImageView appIcon,
        @androidx.annotation.NonNull TextView notificationContent,
        @androidx.annotation.NonNull TextView notificationTime,
        @androidx.annotation.NonNull TextView notificationTitle
    ) {
        this.root = root;
        this.appIcon = appIcon;
        this.notificationContent = notificationContent;
        this.notificationTime = notificationTime;
        this.notificationTitle = notificationTitle;
    }

    @androidx.annotation.NonNull
    public static NotificationCleanerItemBinding inflate(
        @androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller adds the row to its container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static NotificationCleanerItemBinding inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The false flag makes the inflater return the row's own top view; a non-null parent is
        // still used for layout params, and is required when attachToParent is true.
        View root = inflater.inflate(R.layout.item_notification_cleaner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static NotificationCleanerItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // A failed lookup records the missing view's name and leaves the block.
        int id;
        String missingId;
        missingId: {
            // Error names come from the ids with their prefixes: a missing iv_app_icon is reported
            // as "ivAppIcon", and a missing tv_notification_time as "tvNotificationTime".
            id = R.id.iv_app_icon;
            // Each result is cast to the local's declared type on assignment, so a view of another
            // class throws ClassCastException rather than being reported as missing.
            ImageView appIcon = rootView.findViewById(id);
            if (appIcon == null) {
                missingId = "ivAppIcon";
                break missingId;
            }

            id = R.id.tv_notification_content;
            TextView notificationContent = rootView.findViewById(id);
            if (notificationContent == null) {
                missingId = "tvNotificationContent";
                break missingId;
            }

            id = R.id.tv_notification_time;
            TextView notificationTime = rootView.findViewById(id);
            if (notificationTime == null) {
                missingId = "tvNotificationTime";
                break missingId;
            }

            id = R.id.tv_notification_title;
            TextView notificationTitle = rootView.findViewById(id);
            if (notificationTitle == null) {
                missingId = "tvNotificationTitle";
                break missingId;
            }

            // The cast throws ClassCastException if the row's top view is not a RelativeLayout,
            // even when all four children were found.
            return new NotificationCleanerItemBinding((RelativeLayout) rootView, appIcon,
                notificationContent, notificationTime, notificationTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
