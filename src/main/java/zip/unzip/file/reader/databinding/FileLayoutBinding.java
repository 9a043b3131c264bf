/*
 * Holds the views of R.layout.file_layout: a CardView root with a details LinearLayout, an icon
 * card and image, name and size TextViews, an options ImageButton and a select CheckBox. inflate
 * builds the view tree and hands it to bind. bind resolves six children by id in a fixed order,
 * stops at the first one not found and throws with that id's resource name. The
 * fileparentCardviewID field is not looked up at all; it is the root itself, so it and getRoot()
 * return the same object.
 */
package zip.unzip.file.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import zip.unzip.file.reader.R;

/**
 * Every field is final and set once in the private constructor, so a binding stays tied to the one
 * tree it was bound from; a new tree needs a new bind call.
 */
public final class FileLayoutBinding implements ViewBinding { private final CardView rootView;

    
    public final LinearLayout detailsLayoutID;

    
    public final CardView fileiconCardviewID;

    
    public final ImageView fileiconImageviewID;

    
    public final TextView filenameTextviewID;

    
    public final ImageButton fileoptionsButtonID;

    
    public final CardView fileparentCardviewID;

    
    public final CheckBox fileselectButtonID;

    
    public final TextView filesizeTextviewID;

    private FileLayoutBinding(CardView rootView, LinearLayout detailsLayoutID,
            CardView fileiconCardviewID, ImageView fileiconImageviewID, TextView filenameTextviewID,
            ImageButton fileoptionsButtonID, CardView fileparentCardviewID,
            CheckBox fileselectButtonID, TextView filesizeTextviewID) {
        this.rootView = rootView;
        this.detailsLayoutID = detailsLayoutID;
        this.fileiconCardviewID = fileiconCardviewID;
        this.fileiconImageviewID = fileiconImageviewID;
        this.filenameTextviewID = filenameTextviewID;
        this.fileoptionsButtonID = fileoptionsButtonID;
        this.fileparentCardviewID = fileparentCardviewID;
        this.fileselectButtonID = fileselectButtonID;
        this.filesizeTextviewID = filesizeTextviewID;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    
    /**
     * The one-argument form passes a null parent and no attach, so the root gets no layout
     * parameters from a parent and must be placed in a hierarchy by the caller through getRoot().
     */
    public static FileLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    public static FileLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is used here only to build layout parameters; attaching is done by the
        // explicit addView below, so the root is added at most once.
        View root = inflater.inflate(R.layout.file_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    public static FileLayoutBinding bind(View rootView) {
        // A missing view breaks out of the block; its id is then reported.
        int id;
        missingId: {
            // findViewById searches the root and all its descendants. The order of these checks
            // decides which id is reported when several are absent: if both fileicon_imageviewID
            // and filesize_textviewID are missing, only fileicon_imageviewID is named.
            id = R.id.details_layoutID;
            LinearLayout detailsLayoutID = rootView.findViewById(id);
            if (detailsLayoutID == null) {
                break missingId;
            }

            id = R.id.fileicon_cardviewID;
            CardView fileiconCardviewID = rootView.findViewById(id);
            if (fileiconCardviewID == null) {
                break missingId;
            }

            id = R.id.fileicon_imageviewID;
            ImageView fileiconImageviewID = rootView.findViewById(id);
            if (fileiconImageviewID == null) {
                break missingId;
            }

            id = R.id.filename_textviewID;
            TextView filenameTextviewID = rootView.findViewById(id);
            if (filenameTextviewID == null) {
                break missingId;
            }

            id = R.id.fileoptions_buttonID;
            ImageButton fileoptionsButtonID = rootView.findViewById(id);
            if (fileoptionsButtonID == null) {
                break missingId;
            }

            // The root is cast, not searched for, so this field never takes the missing-view path.
            // A root that is not a CardView throws ClassCastException here instead.
            CardView fileparentCardviewID = (CardView) rootView;

            id = R.id.fileselect_buttonID;
            CheckBox fileselectButtonID = rootView.findViewById(id);
            if (fileselectButtonID == null) {
                break missingId;
            }

            id = R.id.filesize_textviewID;
            TextView filesizeTextviewID = rootView.findViewById(id);
            if (filesizeTextviewID == null) {
                break missingId;
            }

            return new FileLayoutBinding((CardView) rootView, detailsLayoutID, fileiconCardviewID,
                    fileiconImageviewID, filenameTextviewID, fileoptionsButtonID,
                    fileparentCardviewID, fileselectButtonID, filesizeTextviewID);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
