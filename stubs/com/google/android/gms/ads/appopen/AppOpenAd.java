/*
 * Stand-in for Google Mobile Ads, which the registry does not serve (an ad service, so not
 * rebuilt): only the members the app calls. No ad ever fills.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/** An app-open ad; load never fills, so no instance is ever handed out. */
public abstract class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    /**
     * Never calls back, unlike the real SDK, which reports load or failure.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation,
                            AppOpenAdLoadCallback loadCallback) {
    }

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }
    }
}
