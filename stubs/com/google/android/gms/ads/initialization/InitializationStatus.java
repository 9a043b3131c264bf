/*
 * Stand-in for Google Mobile Ads, which the registry does not serve (an ad service, so not
 * rebuilt): only the members the app calls. No ad ever fills.
 */
package com.google.android.gms.ads.initialization;

/**
 * Lacks the real getAdapterStatusMap.
 */
public interface InitializationStatus {
}
