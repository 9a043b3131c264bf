/*
 * Binds R.layout.format_dialog, a CardView root with four RadioButtons named for rar, sevenz, tar
 * and zip and a TextView named as a select button. inflate produces the tree and passes it to
 * bind, which checks the five children in declaration order. It builds the binding only when all
 * five are present. The radio buttons are only exposed here; nothing in this class groups them or
 * tracks which one is checked.
 */
package zip.unzip.file.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import zip.unzip.file.reader.R;

public final class FormatDialogBinding implements ViewBinding { private final CardView rootView;

    
    public final RadioButton rarRadiobuttonID;

    
    public final TextView selectButtonID;

    
    public final RadioButton sevenzRadiobuttonID;

    
    public final RadioButton tarRadiobuttonID;

    
    public final RadioButton zipRadiobuttonID;

    private FormatDialogBinding(CardView rootView, RadioButton rarRadiobuttonID,
            TextView selectButtonID, RadioButton sevenzRadiobuttonID, RadioButton tarRadiobuttonID,
            RadioButton zipRadiobuttonID) {
        this.rootView = rootView;
        this.rarRadiobuttonID = rarRadiobuttonID;
        this.selectButtonID = selectButtonID;
        this.sevenzRadiobuttonID = sevenzRadiobuttonID;
        this.tarRadiobuttonID = tarRadiobuttonID;
        this.zipRadiobuttonID = zipRadiobuttonID;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    
    public static FormatDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    /**
     * With attachToParent true, the inflated root is appended as the last child of parent, which
     * must then be non-null.
     */
    public static FormatDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.format_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    public static FormatDialogBinding bind(View rootView) {
        // A missing view breaks out of the block; its id is then reported.
        int id;
        // id is reassigned before each lookup, so when control leaves the block it still holds the
        // id that failed. With only zip_radiobuttonID absent, four lookups succeed and the
        // exception names "<package>:id/zip_radiobuttonID".
        missingId: {
            id = R.id.rar_radiobuttonID;
            RadioButton rarRadiobuttonID = rootView.findViewById(id);
            if (rarRadiobuttonID == null) {
                break missingId;
            }

            id = R.id.select_buttonID;
            TextView selectButtonID = rootView.findViewById(id);
            if (selectButtonID == null) {
                break missingId;
            }

            id = R.id.sevenz_radiobuttonID;
            RadioButton sevenzRadiobuttonID = rootView.findViewById(id);
            if (sevenzRadiobuttonID == null) {
                break missingId;
            }

            id = R.id.tar_radiobuttonID;
            RadioButton tarRadiobuttonID = rootView.findViewById(id);
            if (tarRadiobuttonID == null) {
                break missingId;
            }

            id = R.id.zip_radiobuttonID;
            RadioButton zipRadiobuttonID = rootView.findViewById(id);
            if (zipRadiobuttonID == null) {
                break missingId;
            }

            // The same object is stored as rootView and returned by getRoot. The cast requires the
            // layout's top element to be a CardView.
            return new FormatDialogBinding((CardView) rootView, rarRadiobuttonID, selectButtonID,
                    sevenzRadiobuttonID, tarRadiobuttonID, zipRadiobuttonID);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
