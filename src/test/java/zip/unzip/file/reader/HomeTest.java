/*
 * Robolectric tests of HomeActivity, each starting a fresh process and opening the home screen
 * through Driver. They cover the first-run privacy dialog, and the tiles that open FilesActivity
 * with a status extra once storage is granted. They also cover the ad wait some tiles add when
 * online, the banners, the in-app update flow and the exit dialog. Update availability is static
 * state on AppUpdateManagerFactory, so the After method resets it to none; without that, a test
 * that sets an update would start the flow in the next test.
 */
package zip.unzip.file.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zip.unzip.file.reader.Driver.app;
import static zip.unzip.file.reader.Driver.assertExits;
import static zip.unzip.file.reader.Driver.click;
import static zip.unzip.file.reader.Driver.consentGiven;
import static zip.unzip.file.reader.Driver.dialog;
import static zip.unzip.file.reader.Driver.grantStorage;
import static zip.unzip.file.reader.Driver.home;
import static zip.unzip.file.reader.Driver.idleFor;
import static zip.unzip.file.reader.Driver.nextStarted;
import static zip.unzip.file.reader.Driver.offline;
import static zip.unzip.file.reader.Driver.showing;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The home screen: consent, the tiles with and without permission, ads, updates and leaving. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** Each tile, its permission request code and the status it opens FilesActivity with. */
    private static final Object[][] TILES = {
            {R.id.AudiosId, 1, "audio"}, {R.id.ImagesId, 2, "images"}, {R.id.VideosId, 3, "videos"},
            {R.id.docFileId, 4, "doc"}, {R.id.XlsFileId, 5, "xls"}, {R.id.PptFileId, 6, "ppt"},
            {R.id.PdfFileId, 7, "pdf"}, {R.id.TextFileId, 8, "txt"}, {R.id.directoryfiles, 9, "directory"},
            {R.id.ZiPFiles, 10, "zip"}, {R.id.unzipFiles, 11, "unzip"}};
    /**
     * Both storage permissions, which every tile's request must include.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void newProcess() {
        // Unlike FileOpsTest, no consent or permission is preset here; each test gives what it
        // needs, so the first-run dialog shows in tests that give neither.
        Driver.newProcess();
    }

    @After
    public void noUpdate() {
        AppUpdateManagerFactory.setUpdateAvailability(UpdateAvailability.UPDATE_NOT_AVAILABLE);
    }

    private static void assertOpened(String status) {
        // Reads the next started activity, so each call consumes one intent; a tile that started
        // nothing leaves intent null and the test fails on it.
        Intent intent = nextStarted();
        assertEquals(FilesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(status, intent.getStringExtra("status"));
    }

    private static void tap(Activity home, int tile) {
        home.findViewById(tile).performClick();
        // The 50 ms idle lets the click's posted work, and any dialog it shows, run before the
        // checks.
        idleFor(50);
    }

    @Test
    public void firstRunAsksForConsentUntilAccepted() {
        home();
        Dialog privacy = dialog();
        assertTrue(showing(R.id.accept_buttonID));
        // The dialog can't be cancelled, so the user leaves it only through its buttons.
        assertFalse(shadowOf(privacy).isCancelable());

        click(R.id.accept_buttonID);
        assertFalse(privacy.isShowing());
        // Accepting stores isFirstRun as false in the "FirstRun" preferences, which is what keeps
        // the dialog away on later starts.
        assertFalse(app().getSharedPreferences("FirstRun", 0).getBoolean("isFirstRun", true));

        // Counting shown dialogs before and after a second start proves no new privacy dialog
        // appeared.
        int shown = ShadowDialog.getShownDialogs().size();
        home();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void policyLinkOpensThePolicyAndLeavesTheDialogOpen() {
        home();
        click(R.id.privacylink_textviewID);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://privacy-policy.example", view.getDataString());
        // The link starts a view intent but leaves the dialog up, so consent is still required
        // afterwards.
        assertTrue(showing(R.id.accept_buttonID));
    }

    @Test
    public void declineEndsTheApp() {
        HomeActivity home = home();
        // assertExits wraps the click because declining ends the app as well as finishing the
        // activity.
        assertExits(() -> click(R.id.decline_buttonID));
        assertTrue(home.isFinishing());
    }

    @Test
    public void tileWithoutPermissionExplainsRequestsAndResumesOnGrant() {
        consentGiven();
        offline();
        HomeActivity home = home();
        // All eleven tiles run on the same activity, so each request code must match its own tile
        // for the right list to open.
        for (Object[] tile : TILES) {
            tap(home, (int) tile[0]);
            assertTrue(showing(R.id.permissionusage_textviewID));
            assertNull(nextStarted());

            // Only OK on the explanation starts the system request, which carries the tile's
            // request code.
            click(R.id.ok_buttonID);
            assertFalse(dialog().isShowing());
            ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
            assertEquals(tile[1], request.requestCode);
            assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(STORAGE)));

            // Granting both permissions resumes the tile's action; since the test is offline, the
            // list opens at once.
            home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            assertOpened((String) tile[2]);
        }
    }

    @Test
    public void deniedOrEmptyPermissionResultOpensNothing() {
        consentGiven();
        HomeActivity home = home();
        for (Object[] tile : TILES) {
            home.onRequestPermissionsResult((int) tile[1], STORAGE,
                    new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            home.onRequestPermissionsResult((int) tile[1], STORAGE, new int[0]);
            // 6000 ms outlasts the 5000 ms ad wait seen below, so a delayed open from either
            // result would have appeared by now; this test runs online.
            idleFor(6000);
            assertNull(nextStarted());
        }
        assertFalse(home.isFinishing());
    }

    @Test
    public void offlineEveryTileOpensItsListAtOnce() {
        consentGiven();
        grantStorage();
        offline();
        HomeActivity home = home();
        for (Object[] tile : TILES) {
            tap(home, (int) tile[0]);
            assertOpened((String) tile[2]);
        }
    }

    @Test
    public void onlineCategoryTilesAlternateAdWaitsWhileZipAndUnzipAlwaysWait() {
        consentGiven();
        grantStorage();
        HomeActivity home = home();

        // Taps are counted across category tiles: the first (audio) opens directly, the second
        // (images) waits, the third (directory) opens directly and the fourth (pdf) waits.
        tap(home, R.id.AudiosId);
        assertOpened("audio");

        tap(home, R.id.ImagesId);
        assertAdWaitThenOpens("images");

        tap(home, R.id.ZiPFiles);
        assertAdWaitThenOpens("zip");
        tap(home, R.id.unzipFiles);
        assertAdWaitThenOpens("unzip");

        // zip and unzip left adCount alone, so the next category tap opens directly again.
        tap(home, R.id.directoryfiles);
        assertOpened("directory");
        tap(home, R.id.PdfFileId);
        assertAdWaitThenOpens("pdf");
    }

    private static void assertAdWaitThenOpens(String status) {
        // The interstitial never loads, so the app takes its timed path and shows a non-cancelable
        // "AD is loading" dialog.
        assertTrue(showing(R.id.loading_textviewID));
        assertEquals("AD is loading", Driver.text(R.id.loading_textviewID));
        assertFalse(shadowOf(dialog()).isCancelable());
        // At 4900 ms nothing has started; 100 ms more reaches 5000 ms, when the dialog closes and
        // the list opens.
        idleFor(4900);
        assertNull(nextStarted());
        idleFor(100);
        assertFalse(dialog().isShowing());
        assertOpened(status);
    }

    @Test
    public void onlineBannersAreAddedToBothScreens() {
        consentGiven();
        HomeActivity home = home();
        ViewGroup homeAds = home.findViewById(R.id.home_adcontainerID);
        // Online, an AdView is the first child of each banner container, and the files container
        // stays visible.
        assertTrue(homeAds.getChildAt(0) instanceof AdView);

        FilesActivity files = Driver.files("txt");
        ViewGroup filesAds = files.findViewById(R.id.files_adcontainerID);
        assertTrue(filesAds.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, filesAds.getVisibility());
    }

    @Test
    public void offlineBannersAreHiddenAndTheListReachesTheBottom() {
        consentGiven();
        offline();
        HomeActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.home_adcontainerID).getVisibility());

        FilesActivity files = Driver.files("txt");
        assertEquals(View.GONE, files.findViewById(R.id.files_adcontainerID).getVisibility());
        View list = files.findViewById(R.id.files_recyclerviewID);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) list.getLayoutParams();
        // Offline, the recycler view is tied to the parent's bottom, so with the banner gone its
        // bottom edge equals the parent's height.
        assertEquals(R.id.filesparent_layoutID, params.bottomToBottom);
        assertEquals(files.findViewById(R.id.filesparent_layoutID).getHeight(), list.getBottom());
    }

    @Test
    public void noUpdateAvailableStartsNothing() {
        consentGiven();
        HomeActivity home = home();
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void immediateUpdateStartsTheFlowAndRefusingItEndsTheApp() {
        consentGiven();
        AppUpdateManagerFactory.setUpdateAvailability(UpdateAvailability.UPDATE_AVAILABLE);
        HomeActivity home = home();
        ShadowActivity.IntentForResult flow = shadowOf(home).getNextStartedActivityForResult();
        // The update flow is started for result with request code 1.
        assertEquals(1, flow.requestCode);

        // RESULT_OK keeps the home screen. RESULT_CANCELED below ends the app and finishes the
        // activity, as assertExits checks.
        shadowOf(home).receiveResult(flow.intent, Activity.RESULT_OK, null);
        assertFalse(home.isFinishing());

        assertExits(() -> shadowOf(home).receiveResult(flow.intent, Activity.RESULT_CANCELED, null));
        assertTrue(home.isFinishing());
    }

    @Test
    public void updateInProgressIsStartedAgainOnResume() {
        consentGiven();
        // setup runs the lifecycle while no update is available, so nothing starts then; the
        // availability changes only before the pause and resume.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());

        AppUpdateManagerFactory.setUpdateAvailability(UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS);
        controller.pause().resume();
        // Resume checks again and restarts the in-progress update with the same request code 1.
        assertEquals(1, shadowOf(controller.get()).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void backAsksBeforeLeavingNoStaysYesEnds() {
        consentGiven();
        HomeActivity home = home();
        home.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit from app", shadowOf(exit).getMessage().toString());
        // The negative button only dismisses the dialog; the positive one ends the app.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(50);
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertExits(() -> {
            again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleFor(50);
        });
        assertTrue(home.isFinishing());
    }
}
