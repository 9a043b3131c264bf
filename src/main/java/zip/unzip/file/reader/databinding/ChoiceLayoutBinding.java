/*
 * Turns the choice_layout layout into typed references to two TextViews, normalButtonID and
 * protectedButtonID, under a CardView root. inflate builds the tree and calls bind. bind returns
 * an instance only when both IDs are found, and otherwise throws a NullPointerException naming the
 * missing one.
 */
package zip.unzip.file.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import zip.unzip.file.reader.R;

public final class ChoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView normalButtonID;

  @NonNull
  public final TextView protectedButtonID;

  private ChoiceLayoutBinding(@NonNull CardView rootView, @NonNull TextView normalButtonID,
      @NonNull TextView protectedButtonID) {
    this.rootView = rootView;
    this.normalButtonID = normalButtonID;
    this.protectedButtonID = protectedButtonID;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the CardView itself comes back; addView then attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.choice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The XML IDs use underscores, normal_buttonID and protected_buttonID, while the fields are
      // named normalButtonID and protectedButtonID.
      id = R.id.normal_buttonID;
      TextView normalButtonID = rootView.findViewById(id);
      if (normalButtonID == null) {
        break missingId;
      }

      id = R.id.protected_buttonID;
      TextView protectedButtonID = rootView.findViewById(id);
      if (protectedButtonID == null) {
        break missingId;
      }

      // The root must be a CardView; any other class throws ClassCastException here, after both
      // lookups succeeded.
      return new ChoiceLayoutBinding((CardView) rootView, normalButtonID, protectedButtonID);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
