/*
 * Application subclass that, when the process starts, creates one shared interstitial ad bound to
 * the application context, sets its unit ID from resources, starts the Mobile Ads SDK and requests
 * a first ad. The ad sits in a public static field so other code can show it. Other code can call
 * interstitialSetup again to request a fresh ad. It sends a request only when checkConnectivity
 * reports a cellular, Wi-Fi or Ethernet link and no ad is already loading or loaded.
 */
package zip.unzip.file.reader;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class InterstitialAdLoader extends Application {
    public static InterstitialAd interstitialAd;
    private static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be created before interstitialSetup runs at the end of onCreate, because that
        // method dereferences this static field.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        // The completion listener is empty, so the first load request below is sent without
        // waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        appOpenManager = new AppOpenManager(this);
        interstitialSetup();
    }

    public void interstitialSetup() {
        if (checkConnectivity()) {
            // Skips the request while one is in flight or an ad is ready, so repeated calls never
            // start a second concurrent load.
            if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        }
    }

    private boolean checkConnectivity() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // API 23 and above read the capabilities of the active network; older versions fall
            // back to NetworkInfo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
                // Null capabilities, as when there is no active network, fall through to the final
                // false.
                if (networkCapabilities != null) {
                    // A network whose only transport is not one of these three counts as not
                    // connected.
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                        return true;
                    else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                        return true;
                    else
                        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                }
            } else {
                try {
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    if (activeNetwork != null)
                        return activeNetwork.isConnected();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when the service is null, there are no capabilities or active network info, or
        // the lookup threw.
        return false;
    }
}
