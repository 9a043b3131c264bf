/*
 * Gives typed access to R.layout.rename_layout: a CardView root holding a title TextView, an
 * EditText for the name, and TextViews named as cancel and ok buttons. inflate creates the tree
 * and delegates to bind, which resolves the four ids and throws, naming the first absent one.
 */
package zip.unzip.file.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import zip.unzip.file.reader.R;

public final class RenameLayoutBinding implements ViewBinding { private final CardView rootView;

    
    public final TextView cancelButtonID;

    
    public final EditText filenameEdittextID;

    
    public final TextView okButtonID;

    
    public final TextView renametitleTextviewID;

    private RenameLayoutBinding(CardView rootView, TextView cancelButtonID,
            EditText filenameEdittextID, TextView okButtonID, TextView renametitleTextviewID) {
        this.rootView = rootView;
        this.cancelButtonID = cancelButtonID;
        this.filenameEdittextID = filenameEdittextID;
        this.okButtonID = okButtonID;
        this.renametitleTextviewID = renametitleTextviewID;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    
    public static RenameLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    public static RenameLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.rename_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    public static RenameLayoutBinding bind(View rootView) {
        // A missing view breaks out of the block; its id is then reported.
        int id;
        missingId: {
            // cancel_buttonID and ok_buttonID are also looked up by other bindings. findViewById
            // searches only this root and its descendants, so each binding gets the views of its
            // own tree.
            id = R.id.cancel_buttonID;
            TextView cancelButtonID = rootView.findViewById(id);
            if (cancelButtonID == null) {
                break missingId;
            }

            // The result is cast to EditText on assignment. An element of another type with this
            // id fails with ClassCastException rather than reaching the null check.
            id = R.id.filename_edittextID;
            EditText filenameEdittextID = rootView.findViewById(id);
            if (filenameEdittextID == null) {
                break missingId;
            }

            id = R.id.ok_buttonID;
            TextView okButtonID = rootView.findViewById(id);
            if (okButtonID == null) {
                break missingId;
            }

            id = R.id.renametitle_textviewID;
            TextView renametitleTextviewID = rootView.findViewById(id);
            if (renametitleTextviewID == null) {
                break missingId;
            }

            return new RenameLayoutBinding((CardView) rootView, cancelButtonID, filenameEdittextID,
                    okButtonID, renametitleTextviewID);
        }
        // If only renametitle_textviewID is missing, the three earlier lookups succeed and the
        // message ends in ":id/renametitle_textviewID".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
