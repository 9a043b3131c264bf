/*
 * Gives typed access to R.layout.loading_layout: a CardView root with a TextView and a
 * LottieAnimationView. inflate builds the tree and calls bind, which requires both children and
 * otherwise throws, naming the first absent id.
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

public final class LoadingLayoutBinding implements ViewBinding { private final CardView rootView;

    
    public final TextView loadingTextviewID;

    
    public final LottieAnimationView loadingprogressbarID;

    private LoadingLayoutBinding(CardView rootView, TextView loadingTextviewID,
            LottieAnimationView loadingprogressbarID) {
        this.rootView = rootView;
        this.loadingTextviewID = loadingTextviewID;
        this.loadingprogressbarID = loadingprogressbarID;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    
    /**
     * Same as inflate(inflater, null, false): the root stays detached, and the caller must place
     * getRoot() in a hierarchy itself.
     */
    public static LoadingLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    public static LoadingLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.loading_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    public static LoadingLayoutBinding bind(View rootView) {
        // A missing view breaks out of the block; its id is then reported.
        int id;
        missingId: {
            id = R.id.loading_textviewID;
            TextView loadingTextviewID = rootView.findViewById(id);
            if (loadingTextviewID == null) {
                break missingId;
            }

            // This is checked after the text view, so a layout missing both children reports
            // loading_textviewID, not loadingprogressbarID.
            id = R.id.loadingprogressbarID;
            LottieAnimationView loadingprogressbarID = rootView.findViewById(id);
            if (loadingprogressbarID == null) {
                break missingId;
            }

            // Reaching this line means both lookups returned non-null views, so every public field
            // of the binding is non-null.
            return new LoadingLayoutBinding((CardView) rootView, loadingTextviewID,
                    loadingprogressbarID);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
