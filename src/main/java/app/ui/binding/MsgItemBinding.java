/*
 * Binds the notification message item layout, holding an inner item container plus title and
 * content texts. The inflate overloads inflate the layout detached, optionally attach it and then
 * call bind. bind resolves the three children in order and throws, naming the first one that is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.talrobex.hidemaster.R;

public final class MsgItemBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final LinearLayout root;

    /**
     * This is separate from root: itemRoot is a child LinearLayout found by R.id.item_root, while
     * root is the inflated layout's top view.
     */
    @androidx.annotation.NonNull
    public final LinearLayout itemRoot;

    @androidx.annotation.NonNull
    public final AppCompatTextView content;

    @androidx.annotation.NonNull
    public final AppCompatTextView title;

    private MsgItemBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull LinearLayout itemRoot, @androidx.annotation.NonNull AppCompatTextView content, @androidx.annotation.NonNull AppCompatTextView title) {
        this.root = rootView;
        this.itemRoot = itemRoot;
        this.content = content;
        this.title = title;
    }

    @androidx.annotation.NonNull
    public static MsgItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MsgItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so bind gets the layout root itself. When
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.notifi_msg_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static MsgItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Example: with item_root and tv_content present but tv_title absent, the message reads
        // "Missing required view with ID: tvTitle".
        String missingId;
        missingId:
        {
            missingId = "itemRoot";
            LinearLayout itemRoot = rootView.findViewById(R.id.item_root);
            if (itemRoot == null) {
                break missingId;
            }

            missingId = "tvContent";
            AppCompatTextView content = rootView.findViewById(R.id.tv_content);
            if (content == null) {
                break missingId;
            }

            missingId = "tvTitle";
            AppCompatTextView title = rootView.findViewById(R.id.tv_title);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view is not a LinearLayout.
            return new MsgItemBinding((LinearLayout) rootView, itemRoot, content, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
