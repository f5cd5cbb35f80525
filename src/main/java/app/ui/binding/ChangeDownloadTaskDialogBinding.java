/*
 * Wraps the inflated change-download-task dialog layout, holding typed references to its cancel
 * and confirm text views, its radio group and four radio buttons. Callers get an instance from
 * inflate, which inflates the layout and hands its root to bind, or from bind on a view that is
 * already inflated. bind looks each child up by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. A constructed binding therefore has
 * every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class ChangeDownloadTaskDialogBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same object that was passed to bind,
     * cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final RadioButton fourTask;

    @NonNull
    public final RadioButton oneTask;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton threeTask;

    @NonNull
    public final RadioButton twoTask;

    /**
     * Only reached from bind after every lookup has returned non-null, which is what makes the
     * NonNull markers on the fields hold.
     */
    private ChangeDownloadTaskDialogBinding(
        @NonNull LinearLayout root,
        @NonNull TextView cancel,
        @NonNull TextView confirm,
        @NonNull RadioButton fourTask,
        @NonNull RadioButton oneTask,
        @NonNull RadioGroup radioGroup,
        @NonNull RadioButton threeTask,
        @NonNull RadioButton twoTask
        ) {
        this.root = root;
        this.cancel = cancel;
        this.confirm = confirm;
        this.fourTask = fourTask;
        this.oneTask = oneTask;
        this.radioGroup = radioGroup;
        this.threeTask = threeTask;
        this.twoTask = twoTask;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * With a null parent, layout attributes on the layout's root element are not turned into
     * LayoutParams, and the view is not attached anywhere.
     */
    @NonNull
    public static ChangeDownloadTaskDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return ChangeDownloadTaskDialogBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ChangeDownloadTaskDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. The parent is passed only so it can build layout
        // params for the root, and attaching is done by hand below so that bind receives the new
        // root rather than the parent.
        View root = inflater.inflate(R.layout.change_download_task_dialog, parent, false);
        // attachToParent set to true requires a non-null parent, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return ChangeDownloadTaskDialogBinding.bind(root);
    }

    @NonNull
    public static ChangeDownloadTaskDialogBinding bind(@NonNull View view) {
        // Holds the name of the first required view that is not found.
        String missingId;
        // A labeled block serves as a jump target. Each failed lookup breaks out to the throw with
        // missingId naming that view, while success returns from inside the block. Lookups run in
        // field order, so if both cancel and twoTask are absent, the message names cancel.
        missingId: {
            missingId = "cancel";
            TextView cancel = view.findViewById(R.id.cancel);
            if (cancel == null) {
                break missingId;
            }

            missingId = "confirm";
            TextView confirm = view.findViewById(R.id.confirm);
            if (confirm == null) {
                break missingId;
            }

            missingId = "fourTask";
            RadioButton fourTask = view.findViewById(R.id.four_task);
            if (fourTask == null) {
                break missingId;
            }

            missingId = "oneTask";
            RadioButton oneTask = view.findViewById(R.id.one_task);
            if (oneTask == null) {
                break missingId;
            }

            missingId = "radioGroup";
            RadioGroup radioGroup = view.findViewById(R.id.radio_group);
            if (radioGroup == null) {
                break missingId;
            }

            missingId = "threeTask";
            RadioButton threeTask = view.findViewById(R.id.three_task);
            if (threeTask == null) {
                break missingId;
            }

            missingId = "twoTask";
            RadioButton twoTask = view.findViewById(R.id.two_task);
            if (twoTask == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given view is not a LinearLayout, even
            // when every child is found.
            return new ChangeDownloadTaskDialogBinding((LinearLayout) view, cancel, confirm,
                fourTask, oneTask, radioGroup, threeTask, twoTask);
        }
        // For example, a layout lacking R.id.confirm produces "Missing required view with ID:
        // confirm".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
