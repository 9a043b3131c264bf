/*
 * Exposes R.layout.permission_layout as final fields: a CardView root with four TextViews named as
 * an ok button, a title, a details text and a usage text. inflate builds the tree and delegates to
 * bind. bind resolves the four ids in order and throws on the first that is absent, so a returned
 * binding never holds a null field.
 */
package zip.unzip.file.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import zip.unzip.file.reader.R;

/**
 * Fields are final and set only by the private constructor, so each binding is tied to the one
 * root it was bound from.
 */
public final class PermissionLayoutBinding implements ViewBinding { private final CardView rootView;

    
    public final TextView okButtonID;

    
    public final TextView permissiondetailsTextviewID;

    
    public final TextView permissiontitleTextviewID;

    
    public final TextView permissionusageTextviewID;

    private PermissionLayoutBinding(CardView rootView, TextView okButtonID,
            TextView permissiondetailsTextviewID, TextView permissiontitleTextviewID,
            TextView permissionusageTextviewID) {
        this.rootView = rootView;
        this.okButtonID = okButtonID;
        this.permissiondetailsTextviewID = permissiondetailsTextviewID;
        this.permissiontitleTextviewID = permissiontitleTextviewID;
        this.permissionusageTextviewID = permissionusageTextviewID;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    
    public static PermissionLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on it.
     */
    public static PermissionLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.permission_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    public static PermissionLayoutBinding bind(View rootView) {
        // A missing view breaks out of the block; its id is then reported.
        int id;
        missingId: {
            // ok_buttonID is checked first, so a tree missing every child reports ok_buttonID.
            id = R.id.ok_buttonID;
            TextView okButtonID = rootView.findViewById(id);
            if (okButtonID == null) {
                break missingId;
            }

            id = R.id.permissiondetails_textviewID;
            TextView permissiondetailsTextviewID = rootView.findViewById(id);
            if (permissiondetailsTextviewID == null) {
                break missingId;
            }

            id = R.id.permissiontitle_textviewID;
            TextView permissiontitleTextviewID = rootView.findViewById(id);
            if (permissiontitleTextviewID == null) {
                break missingId;
            }

            id = R.id.permissionusage_textviewID;
            TextView permissionusageTextviewID = rootView.findViewById(id);
            if (permissionusageTextviewID == null) {
                break missingId;
            }

            return new PermissionLayoutBinding((CardView) rootView, okButtonID,
                    permissiondetailsTextviewID, permissiontitleTextviewID, permissionusageTextviewID);
        }
        // The resource name, not the raw integer id, goes into the message, so a missing details
        // view reads as "<package>:id/permissiondetails_textviewID".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
