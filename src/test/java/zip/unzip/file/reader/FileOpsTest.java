/*
 * Robolectric tests that drive FilesActivity through the Driver helpers and check each file
 * operation both on disk under root() and in the list's row names. A test builds files, opens a
 * list with a status such as "txt" or "directory", then starts an action from a row menu or, after
 * ticking rows, from the bottom bar. Copy and move switch the list to the storage root with a
 * paste-only bar. pasteInto walks into the target folder and waits for the result toast, after
 * which the list shows that target folder.
 */
package zip.unzip.file.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zip.unzip.file.reader.Driver.click;
import static zip.unzip.file.reader.Driver.file;
import static zip.unzip.file.reader.Driver.files;
import static zip.unzip.file.reader.Driver.idleFor;
import static zip.unzip.file.reader.Driver.menu;
import static zip.unzip.file.reader.Driver.names;
import static zip.unzip.file.reader.Driver.nextStarted;
import static zip.unzip.file.reader.Driver.root;
import static zip.unzip.file.reader.Driver.showing;
import static zip.unzip.file.reader.Driver.tap;
import static zip.unzip.file.reader.Driver.text;
import static zip.unzip.file.reader.Driver.toast;
import static zip.unzip.file.reader.Driver.type;
import static zip.unzip.file.reader.Driver.waitUntil;

