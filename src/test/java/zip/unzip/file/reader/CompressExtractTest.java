/*
 * Robolectric tests that take the file lists through the compress and extract dialogs, then open
 * the archives the app wrote with zip4j to check entry names, sizes and encryption. Each test
 * writes its files under the shared storage root through Driver and taps or uses menus to move
 * through the format, name, type and password dialogs. Results are awaited through the latest
 * toast, because the work finishes only after the looper has run. Most tests go offline first, so
 * the result arrives without the ad wait that the last test measures.
 */
package zip.unzip.file.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zip.unzip.file.reader.Driver.appFolder;
import static zip.unzip.file.reader.Driver.click;
import static zip.unzip.file.reader.Driver.dialog;
import static zip.unzip.file.reader.Driver.file;
import static zip.unzip.file.reader.Driver.files;
import static zip.unzip.file.reader.Driver.idleFor;
import static zip.unzip.file.reader.Driver.menu;
import static zip.unzip.file.reader.Driver.offline;
import static zip.unzip.file.reader.Driver.showing;
import static zip.unzip.file.reader.Driver.tap;
import static zip.unzip.file.reader.Driver.text;
import static zip.unzip.file.reader.Driver.toast;
import static zip.unzip.file.reader.Driver.type;
import static zip.unzip.file.reader.Driver.waitUntil;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

