package util;

import android.app.Activity;

import analogclock.wallpaper.InterstitialLoader;

/** Ad events that concern the whole app. */
public final class AdsHelper {
    private AdsHelper() {
    }

    /** The interstitial was dismissed: the next one is loaded. */
    public static void onAdClosed(Activity activity) {
        InterstitialLoader.loadInterstitial(activity.getApplicationContext());
    }
}
