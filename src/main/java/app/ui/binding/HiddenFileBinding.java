/*
 * Gives typed, final references to seventeen views of activity_hidden_file. The ConstraintLayout
 * root's tree holds image and text views for back, title, cancel, select, sort, cloud and an
 * action. It also holds a SlidingTabLayout with an RtlViewPager and two divider views, a
 * NativeAdLayout in a FrameLayout, a Group, a nested ConstraintLayout and a ViewStub. inflate
 * builds the tree, and bind resolves the sixteen children by id in field order, throwing on the
 * first one absent. Only bind calls the private constructor, so every field of a returned binding
 * is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.facebook.ads.NativeAdLayout;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.rtlviewpager.RtlViewPager;
import com.talrobex.hidemaster.ui.widget.tablayout.SlidingTabLayout;

public final class HiddenFileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView actionButton;

    @NonNull
    public final AppCompatImageView back;

    /**
     * Visibility set on this Group is applied to each view it references, so those views can be
     * toggled through one reference.
     */
    @NonNull
    public final Group backTitleGroup;

    /**
     * A ViewStub is a placeholder that inflates its layout on demand and then removes itself from
     * the hierarchy. This field keeps pointing at the stub, and a second inflate call on it fails
     * because the stub no longer has a parent.
     */
    @NonNull
    public final ViewStub bottomView;

    @NonNull
    public final AppCompatTextView cancel;

    @NonNull
    public final AppCompatImageView cloud;

    @NonNull
    public final ConstraintLayout hideToolbar;

    /**
     * Class from the Facebook Audience Network SDK; the view at native_ad_container must be this
     * class or a subclass, or the lookup below throws ClassCastException.
     */
    @NonNull
    public final NativeAdLayout nativeAdContainer;

    @NonNull
    public final FrameLayout nativeRoot;

    @NonNull
    public final AppCompatTextView select;

    @NonNull
    public final AppCompatImageView sort;

    /**
     * Typed as plain View, so any view class at tabBottomLine passes the cast; the same holds for
     * tabTopLine.
     */
    @NonNull
    public final View tabBottomLine;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final View tabTopLine;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final RtlViewPager viewPager;

    private HiddenFileBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView actionButton,
            @NonNull AppCompatImageView back, @NonNull Group backTitleGroup, @NonNull ViewStub bottomView,
            @NonNull AppCompatTextView cancel, @NonNull AppCompatImageView cloud,
            @NonNull ConstraintLayout hideToolbar, @NonNull NativeAdLayout nativeAdContainer,
            @NonNull FrameLayout nativeRoot, @NonNull AppCompatTextView select, @NonNull AppCompatImageView sort,
            @NonNull View tabBottomLine, @NonNull SlidingTabLayout tabLayout, @NonNull View tabTopLine,
            @NonNull AppCompatTextView title, @NonNull RtlViewPager viewPager) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.back = back;
        this.backTitleGroup = backTitleGroup;
        this.bottomView = bottomView;
        this.cancel = cancel;
        this.cloud = cloud;
        this.hideToolbar = hideToolbar;
        this.nativeAdContainer = nativeAdContainer;
        this.nativeRoot = nativeRoot;
        this.select = select;
        this.sort = sort;
        this.tabBottomLine = tabBottomLine;
        this.tabLayout = tabLayout;
        this.tabTopLine = tabTopLine;
        this.title = title;
        this.viewPager = viewPager;
    }

    @NonNull
    public static HiddenFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HiddenFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached by hand below; parent still provides layout params and
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_hidden_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HiddenFileBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // missingId is rewritten before every lookup, so a break always brings the name of the
        // step that failed to the throw. The block has no normal exit because it ends in a return.
        missingId: {
            id = R.id.actionButton;
            missingId = "actionButton";
            AppCompatImageView actionButton = rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.back;
            missingId = "back";
            AppCompatImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.backTitleGroup;
            missingId = "backTitleGroup";
            Group backTitleGroup = rootView.findViewById(id);
            if (backTitleGroup == null) {
                break missingId;
            }

            id = R.id.bottomView;
            missingId = "bottomView";
            // This lookup succeeds only while the stub is still in the tree, so bind must run
            // before bottomView is inflated; afterwards the id is gone unless the inflated layout
            // reuses it.
            ViewStub bottomView = rootView.findViewById(id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.cancel;
            missingId = "cancel";
            AppCompatTextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.cloud;
            missingId = "cloud";
            AppCompatImageView cloud = rootView.findViewById(id);
            if (cloud == null) {
                break missingId;
            }

            id = R.id.hideToolbar;
            missingId = "hideToolbar";
            ConstraintLayout hideToolbar = rootView.findViewById(id);
            if (hideToolbar == null) {
                break missingId;
            }

            id = R.id.native_ad_container;
            missingId = "nativeAdContainer";
            // With native_ad_container and viewPager both missing, the error names
            // nativeAdContainer, since checking stops at the first failure.
            NativeAdLayout nativeAdContainer = rootView.findViewById(id);
            if (nativeAdContainer == null) {
                break missingId;
            }

            id = R.id.native_root;
            missingId = "nativeRoot";
            FrameLayout nativeRoot = rootView.findViewById(id);
            if (nativeRoot == null) {
                break missingId;
            }

            id = R.id.select;
            missingId = "select";
            AppCompatTextView select = rootView.findViewById(id);
            if (select == null) {
                break missingId;
            }

            id = R.id.sort;
            missingId = "sort";
            AppCompatImageView sort = rootView.findViewById(id);
            if (sort == null) {
                break missingId;
            }

            id = R.id.tabBottomLine;
            missingId = "tabBottomLine";
            View tabBottomLine = rootView.findViewById(id);
            if (tabBottomLine == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            missingId = "tabLayout";
            SlidingTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tabTopLine;
            missingId = "tabTopLine";
            View tabTopLine = rootView.findViewById(id);
            if (tabTopLine == null) {
                break missingId;
            }

            id = R.id.title;
            missingId = "title";
            AppCompatTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.viewPager;
            missingId = "viewPager";
            RtlViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached after all sixteen checks. The root must be a ConstraintLayout, as
            // hideToolbar above must be, or a ClassCastException is thrown.
            return new HiddenFileBinding((ConstraintLayout) rootView, actionButton, back,
                    backTitleGroup, bottomView, cancel, cloud, hideToolbar, nativeAdContainer,
                    nativeRoot, select, sort, tabBottomLine, tabLayout, tabTopLine, title,
                    viewPager);
        }
        // A layout lacking the tabLayout id, for instance, ends with "Missing required view with
        // ID: tabLayout".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
