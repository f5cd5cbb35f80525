/*
 * Binds the dialog_browser_normal_func_info layout to typed fields. Its ConstraintLayout root
 * holds three description image and text pairs, a title row, a cancel image and a confirm text.
 * Both inflate overloads inflate the layout detached and pass its root to bind, which finds each
 * of the nine children by id in a fixed order. The first child not found aborts binding with a
 * NullPointerException carrying the label recorded for that lookup, so no instance exists with a
 * missing child. The private constructor only stores the views it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * DialogBrowserNormalFuncInfoBinding 是dialog_browser_normal_func_info.xml的View绑定类
 *
 */
public final class DialogBrowserNormalFuncInfoBinding implements ViewBinding {
    /**
     * Exposed through getRoot typed as ConstraintLayout, which bind requires the inflated root to
     * be.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * The One, Two and Three fields come as image and text pairs; bind looks each kind up in the
     * order One, Three, Two.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView ivDesOne;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivDesThree;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivDesTwo;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivNormalFuncInfoCancel;

    @androidx.annotation.NonNull
    public final LinearLayout llNormalFuncInfoTitle;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvDesOne;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvDesThree;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvDesTwo;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvNormalFuncInfoConfirm;

    private DialogBrowserNormalFuncInfoBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                               @androidx.annotation.NonNull AppCompatImageView ivDesOne,
                                               @androidx.annotation.NonNull AppCompatImageView ivDesThree,
                                               @androidx.annotation.NonNull AppCompatImageView ivDesTwo,
                                               @androidx.annotation.NonNull AppCompatImageView ivNormalFuncInfoCancel,
                                               @androidx.annotation.NonNull LinearLayout llNormalFuncInfoTitle,
                                               @androidx.annotation.NonNull AppCompatTextView tvDesOne,
                                               @androidx.annotation.NonNull AppCompatTextView tvDesThree,
                                               @androidx.annotation.NonNull AppCompatTextView tvDesTwo,
                                               @androidx.annotation.NonNull AppCompatTextView tvNormalFuncInfoConfirm) {
        this.rootView = rootView;
        this.ivDesOne = ivDesOne;
        this.ivDesThree = ivDesThree;
        this.ivDesTwo = ivDesTwo;
        this.ivNormalFuncInfoCancel = ivNormalFuncInfoCancel;
        this.llNormalFuncInfoTitle = llNormalFuncInfoTitle;
        this.tvDesOne = tvDesOne;
        this.tvDesThree = tvDesThree;
        this.tvDesTwo = tvDesTwo;
        this.tvNormalFuncInfoConfirm = tvNormalFuncInfoConfirm;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogBrowserNormalFuncInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout params and the caller attaches
        // getRoot itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogBrowserNormalFuncInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the returned view is this layout's root, which
        // is what bind must receive; passing true would return the parent instead.
        View root = inflater.inflate(R.layout.dialog_browser_normal_func_info, parent, false);
        // When attachToParent is true, a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogBrowserNormalFuncInfoBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its view name so that a missing view can be reported.
        String missingId;
        // The nine lookups run in field order, and each one overwrites missingId before searching,
        // so after a break it holds the label of the lookup that failed.
        missingId:
        {
            missingId = "ivDesOne";
            AppCompatImageView ivDesOne = rootView.findViewById(R.id.iv_des_one);
            if (ivDesOne == null) {
                break missingId;
            }

            missingId = "ivDesThree";
            AppCompatImageView ivDesThree = rootView.findViewById(R.id.iv_des_three);
            if (ivDesThree == null) {
                break missingId;
            }

            missingId = "ivDesTwo";
            AppCompatImageView ivDesTwo = rootView.findViewById(R.id.iv_des_two);
            if (ivDesTwo == null) {
                break missingId;
            }

            missingId = "ivNormalFuncInfoCancel";
            AppCompatImageView ivNormalFuncInfoCancel = rootView.findViewById(R.id.iv_normal_func_info_cancel);
            if (ivNormalFuncInfoCancel == null) {
                break missingId;
            }

            // If the title row is absent, the exception message ends with the label set here,
            // "llNormalFuncInfoItle", while a found view is stored in llNormalFuncInfoTitle.
            missingId = "llNormalFuncInfoItle";
            LinearLayout llNormalFuncInfoTitle = rootView.findViewById(R.id.ll_normal_func_info_itle);
            if (llNormalFuncInfoTitle == null) {
                break missingId;
            }

            missingId = "tvDesOne";
            AppCompatTextView tvDesOne = rootView.findViewById(R.id.tv_des_one);
            if (tvDesOne == null) {
                break missingId;
            }

            missingId = "tvDesThree";
            AppCompatTextView tvDesThree = rootView.findViewById(R.id.tv_des_three);
            if (tvDesThree == null) {
                break missingId;
            }

            missingId = "tvDesTwo";
            AppCompatTextView tvDesTwo = rootView.findViewById(R.id.tv_des_two);
            if (tvDesTwo == null) {
                break missingId;
            }

            missingId = "tvNormalFuncInfoConfirm";
            // This is the last of the nine lookups, so getting past it means every child is
            // non-null.
            AppCompatTextView tvNormalFuncInfoConfirm = rootView.findViewById(R.id.tv_normal_func_info_confirm);
            if (tvNormalFuncInfoConfirm == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a ConstraintLayout, and
            // this happens only after all lookups have succeeded.
            return new DialogBrowserNormalFuncInfoBinding((ConstraintLayout) rootView, ivDesOne,
                    ivDesThree, ivDesTwo, ivNormalFuncInfoCancel, llNormalFuncInfoTitle, tvDesOne,
                    tvDesThree, tvDesTwo, tvNormalFuncInfoConfirm);
        }
        // Reached only through a break, so missingId is always assigned here. NullPointerException
        // is unchecked, so callers need no throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
