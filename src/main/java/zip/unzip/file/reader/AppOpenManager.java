/*
 * Shows an app-open ad each time one of the application's activities starts, holding at most one
 * loaded ad between starts. The constructor registers the instance for every activity's lifecycle,
 * so building it once is enough, and only onActivityStarted does any work. Each start either shows
 * the held ad and drops it, or, when no ad is held, requests one for the next start to show. An ad
 * is therefore shown at most once, and the first start after construction shows nothing.
 */
package zip.unzip.file.reader;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Follows the app's activities: when one starts, a loaded app-open ad is shown over it, and when
 * none has loaded yet, one is asked for.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    // Google's published sample app-open ad unit.
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/3419835294";
    private final Application application;
    /**
     * Set by the load callback and cleared once shown; null means no ad is ready.
     */
    private AppOpenAd appOpenAd;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (appOpenAd != null) {
            appOpenAd.show(activity);
            // Cleared right after showing so the same ad object is never shown again; the next
            // start then loads a new one.
            appOpenAd = null;
        } else {
            // Only onAdLoaded is overridden, so a failed load leaves the field null and the next
            // start tries again.
            AppOpenAd.load(application, AD_UNIT_ID, new AdRequest.Builder().build(),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                        }
                    });
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
