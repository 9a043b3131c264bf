/*
 * Boots the app the way the launcher would and checks the first screens. The launch intent
 * resolves to SplashActivity, which finishes within two seconds of looper time and starts
 * HomeActivity. HomeActivity's first-run dialog is accepted before all eleven tiles are checked as
 * shown. The screen is then drawn into a bitmap and saved as a PNG; NATIVE graphics mode makes
 * drawing produce real pixels, and the fixed phone size gives the decor view a width and height.
 */
package zip.unzip.file.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The start: the launcher's activity shows the splash, then the home screen with its tiles. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartTest {

    @Test
    public void launcherOpensSplashThenHomeScreenWithItsTiles() throws Exception {
        // The cast requires the app's Application object to be an InterstitialAdLoader.
        InterstitialAdLoader app = (InterstitialAdLoader) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // First run: the privacy dialog is accepted.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.accept_buttonID).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int[] tiles = {R.id.AudiosId, R.id.ImagesId, R.id.VideosId, R.id.docFileId, R.id.XlsFileId,
                R.id.PptFileId, R.id.PdfFileId, R.id.TextFileId, R.id.directoryfiles, R.id.ZiPFiles, R.id.unzipFiles};
        for (int id : tiles) {
            assertTrue(home.findViewById(id).isShown());
        }

        // The first frame starts the tiles' entrance animations and Glide's load of the GIF.
        View root = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Each round sleeps 100 ms of real time for work off the main thread, such as Glide's, and
        // advances the looper clock by the same amount for the animations; 20 rounds give two
        // seconds of each.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        root.draw(new Canvas(bitmap));
        // The "target" folder is relative to the working directory and must already exist, or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(new File("target", "home-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
