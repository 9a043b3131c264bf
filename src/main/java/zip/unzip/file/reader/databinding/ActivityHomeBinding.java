/*
 * Turns the activity_home layout into typed view references. Either inflate overload builds the
 * view tree from R.layout.activity_home, adds it to a parent if asked, and hands it to bind. bind
 * looks up fifty child views by ID and throws a NullPointerException naming the first one it
 * cannot find. On success it passes the root, cast to ConstraintLayout, and every found view to
 * the private constructor. A caller therefore gets either a complete instance with all final
 * fields set, or an exception and no instance at all. getRoot returns that root.
 */
package zip.unzip.file.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import zip.unzip.file.reader.R;

/**
 * Every field is final and is set once by the private constructor, which only bind calls, so an
 * instance cannot be built with a view missing or swapped later.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; kept private, exposed through getRoot, and
   * not among the views looked up by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field holds the view found under the R.id constant of the same name; bind
   * builds the instance only after every lookup returned non-null, which backs the NonNull
   * annotations.
   */
  @NonNull
  public final ConstraintLayout AudiosId;

  @NonNull
  public final ConstraintLayout ImagesId;

  @NonNull
  public final ConstraintLayout PdfFileId;

  @NonNull
  public final ConstraintLayout PptFileId;

  @NonNull
  public final ConstraintLayout TextFileId;

  @NonNull
  public final ConstraintLayout VideosId;

  @NonNull
  public final ConstraintLayout XlsFileId;

  @NonNull
  public final ConstraintLayout ZiPFiles;

  @NonNull
  public final TextView audiotv;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout directoryfiles;

  @NonNull
  public final TextView dirtv;

  @NonNull
  public final ConstraintLayout docFileId;

  @NonNull
  public final TextView doctv;

  @NonNull
  public final ConstraintLayout driectoryprnt;

  @NonNull
  public final ConstraintLayout firstprnt;

  /**
   * Found under R.id.home_adcontainerID, so the field name differs from the ID name; look for the
   * ID, not the field, when editing the layout.
   */
  @NonNull
  public final FrameLayout homeAdcontainerID;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewunzip;

  @NonNull
  public final ConstraintLayout imageprnt;

  @NonNull
  public final TextView imagestv;

  @NonNull
  public final ImageView mainicongif;

  /**
   * Typed as ScrollView: the assignment in bind casts the lookup result, so a view of another
   * class under R.id.mainscrolling throws ClassCastException there rather than being stored.
   */
  @NonNull
  public final ScrollView mainscrolling;

  @NonNull
  public final ConstraintLayout midprnt;

  @NonNull
  public final ConstraintLayout mp3prnt;

  @NonNull
  public final ConstraintLayout mp4prnt;

  @NonNull
  public final ConstraintLayout myfilesprnt;

  /**
   * oneiv through oneiv9 are nine separate required ImageViews; removing any one of their IDs from
   * the layout makes bind throw.
   */
  @NonNull
  public final ImageView oneiv;

  @NonNull
  public final ImageView oneiv2;

  @NonNull
  public final ImageView oneiv3;

  @NonNull
  public final ImageView oneiv4;

  @NonNull
  public final ImageView oneiv5;

  @NonNull
  public final ImageView oneiv6;

  @NonNull
  public final ImageView oneiv7;

  @NonNull
  public final ImageView oneiv8;

  @NonNull
  public final ImageView oneiv9;

  @NonNull
  public final ConstraintLayout parttwoprnt;

  @NonNull
  public final TextView pdftv;

  @NonNull
  public final ConstraintLayout pptprnt;

  @NonNull
  public final TextView ppttv;

  @NonNull
  public final ConstraintLayout secondprnt;

  @NonNull
  public final ConstraintLayout textprnt;

  @NonNull
  public final TextView texttv;

  @NonNull
  public final ConstraintLayout topprnt;

  @NonNull
  public final ConstraintLayout unzipFiles;

  @NonNull
  public final TextView unziptv;

  @NonNull
  public final TextView videotv;

  @NonNull
  public final ConstraintLayout xlsprnt;

  @NonNull
  public final TextView xlstv;

  @NonNull
  public final TextView ziptv;

  /**
   * Many parameters share a type (ConstraintLayout, TextView or ImageView) and bind passes them by
   * position, so reordering parameters of the same type still compiles but stores views in the
   * wrong fields; keep this order in step with the call in bind.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout AudiosId, @NonNull ConstraintLayout ImagesId,
      @NonNull ConstraintLayout PdfFileId, @NonNull ConstraintLayout PptFileId,
      @NonNull ConstraintLayout TextFileId, @NonNull ConstraintLayout VideosId,
      @NonNull ConstraintLayout XlsFileId, @NonNull ConstraintLayout ZiPFiles,
      @NonNull TextView audiotv, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout directoryfiles, @NonNull TextView dirtv,
      @NonNull ConstraintLayout docFileId, @NonNull TextView doctv,
      @NonNull ConstraintLayout driectoryprnt, @NonNull ConstraintLayout firstprnt,
      @NonNull FrameLayout homeAdcontainerID, @NonNull ImageView imageView,
      @NonNull ImageView imageViewunzip, @NonNull ConstraintLayout imageprnt,
      @NonNull TextView imagestv, @NonNull ImageView mainicongif,
      @NonNull ScrollView mainscrolling, @NonNull ConstraintLayout midprnt,
      @NonNull ConstraintLayout mp3prnt, @NonNull ConstraintLayout mp4prnt,
      @NonNull ConstraintLayout myfilesprnt, @NonNull ImageView oneiv, @NonNull ImageView oneiv2,
      @NonNull ImageView oneiv3, @NonNull ImageView oneiv4, @NonNull ImageView oneiv5,
      @NonNull ImageView oneiv6, @NonNull ImageView oneiv7, @NonNull ImageView oneiv8,
      @NonNull ImageView oneiv9, @NonNull ConstraintLayout parttwoprnt, @NonNull TextView pdftv,
      @NonNull ConstraintLayout pptprnt, @NonNull TextView ppttv,
      @NonNull ConstraintLayout secondprnt, @NonNull ConstraintLayout textprnt,
      @NonNull TextView texttv, @NonNull ConstraintLayout topprnt,
      @NonNull ConstraintLayout unzipFiles, @NonNull TextView unziptv, @NonNull TextView videotv,
      @NonNull ConstraintLayout xlsprnt, @NonNull TextView xlstv, @NonNull TextView ziptv) {
    this.rootView = rootView;
    this.AudiosId = AudiosId;
    this.ImagesId = ImagesId;
    this.PdfFileId = PdfFileId;
    this.PptFileId = PptFileId;
    this.TextFileId = TextFileId;
    this.VideosId = VideosId;
    this.XlsFileId = XlsFileId;
    this.ZiPFiles = ZiPFiles;
    this.audiotv = audiotv;
    this.constraintLayout = constraintLayout;
    this.directoryfiles = directoryfiles;
    this.dirtv = dirtv;
    this.docFileId = docFileId;
    this.doctv = doctv;
    this.driectoryprnt = driectoryprnt;
    this.firstprnt = firstprnt;
    this.homeAdcontainerID = homeAdcontainerID;
    this.imageView = imageView;
    this.imageViewunzip = imageViewunzip;
    this.imageprnt = imageprnt;
    this.imagestv = imagestv;
    this.mainicongif = mainicongif;
    this.mainscrolling = mainscrolling;
    this.midprnt = midprnt;
    this.mp3prnt = mp3prnt;
    this.mp4prnt = mp4prnt;
    this.myfilesprnt = myfilesprnt;
    this.oneiv = oneiv;
    this.oneiv2 = oneiv2;
    this.oneiv3 = oneiv3;
    this.oneiv4 = oneiv4;
    this.oneiv5 = oneiv5;
    this.oneiv6 = oneiv6;
    this.oneiv7 = oneiv7;
    this.oneiv8 = oneiv8;
    this.oneiv9 = oneiv9;
    this.parttwoprnt = parttwoprnt;
    this.pdftv = pdftv;
    this.pptprnt = pptprnt;
    this.ppttv = ppttv;
    this.secondprnt = secondprnt;
    this.textprnt = textprnt;
    this.texttv = texttv;
    this.topprnt = topprnt;
    this.unzipFiles = unzipFiles;
    this.unziptv = unziptv;
    this.videotv = videotv;
    this.xlsprnt = xlsprnt;
    this.xlstv = xlstv;
    this.ziptv = ziptv;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
   * ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach; with no parent, LayoutInflater cannot build
   * LayoutParams for the root from its layout_ attributes in XML.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater only so it can build LayoutParams for the root, and always
   * with attachToRoot false; attaching here with addView keeps the returned root as the inflated
   * view, because inflating with attachToRoot true would return the parent instead.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Errors in the layout XML itself surface here as an inflation exception, before any ID is
    // checked.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, but its lookups search only root and its descendants, so
    // attaching does not change what it finds.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds all fifty required IDs; it need not come from
   * inflate, so a view inflated elsewhere from the same layout also works.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id is overwritten before each lookup, so when a null result breaks out of the block it still
    // holds the ID that failed; the success path returns from inside the block, so the code after
    // it runs only on failure.
    missingId: {
      id = R.id.AudiosId;
      // findViewById checks rootView itself and then its descendants and returns the first match,
      // so a second view with the same ID further along the tree is never the one bound.
      ConstraintLayout AudiosId = rootView.findViewById(id);
      if (AudiosId == null) {
        break missingId;
      }

      id = R.id.ImagesId;
      ConstraintLayout ImagesId = rootView.findViewById(id);
      if (ImagesId == null) {
        break missingId;
      }

      id = R.id.PdfFileId;
      ConstraintLayout PdfFileId = rootView.findViewById(id);
      if (PdfFileId == null) {
        break missingId;
      }

      id = R.id.PptFileId;
      ConstraintLayout PptFileId = rootView.findViewById(id);
      if (PptFileId == null) {
        break missingId;
      }

      id = R.id.TextFileId;
      ConstraintLayout TextFileId = rootView.findViewById(id);
      if (TextFileId == null) {
        break missingId;
      }

      id = R.id.VideosId;
      ConstraintLayout VideosId = rootView.findViewById(id);
      if (VideosId == null) {
        break missingId;
      }

      id = R.id.XlsFileId;
      ConstraintLayout XlsFileId = rootView.findViewById(id);
      if (XlsFileId == null) {
        break missingId;
      }

      id = R.id.ZiPFiles;
      ConstraintLayout ZiPFiles = rootView.findViewById(id);
      if (ZiPFiles == null) {
        break missingId;
      }

      id = R.id.audiotv;
      TextView audiotv = rootView.findViewById(id);
      if (audiotv == null) {
        break missingId;
      }

      // constraintLayout is a child found under R.id.constraintLayout and is a different view from
      // the root, which is never looked up by ID.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.directoryfiles;
      ConstraintLayout directoryfiles = rootView.findViewById(id);
      if (directoryfiles == null) {
        break missingId;
      }

      id = R.id.dirtv;
      TextView dirtv = rootView.findViewById(id);
      if (dirtv == null) {
        break missingId;
      }

      id = R.id.docFileId;
      ConstraintLayout docFileId = rootView.findViewById(id);
      if (docFileId == null) {
        break missingId;
      }

      id = R.id.doctv;
      TextView doctv = rootView.findViewById(id);
      if (doctv == null) {
        break missingId;
      }

      id = R.id.driectoryprnt;
      ConstraintLayout driectoryprnt = rootView.findViewById(id);
      if (driectoryprnt == null) {
        break missingId;
      }

      id = R.id.firstprnt;
      ConstraintLayout firstprnt = rootView.findViewById(id);
      if (firstprnt == null) {
        break missingId;
      }

      id = R.id.home_adcontainerID;
      FrameLayout homeAdcontainerID = rootView.findViewById(id);
      if (homeAdcontainerID == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewunzip;
      ImageView imageViewunzip = rootView.findViewById(id);
      if (imageViewunzip == null) {
        break missingId;
      }

      id = R.id.imageprnt;
      ConstraintLayout imageprnt = rootView.findViewById(id);
      if (imageprnt == null) {
        break missingId;
      }

      id = R.id.imagestv;
      TextView imagestv = rootView.findViewById(id);
      if (imagestv == null) {
        break missingId;
      }

      // Like every lookup here, this checks only that the view exists and has the declared class,
      // not its content.
      id = R.id.mainicongif;
      ImageView mainicongif = rootView.findViewById(id);
      if (mainicongif == null) {
        break missingId;
      }

      id = R.id.mainscrolling;
      ScrollView mainscrolling = rootView.findViewById(id);
      if (mainscrolling == null) {
        break missingId;
      }

      id = R.id.midprnt;
      ConstraintLayout midprnt = rootView.findViewById(id);
      if (midprnt == null) {
        break missingId;
      }

      id = R.id.mp3prnt;
      ConstraintLayout mp3prnt = rootView.findViewById(id);
      if (mp3prnt == null) {
        break missingId;
      }

      id = R.id.mp4prnt;
      ConstraintLayout mp4prnt = rootView.findViewById(id);
      if (mp4prnt == null) {
        break missingId;
      }

      id = R.id.myfilesprnt;
      ConstraintLayout myfilesprnt = rootView.findViewById(id);
      if (myfilesprnt == null) {
        break missingId;
      }

      id = R.id.oneiv;
      ImageView oneiv = rootView.findViewById(id);
      if (oneiv == null) {
        break missingId;
      }

      id = R.id.oneiv2;
      ImageView oneiv2 = rootView.findViewById(id);
      if (oneiv2 == null) {
        break missingId;
      }

      id = R.id.oneiv3;
      ImageView oneiv3 = rootView.findViewById(id);
      if (oneiv3 == null) {
        break missingId;
      }

      id = R.id.oneiv4;
      ImageView oneiv4 = rootView.findViewById(id);
      if (oneiv4 == null) {
        break missingId;
      }

      id = R.id.oneiv5;
      ImageView oneiv5 = rootView.findViewById(id);
      if (oneiv5 == null) {
        break missingId;
      }

      id = R.id.oneiv6;
      ImageView oneiv6 = rootView.findViewById(id);
      if (oneiv6 == null) {
        break missingId;
      }

      id = R.id.oneiv7;
      ImageView oneiv7 = rootView.findViewById(id);
      if (oneiv7 == null) {
        break missingId;
      }

      id = R.id.oneiv8;
      ImageView oneiv8 = rootView.findViewById(id);
      if (oneiv8 == null) {
        break missingId;
      }

      id = R.id.oneiv9;
      ImageView oneiv9 = rootView.findViewById(id);
      if (oneiv9 == null) {
        break missingId;
      }

      id = R.id.parttwoprnt;
      ConstraintLayout parttwoprnt = rootView.findViewById(id);
      if (parttwoprnt == null) {
        break missingId;
      }

      id = R.id.pdftv;
      TextView pdftv = rootView.findViewById(id);
      if (pdftv == null) {
        break missingId;
      }

      id = R.id.pptprnt;
      ConstraintLayout pptprnt = rootView.findViewById(id);
      if (pptprnt == null) {
        break missingId;
      }

      id = R.id.ppttv;
      TextView ppttv = rootView.findViewById(id);
      if (ppttv == null) {
        break missingId;
      }

      id = R.id.secondprnt;
      ConstraintLayout secondprnt = rootView.findViewById(id);
      if (secondprnt == null) {
        break missingId;
      }

      id = R.id.textprnt;
      ConstraintLayout textprnt = rootView.findViewById(id);
      if (textprnt == null) {
        break missingId;
      }

      id = R.id.texttv;
      TextView texttv = rootView.findViewById(id);
      if (texttv == null) {
        break missingId;
      }

      id = R.id.topprnt;
      ConstraintLayout topprnt = rootView.findViewById(id);
      if (topprnt == null) {
        break missingId;
      }

      id = R.id.unzipFiles;
      ConstraintLayout unzipFiles = rootView.findViewById(id);
      if (unzipFiles == null) {
        break missingId;
      }

      id = R.id.unziptv;
      TextView unziptv = rootView.findViewById(id);
      if (unziptv == null) {
        break missingId;
      }

      id = R.id.videotv;
      TextView videotv = rootView.findViewById(id);
      if (videotv == null) {
        break missingId;
      }

      id = R.id.xlsprnt;
      ConstraintLayout xlsprnt = rootView.findViewById(id);
      if (xlsprnt == null) {
        break missingId;
      }

      id = R.id.xlstv;
      TextView xlstv = rootView.findViewById(id);
      if (xlstv == null) {
        break missingId;
      }

      // Last lookup: a missing ziptv is reported only if all forty-nine earlier views were found,
      // because lookups stop at the first null.
      id = R.id.ziptv;
      TextView ziptv = rootView.findViewById(id);
      if (ziptv == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout, or it throws ClassCastException here
      // after all lookups have passed; the argument order mirrors the constructor's parameter list
      // one for one.
      return new ActivityHomeBinding((ConstraintLayout) rootView, AudiosId, ImagesId, PdfFileId,
          PptFileId, TextFileId, VideosId, XlsFileId, ZiPFiles, audiotv, constraintLayout,
          directoryfiles, dirtv, docFileId, doctv, driectoryprnt, firstprnt, homeAdcontainerID,
          imageView, imageViewunzip, imageprnt, imagestv, mainicongif, mainscrolling, midprnt,
          mp3prnt, mp4prnt, myfilesprnt, oneiv, oneiv2, oneiv3, oneiv4, oneiv5, oneiv6, oneiv7,
          oneiv8, oneiv9, parttwoprnt, pdftv, pptprnt, ppttv, secondprnt, textprnt, texttv, topprnt,
          unzipFiles, unziptv, videotv, xlsprnt, xlstv, ziptv);
    }
    // Reached only after a break. For example, if AudiosId is found but ImagesId is not, id equals
    // R.id.ImagesId when the block exits, and getResourceName turns that number into a name of the
    // form package:id/ImagesId for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, and its message joins the fixed prefix and the
    // resource name from the step above, so logs show the failing ID by name rather than by
    // number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
