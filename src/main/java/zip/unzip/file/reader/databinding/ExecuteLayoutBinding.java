/*
 * Wraps the views of R.layout.execute_layout, a CardView root holding a LottieAnimationView and a
 * TextView, in one object so callers reach them through final fields. Either inflate overload
 * leads to bind, which looks both children up under the root and builds the instance. A root that
 * lacks either child ends in a NullPointerException naming the absent id.
 */
package zip.unzip.file.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import zip.unzip.file.reader.R;

public final class ExecuteLayoutBinding implements ViewBinding { private final CardView rootView;

    
    public final LottieAnimationView executeAnimationviewID;

    
    public final TextView executeTextviewID;

    private ExecuteLayoutBinding(CardView rootView, LottieAnimationView executeAnimationviewID,
            TextView executeTextviewID) {
        this.rootView = rootView;
        this.executeAnimationviewID = executeAnimationviewID;
        this.executeTextviewID = executeTextviewID;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    
    public static ExecuteLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    public static ExecuteLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false still lets the parent supply layout parameters while leaving the attach
        // step to this method. If attachToParent is true, parent must not be null, because addView
        // is called on it.
        View root = inflater.inflate(R.layout.execute_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    public static ExecuteLayoutBinding bind(View rootView) {
        // A missing view breaks out of the block; its id is then reported.
        int id;
        missingId: {
            id = R.id.execute_animationviewID;
            LottieAnimationView executeAnimationviewID = rootView.findViewById(id);
            if (executeAnimationviewID == null) {
                break missingId;
            }

            id = R.id.execute_textviewID;
            TextView executeTextviewID = rootView.findViewById(id);
            if (executeTextviewID == null) {
                break missingId;
            }

            return new ExecuteLayoutBinding((CardView) rootView, executeAnimationviewID,
                    executeTextviewID);
        }
        // getResourceName yields a "package:type/entry" string, so a missing text view is reported
        // as "Missing required view with ID: <package>:id/execute_textviewID" rather than as a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
