/*
 * Binds one note list item from item_note_list_layout: a ConstraintLayout root holding three text
 * views and a checkbox. Each inflate overload builds a detached or attached row and delegates to
 * bind. bind finds all four children by ID and rejects any tree missing one with a
 * NullPointerException naming the view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * View Binding class for the item_note_list_layout.xml layout
 */
public final class NoteListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final AppCompatTextView noteContent;
    
    @NonNull
    public final AppCompatTextView noteDate;
    
    @NonNull
    public final AppCompatTextView noteName;
    
    /**
     * bind neither reads nor sets this checkbox, so its checked state is whatever the layout
     * declares until the caller changes it.
     */
    @NonNull
    public final AppCompatCheckBox noteSelect;

    private NoteListItemBinding(@NonNull ConstraintLayout rootView,
                               @NonNull AppCompatTextView noteContent,
                               @NonNull AppCompatTextView noteDate,
                               @NonNull AppCompatTextView noteName,
                               @NonNull AppCompatCheckBox noteSelect) {
        this.rootView = rootView;
        this.noteContent = noteContent;
        this.noteDate = noteDate;
        this.noteName = noteName;
        this.noteSelect = noteSelect;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoteListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoteListItemBinding inflate(@NonNull LayoutInflater inflater, 
                                             @Nullable ViewGroup parent, 
                                             boolean attachToParent) {
        // The third argument stays false so inflate returns the row itself; passing a parent only
        // gives the row layout params suited to that parent, such as a RecyclerView's.
        View root = inflater.inflate(R.layout.item_note_list_layout, parent, false);
        if (attachToParent) {
            // The row is added only when asked, and adding then needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoteListItemBinding bind(@NonNull View rootView) {
        // Checked in the order noteContent, noteDate, noteName, noteSelect; only the first absent
        // one is reported.
        AppCompatTextView noteContent = rootView.findViewById(R.id.note_content);
        if (noteContent == null) {
            throw new NullPointerException("Missing required view with ID: noteContent");
        }
        
        AppCompatTextView noteDate = rootView.findViewById(R.id.note_date);
        if (noteDate == null) {
            throw new NullPointerException("Missing required view with ID: noteDate");
        }
        
        AppCompatTextView noteName = rootView.findViewById(R.id.note_name);
        if (noteName == null) {
            throw new NullPointerException("Missing required view with ID: noteName");
        }
        
        AppCompatCheckBox noteSelect = rootView.findViewById(R.id.note_select);
        if (noteSelect == null) {
            throw new NullPointerException("Missing required view with ID: noteSelect");
        }
        
        // Throws ClassCastException if rootView is not a ConstraintLayout.
        return new NoteListItemBinding((ConstraintLayout) rootView,
                                      noteContent,
                                      noteDate,
                                      noteName,
                                      noteSelect);
    }
}
