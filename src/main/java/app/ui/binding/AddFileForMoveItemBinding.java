/*
 * Inflates and binds the list item used when adding a file to a move, holding its move icon and
 * name text. Both inflate overloads create the layout's root view and pass it to bind. bind checks
 * each required child in turn and either builds the binding or throws, naming the first child it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.view.AddFileForMoveView;

public final class AddFileForMoveItemBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final AddFileForMoveView root;

    @androidx.annotation.NonNull
    public final ImageView moveImage;

    @androidx.annotation.NonNull
    public final TextView nameText;

    private AddFileForMoveItemBinding(@androidx.annotation.NonNull AddFileForMoveView rootView, @androidx.annotation.NonNull ImageView moveImage, @androidx.annotation.NonNull TextView nameText) {
        this.root = rootView;
        this.moveImage = moveImage;
        this.nameText = nameText;
    }

    @androidx.annotation.NonNull
    public static AddFileForMoveItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static AddFileForMoveItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_add_file_for_move, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public AddFileForMoveView getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static AddFileForMoveItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // missingId is set before each lookup, so a break carries the name of the view just
        // searched for. For example, if imageViewMove is found but textViewName is not, the
        // exception message ends with textViewName.
        String missingId;
        missingId:
        {
            missingId = "imageViewMove";
            ImageView moveImage = rootView.findViewById(R.id.imageViewMove);
            if (moveImage == null) {
                break missingId;
            }

            missingId = "textViewName";
            TextView nameText = rootView.findViewById(R.id.textViewName);
            if (nameText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not an AddFileForMoveView, so bind
            // accepts only a root of that type.
            return new AddFileForMoveItemBinding((AddFileForMoveView) rootView, moveImage, nameText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
