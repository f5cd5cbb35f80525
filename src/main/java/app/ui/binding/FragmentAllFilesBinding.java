/*
 * Collects the views of the all-files fragment layout: a bottom bar container, an empty-state
 * view, the file list, a description label and two ViewStubs for alternate bottom bars. inflate
 * builds the layout and hands it to bind. bind can also be called on a tree already inflated
 * elsewhere, such as a fragment's view. bind checks six ids in order and either returns a holder
 * with all of them or throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.rebuild.hidefile.widget.EmptyView;

public final class FragmentAllFilesBinding implements ViewBinding {
    /**
     * Top-level ConstraintLayout returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RelativeLayout bottomViewLayout;
    /**
     * A custom EmptyView; because bind casts to it, the view under layoutEmpty must be that class
     * or a subclass.
     */
    @NonNull
    public final EmptyView layoutEmpty;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final AppCompatTextView textViewDes;
    /**
     * These two fields hold the stubs themselves, not the content they produce, which comes from
     * ViewStub.inflate. A ViewStub removes itself from its parent when inflated, so binding the
     * same tree after a stub was inflated would no longer find that stub.
     */
    @NonNull
    public final ViewStub webBottomViewNormal;
    @NonNull
    public final ViewStub webBottomViewRecycle;

    private FragmentAllFilesBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout bottomViewLayout, @NonNull EmptyView layoutEmpty, @NonNull RecyclerView recycler, @NonNull AppCompatTextView textViewDes, @NonNull ViewStub webBottomViewNormal, @NonNull ViewStub webBottomViewRecycle) {
        this.rootView = rootView;
        this.bottomViewLayout = bottomViewLayout;
        this.layoutEmpty = layoutEmpty;
        this.recycler = recycler;
        this.textViewDes = textViewDes;
        this.webBottomViewNormal = webBottomViewNormal;
        this.webBottomViewRecycle = webBottomViewRecycle;
    }

    @NonNull
    public static FragmentAllFilesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no container layout params until a caller adds it
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params, since attach is false. Adding the view is
        // left to the branch below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_all_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllFilesBinding bind(@NonNull View rootView) {
        String missingId;
        // Ids are checked in declaration order, and the first null ends the chain. A layout
        // missing both recycler and webBottomViewRecycle therefore reports recycler.
        RelativeLayout bottomViewLayout = (RelativeLayout) rootView.findViewById(R.id.bottomViewLayout);
        if (bottomViewLayout != null) {
            EmptyView layoutEmpty = (EmptyView) rootView.findViewById(R.id.layoutEmpty);
            if (layoutEmpty != null) {
                RecyclerView recycler = (RecyclerView) rootView.findViewById(R.id.recycler);
                if (recycler != null) {
                    AppCompatTextView textViewDes = (AppCompatTextView) rootView.findViewById(R.id.textViewDes);
                    if (textViewDes != null) {
                        ViewStub webBottomViewNormal = (ViewStub) rootView.findViewById(R.id.webBottomViewNormal);
                        if (webBottomViewNormal != null) {
                            ViewStub webBottomViewRecycle = (ViewStub) rootView.findViewById(R.id.webBottomViewRecycle);
                            if (webBottomViewRecycle != null) {
                                // The root must be a ConstraintLayout; any other type throws a
                                // ClassCastException here.
                                return new FragmentAllFilesBinding((ConstraintLayout) rootView, bottomViewLayout, layoutEmpty, recycler, textViewDes, webBottomViewNormal, webBottomViewRecycle);
                            }
                            missingId = "webBottomViewRecycle";
                        } else {
                            missingId = "webBottomViewNormal";
                        }
                    } else {
                        missingId = "textViewDes";
                    }
                } else {
                    missingId = "recycler";
                }
            } else {
                missingId = "layoutEmpty";
            }
        } else {
            missingId = "bottomViewLayout";
        }
        // The error names the field, for example "Missing required view with ID:
        // webBottomViewNormal".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
