/*
 * Binds R.layout.privacy_dialog: a CardView root holding TextViews named accept, decline,
 * privacy1, privacy2, privacy, privacylink and termsconditions. inflate builds the tree and calls
 * bind. bind finds those seven children by id in declaration order and throws a
 * NullPointerException for the first missing one. privacyPolicy is not a child but the root
 * itself, so privacyPolicy and getRoot() refer to the same CardView.
 */
package zip.unzip.file.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import zip.unzip.file.reader.R;

public final class PrivacyDialogBinding implements ViewBinding { private final CardView rootView;

    
    public final TextView acceptButtonID;

    
    public final TextView declineButtonID;

    
    public final TextView privacy1TextviewID;

    
    public final TextView privacy2TextviewID;

    
    public final CardView privacyPolicy;

    
    public final TextView privacyTextviewID;

    
    public final TextView privacylinkTextviewID;

    
    public final TextView termsconditionsTextviewID;

    private PrivacyDialogBinding(CardView rootView, TextView acceptButtonID,
            TextView declineButtonID, TextView privacy1TextviewID, TextView privacy2TextviewID,
            CardView privacyPolicy, TextView privacyTextviewID, TextView privacylinkTextviewID,
            TextView termsconditionsTextviewID) {
        this.rootView = rootView;
        this.acceptButtonID = acceptButtonID;
        this.declineButtonID = declineButtonID;
        this.privacy1TextviewID = privacy1TextviewID;
        this.privacy2TextviewID = privacy2TextviewID;
        this.privacyPolicy = privacyPolicy;
        this.privacyTextviewID = privacyTextviewID;
        this.privacylinkTextviewID = privacylinkTextviewID;
        this.termsconditionsTextviewID = termsconditionsTextviewID;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    
    /**
     * This is shorthand for the three-argument form with no parent. It leaves the root detached
     * until the caller adds getRoot() somewhere.
     */
    public static PrivacyDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    public static PrivacyDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root that parent's layout
        // parameters. addView then attaches it once when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.privacy_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    /**
     * Lookups run in the order the fields are declared, with privacyPolicy taken in between
     * without a search. If accept_buttonID and termsconditions_textviewID were both missing, only
     * accept_buttonID would be reported.
     */
    public static PrivacyDialogBinding bind(View rootView) {
        // A missing view breaks out of the block; its id is then reported.
        int id;
        missingId: {
            id = R.id.accept_buttonID;
            TextView acceptButtonID = rootView.findViewById(id);
            if (acceptButtonID == null) {
                break missingId;
            }

            id = R.id.decline_buttonID;
            TextView declineButtonID = rootView.findViewById(id);
            if (declineButtonID == null) {
                break missingId;
            }

            id = R.id.privacy1_textviewID;
            TextView privacy1TextviewID = rootView.findViewById(id);
            if (privacy1TextviewID == null) {
                break missingId;
            }

            id = R.id.privacy2_textviewID;
            TextView privacy2TextviewID = rootView.findViewById(id);
            if (privacy2TextviewID == null) {
                break missingId;
            }

            // This field is taken from the cast root with no findViewById, so this step cannot
            // break out of the block. A non-CardView root fails here with ClassCastException
            // before the remaining three lookups run.
            CardView privacyPolicy = (CardView) rootView;

            id = R.id.privacy_textviewID;
            TextView privacyTextviewID = rootView.findViewById(id);
            if (privacyTextviewID == null) {
                break missingId;
            }

            id = R.id.privacylink_textviewID;
            TextView privacylinkTextviewID = rootView.findViewById(id);
            if (privacylinkTextviewID == null) {
                break missingId;
            }

            id = R.id.termsconditions_textviewID;
            TextView termsconditionsTextviewID = rootView.findViewById(id);
            if (termsconditionsTextviewID == null) {
                break missingId;
            }

            return new PrivacyDialogBinding((CardView) rootView, acceptButtonID, declineButtonID,
                    privacy1TextviewID, privacy2TextviewID, privacyPolicy, privacyTextviewID,
                    privacylinkTextviewID, termsconditionsTextviewID);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
