/*
 * Runs the app's home screen. On launch it shows a privacy dialog on first run, rounds the storage
 * size, shows a banner ad when online and checks for an immediate in-app update. Taps on eleven
 * tiles become launches of FilesActivity with a "status" extra naming the category. Each tile
 * first needs both storage permissions. Without them it shows an explanation dialog whose OK
 * button requests them under a per-tile code, and onRequestPermissionsResult repeats that tile's
 * flow once the first result is granted. On the way to the list, the shared interstitial held
 * statically by InterstitialAdLoader may be shown, with the adDialog loading dialog and the ad's
 * listener reused by every tile. Declining the privacy policy or the update, or confirming the
 * exit prompt, ends the task through finishAffinity and System.exit.
 */
package zip.unzip.file.reader;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import java.text.DecimalFormat;
import java.util.Objects;

import zip.unzip.file.reader.databinding.ActivityHomeBinding;
import zip.unzip.file.reader.databinding.LoadingLayoutBinding;
import zip.unzip.file.reader.databinding.PermissionLayoutBinding;
import zip.unzip.file.reader.databinding.PrivacyDialogBinding;

public class HomeActivity extends AppCompatActivity {
    /**
     * One request code per tile. The tile's OK button passes it to requestPermissions, and
     * onRequestPermissionsResult compares it to decide which category to open after a grant. The
     * values only need to differ from one another. Every use goes through these fields, so
     * renumbering them needs no other change.
     */
    private int PERMISSION_CODE_AUDIO = 1, PERMISSION_CODE_IMAGES = 2,
            PERMISSION_CODE_VIDEOS = 3, PERMISSION_CODE_DOC = 4,
            PERMISSION_CODE_XLS = 5, PERMISSION_CODE_PPT = 6, PERMISSION_CODE_PDF = 7,
            PERMISSION_CODE_TXT = 8, PERMISSION_CODE_DIRECTORY = 9, PERMISSION_CODE_ZIP = 10,
            PERMISSION_CODE_UNZIP = 11;

    /**
     * Filled once in onCreate from StatFs and never refreshed. totalBytes holds the rounded
     * nominal capacity and freeBytes the bytes available to the app. usedBytes is their
     * difference, so it also counts the gap between the nominal size and what the volume actually
     * reports.
     */
    private long usedBytes, totalBytes, freeBytes;
    /**
     * Created only when checkConnectivity returned true during onCreate. Offline it stays null and
     * the banner container is hidden instead.
     */
    private AdView homeAdView;
    /**
     * The application object cast to InterstitialAdLoader. Each ad path calls interstitialSetup on
     * it, while the ad itself is read from the static field InterstitialAdLoader.interstitialAd
     * rather than through this reference.
     */
    private InterstitialAdLoader loader;
    /**
     * The loading layout binding, its builder and the adDialog below are rebuilt on every ad
     * attempt. They are fields because the AdListener callbacks and the delayed Runnable dismiss
     * adDialog after the click handler has returned. A newer attempt replaces the reference that
     * older callbacks will dismiss.
     */
    private LoadingLayoutBinding loadingLayoutBinding;
    private AlertDialog.Builder adDialogBuilder;
    /**
     * appExitDialog is a field, not a local, because the Yes and No listeners in onBackPressed
     * dismiss it through this reference. It is assigned before show, so it is already set by the
     * time either button can be pressed.
     */
    private AlertDialog adDialog, appExitDialog;
    /**
     * Holds only the most recent permission explanation layout. Each dialog wires the OK button of
     * its own freshly inflated binding, so overwriting this field does not unhook an earlier
     * dialog's button.
     */
    private PermissionLayoutBinding permissionLayoutBinding;
    /**
     * Root binding for the home layout. Every tile, label, animation target and the banner
     * container are reached through it.
     */
    private ActivityHomeBinding activityHomeBinding;
    /**
     * Created in onCreate and used again in onResume. That works because onResume always follows
     * onCreate for a new instance.
     */
    private AppUpdateManager appUpdateManager;
    private long backPressedTime;
    /**
     * adCount sets how often the category tiles show ads. It starts at 1, which is odd, so the
     * first tap opens the list directly. Every visit increments it, so an interstitial is
     * attempted on every second tap. The zip and unzip tiles neither read nor change it.
     * IN_APP_UPDATE_REQUEST_CODE is passed to startUpdateFlowForResult. It shares its value with
     * PERMISSION_CODE_AUDIO without conflict, because permission results and activity results come
     * back through different callbacks.
     */
    private int adCount = 1, IN_APP_UPDATE_REQUEST_CODE = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated and handed to setContentView before any of the binding's views
        // are touched below.
        activityHomeBinding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(activityHomeBinding.getRoot());

        // The FirstRun preferences file holds a single flag. A missing key reads as true, so a
        // fresh install or cleared app data shows the privacy dialog.
        SharedPreferences preferences = getSharedPreferences("FirstRun", MODE_PRIVATE);

        boolean isFirstRun = preferences.getBoolean("isFirstRun", true);

        // privacyPolicy only shows a dialog and returns, so the rest of onCreate still builds the
        // screen underneath it. The flag turns false only when Accept is pressed, so leaving any
        // other way shows the dialog again on the next launch.
        if (isFirstRun) {
            privacyPolicy();
        }

        // Throws ClassCastException at startup unless the application class is an
        // InterstitialAdLoader, because the cast is unchecked until runtime.
        loader = ((InterstitialAdLoader) getApplicationContext());

        // Reads the primary external storage volume. The figures are taken only here, so space
        // freed or used while the activity lives is not reflected until it is recreated.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());

        // Round the reported capacity up to the next nominal storage size
        this.totalBytes = stat.getTotalBytes();
        // Worked example: a volume reporting 119,000,000,000 bytes fails the 64 GiB bound of
        // 68,719,476,736 and passes the next test, so totalBytes becomes 137,438,953,472. The
        // tests run in ascending order, so the first bound at or above the reported size wins.
        // Anything above 1 TiB matches no branch and keeps its reported value.
        if (this.totalBytes <= 4294967296L) {
            //    4 Gb 2^32 4L,294L,967L,296
            this.totalBytes = 4294967296L;
        } else if (this.totalBytes <= 8589934592L) {
            //    8 Gb 2^33 8L,589L,934L,592
            this.totalBytes = 8589934592L;
        } else if (this.totalBytes <= 17179869184L) {
            //    16 Gb 2^34 17L,179L,869L,184
            this.totalBytes = 17179869184L;
        } else if (this.totalBytes <= 34359738368L) {
            //    32 Gb 2^35 34L,359L,738L,368
            this.totalBytes = 34359738368L;
        } else if (this.totalBytes <= 68719476736L) {
            //    64 Gb 2^36 68L,719L,476L,736
            this.totalBytes = 68719476736L;
        } else if (this.totalBytes <= 137438953472L) {
            //    128 Gb 2^37 137L,438L,953L,472
            this.totalBytes = 137438953472L;
        } else if (this.totalBytes <= 274877906944L) {
            //    256 Gb 2^38 274L,877L,906L,944
            this.totalBytes = 274877906944L;
        } else if (this.totalBytes <= 549755813888L) {
            //    512 Gb 2^39 549L,755L,813L,888
            this.totalBytes = 549755813888L;
        } else if (this.totalBytes <= 1099511627776L) {
            //    1 Tb 2^40 1L,099L,511L,627L,776
            this.totalBytes = 1099511627776L;
        }


        // Bytes available to this app, which can be less than the raw free blocks on the volume.
        this.freeBytes = stat.getAvailableBytes();
        // With the example above and 30,000,000,000 bytes free, usedBytes is 107,438,953,472. The
        // result cannot be negative, because rounding only ever moves totalBytes up from a
        // reported total that is already at least the available bytes.
        this.usedBytes = this.totalBytes - this.freeBytes;


