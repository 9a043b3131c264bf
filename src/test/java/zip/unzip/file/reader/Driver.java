/*
 * Static helpers that let tests operate the app under Robolectric as a user would. They write
 * files under the shared storage root, build activities with frames paused, and find rows, menus
 * and dialog views to click or read. Time moves only when a helper idles the main looper, so
 * clicks are followed by a 50 ms idle, and waitUntil steps 1 ms at a time for results that
 * background work delivers. Dialog helpers always act on the latest dialog shown, and row helpers
 * first let item animations end.
 */
package zip.unzip.file.reader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app under Robolectric as a person would, through its screens, dialogs and menus. */
final class Driver {
    private Driver() {
    }

    /**
     * The cast holds only while the app's Application class is InterstitialAdLoader.
     */
    static InterstitialAdLoader app() {
        return (InterstitialAdLoader) RuntimeEnvironment.getApplication();
    }

    /**
     * The shared storage root: the app derives it from its external files folder, and on Android
     * Environment's external storage is the same folder, so the host is set up alike.
     */
    static File root() {
        // For example, a path of /x/Android/data/pkg/files gives /x; a path without "/Android"
        // makes indexOf return -1, and substring then throws.
        String files = app().getExternalFilesDir(null).getPath();
        File root = new File(files.substring(0, files.indexOf("/Android")));
        // This is set on every call, so whichever helper reaches the root first also points
        // Environment at it.
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        return root;
    }

    static File appFolder() {
        // The folder is named by the app_name string, and the tests expect the app's archives and
        // extractions to land there.
        return new File(root(), app().getString(R.string.app_name));
    }

