/*
 * Binds the activity_operation_image_hide layout: it inflates the layout, finds each required
 * child by ID and wraps them in one immutable holder. bind performs every lookup in field order
 * and throws a NullPointerException naming the first absent view, so a partly bound object never
 * exists. The toolbar differs from the other fields: its view is found by ID and then passed to
 * OperationNavTitleBarBinding.bind, so the holder nests that binding instead of a plain view. The
 * two ViewStub fields point at stubs that bind does not inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.facebook.ads.NativeAdLayout;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.rebuild.hidefile.widget.EmptyView;

/**
 * View Binding class for the activity_operation_image_hide.xml layout
 */
public final class GalviLinHideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final RelativeLayout bottomViewLayout;
    
    /**
     * EmptyView is an app widget; bind only checks that it exists and sets none of its state.
     */
    @NonNull
    public final EmptyView layoutEmpty;
    
    @NonNull
    public final AppCompatImageView multipleActions;
    
    /**
     * An ads layout container; the binding only locates it and adds nothing to it.
     */
    @NonNull
    public final NativeAdLayout nativeAdContainer;
    
    @NonNull
    public final FrameLayout nativeRoot;
    
    @NonNull
    public final RecyclerView recyclerViewOperation;
    
    @NonNull
    public final AppCompatTextView textViewDes;
    
    /**
     * A nested binding rather than a view: toolbar.getRoot() gives the included layout's root, and
     * its children are reached through that binding's fields.
     */
    @NonNull
    public final OperationNavTitleBarBinding toolbar;
    
    /**
     * Both stubs are lazy placeholders; once a stub is inflated it leaves the hierarchy, and this
     * reference still points at the detached ViewStub, so later access must go through the View
     * that inflate() returns.
     */
    @NonNull
    public final ViewStub webBottomViewNormal;
    
    @NonNull
    public final ViewStub webBottomViewRecycle;

    /**
     * Private; bind is the single entry point and passes all eleven checked arguments.
     */
    private GalviLinHideBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull RelativeLayout bottomViewLayout,
                                     @NonNull EmptyView layoutEmpty,
                                     @NonNull AppCompatImageView multipleActions,
                                     @NonNull NativeAdLayout nativeAdContainer,
                                     @NonNull FrameLayout nativeRoot,
                                     @NonNull RecyclerView recyclerViewOperation,
                                     @NonNull AppCompatTextView textViewDes,
                                     @NonNull OperationNavTitleBarBinding toolbar,
                                     @NonNull ViewStub webBottomViewNormal,
                                     @NonNull ViewStub webBottomViewRecycle) {
        this.rootView = rootView;
        this.bottomViewLayout = bottomViewLayout;
        this.layoutEmpty = layoutEmpty;
        this.multipleActions = multipleActions;
        this.nativeAdContainer = nativeAdContainer;
        this.nativeRoot = nativeRoot;
        this.recyclerViewOperation = recyclerViewOperation;
        this.textViewDes = textViewDes;
        this.toolbar = toolbar;
        this.webBottomViewNormal = webBottomViewNormal;
        this.webBottomViewRecycle = webBottomViewRecycle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalviLinHideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalviLinHideBinding inflate(@NonNull LayoutInflater inflater, 
                                                   @Nullable ViewGroup parent, 
                                                   boolean attachToParent) {
        // attachToParent is not passed through, so the returned view is always this layout's root;
        // parent, if non-null, only lends layout params.
        View root = inflater.inflate(R.layout.activity_operation_image_hide, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalviLinHideBinding bind(@NonNull View rootView) {
        // Each lookup searches rootView and all its descendants, so an ID repeated inside an
        // included layout resolves to the first match in traversal order.
        RelativeLayout bottomViewLayout = rootView.findViewById(R.id.bottomViewLayout);
        if (bottomViewLayout == null) {
            throw new NullPointerException("Missing required view with ID: bottomViewLayout");
        }
        
        EmptyView layoutEmpty = rootView.findViewById(R.id.layoutEmpty);
        if (layoutEmpty == null) {
            throw new NullPointerException("Missing required view with ID: layoutEmpty");
        }
        
        AppCompatImageView multipleActions = rootView.findViewById(R.id.multiple_actions);
        if (multipleActions == null) {
            throw new NullPointerException("Missing required view with ID: multipleActions");
        }
        
        NativeAdLayout nativeAdContainer = rootView.findViewById(R.id.native_ad_container);
        if (nativeAdContainer == null) {
            throw new NullPointerException("Missing required view with ID: nativeAdContainer");
        }
        
        FrameLayout nativeRoot = rootView.findViewById(R.id.native_root);
        if (nativeRoot == null) {
            throw new NullPointerException("Missing required view with ID: nativeRoot");
        }
        
        RecyclerView recyclerViewOperation = rootView.findViewById(R.id.recyclerViewOperation);
        if (recyclerViewOperation == null) {
            throw new NullPointerException("Missing required view with ID: recyclerViewOperation");
        }
        
        AppCompatTextView textViewDes = rootView.findViewById(R.id.textViewDes);
        if (textViewDes == null) {
            throw new NullPointerException("Missing required view with ID: textViewDes");
        }
        
        // The toolbar is an included layout with its own binding
        View toolbarView = rootView.findViewById(R.id.toolbar);
        // Checked before binding because OperationNavTitleBarBinding.bind takes a non-null view;
        // checking here reports the failure under the name toolbar.
        if (toolbarView == null) {
            throw new NullPointerException("Missing required view with ID: toolbar");
        }
        OperationNavTitleBarBinding toolbar = OperationNavTitleBarBinding.bind(toolbarView);
        
        // The stubs are found like any other view; bind leaves them uninflated.
        ViewStub webBottomViewNormal = rootView.findViewById(R.id.webBottomViewNormal);
        if (webBottomViewNormal == null) {
            throw new NullPointerException("Missing required view with ID: webBottomViewNormal");
        }
        
        ViewStub webBottomViewRecycle = rootView.findViewById(R.id.webBottomViewRecycle);
        if (webBottomViewRecycle == null) {
            throw new NullPointerException("Missing required view with ID: webBottomViewRecycle");
        }
        
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new GalviLinHideBinding((ConstraintLayout) rootView,
                                           bottomViewLayout,
                                           layoutEmpty,
                                           multipleActions,
                                           nativeAdContainer,
                                           nativeRoot,
                                           recyclerViewOperation,
                                           textViewDes,
                                           toolbar,
                                           webBottomViewNormal,
                                           webBottomViewRecycle);
    }
}
