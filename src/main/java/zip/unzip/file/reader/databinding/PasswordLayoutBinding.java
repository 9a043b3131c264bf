/*
 * Binds R.layout.password_layout: a CardView root with a TextInputLayout, a TextInputEditText, a
 * plain TextView, and two TextViews named as cancel and proceed buttons. inflate creates the tree
 * and passes it to bind. bind looks up all five children in turn and throws a NullPointerException
 * naming the first one not found. Callers read the entered text and attach click handlers through
 * the public fields; this class does neither.
 */
package zip.unzip.file.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import zip.unzip.file.reader.R;

public final class PasswordLayoutBinding implements ViewBinding { private final CardView rootView;

    
    public final TextView cancelButtonID;

    
    public final TextInputEditText passwordEdittextID;

    
    public final TextView passwordTextviewID;

    
    public final TextInputLayout passwordinputLayoutID;

    
    public final TextView proceedButtonID;

    private PasswordLayoutBinding(CardView rootView, TextView cancelButtonID,
            TextInputEditText passwordEdittextID, TextView passwordTextviewID,
            TextInputLayout passwordinputLayoutID, TextView proceedButtonID) {
        this.rootView = rootView;
        this.cancelButtonID = cancelButtonID;
        this.passwordEdittextID = passwordEdittextID;
        this.passwordTextviewID = passwordTextviewID;
        this.passwordinputLayoutID = passwordinputLayoutID;
        this.proceedButtonID = proceedButtonID;
    }

    /**
     * Returns the CardView type rather than View, so callers get card-specific methods without a
     * cast.
     */
    @Override
    public CardView getRoot() {
        return rootView;
    }

    
    public static PasswordLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    /**
     * The inflater receives parent only for layout parameters. Attaching is done by the explicit
     * addView below, so the root is added at most once.
     */
    public static PasswordLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.password_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    public static PasswordLayoutBinding bind(View rootView) {
        // A missing view breaks out of the block; its id is then reported.
        int id;
        missingId: {
            id = R.id.cancel_buttonID;
            TextView cancelButtonID = rootView.findViewById(id);
            if (cancelButtonID == null) {
                break missingId;
            }

            // The edit text is found by its own id anywhere under the root, not through the input
            // layout, so this check is independent of the TextInputLayout lookup that follows.
            id = R.id.password_edittextID;
            TextInputEditText passwordEdittextID = rootView.findViewById(id);
            if (passwordEdittextID == null) {
                break missingId;
            }

            id = R.id.password_textviewID;
            TextView passwordTextviewID = rootView.findViewById(id);
            if (passwordTextviewID == null) {
                break missingId;
            }

            id = R.id.passwordinput_layoutID;
            TextInputLayout passwordinputLayoutID = rootView.findViewById(id);
            if (passwordinputLayoutID == null) {
                break missingId;
            }

            id = R.id.proceed_buttonID;
            TextView proceedButtonID = rootView.findViewById(id);
            if (proceedButtonID == null) {
                break missingId;
            }

            return new PasswordLayoutBinding((CardView) rootView, cancelButtonID,
                    passwordEdittextID, passwordTextviewID, passwordinputLayoutID, proceedButtonID);
        }
        // With the edit text absent, id still holds R.id.password_edittextID, and the message
        // reads "Missing required view with ID: <package>:id/password_edittextID".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