/** Compressing files, folders and selections, and extracting archives, read back with zip4j. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CompressExtractTest {

    /**
     * Runs before each test builds its activities: it resets the app's static state, marks the
     * first run as done and grants storage permission.
     */
    @Before
    public void newProcess() {
        Driver.newProcess();
        Driver.consentGiven();
        Driver.grantStorage();
    }

    /**
     * Returns a set so that entry order does not matter; files inside folders keep their path in
     * the entry name.
     */
    private static Set<String> entries(File archive) throws ZipException {
        Set<String> names = new HashSet<>();
        for (FileHeader header : new ZipFile(archive).getFileHeaders()) {
            names.add(header.getFileName());
        }
        return names;
    }

    /** True when a dialog with this view was shown during the test, showing that text. */
    private static boolean wasShown(int viewId, String text) {
        // Searches every dialog shown during the test, not just the latest, because the progress
        // dialog has closed by the time the result toast arrives.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.findViewById(viewId);
            // The cast assumes the found view is a TextView; a view of another type would throw
            // ClassCastException.
            if (view != null && ((TextView) view).getText().toString().equals(text)) {
                return true;
            }
        }
        return false;
    }

    /** From the open format dialog: Select, then the name, then OK. */
    private static void nameIt(String name) {
        click(R.id.select_buttonID);
        type(R.id.filename_edittextID, name);
        click(R.id.ok_buttonID);
    }

    private static void awaitToast(String text) {
        // Only the latest toast is compared, so an older toast with this text does not count, but
        // a later toast that replaces it does.
        waitUntil(() -> text.equals(toast()));
    }

    @Test
    public void tappedFileIsCompressedIntoTheAppFolder() throws IOException {
        // Offline, the result toast comes without the five-second ad wait checked in
        // onlineTheResultComesAfterTheAdWait.
        offline();
        file("notes.txt", 300);
        FilesActivity list = files("txt");
        tap(list, "notes.txt");
        // Zip is the format already selected when the dialog opens.
        assertTrue(((RadioButton) dialog().findViewById(R.id.zip_radiobuttonID)).isChecked());
        click(R.id.select_buttonID);
        // The name dialog shows the chosen format's extension beside the field, so the typed name
        // carries no extension.
        assertEquals(".zip", text(R.id.fileextension_textviewID));
        type(R.id.filename_edittextID, "mine");
        click(R.id.ok_buttonID);
        // Normal means no password; the archive is written to the app folder as mine.zip.
        click(R.id.normal_buttonID);
        awaitToast("Compressed Successfully");
        assertTrue(wasShown(R.id.execute_textviewID, "Compressing"));
        // Only the file's own name is stored, not its path from the storage root.
        assertEquals(Set.of("notes.txt"), entries(new File(appFolder(), "mine.zip")));
    }

    @Test
    public void chosenFormatNamesTheArchiveAndFoldersGoWithTheirContents() throws IOException {
        offline();
        file("Docs/a.txt", 10);
        file("Docs/sub/b.txt", 10);
        FilesActivity list = files("directory");
        // Folders are compressed from the row's options menu, because tapping a folder opens it.
        menu(list, "Docs", R.id.compress_itemID);
        click(R.id.sevenz_radiobuttonID);
        // Picking 7z unchecks zip, so the format buttons behave as one group.
        assertFalse(((RadioButton) dialog().findViewById(R.id.zip_radiobuttonID)).isChecked());
        click(R.id.select_buttonID);
        assertEquals(".7z", text(R.id.fileextension_textviewID));
        type(R.id.filename_edittextID, "docs");
        click(R.id.ok_buttonID);
        click(R.id.normal_buttonID);
        awaitToast("Compressed Successfully");
        Set<String> entries = entries(new File(appFolder(), "docs.7z"));
        // Entries keep the folder name as a prefix, and Docs/sub/b.txt shows the subfolder is
        // kept; containsAll allows further entries.
        assertTrue(entries.toString(), entries.containsAll(Set.of("Docs/a.txt", "Docs/sub/b.txt")));
    }

    @Test
    public void nameDialogRefusesAnEmptyOrTakenName() throws IOException {
        // The taken name belongs to a file that already exists in the app folder, so the check is
        // made against what is on disk.
        file(appFolder().getName() + "/taken.zip", 10);
        file("notes.txt", 10);
        FilesActivity list = files("txt");
        menu(list, "notes.txt", R.id.compress_itemID);
        click(R.id.select_buttonID);
        // Pressing OK while the name field is still empty.
        click(R.id.ok_buttonID);
        assertEquals("Input field can't be empty", toast());
        type(R.id.filename_edittextID, "taken");
        click(R.id.ok_buttonID);
        assertEquals("File with this name is already exist", toast());
        // After both refusals the name dialog is still open, so neither refusal closed it.
        assertTrue(showing(R.id.fileextension_textviewID));
    }

    @Test
    public void protectedArchiveIsAesEncryptedWithTheGivenPassword() throws IOException {
        offline();
        file("secret.txt", 100);
        FilesActivity list = files("txt");
        tap(list, "secret.txt");
        nameIt("locked");
        click(R.id.protected_buttonID);
        assertEquals("Create Password", text(R.id.password_textviewID));
        // Proceeding with no password is refused with the same toast as an empty name.
        click(R.id.proceed_buttonID);
        assertEquals("Input field can't be empty", toast());
        type(R.id.password_edittextID, "s3cret");
        click(R.id.proceed_buttonID);
        awaitToast("Compressed Successfully");

        File archive = new File(appFolder(), "locked.zip");
        FileHeader header = new ZipFile(archive).getFileHeaders().get(0);
        assertTrue(header.isEncrypted());
        assertEquals(EncryptionMethod.AES, header.getEncryptionMethod());
        File out = Files.createTempDirectory("out").toFile();
        // Extracting without a password must fail, which shows the data is really encrypted and
        // not just flagged.
        assertThrows(ZipException.class, () -> new ZipFile(archive).extractAll(out.getPath()));
        new ZipFile(archive, "s3cret".toCharArray()).extractAll(out.getPath());
        // 100 bytes, as Driver.file wrote them, so the content survives the round trip through
        // AES.
        assertEquals(100, new File(out, "secret.txt").length());
    }

    @Test
    public void severalTickedFilesGoIntoOneArchiveAndSelectModeEnds() throws IOException {
        offline();
        file("one.txt", 10);
        file("two.txt", 10);
        file("three.txt", 10);
        FilesActivity list = files("txt");
        // Select mode starts from the toolbar menu; the 50 ms idle lets the rows be drawn again
        // with their checkboxes.
        shadowOf(list).clickMenuItem(R.id.select_itemID);
        idleFor(50);
        Driver.tick(list, "one.txt");
        Driver.tick(list, "three.txt");
        BottomNavigationView bar = list.findViewById(R.id.files_bottomnavigationviewID);
        // The bottom bar's compress action takes the ticked rows, so no row needs a tap to open
        // the format dialog.
        bar.getMenu().performIdentifierAction(R.id.compress_buttonID, 0);
        idleFor(50);
        nameIt("both");
        click(R.id.normal_buttonID);
        awaitToast("Compressed Successfully");

        assertEquals(Set.of("one.txt", "three.txt"), entries(new File(appFolder(), "both.zip")));
        // After the archive is made, the bar hides and the unticked row loses its checkbox too, so
        // select mode ended for every row.
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, Driver.row(list, "two.txt").findViewById(R.id.fileselect_buttonID).getVisibility());
    }

    /**
     * Builds a one-entry archive at a path under the storage root, encrypted with AES when a
     * password is given; with a null password, ZipFile receives null and the parameters stay
     * plain. The entry is the 42-byte work/inside.txt, stored under its own name inside.txt, and
     * the source file is deleted so only the archive remains.
     */
    private static File zipOf(String path, char[] password) throws IOException {
        File inner = file("work/inside.txt", 42);
        File archive = new File(Driver.root(), path);
        archive.getParentFile().mkdirs();
        ZipParameters parameters = new ZipParameters();
        if (password != null) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(EncryptionMethod.AES);
        }
        new ZipFile(archive, password).addFile(inner, parameters);
        inner.delete();
        return archive;
    }

    /**
     * Checks the confirmation message, presses the given button, then idles so the effects of the
     * press run.
     */
    private static void answer(int button) {
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to extract this file ?", shadowOf(ask).getMessage().toString());
        ask.getButton(button).performClick();
        idleFor(50);
    }

    @Test
    public void tappedArchiveIsExtractedIntoAFolderNamedAfterIt() throws IOException {
        offline();
        zipOf("Downloads/photos.zip", null);
        FilesActivity list = files("zip");
        tap(list, "photos.zip");
        // Declining creates nothing in the app folder.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(new File(appFolder(), "photos").exists());

        tap(list, "photos.zip");
        answer(DialogInterface.BUTTON_POSITIVE);
        awaitToast("Extracted Successfully");
        assertTrue(wasShown(R.id.execute_textviewID, "Extracting"));
        // The output folder takes the archive's name without .zip and holds the 42-byte entry.
        assertEquals(42, new File(appFolder(), "photos/inside.txt").length());
    }

    @Test
    public void encryptedArchiveAsksForItsPasswordAndAWrongOneExtractsNothing() throws IOException {
        offline();
        File archive = zipOf("locked.zip", "right".toCharArray());
        // The expected message comes from zip4j itself, so the toast must show zip4j's refusal
        // text unchanged.
        String refusal = assertThrows(ZipException.class, () -> new ZipFile(archive, "wrong".toCharArray())
                .extractAll(Files.createTempDirectory("out").toString())).getMessage();
        FilesActivity list = files("zip");
        tap(list, "locked.zip");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Password Required", text(R.id.password_textviewID));
        type(R.id.password_edittextID, "wrong");
        click(R.id.proceed_buttonID);
        // Waits for any toast, because its text is compared on the next line.
        waitUntil(() -> toast() != null);
        assertEquals(refusal, toast());
        // A wrong password leaves no extracted file behind.
        assertFalse(new File(appFolder(), "locked/inside.txt").exists());

        // Second route: extracting from a row's menu in the directory list, where locked.zip sits
        // at the storage root.
        list = files("directory");
        menu(list, "locked.zip", R.id.extract_itemID);
        assertEquals("Password Required", text(R.id.password_textviewID));
        type(R.id.password_edittextID, "right");
        click(R.id.proceed_buttonID);
        awaitToast("Extracted Successfully");
        assertEquals(42, new File(appFolder(), "locked/inside.txt").length());
    }

    @Test
    public void onlineTheResultComesAfterTheAdWait() throws IOException {
        // Without offline(), the app takes its online path, which shows the ad loading text before
        // the result.
        file("notes.txt", 10);
        FilesActivity list = files("txt");
        tap(list, "notes.txt");
        nameIt("online");
        click(R.id.normal_buttonID);
        assertResultAfterAdWait("Compressed Successfully");

        // photos.zip sits at the storage root and is reached this time through the zip list's row
        // menu.
        zipOf("photos.zip", null);
        list = files("zip");
        menu(list, "photos.zip", R.id.extract_itemID);
        assertResultAfterAdWait("Extracted Successfully");
    }

    /**
     * Times the online wait: once the loading text appears, no toast may exist after 4900 ms of
     * looper time, and the result must exist 100 ms later. The result therefore arrives between
     * 4900 and 5000 ms after the loading text. Resetting the toasts at the end lets a second
     * call's assertNull see only toasts from that call.
     */
    private static void assertResultAfterAdWait(String result) {
        waitUntil(() -> showing(R.id.loading_textviewID));
        assertEquals("AD is loading", text(R.id.loading_textviewID));
        idleFor(4900);
        assertNull(toast());
        idleFor(100);
        assertEquals(result, toast());
        // The progress dialog has closed by the time the result is shown.
        assertFalse(dialog().isShowing());
        ShadowToast.reset();
    }
}
