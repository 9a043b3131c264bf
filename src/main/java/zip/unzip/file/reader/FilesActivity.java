/*
 * Lists files of one category found on shared storage and lets the user select, compress, copy,
 * move, paste or delete them through FilesRecyclerAdapter. onCreate reads the "status" extra,
 * wires the bottom action bar and starts FilesLoader. FilesLoader shows a blocking loading dialog,
 * fills fileList on a worker thread with the scanner that status picks, and then, on the main
 * thread, shows either the empty state or an adapter over fileList. In "unzip" and "directory"
 * modes, back and up walk one folder higher through the adapter until a mode-specific root is
 * reached. The static flags record whether the bottom bar is up, and onBackPressed reads
 * bottomnavchecker to close that bar before navigating. A banner ad is loaded only when a network
 * transport is found; otherwise its container is removed from the layout.
 */
package zip.unzip.file.reader;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;

import zip.unzip.file.reader.databinding.ActivityFilesBinding;
import zip.unzip.file.reader.databinding.DeleteLayoutBinding;
import zip.unzip.file.reader.databinding.LoadingLayoutBinding;

public class FilesActivity extends AppCompatActivity {
    /**
     * View binding inflated in onCreate; every view in this class is reached through it, so none
     * of the view code here may run before onCreate has set it.
     */
    private ActivityFilesBinding activityFilesBinding;
    /**
     * Scan results, appended on the FilesLoader worker thread and read on the main thread from
     * onPostExecute onward, after the scan has finished. The adapter is built over this list, and
     * the search listeners use its size to tell whether an adapter exists.
     */
    private List<File> fileList;
    /**
     * Category taken from the "status" extra, such as "audio", "pdf", "directory", "zip" or
     * "unzip". The menu, back handling and loader all compare it with equals, so those paths
     * expect it to be non-null.
     */
    private String status;
    /**
     * Stays null until a scan returns at least one file, because onPostExecute creates it only in
     * its non-empty branch.
     */
    private FilesRecyclerAdapter filesRecyclerAdapter;
    /**
     * Set in onCreateOptionsMenu before the search view is wired, so a later failure in that
     * method still leaves the menu reachable from onPostExecute.
     */
    private Menu optionsMenu;
    /**
     * Set while the bottom selection or paste bar is shown. Because they are static, they are
     * shared by every FilesActivity instance; onCreate clears them, since a new screen shows no bar.
     */
    public static boolean bottomnavchecker;
    /**
     * Raised with bottomnavchecker when selection mode starts and lowered with it when back closes
     * the bar; showPasteMenu raises only bottomnavchecker.
     */
    public static boolean listchecker;
    /**
     * Loading dialog created in FilesLoader.onPreExecute and dismissed in onPostExecute.
     */
    private AlertDialog dialog;
    /**
     * Folder that the adapter reports through goBack during back or up navigation; it is compared
     * with rootDirectory to choose between leaving and showing the parent.
     */
    private File currentDirectory;
    /**
     * Stop point for back navigation, recomputed on each press: the storage root in "directory"
     * mode, or the folder named after the app under it in "unzip" mode.
     */
    private String rootDirectory;
    /**
     * Callback handed to the adapter; it receives "empty" to show the no-file image and text, and
     * any other string to hide them.
     */
    private FileNotFound fileNotFound;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityFilesBinding = ActivityFilesBinding.inflate(getLayoutInflater());
        setContentView(activityFilesBinding.getRoot());
        bottomnavchecker = false;
        listchecker = false;
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // requireNonNull throws if the theme provides no action bar; the home button enabled here
        // arrives in onOptionsItemSelected as android.R.id.home.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle("Files");


