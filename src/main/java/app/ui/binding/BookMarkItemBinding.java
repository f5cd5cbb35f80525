/*
 * Inflates or wraps the bookmark item layout and keeps direct references to its image view and two
 * text views. Both inflate overloads end in bind, which looks up each child by ID once, so callers
 * can use the fields instead of repeating findViewById calls. The root must be a
 * BrowserBookMarksView, because bind casts it to that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.view.BrowserBookMarksView;

/**
 * Holds the views of one bookmark row; every field is final and is set only by the private
 * constructor, which only bind calls.
 */
public final class BookMarkItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final BrowserBookMarksView root;

    @androidx.annotation.NonNull
    public final AppCompatImageView imageView;

    @androidx.annotation.NonNull
    public final AppCompatTextView descText;

    @androidx.annotation.NonNull
    public final AppCompatTextView titleText;

    private BookMarkItemBinding(
            @androidx.annotation.NonNull BrowserBookMarksView root,
            @androidx.annotation.NonNull AppCompatImageView imageView,
            @androidx.annotation.NonNull AppCompatTextView descText,
            @androidx.annotation.NonNull AppCompatTextView titleText) {
        this.root = root;
        this.imageView = imageView;
        this.descText = descText;
        this.titleText = titleText;
    }

    @Override
    @androidx.annotation.NonNull
    public BrowserBookMarksView getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static BookMarkItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, and the root
        // stays detached.
        return BookMarkItemBinding.inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BookMarkItemBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is always left to the check below, so attachToParent true requires a non-null
        // parent because addView is called on it.
        View root = inflater.inflate(R.layout.item_book_mark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return BookMarkItemBinding.bind(root);
    }

    /**
     * Throws NullPointerException naming only the first missing child, for example "Missing
     * required view with ID: textViewDesc" when the description view is absent, even if the title
     * is missing too.
     */
    @androidx.annotation.NonNull
    public static BookMarkItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup first records the name of its view; a missing view breaks out to the throw below.
        String missingId;
        missingId: {
            missingId = "imageView";
            AppCompatImageView imageView = rootView.findViewById(R.id.imageView);
            if (imageView == null) {
                break missingId;
            }

            missingId = "textViewDesc";
            AppCompatTextView descText = rootView.findViewById(R.id.textViewDesc);
            if (descText == null) {
                break missingId;
            }

            missingId = "textViewTitle";
            AppCompatTextView titleText = rootView.findViewById(R.id.textViewTitle);
            if (titleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a BrowserBookMarksView, even
            // when all three children were found.
            return new BookMarkItemBinding((BrowserBookMarksView) rootView, imageView, descText,
                    titleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
