/*
 * Gives typed access to a layout whose top view is a RadioGroup holding four RadioButtons, plus a
 * reference to a RadioGroup found by id. inflate creates the tree from the layout and passes the
 * top view to bind. bind finds each view by id in declaration order. It throws at the first one
 * missing, and otherwise constructs a binding whose fields never change. bind also works on an
 * already inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class VideoChooseScreenBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RadioGroup root;

    @androidx.annotation.NonNull
    public final RadioButton choice11;

    @androidx.annotation.NonNull
    public final RadioButton choice169;

    @androidx.annotation.NonNull
    public final RadioButton choice43;

    @androidx.annotation.NonNull
    public final RadioButton choiceFull;

    /**
     * findViewById also checks the view it is called on, so if the top view carries size_choose,
     * this field and getRoot refer to the same RadioGroup.
     */
    @androidx.annotation.NonNull
    public final RadioGroup sizeChoose;

    private VideoChooseScreenBinding(
        @androidx.annotation.NonNull RadioGroup root,
        @androidx.annotation.NonNull RadioButton choice11,
        @androidx.annotation.NonNull RadioButton choice169,
        @androidx.annotation.NonNull RadioButton choice43,
        @androidx.annotation.NonNull RadioButton choiceFull,
        @androidx.annotation.NonNull RadioGroup sizeChoose
    ) {
        this.root = root;
        this.choice11 = choice11;
        this.choice169 = choice169;
        this.choice43 = choice43;
        this.choiceFull = choiceFull;
        this.sizeChoose = sizeChoose;
    }

    @androidx.annotation.NonNull
    public static VideoChooseScreenBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the group has no container layout params until the caller
        // adds it somewhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static VideoChooseScreenBinding inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing false keeps the returned view as the group itself for bind; attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.video_choose_screen_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    @Override
    public RadioGroup getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static VideoChooseScreenBinding bind(@androidx.annotation.NonNull View rootView) {
        // A failed lookup records the missing view's name and leaves the block.
        int id;
        String missingId;
        missingId: {
            // The four buttons are checked before the group, so a layout missing both choice_4_3
            // and size_choose reports only "choice43". Error names drop the underscores of the
            // ids, as in choice_16_9 becoming "choice169".
            id = R.id.choice_1_1;
            // Each result is cast to the declared type on assignment, so a view of another class
            // under this id throws ClassCastException rather than being reported as missing.
            RadioButton choice11 = rootView.findViewById(id);
            if (choice11 == null) {
                missingId = "choice11";
                break missingId;
            }

            id = R.id.choice_16_9;
            RadioButton choice169 = rootView.findViewById(id);
            if (choice169 == null) {
                missingId = "choice169";
                break missingId;
            }

            id = R.id.choice_4_3;
            RadioButton choice43 = rootView.findViewById(id);
            if (choice43 == null) {
                missingId = "choice43";
                break missingId;
            }

            id = R.id.choice_full;
            RadioButton choiceFull = rootView.findViewById(id);
            if (choiceFull == null) {
                missingId = "choiceFull";
                break missingId;
            }

            id = R.id.size_choose;
            RadioGroup sizeChoose = rootView.findViewById(id);
            if (sizeChoose == null) {
                missingId = "sizeChoose";
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top view is not a RadioGroup,
            // even when all five lookups succeeded.
            return new VideoChooseScreenBinding((RadioGroup) rootView, choice11, choice169,
                choice43, choiceFull, sizeChoose);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
