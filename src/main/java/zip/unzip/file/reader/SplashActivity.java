/*
 * Launcher screen that shows the splash layout, then opens HomeActivity on the main thread two
 * seconds later and finishes itself.
 */
package zip.unzip.file.reader;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import zip.unzip.file.reader.databinding.ActivitySplashBinding;

/**
 * The launcher: shows the splash layout for a moment, then opens the home screen and finishes, so
 * back from the home screen does not return here.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivitySplashBinding.inflate(getLayoutInflater()).getRoot());

        // The runnable is posted to the main looper, so startActivity and finish run on the UI
        // thread; the 2000 ms delay counts from onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
            finish();
        }, 2000);
    }
}