        // Four entrance animations loaded from anim resources. Each Animation object is given to
        // several views below, so views sharing one object start and run in step.
        Animation audioAnim = AnimationUtils.loadAnimation(this, R.anim.first_from_bottom);
        Animation dirAnim = AnimationUtils.loadAnimation(this, R.anim.second_from_bottom);
        Animation fileAnim = AnimationUtils.loadAnimation(this, R.anim.third_from_bottom);
        Animation zipAnim = AnimationUtils.loadAnimation(this, R.anim.fourth_from_bottom);

        // Each icon is paired with its label so both move as one unit. The media row and the PDF
        // and text tiles share audioAnim, the office documents use dirAnim, the directory tile
        // uses fileAnim, and zip and unzip use zipAnim.
        activityHomeBinding.AudiosId.setAnimation(audioAnim);
        activityHomeBinding.audiotv.setAnimation(audioAnim);
        activityHomeBinding.ImagesId.setAnimation(audioAnim);
        activityHomeBinding.imagestv.setAnimation(audioAnim);
        activityHomeBinding.VideosId.setAnimation(audioAnim);
        activityHomeBinding.videotv.setAnimation(audioAnim);

        activityHomeBinding.docFileId.setAnimation(dirAnim);
        activityHomeBinding.doctv.setAnimation(dirAnim);
        activityHomeBinding.XlsFileId.setAnimation(dirAnim);
        activityHomeBinding.xlstv.setAnimation(dirAnim);
        activityHomeBinding.PptFileId.setAnimation(dirAnim);
        activityHomeBinding.ppttv.setAnimation(dirAnim);

        activityHomeBinding.PdfFileId.setAnimation(audioAnim);
        activityHomeBinding.pdftv.setAnimation(audioAnim);
        activityHomeBinding.TextFileId.setAnimation(audioAnim);
        activityHomeBinding.texttv.setAnimation(audioAnim);

        activityHomeBinding.directoryfiles.setAnimation(fileAnim);
        activityHomeBinding.dirtv.setAnimation(fileAnim);

        activityHomeBinding.ZiPFiles.setAnimation(zipAnim);
        activityHomeBinding.ziptv.setAnimation(zipAnim);
        activityHomeBinding.unzipFiles.setAnimation(zipAnim);
        activityHomeBinding.unziptv.setAnimation(zipAnim);


        // Glide ties this load to the activity's lifecycle and plays the drawable into the header
        // image.
        Glide.with(this).load(R.drawable.maingif).into(activityHomeBinding.mainicongif);