    /** Writes a file of the given size under the storage root, making its folders. */
    static File file(String path, int size) throws IOException {
        File file = new File(root(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes cycle from a to z, so a 30-byte file ends in abcd; the tests rely only on
            // the length.
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                bytes[i] = (byte) ('a' + i % 26);
            }
            out.write(bytes);
        }
        return file;
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the tests take the app offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void consentGiven() {
        // apply updates the in-memory preferences at once, so an activity built right afterwards
        // reads false.
        app().getSharedPreferences("FirstRun", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).apply();
    }

    static void idleFor(long millis) {
        // Moves the looper clock forward by this amount and runs every message due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until the condition holds, while background tasks do their work. The
     * clock moves on by a millisecond a round, so that frames, and the messages that wait behind
     * them, go on as they would.
     */
    static void waitUntil(BooleanSupplier condition) {
        // The 30 s limit counts real time, while the looper clock moves only 1 ms per round.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            idleFor(1);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 30 s");
            }
            try {
                // The real sleep gives background threads time to post their results to the
                // looper.
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Frames run only as the clock is moved on, as on a device, so that the looping loading
     * animation does not move the clock by itself.
     */
    private static void host() {
        ShadowChoreographer.setPaused(true);
    }

    /** Each test is a new process of the app: its static state starts as the app declares it. */
    static void newProcess() {
        // Static fields outlive a test in the same JVM, so they are reset to the values the app
        // declares; otherwise values left by one test would carry into the next.
        FilesRecyclerAdapter.SelectCounter = 0;
        FilesActivity.bottomnavchecker = false;
        FilesActivity.listchecker = false;
    }

    static HomeActivity home() {
        host();
        // setup takes the activity through create, start and resume before the first idle.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleFor(50);
        return home;
    }

    /** FilesActivity as HomeActivity's tile opens it, once its scan has finished. */
    static FilesActivity files(String status) {
        // status picks which list the activity shows, for example "txt", "zip", "unzip" or
        // "directory".
        return open(new Intent(app(), FilesActivity.class).putExtra("status", status));
    }

    static FilesActivity open(Intent intent) {
        host();
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class, intent).setup().get();
        RecyclerView list = files.findViewById(R.id.files_recyclerviewID);
        // The list is ready once the scan has set an adapter or shown the empty placeholder.
        waitUntil(() -> list.getAdapter() != null || files.findViewById(R.id.nofile_imageviewID).isShown());
        idleFor(50);
        return files;
    }

    /** The next activity that an activity of the app started. */
    static Intent nextStarted() {
        // Each call consumes one started intent; it returns null when none is left.
        Intent next = shadowOf(app()).getNextStartedActivity();
        // The system's permission prompt is not one of the app's screens.
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            next = shadowOf(app()).getNextStartedActivity();
        }
        return next;
    }

    static RecyclerView list(Activity files) {
        return files.findViewById(R.id.files_recyclerviewID);
    }

    /** Lets the list's item animations end, so that only its present rows are on screen. */
    private static void settle() {
        // Every row() or names() call runs this, so each one moves the looper clock forward 500
        // ms.
        idleFor(500);
    }

    /** The names the list's rows show, in order; rows that are animating away are not counted. */
    static List<String> names(Activity files) {
        settle();
        List<String> names = new ArrayList<>();
        for (View row : rows(files)) {
            names.add(name(row));
        }
        return names;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.filename_textviewID)).getText().toString();
    }

    private static List<View> rows(Activity files) {
        RecyclerView list = list(files);
        List<View> rows = new ArrayList<>();
        // Only positions with a bound view holder are counted, so rows off screen are left out;
        // the tall h1000dp screen the tests configure keeps their lists on screen.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    static View row(Activity files, String name) {
        settle();
        for (View row : rows(files)) {
            if (name(row).equals(name)) {
                return row;
            }
        }
        // The message lists the names that are present, to show what was found instead.
        throw new AssertionError("no row " + name + " in " + names(files));
    }

    static void tap(Activity files, String name) {
        row(files, name).performClick();
        idleFor(50);
    }

    /** Ticks or unticks a row's checkbox in select mode. */
    static void tick(Activity files, String name) {
        // No idle follows the click, so several rows can be ticked before the looper runs.
        row(files, name).findViewById(R.id.fileselect_buttonID).performClick();
    }

    /** Picks an item of a row's options menu. */
    static void menu(Activity files, String name, int itemId) {
        ListView menu = openMenu(files, name);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // The popup's adapter yields the menu items themselves, so items are matched by id
            // rather than by title.
            if (((android.view.MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                menu.performItemClick(null, i, i);
                idleFor(50);
                return;
            }
        }
        throw new AssertionError("the menu of " + name + " has no item " + itemId);
    }

    private static ListView openMenu(Activity files, String name) {
        row(files, name).findViewById(R.id.fileoptions_buttonID).performClick();
        idleFor(50);
        // The options button opens a popup, and the latest popup window is taken to be that menu.
        View content = shadowOf(app()).getLatestPopupWindow().getContentView();
        ListView menu = find(content, ListView.class);
        assertNotNull(menu);
        return menu;
    }

    /** The first view of that type in the tree under view, or null. */
    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that checks a view before its children, so the first match in layout
        // order is returned.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static boolean showing(int viewId) {
        Dialog dialog = dialog();
        // False when no dialog has been shown, when the latest one is dismissed, or when it lacks
        // the view.
        return dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null;
    }

    static void click(int viewId) {
        // Throws NullPointerException when no dialog has been shown or the latest one lacks the
        // view.
        dialog().findViewById(viewId).performClick();
        idleFor(50);
    }

    static void type(int viewId, String text) {
        ((TextView) dialog().findViewById(viewId)).setText(text);
    }

    static String text(int viewId) {
        return ((TextView) dialog().findViewById(viewId)).getText().toString();
    }

    static String toast() {
        // The text of the latest toast, or null when none has been shown since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs an action that ends the process, keeping this JVM alive; fails if it does not end it. */
    @SuppressWarnings("removal")
    static void assertExits(Runnable action) {
        // Installs a security manager that allows everything except exit, and restores the
        // previous manager in the finally block whatever happens.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Thrown in place of exiting, so the JVM that runs the tests stays alive.
                throw new ExitCalled();
            }
        });
        try {
            action.run();
            // fail throws AssertionError, which is not a RuntimeException, so it skips the catch
            // below and reaches the caller.
            fail("the process was not ended");
        } catch (RuntimeException e) {
            // System.exit was called, perhaps from a task of the main looper, which wraps it.
            Throwable cause = e;
            // Walks the cause chain because a looper task may wrap the exit in another exception;
            // anything without ExitCalled in its chain is rethrown.
            while (cause != null && !(cause instanceof ExitCalled)) {
                cause = cause.getCause();
            }
            if (cause == null) {
                throw e;
            }
        } finally {
            System.setSecurityManager(before);
        }
    }

    /**
     * Extends SecurityException, which makes it a RuntimeException that the catch in assertExits
     * receives.
     */
    private static final class ExitCalled extends SecurityException {
    }
}
