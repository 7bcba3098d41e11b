package api;

import android.app.Activity;

/** The screen an interstitial is shown on, handed to its event listener (BackgroundBinder kind 17). */
public final class InterstitialHolder {
    public final Activity activity;

    public InterstitialHolder(Activity activity) {
        this.activity = activity;
    }
}
