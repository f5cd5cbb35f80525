/*
 * Binds the item_browser_recommend layout, whose root is a custom BrowserRecommendView, exposing
 * its image and title views. Each inflate overload creates the view tree and delegates to bind,
 * which looks up both children by ID and throws on the first one missing before building the
 * immutable holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.view.BrowserRecommendView;

/**
 * View Binding class for the item_browser_recommend.xml layout
 */
public final class BrowserRecommendItemBinding implements ViewBinding {
    /**
     * Typed as BrowserRecommendView, so getRoot returns the custom view without a cast at the call
     * site.
     */
    @NonNull
    private final BrowserRecommendView rootView;
    
    @NonNull
    public final AppCompatImageView imageView;
    
    @NonNull
    public final AppCompatTextView textViewTitle;

    private BrowserRecommendItemBinding(@NonNull BrowserRecommendView rootView,
                                      @NonNull AppCompatImageView imageView,
                                      @NonNull AppCompatTextView textViewTitle) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public BrowserRecommendView getRoot() {
        return rootView;
    }

    @NonNull
    public static BrowserRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrowserRecommendItemBinding inflate(@NonNull LayoutInflater inflater, 
                                                     @Nullable ViewGroup parent, 
                                                     boolean attachToParent) {
        // Inflated detached; the parent only lends layout params, and attaching happens by hand so
        // the returned view is the item root, not the parent.
        View root = inflater.inflate(R.layout.item_browser_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrowserRecommendItemBinding bind(@NonNull View rootView) {
        // Checked before textViewTitle, so a layout lacking both reports imageView.
        AppCompatImageView imageView = rootView.findViewById(R.id.imageView);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: imageView");
        }
        
        AppCompatTextView textViewTitle = rootView.findViewById(R.id.textViewTitle);
        if (textViewTitle == null) {
            throw new NullPointerException("Missing required view with ID: textViewTitle");
        }
        
        // Throws ClassCastException if rootView is any view type other than BrowserRecommendView,
        // for instance a plain layout passed in by mistake.
        return new BrowserRecommendItemBinding((BrowserRecommendView) rootView,
                                              imageView,
                                              textViewTitle);
    }
}
