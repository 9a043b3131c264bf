/*
 * Turns the delete_layout layout into typed references to four TextViews under a CardView root,
 * found under deletedesc_textviewID, deletetitle_textviewID, no_buttonID and yes_buttonID. inflate
 * builds the tree and calls bind. bind checks the four IDs in that order and throws a
 * NullPointerException naming the first one absent. Only when all four are found does it build the
 * immutable instance.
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

public final class DeleteLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView deletedescTextviewID;

  @NonNull
  public final TextView deletetitleTextviewID;

  @NonNull
  public final TextView noButtonID;

  @NonNull
  public final TextView yesButtonID;

  /**
   * All four non-root parameters are TextViews passed by position from bind, so swapping two of
   * them, here or in the call, compiles but stores the wrong view in each field.
   */
  private DeleteLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView deletedescTextviewID, @NonNull TextView deletetitleTextviewID,
      @NonNull TextView noButtonID, @NonNull TextView yesButtonID) {
    this.rootView = rootView;
    this.deletedescTextviewID = deletedescTextviewID;
    this.deletetitleTextviewID = deletetitleTextviewID;
    this.noButtonID = noButtonID;
    this.yesButtonID = yesButtonID;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the CardView is returned instead of parent; addView attaches it
    // afterward, and parent must then be non-null.
    View root = inflater.inflate(R.layout.delete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.deletedesc_textviewID;
      TextView deletedescTextviewID = rootView.findViewById(id);
      if (deletedescTextviewID == null) {
        break missingId;
      }

      id = R.id.deletetitle_textviewID;
      TextView deletetitleTextviewID = rootView.findViewById(id);
      if (deletetitleTextviewID == null) {
        break missingId;
      }

      id = R.id.no_buttonID;
      TextView noButtonID = rootView.findViewById(id);
      if (noButtonID == null) {
        break missingId;
      }

      id = R.id.yes_buttonID;
      TextView yesButtonID = rootView.findViewById(id);
      if (yesButtonID == null) {
        break missingId;
      }

      // Needs rootView to be a CardView, or it throws ClassCastException after all four lookups
      // passed.
      return new DeleteLayoutBinding((CardView) rootView, deletedescTextviewID,
          deletetitleTextviewID, noButtonID, yesButtonID);
    }
    // Example: if the first three views are found but yes_buttonID is absent, id is
    // R.id.yes_buttonID and the message ends with its package:id/yes_buttonID name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
