/*
 * Wraps R.layout.save_layout: a CardView root with an EditText for a file name, a TextView named
 * for the file extension, and TextViews named as cancel and ok buttons. inflate builds the tree
 * and passes it to bind. bind needs all four children and otherwise throws a NullPointerException
 * naming the first one absent.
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

/**
 * The field set matches RenameLayoutBinding except that the title TextView is replaced by
 * fileextensionTextviewID. The shared cancel and ok ids resolve separately in each tree.
 */
public final class SaveLayoutBinding implements ViewBinding { private final CardView rootView;

    
    public final TextView cancelButtonID;

    
    public final TextView fileextensionTextviewID;

    
    public final EditText filenameEdittextID;

    
    public final TextView okButtonID;

    private SaveLayoutBinding(CardView rootView, TextView cancelButtonID,
            TextView fileextensionTextviewID, EditText filenameEdittextID, TextView okButtonID) {
        this.rootView = rootView;
        this.cancelButtonID = cancelButtonID;
        this.fileextensionTextviewID = fileextensionTextviewID;
        this.filenameEdittextID = filenameEdittextID;
        this.okButtonID = okButtonID;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    
    public static SaveLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    public static SaveLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout parameters here; attachment happens below, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.save_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    public static SaveLayoutBinding bind(View rootView) {
        // A missing view breaks out of the block; its id is then reported.
        int id;
        missingId: {
            id = R.id.cancel_buttonID;
            TextView cancelButtonID = rootView.findViewById(id);
            if (cancelButtonID == null) {
                break missingId;
            }

            // This is checked between cancel and the file name, so a layout missing both
            // fileextension_textviewID and filename_edittextID reports the extension view.
            id = R.id.fileextension_textviewID;
            TextView fileextensionTextviewID = rootView.findViewById(id);
            if (fileextensionTextviewID == null) {
                break missingId;
            }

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

            // All four lookups passed, so the returned binding has no null field. The root cast
            // needs a CardView at the top of the layout.
            return new SaveLayoutBinding((CardView) rootView, cancelButtonID,
                    fileextensionTextviewID, filenameEdittextID, okButtonID);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
