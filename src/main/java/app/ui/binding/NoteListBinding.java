/*
 * Binds the note list screen layout, giving typed access to its navigation bar, the list, the add
 * button, a select-all check box with the bottom delete area, and an empty-state group. inflate
 * creates the layout and passes its root to bind. bind resolves all twelve children in field order
 * and builds the binding only when each is found. On the first missing child it throws a
 * NullPointerException whose message uses the id-style name, which for several fields differs from
 * the field name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.floatingactionbutton.AddFloatingActionButton;

public final class NoteListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Container for the empty-state views, including emptyIcon, addNowText and noteEmptyText, as
     * far as their names and ids suggest. The binding itself does not check which views are nested
     * inside it.
     */
    @NonNull
    public final ConstraintLayout emptyContainer;

    /**
     * Filled from R.id.iv_empty, so a missing view is reported as ivEmpty.
     */
    @NonNull
    public final AppCompatImageView emptyIcon;

    @NonNull
    public final AppCompatImageView navBack;

    @NonNull
    public final ConstraintLayout navBar;

    @NonNull
    public final AppCompatTextView navTitle;

    /**
     * Filled from R.id.note_add, so a missing view is reported as noteAdd.
     */
    @NonNull
    public final AddFloatingActionButton noteAddButton;

    @NonNull
    public final FrameLayout noteBottomDelContainer;

    /**
     * Filled from R.id.note_del, so a missing view is reported as noteDel.
     */
    @NonNull
    public final AppCompatTextView noteDelButton;

    /**
     * Only the view reference is held; nothing in the binding configures the list.
     */
    @NonNull
    public final RecyclerView noteList;

    @NonNull
    public final AppCompatCheckBox noteSelectAll;

    /**
     * Filled from R.id.tv_add_now, so a missing view is reported as tvAddNow.
     */
    @NonNull
    public final AppCompatTextView addNowText;

    /**
     * Filled from R.id.tv_no_notes, so a missing view is reported as tvNoNotes.
     */
    @NonNull
    public final AppCompatTextView noteEmptyText;

    /**
     * Called only from bind once all twelve lookups have succeeded, so every field is non-null.
     */
    private NoteListBinding(
        @NonNull ConstraintLayout root,
        @NonNull ConstraintLayout emptyContainer,
        @NonNull AppCompatImageView emptyIcon,
        @NonNull AppCompatImageView navBack,
        @NonNull ConstraintLayout navBar,
        @NonNull AppCompatTextView navTitle,
        @NonNull AddFloatingActionButton noteAddButton,
        @NonNull FrameLayout noteBottomDelContainer,
        @NonNull AppCompatTextView noteDelButton,
        @NonNull RecyclerView noteList,
        @NonNull AppCompatCheckBox noteSelectAll,
        @NonNull AppCompatTextView addNowText,
        @NonNull AppCompatTextView noteEmptyText
        ) {
        this.root = root;
        this.emptyContainer = emptyContainer;
        this.emptyIcon = emptyIcon;
        this.navBack = navBack;
        this.navBar = navBar;
        this.navTitle = navTitle;
        this.noteAddButton = noteAddButton;
        this.noteBottomDelContainer = noteBottomDelContainer;
        this.noteDelButton = noteDelButton;
        this.noteList = noteList;
        this.noteSelectAll = noteSelectAll;
        this.addNowText = addNowText;
        this.noteEmptyText = noteEmptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static NoteListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout attributes on the layout's root element are not converted to
        // LayoutParams.
        return NoteListBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static NoteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view, so the returned view is the layout root; the
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_note_list, parent, false);
        // attachToParent set to true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return NoteListBinding.bind(root);
    }

    @NonNull
    public static NoteListBinding bind(@NonNull View view) {
        // Holds the name of the first required view that is not found.
        String missingId;
        // Lookups run in a fixed order. For example, if both nav_back and note_list are absent,
        // the message names navBack because it is checked first.
        missingId: {
            missingId = "emptyContainer";
            ConstraintLayout emptyContainer = view.findViewById(R.id.empty_container);
            if (emptyContainer == null) {
                break missingId;
            }

            missingId = "ivEmpty";
            AppCompatImageView emptyIcon = view.findViewById(R.id.iv_empty);
            if (emptyIcon == null) {
                break missingId;
            }

            missingId = "navBack";
            AppCompatImageView navBack = view.findViewById(R.id.nav_back);
            if (navBack == null) {
                break missingId;
            }

            missingId = "navBar";
            ConstraintLayout navBar = view.findViewById(R.id.nav_bar);
            if (navBar == null) {
                break missingId;
            }

            missingId = "navTitle";
            AppCompatTextView navTitle = view.findViewById(R.id.nav_title);
            if (navTitle == null) {
                break missingId;
            }

            missingId = "noteAdd";
            AddFloatingActionButton noteAddButton = view.findViewById(R.id.note_add);
            if (noteAddButton == null) {
                break missingId;
            }

            missingId = "noteBottomDelContainer";
            FrameLayout noteBottomDelContainer = view.findViewById(R.id.note_bottom_del_container);
            if (noteBottomDelContainer == null) {
                break missingId;
            }

            missingId = "noteDel";
            AppCompatTextView noteDelButton = view.findViewById(R.id.note_del);
            if (noteDelButton == null) {
                break missingId;
            }

            missingId = "noteList";
            RecyclerView noteList = view.findViewById(R.id.note_list);
            if (noteList == null) {
                break missingId;
            }

            missingId = "noteSelectAll";
            AppCompatCheckBox noteSelectAll = view.findViewById(R.id.note_select_all);
            if (noteSelectAll == null) {
                break missingId;
            }

            missingId = "tvAddNow";
            AppCompatTextView addNowText = view.findViewById(R.id.tv_add_now);
            if (addNowText == null) {
                break missingId;
            }

            missingId = "tvNoNotes";
            AppCompatTextView noteEmptyText = view.findViewById(R.id.tv_no_notes);
            if (noteEmptyText == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a ConstraintLayout.
            return new NoteListBinding((ConstraintLayout) view, emptyContainer, emptyIcon, navBack,
                navBar, navTitle, noteAddButton, noteBottomDelContainer, noteDelButton, noteList,
                noteSelectAll, addNowText, noteEmptyText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
