/*
 * View binding for the activity_files layout. It inflates the layout or takes an existing root,
 * looks up each required child by ID and keeps the children in final fields, so callers reach them
 * without repeated findViewById calls. bind checks the children in a fixed order and stops at the
 * first missing one, throwing an exception that names that view's resource. The root must be a
 * ConstraintLayout, and it also serves as filesparentLayoutID.
 */
package zip.unzip.file.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import zip.unzip.file.reader.R;

public final class ActivityFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout filesAdcontainerID;

  @NonNull
  public final BottomNavigationView filesBottomnavigationviewID;

  @NonNull
  public final RecyclerView filesRecyclerviewID;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout filesparentLayoutID;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline21;

  @NonNull
  public final ImageView nofileImageviewID;

  @NonNull
  public final TextView nofileTextviewID;

  /**
   * Private, so instances come only from bind, after every looked-up view was found non-null.
   */
  private ActivityFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout filesAdcontainerID,
      @NonNull BottomNavigationView filesBottomnavigationviewID,
      @NonNull RecyclerView filesRecyclerviewID, @NonNull ConstraintLayout filesparentLayoutID,
      @NonNull Guideline guideline15, @NonNull Guideline guideline21,
      @NonNull ImageView nofileImageviewID, @NonNull TextView nofileTextviewID) {
    this.rootView = rootView;
    this.filesAdcontainerID = filesAdcontainerID;
    this.filesBottomnavigationviewID = filesBottomnavigationviewID;
    this.filesRecyclerviewID = filesRecyclerviewID;
    this.filesparentLayoutID = filesparentLayoutID;
    this.guideline15 = guideline15;
    this.guideline21 = guideline21;
    this.nofileImageviewID = nofileImageviewID;
    this.nofileTextviewID = nofileTextviewID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created unattached and nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches manually below, so bind always receives the layout's own root
    // rather than the parent. The parent must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilesBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was missing.
    int id;
    // Labeled block: any break skips the constructor and drops to the throw after the block.
    missingId: {
      id = R.id.files_adcontainerID;
      FrameLayout filesAdcontainerID = rootView.findViewById(id);
      if (filesAdcontainerID == null) {
        break missingId;
      }

      id = R.id.files_bottomnavigationviewID;
      BottomNavigationView filesBottomnavigationviewID = rootView.findViewById(id);
      if (filesBottomnavigationviewID == null) {
        break missingId;
      }

      id = R.id.files_recyclerviewID;
      RecyclerView filesRecyclerviewID = rootView.findViewById(id);
      if (filesRecyclerviewID == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout filesparentLayoutID = (ConstraintLayout) rootView;

      id = R.id.guideline15;
      Guideline guideline15 = rootView.findViewById(id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.guideline21;
      Guideline guideline21 = rootView.findViewById(id);
      if (guideline21 == null) {
        break missingId;
      }

      id = R.id.nofile_imageviewID;
      ImageView nofileImageviewID = rootView.findViewById(id);
      if (nofileImageviewID == null) {
        break missingId;
      }

      id = R.id.nofile_textviewID;
      TextView nofileTextviewID = rootView.findViewById(id);
      if (nofileTextviewID == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the root and filesparentLayoutID refer to
      // the same layout.
      return new ActivityFilesBinding((ConstraintLayout) rootView, filesAdcontainerID,
          filesBottomnavigationviewID, filesRecyclerviewID, filesparentLayoutID, guideline15,
          guideline21, nofileImageviewID, nofileTextviewID);
    }
    // Example: if guideline21 is absent, id still holds R.id.guideline21, and getResourceName
    // returns its full name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