import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Copy, move, rename, share and delete, each checked on disk and on screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class FileOpsTest {

    /**
     * Every test starts from a fresh process with consent and storage permission already given, so
     * neither the privacy dialog nor a permission request gets in the way, and offline, which
     * HomeTest shows hides the banners.
     */
    @Before
    public void newProcess() {
        Driver.newProcess();
        Driver.consentGiven();
        Driver.grantStorage();
        Driver.offline();
    }

    /**
     * The bottom bar, whose menu changes with the mode: copy, move and delete while rows are
     * ticked, and only paste while a copy or move waits for its target.
     */
    private static BottomNavigationView bar(FilesActivity list) {
        return list.findViewById(R.id.files_bottomnavigationviewID);
    }

    /** Opens the target folder from the storage root that the paste bar shows, and pastes. */
    private static void pasteInto(FilesActivity list, String folder, String result) {
        // Choosing copy or move must have switched the list to the storage root. Its names equal
        // the root's entries compared as sets, since row order isn't checked, and the bar holds
        // the paste item alone.
        assertEquals(new HashSet<>(List.of(root().list())), new HashSet<>(names(list)));
        assertEquals(1, bar(list).getMenu().size());
        assertEquals(R.id.paste_buttonID, bar(list).getMenu().getItem(0).getItemId());
        tap(list, folder);
        // Paste acts on whichever folder the list now shows, so the tap into the target has to
        // come first.
        bar(list).getMenu().performIdentifierAction(R.id.paste_buttonID, 0);
        // Polls rather than asserting at once, because the result toast may appear only after the
        // paste has finished.
        waitUntil(() -> result.equals(toast()));
    }

    private static void select(FilesActivity list, String... names) {
        // Enters selection mode from the options menu and lets the list settle for 50 ms before
        // the rows' checkboxes are ticked by name.
        shadowOf(list).clickMenuItem(R.id.select_itemID);
        idleFor(50);
        for (String name : names) {
            Driver.tick(list, name);
        }
    }

    @Test
    public void rowMenuCopyPastesTheItemIntoTheOpenedFolder() throws IOException {
        file("notes.txt", 300);
        new File(root(), "Target").mkdirs();
        FilesActivity list = files("txt");
        menu(list, "notes.txt", R.id.copy_itemID);
        pasteInto(list, "Target", "Copied Successfully");
        assertEquals(300, new File(root(), "Target/notes.txt").length());
        assertTrue(new File(root(), "notes.txt").exists());
        // After the paste the list shows Target, so the notes.txt row here is the copy.
        assertTrue(names(list).contains("notes.txt"));
    }

    @Test
    public void rowMenuMoveLeavesTheItemOnlyInTheTarget() throws IOException {
        // The file sits in Docs yet still appears in the "txt" list, so a category list gathers
        // matching files from subfolders too.
        file("Docs/notes.txt", 300);
        new File(root(), "Target").mkdirs();
        FilesActivity list = files("txt");
        menu(list, "notes.txt", R.id.move_itemID);
        pasteInto(list, "Target", "Moved Successfully");
        assertEquals(300, new File(root(), "Target/notes.txt").length());
        assertFalse(new File(root(), "Docs/notes.txt").exists());
    }

    @Test
    public void severalTickedItemsAreCopiedOrMovedTogether() throws IOException {
        file("one.txt", 10);
        file("two.txt", 20);
        file("three.txt", 30);
        file("four.txt", 40);
        new File(root(), "Copies").mkdirs();
        new File(root(), "Moved").mkdirs();
        FilesActivity list = files("txt");
        select(list, "one.txt", "two.txt");
        // With rows ticked, the copy comes from the bar rather than a row menu; both routes end in
        // the same paste step.
        bar(list).getMenu().performIdentifierAction(R.id.copy_buttonID, 0);
        idleFor(50);
        pasteInto(list, "Copies", "Copied Successfully");
        assertEquals(Set.of("one.txt", "two.txt"), Set.of(new File(root(), "Copies").list()));
        assertTrue(new File(root(), "one.txt").exists());

        // A fresh "txt" list is needed, because the first one is now showing Copies after its
        // paste.
        list = files("txt");
        select(list, "three.txt", "four.txt");
        bar(list).getMenu().performIdentifierAction(R.id.move_buttonID, 0);
        idleFor(50);
        pasteInto(list, "Moved", "Moved Successfully");
        assertEquals(Set.of("three.txt", "four.txt"), Set.of(new File(root(), "Moved").list()));
        assertFalse(new File(root(), "three.txt").exists());
        assertFalse(new File(root(), "four.txt").exists());
    }

    @Test
    public void aMoveAfterACopyInTheSameListMovesItsOwnRowOnly() throws IOException {
        file("one.txt", 10);
        new File(root(), "Copies").mkdirs();
        new File(root(), "Moved").mkdirs();
        FilesActivity list = files("txt");
        select(list, "one.txt");
        bar(list).getMenu().performIdentifierAction(R.id.copy_buttonID, 0);
        idleFor(50);
        pasteInto(list, "Copies", "Copied Successfully");
        // This list now shows Copies, so its one.txt row is the copy. The row menu moves that file
        // only, and the earlier ticked root file must not come along: the root file is kept,
        // Copies is emptied and Moved is filled.
        menu(list, "one.txt", R.id.move_itemID);
        pasteInto(list, "Moved", "Moved Successfully");
        assertTrue(new File(root(), "one.txt").exists());
        assertFalse(new File(root(), "Copies/one.txt").exists());
        assertEquals(10, new File(root(), "Moved/one.txt").length());
    }

    @Test
    public void aPasteThatFailsKeepsTheSourceAndSaysWhy() throws IOException {
        file("Photos/a.txt", 10);
        file("Photos/b.txt", 10);
        // mkdirs makes a.txt a folder inside Target/Photos, so writing the moved a.txt there
        // fails. The toast carries the failure's own message, which is the path followed by " (Is
        // a directory)".
        new File(root(), "Target/Photos/a.txt").mkdirs();
        file("Docs/notes.txt", 10);
        FilesActivity list = files("directory");
        menu(list, "Photos", R.id.move_itemID);
        pasteInto(list, "Target", new File(root(), "Target/Photos/a.txt") + " (Is a directory)");
        // The failed move keeps the source a.txt, while b.txt still reaches the target regardless
        // of the failure on a.txt.
        assertEquals(10, new File(root(), "Photos/a.txt").length());
        assertEquals(10, new File(root(), "Target/Photos/b.txt").length());

        list = files("directory");
        menu(list, "Docs", R.id.move_itemID);
        // Pasting Docs into Docs is refused with its own message, and notes.txt inside it stays.
        pasteInto(list, "Docs", "A folder can't be pasted into itself");
        assertEquals(10, new File(root(), "Docs/notes.txt").length());

        list = files("txt");
        menu(list, "notes.txt", R.id.move_itemID);
        // Moving notes.txt into the folder that already holds it is refused as well. The 10-byte
        // check shows the file was neither truncated nor removed.
        pasteInto(list, "Docs", "Source and target are the same file");
        assertEquals(10, new File(root(), "Docs/notes.txt").length());
    }

    @Test
    public void renameInACategoryKeepsTheExtensionAndRefusesEmptyOrTakenNames() throws IOException {
        file("Docs/memo.txt", 10);
        file("Docs/taken.txt", 10);
        FilesActivity list = files("txt");
        menu(list, "memo.txt", R.id.rename_itemID);
        // The dialog offers the name without its extension; the category keeps .txt whatever is
        // typed, as "plan" becoming plan.txt shows below.
        assertEquals("memo", text(R.id.filename_edittextID));
        type(R.id.filename_edittextID, "");
        click(R.id.ok_buttonID);
        assertEquals("Input field can't be empty", toast());
        type(R.id.filename_edittextID, "taken");
        click(R.id.ok_buttonID);
        assertEquals("File with this name is already exist", toast());
        // After both refusals the rename dialog is still open, so the next name is typed into the
        // same field.
        assertTrue(showing(R.id.renametitle_textviewID));

        type(R.id.filename_edittextID, "plan");
        click(R.id.ok_buttonID);
        assertFalse(new File(root(), "Docs/memo.txt").exists());
        assertTrue(new File(root(), "Docs/plan.txt").exists());
        // The list updates in place: the renamed row replaces memo.txt next to taken.txt.
        assertEquals(Set.of("plan.txt", "taken.txt"), new HashSet<>(names(list)));
    }

    @Test
    public void renameInTheDirectoryListKeepsAFilesExtensionAndTakesAFoldersTypedName() throws IOException {
        file("a.txt", 10);
        file("Old/x.txt", 10);
        file("Full/y.txt", 10);
        FilesActivity list = files("directory");
        menu(list, "a.txt", R.id.rename_itemID);
        // In the directory list, a file's dialog also drops the extension and the rename adds it
        // back, so "b" becomes b.txt.
        assertEquals("a", text(R.id.filename_edittextID));
        type(R.id.filename_edittextID, "b");
        click(R.id.ok_buttonID);
        assertTrue(new File(root(), "b.txt").exists());
        assertFalse(new File(root(), "a.txt").exists());
        assertTrue(names(list).contains("b.txt"));

        menu(list, "Old", R.id.rename_itemID);
        // A folder's dialog shows its full name, and whatever is typed is used as is.
        assertEquals("Old", text(R.id.filename_edittextID));
        type(R.id.filename_edittextID, "Full");
        click(R.id.ok_buttonID);
        // Full already exists, so the rename is refused: Old keeps its content and the list still
        // matches the root's entries.
        assertTrue(new File(root(), "Old/x.txt").exists());
        assertEquals(new HashSet<>(List.of(root().list())), new HashSet<>(names(list)));
        menu(list, "Old", R.id.rename_itemID);
        type(R.id.filename_edittextID, "New");
        click(R.id.ok_buttonID);
        assertTrue(new File(root(), "New/x.txt").exists());
        assertTrue(names(list).contains("New"));
    }

    @Test
    public void aFolderIsDeletedOrMovedWithEverythingInIt() throws IOException {
        file("Old/x.txt", 10);
        file("Old/deep/y.txt", 10);
        file("Photos/a.txt", 10);
        file("Photos/sub/c.txt", 10);
        new File(root(), "Target").mkdirs();
        FilesActivity list = files("directory");
        menu(list, "Old", R.id.delete_itemID);
        // Yes removes the folder together with its nested files and subfolders.
        click(R.id.yes_buttonID);
        assertFalse(new File(root(), "Old").exists());

        menu(list, "Photos", R.id.move_itemID);
        pasteInto(list, "Target", "Moved Successfully");
        // After the paste the list shows Target, whose only entry is the moved Photos folder.
        // Below, both the top-level file and the nested file arrive intact.
        assertEquals(List.of("Photos"), names(list));
        assertFalse(new File(root(), "Photos").exists());
        assertEquals(10, new File(root(), "Target/Photos/sub/c.txt").length());
        assertEquals(10, new File(root(), "Target/Photos/a.txt").length());
    }

    @Test
    public void rowMenuDeleteAsksFirstAndReopensTheListWhenItIsEmpty() throws IOException {
        File one = file("one.txt", 10);
        File two = file("two.txt", 10);
        FilesActivity list = files("txt");
        menu(list, "one.txt", R.id.delete_itemID);
        // No leaves both the file and the list untouched.
        click(R.id.no_buttonID);
        assertTrue(one.exists());
        assertEquals(2, names(list).size());

        menu(list, "one.txt", R.id.delete_itemID);
        click(R.id.yes_buttonID);
        assertFalse(one.exists());
        assertEquals(List.of("two.txt"), names(list));
        // Deleting a row while other rows remain updates the list in place without starting
        // anything.
        assertNull(nextStarted());

        menu(list, "two.txt", R.id.delete_itemID);
        click(R.id.yes_buttonID);
        assertFalse(two.exists());
        // Deleting the last row finishes this list and starts a new one with the same "txt"
        // status.
        assertTrue(list.isFinishing());
        assertEquals("txt", nextStarted().getStringExtra("status"));
    }

    @Test
    public void everyTickedItemIsDeletedAfterConfirmingAndTheListReopens() throws IOException {
        File one = file("one.txt", 10);
        File two = file("two.txt", 10);
        File three = file("three.txt", 10);
        FilesActivity list = files("txt");
        select(list, "three.txt");
        // Back leaves selection mode and drops the tick on three.txt, which the checkbox check
        // below confirms after ticking again.
        list.onBackPressed();
        select(list, "one.txt", "two.txt");
        assertFalse(((CheckBox) Driver.row(list, "three.txt").findViewById(R.id.fileselect_buttonID)).isChecked());
        // The bar's delete asks first, just like the row menu does.
        bar(list).getMenu().performIdentifierAction(R.id.delete_buttonId, 0);
        click(R.id.no_buttonID);
        assertTrue(one.exists() && two.exists());

        bar(list).getMenu().performIdentifierAction(R.id.delete_buttonId, 0);
        click(R.id.yes_buttonID);
        assertFalse(one.exists());
        assertFalse(two.exists());
        assertTrue(three.exists());
        // Unlike a row delete, a confirmed bulk delete restarts the list even though three.txt
        // remains; opening that intent shows only the remaining file.
        Intent again = nextStarted();
        assertEquals("txt", again.getStringExtra("status"));
        FilesActivity reopened = Driver.open(again);
        assertEquals(List.of("three.txt"), names(reopened));
    }

    @Test
    public void shareSendsTheFileThroughTheAppsFileProvider() throws IOException {
        file("Docs/notes.txt", 5);
        FilesActivity list = files("txt");
        // The share item starts a chooser at once, wrapping a send intent for the file.
        menu(list, "notes.txt", R.id.share_itemID);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The stream is a content URI whose authority is the package name, so the file goes out
        // through the app's FileProvider rather than as a file path.
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("zip.unzip.file.reader", stream.getAuthority());
        // Reading the URI back through the content resolver returns the file's five bytes,
        // "abcde".
        try (InputStream in = list.getContentResolver().openInputStream(stream)) {
            assertEquals("abcde", new String(in.readAllBytes()));
        }
    }
}
