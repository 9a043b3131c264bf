/*
 * Stand-in for Google Mobile Ads, which the registry does not serve (an ad service, so not
 * rebuilt): only the members the app calls. No ad ever fills.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner is as wide as asked and, as a plain stand-in, 50 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
