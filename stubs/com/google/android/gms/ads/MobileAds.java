/*
 * Stand-in for Google Mobile Ads, which the registry does not serve (an ad service, so not
 * rebuilt): only the members the app calls. No ad ever fills.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once; the real SDK answers asynchronously.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
