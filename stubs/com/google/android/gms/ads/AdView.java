/*
 * Stand-in for Google Mobile Ads, which the registry does not serve (an ad service, so not
 * rebuilt): only the members the app calls. No ad ever fills.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view that can be added to a container; its load never fills, so it stays empty and takes no room. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
    }
}