        // The banner is built only when a usable transport exists at launch. If the network
        // appears later, the container stays hidden until the activity is recreated.
        if (checkConnectivity()) {
            homeAdView = new AdView(this);
            // The ad unit ID comes from a string resource, so it can differ per build without
            // changing this code.
            homeAdView.setAdUnitId(getString(R.string.banner_ad_id));
            activityHomeBinding.homeAdcontainerID.addView(homeAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // AdView needs both its unit ID and its size before loadAd. The size is set here after
            // adding the view to the container but before the request is sent.
            homeAdView.setAdSize(getAdSize());
            homeAdView.loadAd(adRequest);
        } else {
            activityHomeBinding.homeAdcontainerID.setVisibility(View.GONE);
        }

        appUpdateManager = AppUpdateManagerFactory.create(this);

        // The update check is asynchronous. Only a success listener is attached, so a failed check
        // is silently ignored and the app carries on.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // Only UPDATE_AVAILABLE starts a flow here. An immediate update that is already in
            // progress is picked up again in onResume.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {

                // Only the IMMEDIATE type is requested. If Play allows only a flexible update,
                // nothing is started and the app runs normally.
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // Request the update.
                    try {
                        // onActivityResult checks IN_APP_UPDATE_REQUEST_CODE. A failure to start
                        // the flow is only logged, and the app stays usable.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, IN_APP_UPDATE_REQUEST_CODE);

                    } catch (Exception e) {
                        // Handle the exception
                        e.printStackTrace();
                    }
                }
            }
        });

        // Audio tile, the model for the eight category tiles that follow. With permissions held it
        // either tries an ad or opens the list at once, and without them it explains and requests.
        // Trace from the start: adCount is 1, odd, so the list opens directly and adCount becomes
        // 2. The next category tap, on any tile, sees 2 and takes the ad path.
        activityHomeBinding.AudiosId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // READ and WRITE must both report granted. If either one is missing, the tile
                // takes the explanation branch even though the other is held.
                if (ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    // Offline, the ad steps are skipped, yet adCount still advances in that
                    // branch. This keeps the alternation tied to visits rather than to network
                    // state.
                    if (checkConnectivity()) {

                        // Even counts try an ad and odd counts go straight to the list. adCount
                        // starts at 1, so the first visit is never interrupted.
                        if (adCount % 2 == 0) {
                            // A fresh loading dialog is built for this attempt and stored in
                            // adDialog. The listener and the delayed Runnable both dismiss it
                            // later, after this handler has returned.
                            loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                            adDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                            adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                            loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                            adDialog = adDialogBuilder.create();
                            // Because back cannot close it, the user is held here until code
                            // dismisses it. Both the immediate show path and both outcomes of the
                            // delayed check end with a dismiss.
                            adDialog.setCancelable(false);
                            // requireNonNull fails fast with a NullPointerException if the dialog
                            // has no window. The transparent drawable lets the inflated layout
                            // draw its own background instead of the default dialog frame.
                            Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            // Set before show so the first appearance already uses the
                            // DialogAnimation style.
                            adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            adDialog.show();

                            // The interstitial is one static object shared by all tiles, and this
                            // call replaces whatever listener an earlier tap installed. The status
                            // extra sent when the ad closes is therefore this tile's. It is set
                            // before any show call, so it is in place when the ad opens and
                            // closes.
                            InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    // On the ad path, closing the ad is what opens the list.
                                    // interstitialSetup is called on the loader, adCount turns odd
                                    // so the next visit skips the ad, the loading dialog is
                                    // dismissed, and the audio list starts.
                                    super.onAdClosed();

                                    loader.interstitialSetup();
                                    ++adCount;
                                    adDialog.dismiss();
                                    Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                    intent.putExtra("status", "audio");
                                    startActivity(intent);

                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();

                                    // Dismisses the loading dialog as soon as the ad is on screen.
                                    // This matters for the delayed path, where show is called from
                                    // the Runnable rather than next to a dismiss.
                                    adDialog.dismiss();

                                }
                            });

                            // Immediate path: if the shared ad is already loaded, it is shown at
                            // once and the loading dialog is dismissed. The list then opens from
                            // onAdClosed, not here. The parity test repeats the outer one and is
                            // still true at this point.
                            if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                    && adCount % 2 == 0) {
                                InterstitialAdLoader.interstitialAd.show();
                                adDialog.dismiss();
                            } else {
                                // Not loaded yet: interstitialSetup is called, and the same test
                                // runs again after 5000 ms. The Handler is created on the main
                                // thread, where onClick runs, so the Runnable can safely touch the
                                // dialog and start activities.
                                loader.interstitialSetup();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Second look after the delay, using whatever state the
                                        // fields hold then. If the ad is loaded and the count is
                                        // even, it is shown and onAdClosed finishes the visit.
                                        // Otherwise the ad is abandoned, adCount advances and the
                                        // list opens directly, so a slow or failed ad costs at
                                        // most the 5 second wait.
                                        if ((InterstitialAdLoader.interstitialAd != null
                                                && InterstitialAdLoader.interstitialAd.isLoaded() && adCount % 2 == 0)) {
                                            InterstitialAdLoader.interstitialAd.show();
                                            adDialog.dismiss();
                                        } else {
                                            ++adCount;
                                            adDialog.dismiss();
                                            Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                            intent.putExtra("status", "audio");
                                            startActivity(intent);

                                        }
                                    }
                                }, 5000);
                            }

                        } else {

                            // Odd count, no ad. Raising adCount here makes the next visit even.
                            // For example, visits made with counts 1, 2, 3 and 4 try an ad on the
                            // second and fourth.
                            ++adCount;
                            Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                            intent.putExtra("status", "audio");
                            startActivity(intent);

                        }

                    } else {
                        ++adCount;
                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                        intent.putExtra("status", "audio");
                        startActivity(intent);

                    }


                } else {

                    // With permissions missing, an explanation dialog comes first, and the system
                    // request starts only when its OK button is pressed. This dialog keeps the
                    // default cancelable behaviour, so closing it requests nothing and the tile
                    // can simply be tapped again.
                    permissionLayoutBinding = PermissionLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                    // Uses the AppCompat dialog theme, then clears the window background so the
                    // inflated layout supplies its own look.
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.Theme_AppCompat_Dialog);
                    builder.setView(permissionLayoutBinding.getRoot());
                    AlertDialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog.show();

                    permissionLayoutBinding.okButtonID.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // The OK listener dismisses the explanation before the system dialog
                            // appears. This request lists READ before WRITE, so grantResults[0] in
                            // onRequestPermissionsResult is the READ result. The other tiles list
                            // WRITE first.
                            ActivityCompat.requestPermissions(HomeActivity.this,
                                    new String[]{
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    PERMISSION_CODE_AUDIO);


                        }
                    });

                }
            }
        });

        // Images tile: the same flow as audio, but it sends status "images" and requests under
        // PERMISSION_CODE_IMAGES. The result branch for that code repeats this flow after a grant.
        activityHomeBinding.ImagesId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {


                    if (checkConnectivity()) {

                        // adCount is shared by all category tiles, not kept per tile. For example,
                        // opening audio at count 1 leaves it at 2, so the very next images tap
                        // shows the loading dialog even though images has never been opened.
                        if (adCount % 2 == 0) {
                            loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                            adDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                            adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                            loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                            adDialog = adDialogBuilder.create();
                            adDialog.setCancelable(false);
                            Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            adDialog.show();

                            // The listener captures the adDialog field rather than the dialog
                            // object. When the ad closes, it dismisses whatever adDialog refers to
                            // at that moment, which is this tap's dialog unless another attempt
                            // has replaced it since.
                            InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();

                                    loader.interstitialSetup();
                                    ++adCount;
                                    adDialog.dismiss();
                                    Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                    intent.putExtra("status", "images");
                                    startActivity(intent);

                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();

                                    adDialog.dismiss();

                                }
                            });


                            if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                    && adCount % 2 == 0) {
                                InterstitialAdLoader.interstitialAd.show();
                                adDialog.dismiss();
                            } else {
                                // Same fallback as the audio tile. If the ad is still not ready
                                // after 5000 ms, the images list opens behind a dismissed dialog
                                // and the count advances in the Runnable.
                                loader.interstitialSetup();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                                && adCount % 2 == 0) {
                                            InterstitialAdLoader.interstitialAd.show();
                                            adDialog.dismiss();
                                        } else {
                                            ++adCount;
                                            adDialog.dismiss();
                                            Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                            intent.putExtra("status", "images");
                                            startActivity(intent);

                                        }
                                    }
                                }, 5000);
                            }

                        } else {

                            ++adCount;
                            Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                            intent.putExtra("status", "images");
                            startActivity(intent);

                        }

                    } else {
                        // Offline visits still move the count, so going online later keeps the
                        // same every-second-visit rhythm rather than restarting it.
                        ++adCount;
                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                        intent.putExtra("status", "images");
                        startActivity(intent);

                    }


                } else {

                    permissionLayoutBinding = PermissionLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.Theme_AppCompat_Dialog);
                    builder.setView(permissionLayoutBinding.getRoot());
                    AlertDialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog.show();

                    permissionLayoutBinding.okButtonID.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // WRITE is listed first here, so grantResults[0] checked for
                            // PERMISSION_CODE_IMAGES is the WRITE result.
                            ActivityCompat.requestPermissions(HomeActivity.this,
                                    new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                    },
                                    PERMISSION_CODE_IMAGES);

                        }
                    });

                }
            }
        });

        // Videos tile: the same permission, ad and launch flow as audio, with status "videos" and
        // PERMISSION_CODE_VIDEOS.
        activityHomeBinding.VideosId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    if (checkConnectivity()) {

                        // Reached only with both permissions and a usable transport. From here the
                        // parity alone decides between the loading dialog with an ad attempt and
                        // an immediate launch.
                        if (adCount % 2 == 0) {
                            loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                            adDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                            adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                            loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                            adDialog = adDialogBuilder.create();
                            adDialog.setCancelable(false);
                            Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            adDialog.show();

                            // Replacing the shared listener here means an ad that some earlier
                            // tile opened would now report its close to this videos listener.
                            InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();

                                    loader.interstitialSetup();
                                    ++adCount;
                                    adDialog.dismiss();
                                    Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                    intent.putExtra("status", "videos");
                                    startActivity(intent);

                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();
                                    adDialog.dismiss();

                                }
                            });

                            if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                    && adCount % 2 == 0) {
                                InterstitialAdLoader.interstitialAd.show();
                                adDialog.dismiss();
                            } else {
                                loader.interstitialSetup();
                                // The Runnable is posted without any cancel path. If the activity
                                // is left during the 5000 ms, the Runnable still runs when the
                                // delay ends and starts FilesActivity from this activity.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                                && adCount % 2 == 0) {
                                            InterstitialAdLoader.interstitialAd.show();
                                            adDialog.dismiss();
                                        } else {
                                            ++adCount;
                                            adDialog.dismiss();
                                            Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                            intent.putExtra("status", "videos");
                                            startActivity(intent);

                                        }
                                    }
                                }, 5000);
                            }

                        } else {
                            ++adCount;
                            Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                            intent.putExtra("status", "videos");
                            startActivity(intent);

                        }

                    } else {
                        ++adCount;
                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                        intent.putExtra("status", "videos");
                        startActivity(intent);
                    }

                } else {

                    // The explanation dialog is built fresh on every tap without permission, with
                    // its own binding and window settings, so repeated taps each get a new dialog.
                    permissionLayoutBinding = PermissionLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.Theme_AppCompat_Dialog);
                    builder.setView(permissionLayoutBinding.getRoot());
                    AlertDialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog.show();

                    permissionLayoutBinding.okButtonID.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // Requested under PERMISSION_CODE_VIDEOS. A grant on index 0, which is
                            // WRITE for this array, reopens the videos flow through
                            // onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(HomeActivity.this,
                                    new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE

                                    },
                                    PERMISSION_CODE_VIDEOS);

                        }
                    });

                }
            }
        });

        // Document tile: the same flow as audio, launching FilesActivity with status "doc" and
        // requesting under PERMISSION_CODE_DOC.
        activityHomeBinding.docFileId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {


                    if (checkConnectivity()) {

                        // At even counts a tap on this tile always costs at least the loading
                        // dialog, because showing the dialog comes before checking whether an ad
                        // is ready.
                        if (adCount % 2 == 0) {
                            loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                            adDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                            adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                            loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                            adDialog = adDialogBuilder.create();
                            adDialog.setCancelable(false);
                            Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            adDialog.show();

                            // Installs a listener whose close handler opens the document list.
                            // Only one listener exists on the shared ad, so the most recent tile's
                            // destination wins.
                            InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();

                                    loader.interstitialSetup();
                                    ++adCount;
                                    adDialog.dismiss();
                                    Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                    intent.putExtra("status", "doc");
                                    startActivity(intent);

                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();

                                    adDialog.dismiss();

                                }
                            });

                            if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                    && adCount % 2 == 0) {
                                InterstitialAdLoader.interstitialAd.show();
                                adDialog.dismiss();
                            } else {
                                loader.interstitialSetup();
                                // Waits 5000 ms for the ad after asking the loader to set one up.
                                // The dialog stays up and non-cancelable for the whole wait if no
                                // ad becomes ready.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                                && adCount % 2 == 0) {
                                            InterstitialAdLoader.interstitialAd.show();
                                            adDialog.dismiss();
                                        } else {
                                            ++adCount;
                                            adDialog.dismiss();
                                            Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                            intent.putExtra("status", "doc");
                                            startActivity(intent);

                                        }
                                    }
                                }, 5000);
                            }

                        } else {

                            // Odd count while online: the list opens with no dialog at all, and
                            // the count becomes even for the next category visit.
                            ++adCount;
                            Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                            intent.putExtra("status", "doc");
                            startActivity(intent);

                        }

                    } else {
                        ++adCount;
                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                        intent.putExtra("status", "doc");
                        startActivity(intent);

                    }


                } else {

                    permissionLayoutBinding = PermissionLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.Theme_AppCompat_Dialog);
                    builder.setView(permissionLayoutBinding.getRoot());
                    AlertDialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog.show();

                    permissionLayoutBinding.okButtonID.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // Requests under PERMISSION_CODE_DOC, so the matching result branch
                            // opens the document list after a grant.
                            ActivityCompat.requestPermissions(HomeActivity.this,
                                    new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                    },
                                    PERMISSION_CODE_DOC);

                        }
                    });

                }
            }
        });

        // Spreadsheet tile: the same flow as audio, with status "xls" and PERMISSION_CODE_XLS.
        activityHomeBinding.XlsFileId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    if (checkConnectivity()) {

                        // Even counts here, as in every category tile, mean the previous category
                        // visit skipped the ad, whichever tile it was.
                        if (adCount % 2 == 0) {
                            loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                            adDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                            adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                            loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                            adDialog = adDialogBuilder.create();
                            adDialog.setCancelable(false);
                            Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            adDialog.show();

                            InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();

                                    loader.interstitialSetup();
                                    ++adCount;
                                    adDialog.dismiss();
                                    Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                    intent.putExtra("status", "xls");
                                    startActivity(intent);

                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();

                                    adDialog.dismiss();

                                }
                            });

                            // If the ad is ready it is shown straight away. The count then changes
                            // only in onAdClosed, so until the user closes the ad it stays even.
                            if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                    && adCount % 2 == 0) {
                                InterstitialAdLoader.interstitialAd.show();
                                adDialog.dismiss();
                            } else {
                                loader.interstitialSetup();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                                && adCount % 2 == 0) {
                                            InterstitialAdLoader.interstitialAd.show();
                                            adDialog.dismiss();
                                        } else {
                                            // No ad after the wait: the count advances here
                                            // instead of in onAdClosed, so exactly one increment
                                            // happens on either outcome of the visit.
                                            ++adCount;
                                            adDialog.dismiss();
                                            Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                            intent.putExtra("status", "xls");
                                            startActivity(intent);

                                        }
                                    }
                                }, 5000);
                            }

                        } else {

                            ++adCount;
                            Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                            intent.putExtra("status", "xls");
                            startActivity(intent);

                        }

                    } else {
                        ++adCount;
                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                        intent.putExtra("status", "xls");
                        startActivity(intent);

                    }

                } else {

                    // The explanation dialog for the spreadsheet tile. Its OK button leads to
                    // PERMISSION_CODE_XLS.
                    permissionLayoutBinding = PermissionLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.Theme_AppCompat_Dialog);
                    builder.setView(permissionLayoutBinding.getRoot());
                    AlertDialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog.show();

                    permissionLayoutBinding.okButtonID.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            ActivityCompat.requestPermissions(HomeActivity.this,
                                    new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                    },
                                    PERMISSION_CODE_XLS);

                        }
                    });

                }
            }
        });

        // Presentation tile: the same flow as audio, with status "ppt" and PERMISSION_CODE_PPT.
        activityHomeBinding.PptFileId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {


                    if (checkConnectivity()) {

                        // The parity gate. Because every category path increments once per visit,
                        // tiles alternate between an ad attempt and a direct open across all nine
                        // category tiles together.
                        if (adCount % 2 == 0) {
                            loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                            adDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                            adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                            loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                            adDialog = adDialogBuilder.create();
                            adDialog.setCancelable(false);
                            Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            adDialog.show();

                            InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();

                                    loader.interstitialSetup();
                                    ++adCount;
                                    adDialog.dismiss();
                                    Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                    intent.putExtra("status", "ppt");
                                    startActivity(intent);

                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();

                                    adDialog.dismiss();

                                }
                            });
                            // Immediate path for presentations: show the loaded ad and drop the
                            // loading dialog. FilesActivity starts from the close callback.
                            if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                    && adCount % 2 == 0) {
                                InterstitialAdLoader.interstitialAd.show();
                                adDialog.dismiss();
                            } else {
                                loader.interstitialSetup();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                                && adCount % 2 == 0) {
                                            InterstitialAdLoader.interstitialAd.show();
                                            adDialog.dismiss();
                                        } else {
                                            ++adCount;
                                            adDialog.dismiss();
                                            Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                            intent.putExtra("status", "ppt");
                                            startActivity(intent);

                                        }
                                    }
                                }, 5000);
                            }

                        } else {

                            // Direct open at an odd count while online. No loading dialog is
                            // created, so adDialog keeps referring to any earlier dialog.
                            ++adCount;
                            Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                            intent.putExtra("status", "ppt");
                            startActivity(intent);

                        }

                    } else {
                        ++adCount;
                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                        intent.putExtra("status", "ppt");
                        startActivity(intent);

                    }

                } else {

                    permissionLayoutBinding = PermissionLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.Theme_AppCompat_Dialog);
                    builder.setView(permissionLayoutBinding.getRoot());
                    AlertDialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog.show();

                    permissionLayoutBinding.okButtonID.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // Requests under PERMISSION_CODE_PPT, whose result branch repeats this
                            // tile's flow.
                            ActivityCompat.requestPermissions(HomeActivity.this,
                                    new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                    },
                                    PERMISSION_CODE_PPT);

                        }
                    });

                }
            }
        });

        // PDF tile: the same flow as audio, with status "pdf" and PERMISSION_CODE_PDF.
        activityHomeBinding.PdfFileId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {


                    if (checkConnectivity()) {

                        // Chooses between the ad attempt and an immediate launch. The choice
                        // depends only on the shared count, never on which tile was tapped.
                        if (adCount % 2 == 0) {
                            loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                            adDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                            adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                            loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                            adDialog = adDialogBuilder.create();
                            adDialog.setCancelable(false);
                            Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            adDialog.show();

                            InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();

                                    loader.interstitialSetup();
                                    ++adCount;
                                    adDialog.dismiss();
                                    Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                    intent.putExtra("status", "pdf");
                                    startActivity(intent);

                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();

                                    adDialog.dismiss();

                                }
                            });

                            // Shown only if the ad exists and reports loaded. A null or unloaded
                            // ad falls through to interstitialSetup and the delayed retry.
                            if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                    && adCount % 2 == 0) {
                                InterstitialAdLoader.interstitialAd.show();
                                adDialog.dismiss();
                            } else {
                                loader.interstitialSetup();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                                && adCount % 2 == 0) {
                                            InterstitialAdLoader.interstitialAd.show();
                                            adDialog.dismiss();
                                        } else {
                                            // Delayed fallback for PDF. The loading dialog is
                                            // dismissed before the list starts, so it does not
                                            // linger over the next activity.
                                            ++adCount;
                                            adDialog.dismiss();
                                            Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                            intent.putExtra("status", "pdf");
                                            startActivity(intent);

                                        }
                                    }
                                }, 5000);
                            }

                        } else {

                            ++adCount;
                            Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                            intent.putExtra("status", "pdf");
                            startActivity(intent);

                        }

                    } else {
                        // Offline PDF visit: direct launch plus an increment, with no dialog.
                        ++adCount;
                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                        intent.putExtra("status", "pdf");
                        startActivity(intent);

                    }

                } else {

                    // Explanation dialog for PDF. Only its OK button starts the system request,
                    // under PERMISSION_CODE_PDF.
                    permissionLayoutBinding = PermissionLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.Theme_AppCompat_Dialog);
                    builder.setView(permissionLayoutBinding.getRoot());
                    AlertDialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog.show();

                    permissionLayoutBinding.okButtonID.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            ActivityCompat.requestPermissions(HomeActivity.this,
                                    new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                    },
                                    PERMISSION_CODE_PDF);

                        }
                    });

                }
            }
        });

        // Text tile: the same flow as audio, with status "txt" and PERMISSION_CODE_TXT.
        activityHomeBinding.TextFileId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {


                    if (checkConnectivity()) {

                        // An even count here leads to the loading dialog and the ad attempt; an
                        // odd count opens the text list immediately.
                        if (adCount % 2 == 0) {
                            loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                            adDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                            adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                            loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                            adDialog = adDialogBuilder.create();
                            adDialog.setCancelable(false);
                            Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            adDialog.show();

                            InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();

                                    loader.interstitialSetup();
                                    ++adCount;
                                    adDialog.dismiss();
                                    Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                    intent.putExtra("status", "txt");
                                    startActivity(intent);

                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();

                                    adDialog.dismiss();

                                }
                            });
                            // Ready ad: shown now, and the text list opens after the user closes
                            // it.
                            if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                    && adCount % 2 == 0) {
                                InterstitialAdLoader.interstitialAd.show();
                                adDialog.dismiss();
                            } else {
                                loader.interstitialSetup();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                                && adCount % 2 == 0) {
                                            InterstitialAdLoader.interstitialAd.show();
                                            adDialog.dismiss();
                                        } else {
                                            // Neither loaded nor even after the delay, so the
                                            // visit completes without an ad and the next visit
                                            // becomes the ad visit again.
                                            ++adCount;
                                            adDialog.dismiss();
                                            Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                            intent.putExtra("status", "txt");
                                            startActivity(intent);

                                        }
                                    }
                                }, 5000);
                            }

                        } else {

                            ++adCount;
                            Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                            intent.putExtra("status", "txt");
                            startActivity(intent);

                        }

                    } else {
                        ++adCount;
                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                        intent.putExtra("status", "txt");
                        startActivity(intent);

                    }

                } else {

                    // Missing permissions for the text tile lead to this dialog.
                    // PERMISSION_CODE_TXT carries the choice of category through the system
                    // prompt.
                    permissionLayoutBinding = PermissionLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.Theme_AppCompat_Dialog);
                    builder.setView(permissionLayoutBinding.getRoot());
                    AlertDialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog.show();

                    permissionLayoutBinding.okButtonID.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            ActivityCompat.requestPermissions(HomeActivity.this,
                                    new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                    },
                                    PERMISSION_CODE_TXT);

                        }
                    });

                }
            }
        });

        // Directory tile: the same flow as audio, with status "directory" and
        // PERMISSION_CODE_DIRECTORY.
        activityHomeBinding.directoryfiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {


                    if (checkConnectivity()) {

                        // The last of the nine tiles gated by the shared parity. The zip and unzip
                        // tiles below have no such gate.
                        if (adCount % 2 == 0) {
                            loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                            adDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                            adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                            loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                            adDialog = adDialogBuilder.create();
                            adDialog.setCancelable(false);
                            Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            adDialog.show();

                            InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();

                                    loader.interstitialSetup();
                                    ++adCount;
                                    adDialog.dismiss();
                                    Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                    intent.putExtra("status", "directory");
                                    startActivity(intent);

                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();

                                    adDialog.dismiss();

                                }
                            });
                            // Immediate show for the directory tile when the shared ad is loaded.
                            // The close callback then starts FilesActivity with "directory".
                            if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                    && adCount % 2 == 0) {
                                InterstitialAdLoader.interstitialAd.show();
                                adDialog.dismiss();
                            } else {
                                loader.interstitialSetup();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                                && adCount % 2 == 0) {
                                            InterstitialAdLoader.interstitialAd.show();
                                            adDialog.dismiss();
                                        } else {
                                            ++adCount;
                                            adDialog.dismiss();
                                            Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                            intent.putExtra("status", "directory");
                                            startActivity(intent);

                                        }
                                    }
                                }, 5000);
                            }

                        } else {

                            // Direct open for the directory tile at an odd count while online.
                            ++adCount;
                            Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                            intent.putExtra("status", "directory");
                            startActivity(intent);

                        }

                    } else {
                        ++adCount;
                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                        intent.putExtra("status", "directory");
                        startActivity(intent);

                    }

                } else {

                    permissionLayoutBinding = PermissionLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.Theme_AppCompat_Dialog);
                    builder.setView(permissionLayoutBinding.getRoot());
                    AlertDialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog.show();

                    permissionLayoutBinding.okButtonID.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // Requests under PERMISSION_CODE_DIRECTORY, matched by its own branch
                            // in onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(HomeActivity.this,
                                    new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                    },
                                    PERMISSION_CODE_DIRECTORY);

                        }
                    });

                }
            }
        });

        // Zip tile. There is no parity gate, so every online tap shows the loading dialog and
        // tries the interstitial, and offline taps open the list at once with status "zip". Its
        // permission request uses PERMISSION_CODE_ZIP.
        activityHomeBinding.ZiPFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    if (checkConnectivity()) {
                        // Built on every online zip tap. The user always meets either an ad or a
                        // wait of up to 5000 ms before the zip list opens.
                        loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                        adDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                        adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                        loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                        adDialog = adDialogBuilder.create();
                        adDialog.setCancelable(false);
                        Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        adDialog.show();

                        // The zip close handler calls interstitialSetup and opens the list, but
                        // leaves the category count untouched.
                        InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();

                                loader.interstitialSetup();
                                adDialog.dismiss();
                                Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                intent.putExtra("status", "zip");
                                startActivity(intent);

                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();
                                adDialog.dismiss();

                            }
                        });

                        // Only readiness is checked here. A loaded ad is shown on every zip visit,
                        // unlike the alternating category tiles.
                        if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()) {
                            InterstitialAdLoader.interstitialAd.show();
                            adDialog.dismiss();
                        } else {
                            loader.interstitialSetup();
                            // If no ad is loaded, the loader is asked to set one up and readiness
                            // is checked once more after 5000 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()) {
                                        InterstitialAdLoader.interstitialAd.show();
                                        adDialog.dismiss();
                                    } else {
                                        // Still no ad after the wait: the dialog is dismissed and
                                        // the zip list opens directly.
                                        adDialog.dismiss();
                                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                        intent.putExtra("status", "zip");
                                        startActivity(intent);

                                    }
                                }
                            }, 5000);
                        }

                    } else {
                        // Offline zip tap: the list opens straight away with no dialog.
                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                        intent.putExtra("status", "zip");
                        startActivity(intent);
                    }

                } else {

                    // Explanation dialog for the zip tile, shown whenever either storage
                    // permission is missing.
                    permissionLayoutBinding = PermissionLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.Theme_AppCompat_Dialog);
                    builder.setView(permissionLayoutBinding.getRoot());
                    AlertDialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog.show();

                    permissionLayoutBinding.okButtonID.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            ActivityCompat.requestPermissions(HomeActivity.this,
                                    new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                    },
                                    PERMISSION_CODE_ZIP);

                        }
                    });

                }
            }
        });

        // Unzip tile: the same ungated ad behaviour as zip, sending status "unzip" and requesting
        // under PERMISSION_CODE_UNZIP.
        activityHomeBinding.unzipFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    if (checkConnectivity()) {
                        // Each online unzip tap builds a new loading dialog and replaces the
                        // adDialog reference, as zip does.
                        loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                        adDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                        adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                        loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                        adDialog = adDialogBuilder.create();
                        adDialog.setCancelable(false);
                        Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        adDialog.show();

                        // The listener installed here sends "unzip" when the ad closes, replacing
                        // whichever tile's listener was there before.
                        InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();

                                loader.interstitialSetup();
                                adDialog.dismiss();
                                Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                intent.putExtra("status", "unzip");
                                startActivity(intent);

                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();
                                adDialog.dismiss();

                            }
                        });

                        // A loaded ad is shown on every unzip visit, since no count is consulted.
                        if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()) {
                            InterstitialAdLoader.interstitialAd.show();
                            adDialog.dismiss();
                        } else {
                            loader.interstitialSetup();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()) {
                                        InterstitialAdLoader.interstitialAd.show();
                                        adDialog.dismiss();
                                    } else {
                                        // Fallback after the 5000 ms wait with no ad ready: the
                                        // unzip list opens directly.
                                        adDialog.dismiss();
                                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                        intent.putExtra("status", "unzip");
                                        startActivity(intent);

                                    }
                                }
                            }, 5000);
                        }

                    } else {
                        // Offline unzip tap: immediate launch.
                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                        intent.putExtra("status", "unzip");
                        startActivity(intent);
                    }

                } else {

                    permissionLayoutBinding = PermissionLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.Theme_AppCompat_Dialog);
                    builder.setView(permissionLayoutBinding.getRoot());
                    AlertDialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog.show();

                    permissionLayoutBinding.okButtonID.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // Requests under PERMISSION_CODE_UNZIP. A grant on index 0, which is
                            // WRITE here, opens the unzip flow from onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(HomeActivity.this,
                                    new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                    },
                                    PERMISSION_CODE_UNZIP);

                        }
                    });

                }
            }
        });


    }


    /**
     * Runs after the system permission prompt. requestCode identifies the tile, and a grant
     * repeats that tile's online, ad and launch logic, so the list opens without a second tap.
     * Only grantResults[0] is checked. A denial, or an empty result array when the request is
     * interrupted, does nothing, and the tile can be tapped again to get the explanation dialog
     * once more.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == PERMISSION_CODE_AUDIO) {

            // The length test guards the index 0 read, because an interrupted request delivers an
            // empty array.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                if (checkConnectivity()) {

                    // The same adCount as the tiles, so a visit that completes through this
                    // callback counts toward the alternation exactly like a direct tap.
                    if (adCount % 2 == 0) {
                        loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                        adDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                        adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                        loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                        adDialog = adDialogBuilder.create();
                        adDialog.setCancelable(false);
                        Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        adDialog.show();

                        // Replaces the shared ad listener with one that opens audio, just as the
                        // audio tile does.
                        InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();

                                loader.interstitialSetup();
                                ++adCount;
                                adDialog.dismiss();
                                Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                intent.putExtra("status", "audio");
                                startActivity(intent);

                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();

                                adDialog.dismiss();

                            }
                        });

                        // Repeats the tile's immediate path: a loaded ad is shown and the audio
                        // list opens on close.
                        if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                && adCount % 2 == 0) {
                            InterstitialAdLoader.interstitialAd.show();
                            adDialog.dismiss();
                        } else {
                            // Not ready: interstitialSetup is called and the 5000 ms retry
                            // follows, on a Handler created on the main thread where this callback
                            // runs.
                            loader.interstitialSetup();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if ((InterstitialAdLoader.interstitialAd != null
                                            && InterstitialAdLoader.interstitialAd.isLoaded() && adCount % 2 == 0)) {
                                        InterstitialAdLoader.interstitialAd.show();
                                        adDialog.dismiss();
                                    } else {
                                        ++adCount;
                                        adDialog.dismiss();
                                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                        intent.putExtra("status", "audio");
                                        startActivity(intent);

                                    }
                                }
                            }, 5000);
                        }

                    } else {

                        // Odd count after the grant: the audio list opens at once.
                        ++adCount;
                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                        intent.putExtra("status", "audio");
                        startActivity(intent);

                    }

                } else {
                    // Granted but offline: the audio list opens at once, with the usual increment.
                    ++adCount;
                    Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                    intent.putExtra("status", "audio");
                    startActivity(intent);

                }

            }
        } else if (requestCode == PERMISSION_CODE_IMAGES) {

            // Images result. Because the images request listed WRITE first, index 0 here is the
            // WRITE grant.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {


                if (checkConnectivity()) {

                    if (adCount % 2 == 0) {
                        loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                        adDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                        adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                        loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                        adDialog = adDialogBuilder.create();
                        adDialog.setCancelable(false);
                        Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        adDialog.show();

                        InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();

                                loader.interstitialSetup();
                                ++adCount;
                                adDialog.dismiss();
                                Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                intent.putExtra("status", "images");
                                startActivity(intent);

                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();

                                adDialog.dismiss();

                            }
                        });


                        // Immediate show for images after the grant, if the shared ad is ready.
                        if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                && adCount % 2 == 0) {
                            InterstitialAdLoader.interstitialAd.show();
                            adDialog.dismiss();
                        } else {
                            loader.interstitialSetup();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                            && adCount % 2 == 0) {
                                        InterstitialAdLoader.interstitialAd.show();
                                        adDialog.dismiss();
                                    } else {
                                        ++adCount;
                                        adDialog.dismiss();
                                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                        intent.putExtra("status", "images");
                                        startActivity(intent);

                                    }
                                }
                            }, 5000);
                        }

                    } else {

                        ++adCount;
                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                        intent.putExtra("status", "images");
                        startActivity(intent);

                    }

                } else {
                    ++adCount;
                    Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                    intent.putExtra("status", "images");
                    startActivity(intent);

                }

            }
        } else if (requestCode == PERMISSION_CODE_VIDEOS) {

            // Videos result: a grant on index 0 replays the videos flow, and anything else leaves
            // the screen unchanged.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {


                if (checkConnectivity()) {

                    if (adCount % 2 == 0) {
                        loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                        adDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                        adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                        loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                        adDialog = adDialogBuilder.create();
                        adDialog.setCancelable(false);
                        Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        adDialog.show();

                        InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();

                                loader.interstitialSetup();
                                ++adCount;
                                adDialog.dismiss();
                                Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                intent.putExtra("status", "videos");
                                startActivity(intent);

                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();
                                adDialog.dismiss();

                            }
                        });

                        if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                && adCount % 2 == 0) {
                            InterstitialAdLoader.interstitialAd.show();
                            adDialog.dismiss();
                        } else {
                            loader.interstitialSetup();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                            && adCount % 2 == 0) {
                                        InterstitialAdLoader.interstitialAd.show();
                                        adDialog.dismiss();
                                    } else {
                                        ++adCount;
                                        adDialog.dismiss();
                                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                        intent.putExtra("status", "videos");
                                        startActivity(intent);

                                    }
                                }
                            }, 5000);
                        }

                    } else {
                        ++adCount;
                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                        intent.putExtra("status", "videos");
                        startActivity(intent);

                    }

                } else {
                    ++adCount;
                    Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                    intent.putExtra("status", "videos");
                    startActivity(intent);
                }

            }
        } else if (requestCode == PERMISSION_CODE_DOC) {

            // Document result: a grant replays the doc flow, with the same parity and 5000 ms
            // fallback as the tile.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {


                if (checkConnectivity()) {

                    if (adCount % 2 == 0) {
                        loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                        adDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                        adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                        loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                        adDialog = adDialogBuilder.create();
                        adDialog.setCancelable(false);
                        Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        adDialog.show();

                        InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();

                                loader.interstitialSetup();
                                ++adCount;
                                adDialog.dismiss();
                                Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                intent.putExtra("status", "doc");
                                startActivity(intent);

                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();

                                adDialog.dismiss();

                            }
                        });

                        if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                && adCount % 2 == 0) {
                            InterstitialAdLoader.interstitialAd.show();
                            adDialog.dismiss();
                        } else {
                            loader.interstitialSetup();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                            && adCount % 2 == 0) {
                                        InterstitialAdLoader.interstitialAd.show();
                                        adDialog.dismiss();
                                    } else {
                                        ++adCount;
                                        adDialog.dismiss();
                                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                        intent.putExtra("status", "doc");
                                        startActivity(intent);

                                    }
                                }
                            }, 5000);
                        }

                    } else {

                        ++adCount;
                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                        intent.putExtra("status", "doc");
                        startActivity(intent);

                    }

                } else {
                    ++adCount;
                    Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                    intent.putExtra("status", "doc");
                    startActivity(intent);

                }

            }
        } else if (requestCode == PERMISSION_CODE_XLS) {

            // Spreadsheet result: after a grant, the xls list opens either through the ad close
            // callback or directly.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {


                if (checkConnectivity()) {

                    if (adCount % 2 == 0) {
                        loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                        adDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                        adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                        loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                        adDialog = adDialogBuilder.create();
                        adDialog.setCancelable(false);
                        Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        adDialog.show();

                        InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();

                                loader.interstitialSetup();
                                ++adCount;
                                adDialog.dismiss();
                                Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                intent.putExtra("status", "xls");
                                startActivity(intent);

                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();

                                adDialog.dismiss();

                            }
                        });

                        if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                && adCount % 2 == 0) {
                            InterstitialAdLoader.interstitialAd.show();
                            adDialog.dismiss();
                        } else {
                            loader.interstitialSetup();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                            && adCount % 2 == 0) {
                                        InterstitialAdLoader.interstitialAd.show();
                                        adDialog.dismiss();
                                    } else {
                                        ++adCount;
                                        adDialog.dismiss();
                                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                        intent.putExtra("status", "xls");
                                        startActivity(intent);

                                    }
                                }
                            }, 5000);
                        }

                    } else {

                        ++adCount;
                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                        intent.putExtra("status", "xls");
                        startActivity(intent);

                    }

                } else {
                    ++adCount;
                    Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                    intent.putExtra("status", "xls");
                    startActivity(intent);

                }

            }
        } else if (requestCode == PERMISSION_CODE_PPT) {

            // Presentation result: a grant leads into the same ad-or-direct choice as the ppt
            // tile.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {


                if (checkConnectivity()) {

                    if (adCount % 2 == 0) {
                        loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                        adDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                        adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                        loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                        adDialog = adDialogBuilder.create();
                        adDialog.setCancelable(false);
                        Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        adDialog.show();

                        InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();

                                loader.interstitialSetup();
                                ++adCount;
                                adDialog.dismiss();
                                Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                intent.putExtra("status", "ppt");
                                startActivity(intent);

                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();

                                adDialog.dismiss();

                            }
                        });
                        if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                && adCount % 2 == 0) {
                            InterstitialAdLoader.interstitialAd.show();
                            adDialog.dismiss();
                        } else {
                            loader.interstitialSetup();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                            && adCount % 2 == 0) {
                                        InterstitialAdLoader.interstitialAd.show();
                                        adDialog.dismiss();
                                    } else {
                                        ++adCount;
                                        adDialog.dismiss();
                                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                        intent.putExtra("status", "ppt");
                                        startActivity(intent);

                                    }
                                }
                            }, 5000);
                        }

                    } else {

                        ++adCount;
                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                        intent.putExtra("status", "ppt");
                        startActivity(intent);

                    }

                } else {
                    ++adCount;
                    Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                    intent.putExtra("status", "ppt");
                    startActivity(intent);

                }

            }
        } else if (requestCode == PERMISSION_CODE_PDF) {

            // PDF result: a grant repeats the PDF tile's flow and status extra.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {


                if (checkConnectivity()) {

                    if (adCount % 2 == 0) {
                        loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                        adDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                        adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                        loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                        adDialog = adDialogBuilder.create();
                        adDialog.setCancelable(false);
                        Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        adDialog.show();

                        InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();

                                loader.interstitialSetup();
                                ++adCount;
                                adDialog.dismiss();
                                Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                intent.putExtra("status", "pdf");
                                startActivity(intent);

                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();

                                adDialog.dismiss();

                            }
                        });

                        if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                && adCount % 2 == 0) {
                            InterstitialAdLoader.interstitialAd.show();
                            adDialog.dismiss();
                        } else {
                            loader.interstitialSetup();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                            && adCount % 2 == 0) {
                                        InterstitialAdLoader.interstitialAd.show();
                                        adDialog.dismiss();
                                    } else {
                                        ++adCount;
                                        adDialog.dismiss();
                                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                        intent.putExtra("status", "pdf");
                                        startActivity(intent);

                                    }
                                }
                            }, 5000);
                        }

                    } else {

                        ++adCount;
                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                        intent.putExtra("status", "pdf");
                        startActivity(intent);

                    }

                } else {
                    ++adCount;
                    Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                    intent.putExtra("status", "pdf");
                    startActivity(intent);

                }

            }
        } else if (requestCode == PERMISSION_CODE_TXT) {

            // Text result: a grant repeats the text tile's flow, including the count increment on
            // every completing path.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {


                if (checkConnectivity()) {

                    if (adCount % 2 == 0) {
                        loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                        adDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                        adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                        loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                        adDialog = adDialogBuilder.create();
                        adDialog.setCancelable(false);
                        Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        adDialog.show();

                        InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();

                                loader.interstitialSetup();
                                ++adCount;
                                adDialog.dismiss();
                                Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                intent.putExtra("status", "txt");
                                startActivity(intent);

                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();

                                adDialog.dismiss();

                            }
                        });

                        if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                && adCount % 2 == 0) {
                            InterstitialAdLoader.interstitialAd.show();
                            adDialog.dismiss();
                        } else {
                            loader.interstitialSetup();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                            && adCount % 2 == 0) {
                                        InterstitialAdLoader.interstitialAd.show();
                                        adDialog.dismiss();
                                    } else {
                                        ++adCount;
                                        adDialog.dismiss();
                                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                        intent.putExtra("status", "txt");
                                        startActivity(intent);

                                    }
                                }
                            }, 5000);
                        }

                    } else {

                        ++adCount;
                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                        intent.putExtra("status", "txt");
                        startActivity(intent);

                    }

                } else {
                    ++adCount;
                    Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                    intent.putExtra("status", "txt");
                    startActivity(intent);

                }

            }
        } else if (requestCode == PERMISSION_CODE_DIRECTORY) {

            // Directory result: a grant opens the directory list by the same rules as the tile.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {


                if (checkConnectivity()) {

                    if (adCount % 2 == 0) {
                        loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                        adDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                        adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                        loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                        adDialog = adDialogBuilder.create();
                        adDialog.setCancelable(false);
                        Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        adDialog.show();

                        InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();

                                loader.interstitialSetup();
                                ++adCount;
                                adDialog.dismiss();
                                Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                intent.putExtra("status", "directory");
                                startActivity(intent);

                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();

                                adDialog.dismiss();

                            }
                        });
                        if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                && adCount % 2 == 0) {
                            InterstitialAdLoader.interstitialAd.show();
                            adDialog.dismiss();
                        } else {
                            loader.interstitialSetup();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()
                                            && adCount % 2 == 0) {
                                        InterstitialAdLoader.interstitialAd.show();
                                        adDialog.dismiss();
                                    } else {
                                        ++adCount;
                                        adDialog.dismiss();
                                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                        intent.putExtra("status", "directory");
                                        startActivity(intent);

                                    }
                                }
                            }, 5000);
                        }

                    } else {

                        ++adCount;
                        Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                        intent.putExtra("status", "directory");
                        startActivity(intent);

                    }

                } else {
                    ++adCount;
                    Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                    intent.putExtra("status", "directory");
                    startActivity(intent);

                }

            }
        } else if (requestCode == PERMISSION_CODE_ZIP) {

            // Zip result: a grant repeats the ungated zip flow, so an ad is tried whenever a
            // transport exists, and the count is left alone.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                if (checkConnectivity()) {
                    loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                    adDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                    adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                    loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                    adDialog = adDialogBuilder.create();
                    adDialog.setCancelable(false);
                    Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    adDialog.show();

                    InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            loader.interstitialSetup();
                            adDialog.dismiss();
                            Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                            intent.putExtra("status", "zip");
                            startActivity(intent);

                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            adDialog.dismiss();

                        }
                    });

                    // Shows the ready ad for zip. Otherwise the fallback below waits 5000 ms
                    // before opening the list without one.
                    if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()) {
                        InterstitialAdLoader.interstitialAd.show();
                        adDialog.dismiss();
                    } else {
                        loader.interstitialSetup();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()) {
                                    InterstitialAdLoader.interstitialAd.show();
                                    adDialog.dismiss();
                                } else {
                                    adDialog.dismiss();
                                    Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                    intent.putExtra("status", "zip");
                                    startActivity(intent);

                                }
                            }
                        }, 5000);
                    }

                } else {
                    Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                    intent.putExtra("status", "zip");
                    startActivity(intent);
                }

            }
        } else if (requestCode == PERMISSION_CODE_UNZIP) {

            // Unzip result: a grant repeats the unzip flow, with no parity check and no count
            // change.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                if (checkConnectivity()) {
                    loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(HomeActivity.this));
                    adDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                    adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                    loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                    adDialog = adDialogBuilder.create();
                    adDialog.setCancelable(false);
                    Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    adDialog.show();

                    InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            loader.interstitialSetup();
                            adDialog.dismiss();
                            Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                            intent.putExtra("status", "unzip");
                            startActivity(intent);

                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            adDialog.dismiss();

                        }
                    });

                    // Shows the ready ad for unzip. Otherwise the 5000 ms wait and direct launch
                    // follow.
                    if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()) {
                        InterstitialAdLoader.interstitialAd.show();
                        adDialog.dismiss();
                    } else {
                        loader.interstitialSetup();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()) {
                                    InterstitialAdLoader.interstitialAd.show();
                                    adDialog.dismiss();
                                } else {
                                    adDialog.dismiss();
                                    Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                                    intent.putExtra("status", "unzip");
                                    startActivity(intent);

                                }
                            }
                        }, 5000);
                    }

                } else {
                    Intent intent = new Intent(HomeActivity.this, FilesActivity.class);
                    intent.putExtra("status", "unzip");
                    startActivity(intent);
                }

            }
        }

    }

    /**
     * Only the in-app update flow uses IN_APP_UPDATE_REQUEST_CODE here. Any result other than
     * RESULT_OK is treated as refusing a mandatory update.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == IN_APP_UPDATE_REQUEST_CODE) {
            // The update is mandatory: leave the app if it was not accepted
            if (resultCode != RESULT_OK) {
                // finishAffinity finishes this activity and those below it in the task, and
                // System.exit then ends the process, so nothing is left to return to.
                finishAffinity();
                System.exit(0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the storage animation restarts from 0 each time.
        // It uses the byte figures fixed in onCreate.
        simulateUsedStorageUsage();

        // Checked on each resume so that an immediate update left unfinished, for example by
        // switching apps during the flow, is brought back. DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        // marks a flow this app started that is still running.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    try {
                        // Same request code as in onCreate, so the result is handled by
                        // onActivityResult. A failure to restart is only logged.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, HomeActivity.this, IN_APP_UPDATE_REQUEST_CODE);

                    } catch (Exception e) {
                        // Handle the exception
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Turns the byte figures into a whole percentage and animates an int from 0 to it over 1500
     * ms. Example: total 68,719,476,736 and used 47,244,640,256 give 0.6875, which becomes 68.75
     * and is truncated to 68. totalBytes is at least 4,294,967,296 after the rounding in onCreate,
     * so the division is never by zero.
     */
    private void simulateUsedStorageUsage() {
        // Percentage of the storage that is in use
        int usedStoragePercentage = (int) (((double) this.usedBytes / (double) this.totalBytes) * 100.0);

        // Animate from 0 to the used storage percentage
        ValueAnimator animator = ValueAnimator.ofInt(0, usedStoragePercentage);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedProgress = (int) animation.getAnimatedValue();
            }
        });
        animator.setDuration(1500); // Set the duration of the animation in milliseconds
        animator.start();
    }

    private String getSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Reports whether the active network uses a cellular, Wi-Fi or Ethernet transport on API 23
     * and later, or is connected according to NetworkInfo on older versions. It does not test that
     * the internet is actually reachable, so a Wi-Fi network without internet still counts. The ad
     * paths then try and fall back after their wait.
     */
    public boolean checkConnectivity() {
        boolean connected = false;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // No connectivity service means reporting not connected, which makes every caller take its
        // offline branch.
        if (connectivityManager == null) return connected;

        // NetworkCapabilities and getActiveNetwork need API 23. Older versions use the NetworkInfo
        // path below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities networkCapabilities = connectivityManager
                    .getNetworkCapabilities(connectivityManager.getActiveNetwork());

            // With no active network, getNetworkCapabilities yields null, so this returns not
            // connected.
            if (networkCapabilities == null) return connected;

            // Only these three transports count. A network with none of them, such as one over
            // Bluetooth, is reported as not connected.
            if (networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR)) {
                connected = true;
            } else if (networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI)) {
                connected = true;

            } else if (networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_ETHERNET)) {
                connected = true;
            }
        } else {
            // On older versions any exception is printed and the method returns false, as if
            // offline.
            try {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    connected = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return connected;
    }

    /**
     * Computes the full screen width in dp for an anchored adaptive banner. Example: 1080 px at
     * density 2.75 gives 392.7, truncated to 392. The ads SDK then picks a banner height for that
     * width in the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Shows the first-run privacy dialog. It cannot be cancelled, so the user must accept, decline
     * or leave. Accept stores the flag and dismisses the dialog, decline ends the app, and the
     * link opens the policy page without closing the dialog.
     */
    private void privacyPolicy() {

        PrivacyDialogBinding privacyDialogBinding = PrivacyDialogBinding.inflate(LayoutInflater.from(HomeActivity.this));

        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.Theme_AppCompat_Dialog);
        builder.setView(privacyDialogBinding.getRoot());

        AlertDialog alertDialog = builder.create();

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        // Not cancelable, so neither back nor a tap outside can get past the dialog without
        // choosing.
        alertDialog.setCancelable(false);

        privacyDialogBinding.privacylinkTextviewID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the policy page with ACTION_VIEW in whichever app handles the link. The
                // dialog stays up behind it for when the user returns.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example")));
            }
        });

        privacyDialogBinding.declineButtonID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining finishes every activity in the task and ends the process. The flag
                // stays true, so the dialog returns on the next launch.
                finishAffinity();
                System.exit(0);
            }
        });

        privacyDialogBinding.acceptButtonID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // apply writes the flag asynchronously, and dismiss follows at once. Later
                // launches read false and skip privacyPolicy.
                getSharedPreferences("FirstRun", MODE_PRIVATE).edit().putBoolean("isFirstRun", false).apply();
                alertDialog.dismiss();
            }
        });

        alertDialog.show();

    }


    /**
     * Back never leaves the screen directly. Each press builds a new confirmation dialog, and
     * super.onBackPressed is not called, so the default finish does not happen. Yes ends the task
     * and the process, and No only closes the dialog.
     */
    @Override
    public void onBackPressed() {


        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        builder.setTitle("Exit")
                .setMessage("Do you want to exit from app")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed before finishAffinity and System.exit end the task
                        // and the process.
                        appExitDialog.dismiss();
                        finishAffinity();
                        System.exit(0);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        appExitDialog.dismiss();
                    }
                });
        appExitDialog = builder.create();
        appExitDialog.show();
    }
}
