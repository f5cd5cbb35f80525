/*
 * Holds typed references to the feedback screen's eight named views: a Button, two
 * AppCompatEditTexts, two AppCompatTextViews, an AppCompatImageView, a LinearLayout and a Toolbar,
 * under a ConstraintLayout root. inflate builds the view tree and passes its root to bind, and
 * bind resolves every child by ID in a fixed order before calling the private constructor. An
 * instance therefore never exists with a missing field, and its references stay tied to the view
 * tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class FeedbackBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it already typed as
     * ConstraintLayout.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final Button sendButton;

    @androidx.annotation.NonNull
    public final AppCompatEditText editor;

    @androidx.annotation.NonNull
    public final AppCompatEditText editorContact;

    @androidx.annotation.NonNull
    public final AppCompatTextView feedbackExplain;

    @androidx.annotation.NonNull
    public final AppCompatTextView stayTunedExplan;

    @androidx.annotation.NonNull
    public final AppCompatImageView stayTunedImg;

    @androidx.annotation.NonNull
    public final LinearLayout stayTunedLayout;

    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    /**
     * Private so that the only way to get an instance is bind, after all eight lookups have
     * succeeded.
     */
    private FeedbackBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull Button sendButton, @androidx.annotation.NonNull AppCompatEditText editor,
            @androidx.annotation.NonNull AppCompatEditText editorContact,
            @androidx.annotation.NonNull AppCompatTextView feedbackExplain,
            @androidx.annotation.NonNull AppCompatTextView stayTunedExplan,
            @androidx.annotation.NonNull AppCompatImageView stayTunedImg,
            @androidx.annotation.NonNull LinearLayout stayTunedLayout, @androidx.annotation.NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.sendButton = sendButton;
        this.editor = editor;
        this.editorContact = editorContact;
        this.feedbackExplain = feedbackExplain;
        this.stayTunedExplan = stayTunedExplan;
        this.stayTunedImg = stayTunedImg;
        this.stayTunedLayout = stayTunedLayout;
        this.toolbar = toolbar;
    }

    @androidx.annotation.NonNull
    public static FeedbackBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the root comes back detached and without layout
        // params taken from a parent.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FeedbackBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes the inflater return the inflated root itself; a non-null parent
        // still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        // Requires a non-null parent when true; addView on a null parent throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FeedbackBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records the name reported if that view is missing.
        int id;
        String missingId;
        // Any failed lookup breaks out of this block to the throw below, with missingId still
        // holding the name assigned just before that lookup.
        missingId: {
            id = R.id.btn_send;
            // The reported name is this string, not the field name, so a missing send button is
            // reported as "btnSend".
            missingId = "btnSend";
            Button sendButton = rootView.findViewById(id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.editor;
            missingId = "editor";
            // findViewById returns its result cast to the declared type, so a view with this ID of
            // another type fails here with a ClassCastException rather than a null.
            AppCompatEditText editor = rootView.findViewById(id);
            if (editor == null) {
                break missingId;
            }

            id = R.id.editor_contact;
            missingId = "editorContact";
            AppCompatEditText editorContact = rootView.findViewById(id);
            if (editorContact == null) {
                break missingId;
            }

            id = R.id.feedback_explain;
            missingId = "feedbackExplain";
            AppCompatTextView feedbackExplain = rootView.findViewById(id);
            if (feedbackExplain == null) {
                break missingId;
            }

            id = R.id.stay_tuned_explan;
            missingId = "stayTunedExplan";
            AppCompatTextView stayTunedExplan = rootView.findViewById(id);
            if (stayTunedExplan == null) {
                break missingId;
            }

            id = R.id.stay_tuned_img;
            missingId = "stayTunedImg";
            AppCompatImageView stayTunedImg = rootView.findViewById(id);
            if (stayTunedImg == null) {
                break missingId;
            }

            // The LinearLayout found here may hold other views; this holder does not look up its
            // children.
            id = R.id.stay_tuned_layout;
            missingId = "stayTunedLayout";
            LinearLayout stayTunedLayout = rootView.findViewById(id);
            if (stayTunedLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            missingId = "toolbar";
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Runs only when all eight lookups returned a view; the cast needs the root to be a
            // ConstraintLayout.
            return new FeedbackBinding((ConstraintLayout) rootView, sendButton, editor, editorContact,
                    feedbackExplain, stayTunedExplan, stayTunedImg, stayTunedLayout, toolbar);
        }
        // Lookups stop at the first miss, so if both editor and toolbar are absent the message
        // ends in "editor" only.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