        // The banner is added only when checkConnectivity finds a cellular, Wi-Fi or Ethernet
        // transport; the ad view is built in code so its size can follow the screen width.
        if (checkConnectivity()) {

            AdView adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_id));
            activityFilesBinding.filesAdcontainerID.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            AdSize adSize = getAdSize();
            // An AdView needs its size set before loadAd; getAdSize derives that size from the
            // display width in dp.
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);

        } else {
            // Without an ad, the list and the bottom bar are re-anchored so they can extend over
            // the space the ad container held.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(activityFilesBinding.getRoot());
            constraintSet.connect(R.id.files_recyclerviewID, ConstraintSet.BOTTOM, R.id.filesparent_layoutID, ConstraintSet.BOTTOM, 0);
            constraintSet.connect(R.id.files_bottomnavigationviewID, ConstraintSet.BOTTOM, R.id.filesparent_layoutID, ConstraintSet.BOTTOM, 0);
            // This second BOTTOM connection for the bottom bar replaces the one on the line above,
            // because a ConstraintSet keeps one bottom anchor per view; the bar ends up tied to
            // guideline21's bottom.
            constraintSet.connect(R.id.files_bottomnavigationviewID, ConstraintSet.BOTTOM, R.id.guideline21, ConstraintSet.BOTTOM, 0);
            constraintSet.applyTo(activityFilesBinding.getRoot());
            // GONE, not INVISIBLE, so the container takes no space in the layout.
            activityFilesBinding.filesAdcontainerID.setVisibility(View.GONE);
        }

        fileList = new ArrayList<>();

        // Read before FilesLoader starts, because doInBackground dispatches on it.
        status = getIntent().getStringExtra("status");

        activityFilesBinding.filesRecyclerviewID.setLayoutManager(new LinearLayoutManager(this));
        // execute must run on the main thread, and onPreExecute shows the loading dialog before
        // execute returns. onPostExecute is posted to the main thread, so it cannot run until
        // onCreate has finished, by which time fileNotFound below has been assigned.
        new FilesLoader().execute();

        fileNotFound = s -> {
            // Only the exact string "empty" shows the empty-state views; s must be non-null, since
            // equals is called on it.
            if (s.equals("empty")) {
                activityFilesBinding.nofileImageviewID.setVisibility(View.VISIBLE);
                activityFilesBinding.nofileTextviewID.setVisibility(View.VISIBLE);
            } else {
                activityFilesBinding.nofileImageviewID.setVisibility(View.GONE);
                activityFilesBinding.nofileTextviewID.setVisibility(View.GONE);
            }
        };


        // Every bar action except paste first checks the adapter's SelectCounter and, when nothing
        // is selected, only shows a toast.
        activityFilesBinding.filesBottomnavigationviewID.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                if (item.getItemId() == R.id.compress_buttonID) {

                    if (filesRecyclerAdapter.SelectCounter == 0) {
                        Toast.makeText(FilesActivity.this, "Please select Items", Toast.LENGTH_SHORT).show();
                    } else {
                        // Before compressing, the list is anchored to guideline21's top. The bar
                        // is rebuilt from bottom_compress_menu with compress, copy, move and paste
                        // removed, leaving delete, and is then hidden, so the bar is gone while
                        // the adapter runs compressMultipleItems.
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(activityFilesBinding.getRoot());
                        constraintSet.connect(R.id.files_recyclerviewID, ConstraintSet.BOTTOM, R.id.guideline21, ConstraintSet.TOP, 0);
                        constraintSet.applyTo(activityFilesBinding.getRoot());
                        activityFilesBinding.filesBottomnavigationviewID.getMenu().clear();
                        activityFilesBinding.filesBottomnavigationviewID.inflateMenu(R.menu.bottom_compress_menu);
                        activityFilesBinding.filesBottomnavigationviewID.getMenu().removeItem(R.id.compress_buttonID);
                        activityFilesBinding.filesBottomnavigationviewID.getMenu().removeItem(R.id.copy_buttonID);
                        activityFilesBinding.filesBottomnavigationviewID.getMenu().removeItem(R.id.move_buttonID);
                        activityFilesBinding.filesBottomnavigationviewID.getMenu().removeItem(R.id.paste_buttonID);
                        activityFilesBinding.filesBottomnavigationviewID.setVisibility(View.GONE);

                        filesRecyclerAdapter.compressMultipleItems();
                    }
                } else if (item.getItemId() == R.id.copy_buttonID) {

                    if (filesRecyclerAdapter.SelectCounter == 0) {
                        Toast.makeText(FilesActivity.this, "Please select Items", Toast.LENGTH_SHORT).show();
                    } else {
                        // The same call back uses to leave selection mode is made before the
                        // selection goes to copyMultipleItems; the move branch below keeps the
                        // same order.
                        filesRecyclerAdapter.selectMultipleItems(false);
                        filesRecyclerAdapter.copyMultipleItems();

                    }

                } else if (item.getItemId() == R.id.move_buttonID) {

                    if (filesRecyclerAdapter.SelectCounter == 0) {
                        Toast.makeText(FilesActivity.this, "Please select Items", Toast.LENGTH_SHORT).show();
                    } else {
                        filesRecyclerAdapter.selectMultipleItems(false);
                        filesRecyclerAdapter.moveMultipleItems();
                    }


                } else if (item.getItemId() == R.id.paste_buttonID) {

                    // Paste has no SelectCounter check. The bar is emptied, with delete removed as
                    // well, and hidden the same way as for compress before pasteFile runs.
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(activityFilesBinding.getRoot());
                    constraintSet.connect(R.id.files_recyclerviewID, ConstraintSet.BOTTOM, R.id.guideline21, ConstraintSet.TOP, 0);
                    constraintSet.applyTo(activityFilesBinding.getRoot());
                    activityFilesBinding.filesBottomnavigationviewID.getMenu().clear();
                    activityFilesBinding.filesBottomnavigationviewID.inflateMenu(R.menu.bottom_compress_menu);
                    activityFilesBinding.filesBottomnavigationviewID.getMenu().removeItem(R.id.compress_buttonID);
                    activityFilesBinding.filesBottomnavigationviewID.getMenu().removeItem(R.id.copy_buttonID);
                    activityFilesBinding.filesBottomnavigationviewID.getMenu().removeItem(R.id.move_buttonID);
                    activityFilesBinding.filesBottomnavigationviewID.getMenu().removeItem(R.id.paste_buttonID);
                    activityFilesBinding.filesBottomnavigationviewID.getMenu().removeItem(R.id.delete_buttonId);
                    activityFilesBinding.filesBottomnavigationviewID.setVisibility(View.GONE);

                    filesRecyclerAdapter.pasteFile();


                } else if (item.getItemId() == R.id.delete_buttonId) {

                    if (filesRecyclerAdapter.SelectCounter == 0) {
                        Toast.makeText(FilesActivity.this, "Please select Items", Toast.LENGTH_SHORT).show();
                    } else {
                        // Confirmation dialog built from the delete layout; setCancelable(false)
                        // means only its Yes or No button closes it, and files are deleted only on
                        // Yes.
                        DeleteLayoutBinding deleteLayoutBinding = DeleteLayoutBinding.inflate(LayoutInflater.from(FilesActivity.this));
                        AlertDialog.Builder builder = new AlertDialog.Builder(FilesActivity.this, R.style.Theme_AppCompat_Dialog);
                        builder.setView(deleteLayoutBinding.getRoot());
                        AlertDialog deleteDialog = builder.create();
                        Objects.requireNonNull(deleteDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        deleteDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        deleteDialog.setCancelable(false);
                        deleteDialog.show();

                        deleteLayoutBinding.yesButtonID.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // deleteSelectedFiles runs before dismiss, on the main thread
                                // inside the click handler.
                                filesRecyclerAdapter.deleteSelectedFiles();
                                deleteDialog.dismiss();
                            }
                        });

                        deleteLayoutBinding.noButtonID.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteDialog.dismiss();
                            }
                        });
                    }


                }

                // Returning true for every item, handled or not, lets the navigation view mark the
                // tapped item as selected.
                return true;
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Any failure here, such as a null status, is logged, and the method still returns true so
        // the menu is shown.
        try {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.actionbar_menu, menu);

            // Multi-select is offered only in category modes; folder and archive modes lose the
            // select item.
            if (status.equals("zip") || status.equals("unzip") || status.equals("directory")) {
                menu.removeItem(R.id.select_itemID);
            }

            // search view
            MenuItem item = menu.findItem(R.id.search_itemID);
            optionsMenu = menu;
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // The size check stands in for an adapter check: filesRecyclerAdapter exists
                    // only when fileList was non-empty after the scan.
                    if (fileList.size() > 0) {
                        filesRecyclerAdapter.getFilter().filter(query);
                    }
                    // Returning false leaves the SearchView's default handling of the query in
                    // place.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (fileList.size() > 0) {
                        filesRecyclerAdapter.getFilter().filter(newText);
                    }
                    return false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {


        // Up navigation repeats the folder walk that onBackPressed performs when no bar is open;
        // in the other modes it simply closes the screen.
        if (item.getItemId() == android.R.id.home) {
            try {

                if (status.equals("unzip")) {
                    // goBack returns the folder now shown; an exact path-string match with the
                    // root closes the screen, and anything else lists its parent. Example: with
                    // root "<storage>/<app_name>", showing "<storage>/<app_name>/a/b" lists
                    // "<storage>/<app_name>/a", while showing "<storage>/<app_name>" closes the
                    // screen.
                    currentDirectory = filesRecyclerAdapter.goBack();
                    rootDirectory = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
                    if (String.valueOf(currentDirectory).equals(rootDirectory)) {
                        super.onBackPressed();
                    } else {
                        filesRecyclerAdapter.updateList(currentDirectory.getParentFile().getAbsolutePath());
                    }

                } else if (status.equals("directory")) {
                    currentDirectory = filesRecyclerAdapter.goBack();
                    // In folder mode the root is the storage root itself, so navigation can climb
                    // to it but not above it.
                    rootDirectory = String.valueOf(Environment.getExternalStorageDirectory());

                    if (String.valueOf(currentDirectory).equals(rootDirectory)) {
                        super.onBackPressed();
                    } else {
                        filesRecyclerAdapter.updateList(currentDirectory.getParentFile().getAbsolutePath());
                    }

                } else {
                    super.onBackPressed();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Entering selection mode raises both flags, shrinks the list to the area above
        // guideline15 and shows the bar with every action except paste. The bar slides in from the
        // right, and the adapter switches to multi-select.
        if (item.getItemId() == R.id.select_itemID) {
            bottomnavchecker = true;
            listchecker = true;
            // 0.9f puts the guideline at 90% of the parent height, which becomes the list's new
            // bottom; onBackPressed moves it back to 0.99f.
            activityFilesBinding.guideline15.setGuidelinePercent(0.9f);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(activityFilesBinding.getRoot());
            constraintSet.connect(R.id.files_recyclerviewID, ConstraintSet.BOTTOM, R.id.guideline15, ConstraintSet.TOP, 0);
            constraintSet.applyTo(activityFilesBinding.getRoot());
            activityFilesBinding.filesBottomnavigationviewID.getMenu().clear();
            activityFilesBinding.filesBottomnavigationviewID.inflateMenu(R.menu.bottom_compress_menu);
            activityFilesBinding.filesBottomnavigationviewID.getMenu().removeItem(R.id.paste_buttonID);
            activityFilesBinding.filesBottomnavigationviewID.setVisibility(View.VISIBLE);
            Animation fromRight = AnimationUtils.loadAnimation(this, R.anim.from_right);
            activityFilesBinding.filesBottomnavigationviewID.setAnimation(fromRight);
            filesRecyclerAdapter.selectMultipleItems(true);
        }


        // Every item, including the two handled above, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {


        // While a bar is up, the first back press only closes it and leaves selection mode; the
        // screen stays open and the folder does not change.
        if (bottomnavchecker) {
            bottomnavchecker = false;
            listchecker = false;
            activityFilesBinding.filesBottomnavigationviewID.getMenu().clear();
            activityFilesBinding.filesBottomnavigationviewID.setVisibility(View.GONE);
            // Moving guideline15 back to 0.99f lets the list reach almost the full height again.
            activityFilesBinding.guideline15.setGuidelinePercent(0.99f);
            filesRecyclerAdapter.selectMultipleItems(false);

        } else {
            filesRecyclerAdapter.SelectCounter = 0;
            try {

                // A scan that found nothing leaves no adapter to walk back with.
                if (filesRecyclerAdapter == null) {
                    super.onBackPressed();
                } else if (status.equals("unzip")) {
                    // Same walk as in onOptionsItemSelected: the folder reported by goBack is
                    // compared with "<storage>/<app_name>", and a match closes the screen while
                    // anything else lists its parent.
                    currentDirectory = filesRecyclerAdapter.goBack();

                    rootDirectory = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);

                    if (String.valueOf(currentDirectory).equals(rootDirectory)) {
                        super.onBackPressed();
                    } else {
                        filesRecyclerAdapter.updateList(currentDirectory.getParentFile().getAbsolutePath());
                    }

                } else if (status.equals("directory")) {
                    // For "directory", the stop point is the storage root.
                    currentDirectory = filesRecyclerAdapter.goBack();
                    rootDirectory = String.valueOf(Environment.getExternalStorageDirectory());

                    if (String.valueOf(currentDirectory).equals(rootDirectory)) {
                        super.onBackPressed();
                    } else {
                        filesRecyclerAdapter.updateList(currentDirectory.getParentFile().getAbsolutePath());
                    }

                } else {
                    // Category modes have no folder levels, so back closes the screen.
                    super.onBackPressed();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }


    /**
     * Shows the bar with paste as its only item: bottom_compress_menu is inflated and compress,
     * copy, move and delete are removed. It raises bottomnavchecker, so the next back press closes
     * the bar, and sets the adapter's multiple flag, but leaves listchecker unchanged.
     */
    public void showPasteMenu() {
        bottomnavchecker = true;
        filesRecyclerAdapter.multiple = true;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(activityFilesBinding.getRoot());
        constraintSet.connect(R.id.files_recyclerviewID, ConstraintSet.BOTTOM, R.id.guideline15, ConstraintSet.TOP, 0);
        constraintSet.applyTo(activityFilesBinding.getRoot());
        activityFilesBinding.filesBottomnavigationviewID.getMenu().clear();
        activityFilesBinding.filesBottomnavigationviewID.inflateMenu(R.menu.bottom_compress_menu);
        activityFilesBinding.filesBottomnavigationviewID.getMenu().removeItem(R.id.compress_buttonID);
        activityFilesBinding.filesBottomnavigationviewID.getMenu().removeItem(R.id.copy_buttonID);
        activityFilesBinding.filesBottomnavigationviewID.getMenu().removeItem(R.id.move_buttonID);
        activityFilesBinding.filesBottomnavigationviewID.getMenu().removeItem(R.id.delete_buttonId);
        // Same 90% guideline position as selection mode, with the list anchored above it.
        activityFilesBinding.guideline15.setGuidelinePercent(0.9f);
        activityFilesBinding.filesBottomnavigationviewID.setVisibility(View.VISIBLE);
        Animation fromRight = AnimationUtils.loadAnimation(this, R.anim.from_right);
        activityFilesBinding.filesBottomnavigationviewID.setAnimation(fromRight);
    }

    /**
     * Depth-first walk that appends each file whose name ends in one of the listed audio suffixes,
     * in listFiles order, and recurses into each subfolder before the next sibling. A null
     * listing, from an unreadable folder or a non-directory, is skipped. An exception is caught at
     * the level where it occurs, so it drops the rest of that one folder while the caller's loop
     * continues.
     */
    private void getAudio(File dir) {

        try {


            File[] listFile = dir.listFiles();
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    if (listFile[i].isDirectory()) {
                        getAudio(listFile[i]);
                    } else {

                        // endsWith is case-sensitive, so "song.mp3" is kept but "SONG.MP3" is not.
                        if (listFile[i].getName().endsWith(".mp3") || listFile[i].getName().endsWith(".m4a") ||
                                listFile[i].getName().endsWith(".flac") || listFile[i].getName().endsWith(".wav") ||
                                listFile[i].getName().endsWith(".aac") || listFile[i].getName().endsWith(".amr") ||
                                listFile[i].getName().endsWith(".pcm") || listFile[i].getName().endsWith(".aiff") ||
                                listFile[i].getName().endsWith(".ogg") || listFile[i].getName().endsWith(".wma") ||
                                listFile[i].getName().endsWith(".alac") || listFile[i].getName().endsWith(".dsd") ||
                                listFile[i].getName().endsWith(".mqa")) {
                            fileList.add(listFile[i]);

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Same walk as getAudio, keeping image and design formats by suffix.
     */
    private void getImages(File dir) {

        try {


            File[] listFile = dir.listFiles();
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    if (listFile[i].isDirectory()) {
                        getImages(listFile[i]);
                    } else {

                        // Each suffix includes its dot, so ".jpe" does not match "a.jpeg", which
                        // is kept through ".jpeg" instead, and ".ai" matches only names ending in
                        // ".ai".
                        if (listFile[i].getName().endsWith(".jpg") || listFile[i].getName().endsWith(".jpeg") ||
                                listFile[i].getName().endsWith(".jpe") || listFile[i].getName().endsWith(".jif") ||
                                listFile[i].getName().endsWith(".jfif") || listFile[i].getName().endsWith(".jfi") ||
                                listFile[i].getName().endsWith(".png") || listFile[i].getName().endsWith(".gif") ||
                                listFile[i].getName().endsWith(".webp") || listFile[i].getName().endsWith(".tiff") ||
                                listFile[i].getName().endsWith(".tif") || listFile[i].getName().endsWith(".psd") ||
                                listFile[i].getName().endsWith(".raw") || listFile[i].getName().endsWith(".arw") ||
                                listFile[i].getName().endsWith(".cr2") || listFile[i].getName().endsWith(".nrw") ||
                                listFile[i].getName().endsWith(".k25") || listFile[i].getName().endsWith(".bmp") ||
                                listFile[i].getName().endsWith(".dib") || listFile[i].getName().endsWith(".heif") ||
                                listFile[i].getName().endsWith(".heic") || listFile[i].getName().endsWith(".ind") ||
                                listFile[i].getName().endsWith(".indd") || listFile[i].getName().endsWith(".indt") ||
                                listFile[i].getName().endsWith(".jp2") || listFile[i].getName().endsWith(".j2k") ||
                                listFile[i].getName().endsWith(".jpf") || listFile[i].getName().endsWith(".jpx") ||
                                listFile[i].getName().endsWith(".jpm") || listFile[i].getName().endsWith(".mj2") ||
                                listFile[i].getName().endsWith(".svg") || listFile[i].getName().endsWith(".svgz") ||
                                listFile[i].getName().endsWith(".ai") || listFile[i].getName().endsWith(".eps")) {
                            fileList.add(listFile[i]);

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Same walk as getAudio, keeping video files by suffix, again case-sensitively.
     */
    private void getVideos(File dir) {

        try {


            File[] listFile = dir.listFiles();
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    if (listFile[i].isDirectory()) {
                        getVideos(listFile[i]);
                    } else {

                        if (listFile[i].getName().endsWith(".webm") || listFile[i].getName().endsWith(".mpg") ||
                                listFile[i].getName().endsWith(".mp2") || listFile[i].getName().endsWith(".mpeg") ||
                                listFile[i].getName().endsWith(".mpe") || listFile[i].getName().endsWith(".mpv") ||
                                listFile[i].getName().endsWith(".m4p") || listFile[i].getName().endsWith(".m4v") ||
                                listFile[i].getName().endsWith(".avi") || listFile[i].getName().endsWith(".wmv") ||
                                listFile[i].getName().endsWith(".mov") || listFile[i].getName().endsWith(".qt") ||
                                listFile[i].getName().endsWith(".flv") || listFile[i].getName().endsWith(".swf") ||
                                listFile[i].getName().endsWith(".avchd") || listFile[i].getName().endsWith(".mp4")) {
                            fileList.add(listFile[i]);

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Same walk, keeping Word files; ".doc" and ".docx" are listed separately because "a.docx"
     * does not end with ".doc".
     */
    private void getDoc(File dir) {

        try {


            File[] listFile = dir.listFiles();
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    if (listFile[i].isDirectory()) {
                        getDoc(listFile[i]);
                    } else {

                        if (listFile[i].getName().endsWith(".doc") || listFile[i].getName().endsWith(".docx")) {
                            fileList.add(listFile[i]);

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Same walk, keeping ".xls" and ".xlsx" spreadsheets.
     */
    private void getXls(File dir) {

        try {


            File[] listFile = dir.listFiles();
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    if (listFile[i].isDirectory()) {
                        getXls(listFile[i]);
                    } else {

                        if (listFile[i].getName().endsWith(".xls") || listFile[i].getName().endsWith(".xlsx")) {
                            fileList.add(listFile[i]);

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Same walk, keeping ".ppt" and ".pptx" presentations.
     */
    private void getPpt(File dir) {


        try {


            File[] listFile = dir.listFiles();
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    if (listFile[i].isDirectory()) {
                        getPpt(listFile[i]);
                    } else {

                        if (listFile[i].getName().endsWith(".ppt") || listFile[i].getName().endsWith(".pptx")) {
                            fileList.add(listFile[i]);

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Same walk, keeping names ending in ".pdf"; "a.PDF" is not kept.
     */
    private void getPdf(File dir) {

        try {


            File[] listFile = dir.listFiles();
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    if (listFile[i].isDirectory()) {
                        getPdf(listFile[i]);
                    } else {

                        if (listFile[i].getName().endsWith(".pdf")) {
                            fileList.add(listFile[i]);

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Same walk, keeping names ending in ".txt".
     */
    private void getTxt(File dir) {


        try {


            File[] listFile = dir.listFiles();
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    if (listFile[i].isDirectory()) {
                        getTxt(listFile[i]);
                    } else {

                        if (listFile[i].getName().endsWith(".txt")) {
                            fileList.add(listFile[i]);

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Lists only the direct children of the storage root, folders and files alike, without
     * descending into any of them.
     */
    private void getDirectory() {

        try {
            // storage root is the part of the app's external files path before "/Android"
            File externalFilesDir = getExternalFilesDir(null);
            // Example: an external files dir of "<storage>/Android/data/<package>/files" gives
            // "<storage>". With no external files dir, rootpath is null and new File throws. A
            // path without "/Android" makes indexOf return -1, so substring throws. Both are
            // caught and leave fileList empty.
            String rootpath = externalFilesDir != null
                    ? externalFilesDir.getPath().substring(0, externalFilesDir.getPath().indexOf("/Android")) : null;

            List<File> list;

            File file = new File(rootpath).getAbsoluteFile();
            // requireNonNull turns a failed listing into an exception, caught below, so the screen
            // shows the empty state rather than a partial list.
            list = Arrays.asList(Objects.requireNonNull(file.listFiles()));

            // The queue is only drained and nothing is added back, so the result has the same
            // entries, in the same order, as the listing.
            final Queue<File> queue = new LinkedList<>(list);

            while (!queue.isEmpty()) {

                final File child = queue.remove();
                if (child.isDirectory()) {
                    fileList.add(child);
                } else {
                    fileList.add(child);
                }


            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Same depth-first walk as getAudio, keeping archives by suffix; "a.tar.gz" is not kept, since
     * it ends in ".gz".
     */
    private void getZip(File dir) {

        try {


            File[] listFile = dir.listFiles();
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    if (listFile[i].isDirectory()) {
                        getZip(listFile[i]);
                    } else {

                        if (listFile[i].getName().endsWith(".zip") || listFile[i].getName().endsWith(".7z") ||
                                listFile[i].getName().endsWith(".rar") || listFile[i].getName().endsWith(".tar")) {
                            fileList.add(listFile[i]);

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Lists one level of the folder named after the app under the storage root: every subfolder is
     * kept, and files only when they end in ".zip", ".7z", ".rar" or ".tar". A missing folder
     * makes listFiles return null, which requireNonNull turns into a caught exception and an empty
     * screen.
     */
    private void getUnzip() {

        try {


            File externalFilesDir = getExternalFilesDir(null);
            String rootpath = externalFilesDir != null
                    ? externalFilesDir.getPath().substring(0, externalFilesDir.getPath().indexOf("/Android")) : null;
            // Example: a root of "<storage>" gives "<storage>/<app_name>/".
            String pathname = rootpath + "/" + getString(R.string.app_name) + "/";

            List<File> list;

            File file = new File(pathname).getAbsoluteFile();
            list = Arrays.asList(Objects.requireNonNull(file.listFiles()));

            final Queue<File> queue = new LinkedList<>(list);

            while (!queue.isEmpty()) {

                final File child = queue.remove();
                if (child.isDirectory()) {
                    fileList.add(child);
                } else {
                    if (child.getName().endsWith(".zip") || child.getName().endsWith(".7z") ||
                            child.getName().endsWith(".rar") || child.getName().endsWith(".tar")) {
                        fileList.add(child);
                    }

                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @SuppressLint("StaticFieldLeak")
    private class FilesLoader extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            LoadingLayoutBinding loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(FilesActivity.this));
            AlertDialog.Builder builder = new AlertDialog.Builder(FilesActivity.this);
            builder.setView(loadingLayoutBinding.getRoot());
            dialog = builder.create();
            // A transparent window background leaves only the loading layout visible;
            // requireNonNull throws if the dialog has no window.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            // Non-cancelable, so neither back nor an outside tap can close the dialog while the
            // scan runs.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // The storage root is derived as in getDirectory. Any failure, including a null
                // root, is caught and returns with fileList unchanged, which onPostExecute shows
                // as empty.
                File externalFilesDir = getExternalFilesDir(null);
                String rootpath = externalFilesDir != null
                        ? externalFilesDir.getPath().substring(0, externalFilesDir.getPath().indexOf("/Android")) : null;


                File file = new File(rootpath).getAbsoluteFile();


                // Dispatches on status; an unrecognised value runs no scanner and ends with an
                // empty list. "directory" and "unzip" ignore file and compute their own starting
                // folder.
                if (status.equals("audio")) {
                    getAudio(file);
                } else if (status.equals("images")) {
                    getImages(file);
                } else if (status.equals("videos")) {
                    getVideos(file);
                } else if (status.equals("doc")) {
                    getDoc(file);
                } else if (status.equals("xls")) {
                    getXls(file);
                } else if (status.equals("ppt")) {
                    getPpt(file);
                } else if (status.equals("pdf")) {
                    getPdf(file);
                } else if (status.equals("txt")) {
                    getTxt(file);
                } else if (status.equals("directory")) {
                    getDirectory();
                } else if (status.equals("zip")) {
                    getZip(file);
                } else if (status.equals("unzip")) {

                    getUnzip();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {

            // dialog was set in onPreExecute, which always runs before this method.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // On an empty result, the whole action bar is hidden and the empty-state views slide
            // in with two staggered animations.
            if (fileList.isEmpty()) {

                Objects.requireNonNull(getSupportActionBar()).hide();
                // Folder and archive modes have no select item to hide, so nothing is done for
                // them here.
                if (status.equals("zip") || status.equals("unzip") || status.equals("directory")) {

                } else if (optionsMenu != null) {
                    // The scan can end before the options menu exists; the bar is hidden anyway.
                    if (optionsMenu.findItem(R.id.select_itemID).isVisible() || optionsMenu.findItem(R.id.select_itemID) != null) {
                        optionsMenu.findItem(R.id.select_itemID).setVisible(false);
                    }
                    if (optionsMenu.findItem(R.id.search_itemID).isVisible() || optionsMenu.findItem(R.id.search_itemID) != null) {
                        optionsMenu.findItem(R.id.search_itemID).setVisible(false);
                    }

                }
                activityFilesBinding.nofileImageviewID.setVisibility(View.VISIBLE);
                activityFilesBinding.nofileTextviewID.setVisibility(View.VISIBLE);
                Animation firstbottom = AnimationUtils.loadAnimation(FilesActivity.this, R.anim.first_from_bottom);
                Animation secondbottom = AnimationUtils.loadAnimation(FilesActivity.this, R.anim.second_from_bottom);
                activityFilesBinding.nofileImageviewID.setAnimation(firstbottom);
                activityFilesBinding.nofileTextviewID.setAnimation(secondbottom);

            } else {

                // The only place the adapter is created; it receives fileList, this activity,
                // status and the empty-state callback.
                filesRecyclerAdapter = new FilesRecyclerAdapter(fileList, FilesActivity.this, status, fileNotFound);
                activityFilesBinding.filesRecyclerviewID.setAdapter(filesRecyclerAdapter);
            }


        }
    }


    /**
     * Returns true when the active network reports a cellular, Wi-Fi or Ethernet transport. No
     * active network, no capabilities or any other transport gives false. Only the transport is
     * checked, not whether the internet can be reached.
     */
    public boolean checkConnectivity() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // getActiveNetwork needs API 23 (M); older versions fall back to
            // NetworkInfo.isConnected, with any exception logged and treated as offline.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true;
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true;
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return true;
                    }
                }

            } else {
                try {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        return true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        return false;
    }


    /**
     * Banner width in dp is the screen width in pixels divided by density, truncated: 1080 px at
     * density 2.75 gives 392 dp. The anchored adaptive size then picks a height for that width in
     * the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);


        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
