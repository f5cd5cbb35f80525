/*
 * Binds the web activity layout: a WebView, a FrameLayout container, a progress bar and an
 * included title bar under a RelativeLayout root. bind resolves them in order and throws, naming
 * the first one missing. The title bar view is passed to TitleBarBinding.bind, so callers get a
 * nested binding rather than a raw view. The binding configures nothing on the WebView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.talrobex.hidemaster.R;

public final class WebActivityBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final RelativeLayout root;

    /**
     * Looked up under the agentWebView id but typed as the platform WebView, so only WebView
     * members apply.
     */
    @androidx.annotation.NonNull
    public final WebView webView;

    @androidx.annotation.NonNull
    public final FrameLayout container;

    @androidx.annotation.NonNull
    public final ProgressBar progressBar;

    @androidx.annotation.NonNull
    public final TitleBarBinding toolbar;

    private WebActivityBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull WebView webView, @androidx.annotation.NonNull FrameLayout container, @androidx.annotation.NonNull ProgressBar progressBar, @androidx.annotation.NonNull TitleBarBinding toolbar) {
        this.root = rootView;
        this.webView = webView;
        this.container = container;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @androidx.annotation.NonNull
    public static WebActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static WebActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind gets the RelativeLayout root. A true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static WebActivityBinding bind(@androidx.annotation.NonNull View rootView) {
        // Example: if agentWebView and fl_context are found but progressbar is missing, the
        // exception names progressbar and the toolbar is never looked up.
        String missingId;
        missingId:
        {
            missingId = "agentWebView";
            WebView webView = rootView.findViewById(R.id.agentWebView);
            if (webView == null) {
                break missingId;
            }

            missingId = "flContext";
            FrameLayout container = rootView.findViewById(R.id.fl_context);
            if (container == null) {
                break missingId;
            }

            missingId = "progressbar";
            ProgressBar progressBar = rootView.findViewById(R.id.progressbar);
            if (progressBar == null) {
                break missingId;
            }

            missingId = "toolbar";
            View toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            // Failures inside the title bar are raised by TitleBarBinding.bind, after all four
            // outer lookups have succeeded.
            TitleBarBinding binding = TitleBarBinding.bind(toolbar);

            // Throws ClassCastException if rootView is not a RelativeLayout.
            return new WebActivityBinding((RelativeLayout) rootView, webView, container, progressBar, binding);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
