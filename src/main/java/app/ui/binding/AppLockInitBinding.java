/*
 * Gives typed, null-checked access to the seven child views of the activity_app_lock_init layout,
 * whose root must be a ConstraintLayout. Callers either inflate the layout through an inflate
 * overload or pass an already inflated view to bind. Both paths end in bind, which looks up every
 * view by ID, fails on the first one missing, and hands them all to the private constructor. The
 * object only holds references, so the views stay owned by the hierarchy the root belongs to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * View Binding class for the activity_app_lock_init.xml layout
 */
public final class AppLockInitBinding implements ViewBinding {
    /**
     * Root of the inflated layout; private and reached only through getRoot, which the ViewBinding
     * interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final AppCompatImageView backArrow;
    
    @NonNull
    public final AppCompatButton btn;
    
    @NonNull
    public final AppCompatImageView icLogo;
    
    /**
     * A ListView, not a RecyclerView, so it is filled through a ListAdapter.
     */
    @NonNull
    public final ListView listview;
    
    @NonNull
    public final ProgressBar progressBar;
    
    @NonNull
    public final LinearLayout titleLayout;
    
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private so every instance comes from bind, after each argument was found and checked
     * non-null.
     */
    private AppLockInitBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AppCompatImageView backArrow,
                              @NonNull AppCompatButton btn,
                              @NonNull AppCompatImageView icLogo,
                              @NonNull ListView listview,
                              @NonNull ProgressBar progressBar,
                              @NonNull LinearLayout titleLayout,
                              @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.btn = btn;
        this.icLogo = icLogo;
        this.listview = listview;
        this.progressBar = progressBar;
        this.titleLayout = titleLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppLockInitBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and stays detached until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppLockInitBinding inflate(@NonNull LayoutInflater inflater, 
                                           @Nullable ViewGroup parent, 
                                           boolean attachToParent) {
        // The third argument is always false so inflate returns the layout root, not the parent; a
        // given parent still supplies the root's layout params, and attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.activity_app_lock_init, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null, so
            // attaching requires a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppLockInitBinding bind(@NonNull View rootView) {
        // findViewById searches the root and its descendants; a missing ID throws at once, so when
        // several are absent only the first in this order is reported.
        AppCompatImageView backArrow = rootView.findViewById(R.id.back_arrow);
        if (backArrow == null) {
            throw new NullPointerException("Missing required view with ID: backArrow");
        }
        
        AppCompatButton btn = rootView.findViewById(R.id.btn);
        if (btn == null) {
            throw new NullPointerException("Missing required view with ID: btn");
        }
        
        AppCompatImageView icLogo = rootView.findViewById(R.id.ic_logo);
        if (icLogo == null) {
            throw new NullPointerException("Missing required view with ID: icLogo");
        }
        
        ListView listview = rootView.findViewById(R.id.listview);
        if (listview == null) {
            throw new NullPointerException("Missing required view with ID: listview");
        }
        
        ProgressBar progressBar = rootView.findViewById(com.mopub.mobileads.R.id.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: progressBar");
        }
        
        LinearLayout titleLayout = rootView.findViewById(R.id.title_layout);
        if (titleLayout == null) {
            throw new NullPointerException("Missing required view with ID: titleLayout");
        }
        
        AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: tvTitle");
        }
        
        // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
        return new AppLockInitBinding((ConstraintLayout) rootView,
                                     backArrow,
                                     btn,
                                     icLogo,
                                     listview,
                                     progressBar,
                                     titleLayout,
                                     tvTitle);
    }
}
