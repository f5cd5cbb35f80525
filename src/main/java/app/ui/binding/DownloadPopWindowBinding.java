/*
 * Binds the download pop-up window layout, exposing pause and resume texts, a select check box and
 * its label text. Either inflate form inflates the layout detached, optionally adds it to a parent
 * and then calls bind. bind can also be called directly on a root that is already inflated. bind
 * resolves the four children in order and throws, naming the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrobex.hidemaster.R;

public final class DownloadPopWindowBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final AppCompatTextView pauseText;

    @androidx.annotation.NonNull
    public final AppCompatTextView resumeText;

    /**
     * The check box and selectText are separate views, and the binding does not link their states.
     */
    @androidx.annotation.NonNull
    public final AppCompatCheckBox selectBox;

    @androidx.annotation.NonNull
    public final AppCompatTextView selectText;

    private DownloadPopWindowBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull AppCompatTextView pauseText, @androidx.annotation.NonNull AppCompatTextView resumeText, @androidx.annotation.NonNull AppCompatCheckBox selectBox, @androidx.annotation.NonNull AppCompatTextView selectText) {
        this.root = rootView;
        this.pauseText = pauseText;
        this.resumeText = resumeText;
        this.selectBox = selectBox;
        this.selectText = selectText;
    }

    @androidx.annotation.NonNull
    public static DownloadPopWindowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DownloadPopWindowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done after inflation so that bind receives the layout root. Inflating with
        // attach true would hand back the parent.
        View root = inflater.inflate(R.layout.download_main_pop_window_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static DownloadPopWindowBinding bind(@androidx.annotation.NonNull View rootView) {
        String missingId;
        missingId:
        {
            // The strings in missingId are camel-case names such as btnPause, while the lookup
            // uses the btn_pause resource id. Only the error message uses the string.
            missingId = "btnPause";
            AppCompatTextView pauseText = rootView.findViewById(R.id.btn_pause);
            if (pauseText == null) {
                break missingId;
            }

            missingId = "btnResume";
            AppCompatTextView resumeText = rootView.findViewById(R.id.btn_resume);
            if (resumeText == null) {
                break missingId;
            }

            missingId = "btnSelect";
            AppCompatCheckBox selectBox = rootView.findViewById(R.id.btn_select);
            if (selectBox == null) {
                break missingId;
            }

            missingId = "tvSelect";
            AppCompatTextView selectText = rootView.findViewById(R.id.tv_select);
            if (selectText == null) {
                break missingId;
            }

            // The cast expects the layout root to be a ConstraintLayout. Any other root type fails
            // here with ClassCastException, even if its children match.
            return new DownloadPopWindowBinding((ConstraintLayout) rootView, pauseText, resumeText, selectBox, selectText);
        }
        // Reached only through a break, when missingId holds the name assigned just before the
        // lookup that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
