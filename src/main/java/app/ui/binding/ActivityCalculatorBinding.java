/*
 * Binds the activity_calculator layout to typed fields. Both inflate overloads build the view tree
 * and then call bind, which looks up each required child by id and passes them all to the private
 * constructor. Every instance therefore comes from a tree whose children were found non-null. A
 * missing child stops construction with a NullPointerException that names it, and the root itself
 * must be a LinearLayout. The nested title bar is wrapped in its own TitleBarBinding instead of
 * being stored as a plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.calculator.CalculatorEditText;

/**
 * ActivityCalculatorBinding 是activity_calculator.xml的View绑定类
 *
 */
public final class ActivityCalculatorBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which returns it typed as a LinearLayout.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final ConstraintLayout calculatorLayout;

    @androidx.annotation.NonNull
    public final LinearLayout calculatorRoot;

    @androidx.annotation.NonNull
    public final TextView disguiseExplanation;

    @androidx.annotation.NonNull
    public final CalculatorEditText edtInput;

    @androidx.annotation.NonNull
    public final RecyclerView keyBoardRv;

    @androidx.annotation.NonNull
    public final TextView pwdReset;

    @androidx.annotation.NonNull
    public final SurfaceView surfaceView;

    /**
     * Holds a binding for the included title bar, not the bar's view, so the bar's children are
     * reached through this object.
     */
    @androidx.annotation.NonNull
    public final TitleBarBinding toolbar;

    private ActivityCalculatorBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                      @androidx.annotation.NonNull ConstraintLayout calculatorLayout,
                                      @androidx.annotation.NonNull LinearLayout calculatorRoot,
                                      @androidx.annotation.NonNull TextView disguiseExplanation,
                                      @androidx.annotation.NonNull CalculatorEditText edtInput,
                                      @androidx.annotation.NonNull RecyclerView keyBoardRv,
                                      @androidx.annotation.NonNull TextView pwdReset,
                                      @androidx.annotation.NonNull SurfaceView surfaceView,
                                      @androidx.annotation.NonNull TitleBarBinding toolbar) {
        this.rootView = rootView;
        this.calculatorLayout = calculatorLayout;
        this.calculatorRoot = calculatorRoot;
        this.disguiseExplanation = disguiseExplanation;
        this.edtInput = edtInput;
        this.keyBoardRv = keyBoardRv;
        this.pwdReset = pwdReset;
        this.surfaceView = surfaceView;
        this.toolbar = toolbar;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityCalculatorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a parent and is attached
        // nowhere; the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityCalculatorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout parameters are built from it. attachToRoot is
        // false so that inflate returns this layout's own root rather than the parent, and
        // attaching is then done by hand below.
        View root = inflater.inflate(R.layout.activity_calculator, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityCalculatorBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its view name so that a missing view can be reported.
        String missingId;
        // A break from this labeled block skips the return and lands on the throw, while missingId
        // still holds the name of the lookup that failed.
        missingId:
        {
            missingId = "calculatorLayout";
            // findViewById searches the root and its descendants by id, and a layout that lacks
            // this id yields null here.
            ConstraintLayout calculatorLayout = rootView.findViewById(R.id.calculator_layout);
            if (calculatorLayout == null) {
                break missingId;
            }

            missingId = "calculatorRoot";
            LinearLayout calculatorRoot = rootView.findViewById(R.id.calculator_root);
            if (calculatorRoot == null) {
                break missingId;
            }

            missingId = "disguiseExplanation";
            TextView disguiseExplanation = rootView.findViewById(R.id.disguise_explanation);
            if (disguiseExplanation == null) {
                break missingId;
            }

            missingId = "edtInput";
            CalculatorEditText edtInput = rootView.findViewById(R.id.edt_input);
            if (edtInput == null) {
                break missingId;
            }

            missingId = "keyBoardRv";
            RecyclerView keyBoardRv = rootView.findViewById(R.id.key_board_rv);
            if (keyBoardRv == null) {
                break missingId;
            }

            missingId = "pwdReset";
            TextView pwdReset = rootView.findViewById(R.id.pwd_reset);
            if (pwdReset == null) {
                break missingId;
            }

            missingId = "surfaceView";
            SurfaceView surfaceView = rootView.findViewById(R.id.surface_view);
            if (surfaceView == null) {
                break missingId;
            }

            missingId = "toolbar";
            View toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            // Runs only after all eight lookups above have succeeded, so any failure inside
            // TitleBarBinding.bind comes from that call and not from the throw below.
            TitleBarBinding binding_toolbar = TitleBarBinding.bind(toolbar);

            // The cast assumes the layout's top element is a LinearLayout; any other root type
            // fails here with a ClassCastException, after all children were found.
            return new ActivityCalculatorBinding((LinearLayout) rootView, calculatorLayout,
                    calculatorRoot, disguiseExplanation, edtInput, keyBoardRv, pwdReset, surfaceView,
                    binding_toolbar);
        }
        // For example, if surface_view is absent, missingId was last set to "surfaceView" and the
        // message reads "Missing required view with ID: surfaceView".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
