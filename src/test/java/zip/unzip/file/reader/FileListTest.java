/*
 * Robolectric tests for what FilesActivity lists for each status it is opened with. They cover
 * file categories gathered from any depth, the directory walk from the storage root, archive lists
 * and the app folder's contents. Each test writes files under the storage root, opens the list
 * through Driver, and compares the shown names as sets, along with size text and icon resource
 * ids. Further tests check how up and back leave a list or walk back, the empty placeholder,
 * search filtering, and select mode's checkboxes and bottom bar.
 */
package zip.unzip.file.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zip.unzip.file.reader.Driver.appFolder;
import static zip.unzip.file.reader.Driver.file;
import static zip.unzip.file.reader.Driver.files;
import static zip.unzip.file.reader.Driver.names;
import static zip.unzip.file.reader.Driver.root;
import static zip.unzip.file.reader.Driver.row;
import static zip.unzip.file.reader.Driver.tap;
import static zip.unzip.file.reader.Driver.waitUntil;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The lists FilesActivity shows: categories, folders, archives, the app folder, search, select. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class FileListTest {

    @Before
    public void newProcess() {
        // The same fresh start as the compress tests: static state reset, first run marked done,
        // storage granted.
        Driver.newProcess();
        Driver.consentGiven();
        Driver.grantStorage();
    }

    private static Set<String> set(String... names) {
        return new HashSet<>(Arrays.asList(names));
    }

    private static int icon(View row) {
        ImageView icon = row.findViewById(R.id.fileicon_imageviewID);
        // Compares icons by the resource id their drawable was loaded from, not by the image
        // itself.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static String size(View row) {
        return ((TextView) row.findViewById(R.id.filesize_textviewID)).getText().toString();
    }

    @Test
    public void categoryListsHoldTheirFilesFromAnyDepthWithSizeAndIcon() throws IOException {
        file("Music/song.mp3", 1536);
        file("Music/deep/tune.wav", 100);
        file("pics/photo.jpg", 10);
        file("pics/more/logo.png", 10);
        file("clip.mp4", 10);
        file("Movies/a/film.avi", 10);
        file("Docs/report.doc", 2048);
        file("Docs/a/b/letter.docx", 10);
        file("Docs/a/sheet.xlsx", 10);
        file("slides.pptx", 10);
        file("Docs/paper.pdf", 10);
        file("notes.txt", 10);
        file("Docs/a/b/c/deep.txt", 10);
        file("readme.md", 10);
        // LOUD.MP3 and readme.md appear in no expected set, so upper-case extensions and .md files
        // are left out of every category.
        file("Music/LOUD.MP3", 10);
        // Each row holds the status, the expected names and the expected icon resource id.
        Object[][] categories = {
                {"audio", set("song.mp3", "tune.wav"), R.drawable.audio_button},
                {"images", set("photo.jpg", "logo.png"), 0},
                {"videos", set("clip.mp4", "film.avi"), 0},
                {"doc", set("report.doc", "letter.docx"), R.drawable.ic_docicon},
                {"xls", set("sheet.xlsx"), R.drawable.xlsicon},
                {"ppt", set("slides.pptx"), R.drawable.ppticon},
                {"pdf", set("paper.pdf"), R.drawable.ic_pdficon},
                {"txt", set("notes.txt", "deep.txt"), R.drawable.textfileicon}};
        for (Object[] category : categories) {
            FilesActivity list = files((String) category[0]);
            assertEquals(category[0].toString(), category[1], new HashSet<>(names(list)));
            // Zero in the icon column means icons are not checked, so images and videos are
            // compared by name only.
            if ((int) category[2] != 0) {
                for (String name : names(list)) {
                    assertEquals(name, category[2], icon(row(list, name)));
                }
            }
        }
        FilesActivity audio = files("audio");
        // 1536 bytes shows as 1.5 KB and 2048 as 2 KB, so a whole value drops the decimal; 100
        // bytes stays in bytes.
        assertEquals("1.5 KB", size(row(audio, "song.mp3")));
        assertEquals("100 B", size(row(audio, "tune.wav")));
        assertEquals("2 KB", size(row(files("doc"), "report.doc")));
    }

    @Test
    public void directoryListWalksDownIntoFoldersAndUpToTheRoot() throws IOException {
        file("Docs/a/b.txt", 1024);
        file("Docs/c.pdf", 512);
        file("Docs/readme.TXT", 10);
        file("top.txt", 10);
        file("top.md", 10);
        FilesActivity list = files("directory");
        // The expected names come from the disk listing, because the storage root may hold folders
        // this test did not write.
        assertEquals(set(root().list()), new HashSet<>(names(list)));
        // A folder's size totals its files at any depth: 1024 + 512 + 10 = 1546 bytes, shown as
        // 1.5 KB.
        assertEquals("1.5 KB", size(row(list, "Docs")));
        assertEquals(R.drawable.directoryicon, icon(row(list, "Docs")));

        tap(list, "Docs");
        assertEquals(set("a", "c.pdf", "readme.TXT"), new HashSet<>(names(list)));
        tap(list, "a");
        assertEquals(List.of("b.txt"), names(list));

        // Below the root, the toolbar up button goes back one folder level.
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertEquals(set("a", "c.pdf", "readme.TXT"), new HashSet<>(names(list)));
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertEquals(set(root().list()), new HashSet<>(names(list)));
        assertEquals("10 B", size(row(list, "top.md")));
        // .md files get no icon, so the row's image stays empty.
        assertNull(((ImageView) row(list, "top.md").findViewById(R.id.fileicon_imageviewID)).getDrawable());
        assertFalse(list.isFinishing());
        // At the root, up finishes the activity instead.
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
    }

    @Test
    public void zipListHoldsTheArchivesFromAnyDepth() throws IOException {
        // r.rar is two levels down and is still found, while notes.txt in the same folder is left
        // out.
        file("Downloads/pack.zip", 10);
        file("seven.7z", 10);
        file("Downloads/x/r.rar", 10);
        file("t.tar", 10);
        file("Downloads/notes.txt", 10);
        FilesActivity list = files("zip");
        assertEquals(set("pack.zip", "seven.7z", "r.rar", "t.tar"), new HashSet<>(names(list)));
        assertEquals(R.drawable.sevenz, icon(row(list, "seven.7z")));
    }

    @Test
    public void unzipListShowsTheAppFoldersFoldersAndArchivesAndWalksBack() throws IOException {
        // The app folder's name comes from app_name, so paths built on it place files inside the
        // app folder.
        String app = appFolder().getName() + "/";
        file(app + "photos/p.jpg", 10);
        file(app + "pack.zip", 1536);
        file(app + "seven.7z", 10);
        file(app + "r.rar", 10);
        file(app + "t.tar", 10);
        file(app + "note.txt", 10);
        // elsewhere.zip lies outside the app folder and note.txt is not an archive, so neither
        // should be listed; photos is listed as a folder.
        file("elsewhere.zip", 10);
        FilesActivity list = files("unzip");
        assertEquals(set("photos", "pack.zip", "seven.7z", "r.rar", "t.tar"), new HashSet<>(names(list)));
        assertEquals("1.5 KB", size(row(list, "pack.zip")));
        assertEquals(R.drawable.zipicon, icon(row(list, "pack.zip")));
        assertEquals(R.drawable.sevenz, icon(row(list, "seven.7z")));
        assertEquals(R.drawable.rar, icon(row(list, "r.rar")));
        assertEquals(R.drawable.tar, icon(row(list, "t.tar")));

        tap(list, "photos");
        assertEquals(List.of("p.jpg"), names(list));
        // Back, like up, returns from a subfolder to the app folder's list without finishing.
        list.onBackPressed();
        assertFalse(list.isFinishing());
        assertTrue(names(list).containsAll(List.of("photos", "pack.zip")));
        tap(list, "photos");
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(names(list).containsAll(List.of("photos", "pack.zip")));
        assertFalse(list.isFinishing());
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
    }

    @Test
    public void nothingFoundHidesTheBarAndShowsThePlaceholderAndBackLeaves() throws IOException {
        file("notes.txt", 10);
        // A list left by the up button while in select mode.
        FilesActivity txt = files("txt");
        shadowOf(txt).clickMenuItem(R.id.select_itemID);
        // Up leaves the list at once, even in select mode, when the list is at its top level.
        shadowOf(txt).clickMenuItem(android.R.id.home);
        assertTrue(txt.isFinishing());
        // Only notes.txt exists, so the pdf, zip and unzip lists all find nothing.
        for (String status : new String[]{"pdf", "zip", "unzip"}) {
            FilesActivity list = files(status);
            // The action bar is hidden while the list is empty.
            assertFalse(list.getSupportActionBar().isShowing());
            assertEquals(View.VISIBLE, list.findViewById(R.id.nofile_imageviewID).getVisibility());
            assertEquals(View.VISIBLE, list.findViewById(R.id.nofile_textviewID).getVisibility());
            list.onBackPressed();
            assertTrue(status, list.isFinishing());
        }
    }

    private static SearchView search(FilesActivity list) {
        // Clicks the toolbar's search item, then finds the SearchView it expands under the decor
        // view.
        list.getWindow().getDecorView().findViewById(R.id.search_itemID).performClick();
        Driver.idleFor(50);
        return Driver.find(list.getWindow().getDecorView(), SearchView.class);
    }

    @Test
    public void searchFiltersByNameIgnoringCase() throws IOException {
        file("Alpha.txt", 10);
        file("Docs/ALPHABET.txt", 10);
        file("beta.txt", 10);
        FilesActivity list = files("txt");
        View placeholder = list.findViewById(R.id.nofile_imageviewID);
        SearchView search = search(list);

        // false filters the list as typing would, without submitting the query.
        search.setQuery("alp", false);
        // Filtering takes effect only as the looper runs, so the row count is polled.
        waitUntil(() -> names(list).size() == 2);
        assertEquals(set("Alpha.txt", "ALPHABET.txt"), new HashSet<>(names(list)));

        search.setQuery("zzz", false);
        waitUntil(() -> names(list).isEmpty());
        // No matches bring back the empty placeholder.
        assertEquals(View.VISIBLE, placeholder.getVisibility());

        // Clearing the query shows all three files again and hides the placeholder.
        search.setQuery("", false);
        waitUntil(() -> names(list).size() == 3);
        assertEquals(View.GONE, placeholder.getVisibility());
    }

    @Test
    public void selectModeShowsCheckboxesAndActionsThatNeedATickedRow() throws IOException {
        file("one.txt", 10);
        file("two.txt", 10);
        file("three.txt", 10);
        FilesActivity list = files("txt");
        shadowOf(list).clickMenuItem(R.id.select_itemID);
        Driver.idleFor(50);
        BottomNavigationView bar = list.findViewById(R.id.files_bottomnavigationviewID);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bar offers no paste action in select mode.
        assertEquals(null, bar.getMenu().findItem(R.id.paste_buttonID));
        for (String name : names(list)) {
            assertEquals(View.VISIBLE, row(list, name).findViewById(R.id.fileselect_buttonID).getVisibility());
            // In select mode, each row's checkbox takes the place of its options button.
            assertEquals(View.GONE, row(list, name).findViewById(R.id.fileoptions_buttonID).getVisibility());
        }

        int[] actions = {R.id.compress_buttonID, R.id.copy_buttonID, R.id.move_buttonID, R.id.delete_buttonId};
        for (int action : actions) {
            bar.getMenu().performIdentifierAction(action, 0);
            // With nothing ticked, every action gives the same refusal, one toast each, which the
            // count below checks.
            assertEquals("Please select Items", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(actions.length, ShadowToast.shownToastCount());

        // Ticking the third row alone and unticking it leaves nothing ticked.
        String third = names(list).get(2);
        Driver.tick(list, third);
        Driver.tick(list, third);
        // Delete is refused once more, adding one toast, which shows that nothing was left ticked.
        bar.getMenu().performIdentifierAction(R.id.delete_buttonId, 0);
        assertEquals(actions.length + 1, ShadowToast.shownToastCount());

        // Back ends select mode first instead of leaving the list.
        list.onBackPressed();
        Driver.idleFor(50);
        assertEquals(View.GONE, bar.getVisibility());
        for (String name : names(list)) {
            assertEquals(View.GONE, row(list, name).findViewById(R.id.fileselect_buttonID).getVisibility());
        }
        assertFalse(list.isFinishing());
        // The refused delete removed nothing from disk.
        assertTrue(new File(root(), "one.txt").exists());
    }
}
