package ads;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;

import analogclock.wallpaper.InterstitialLoader;

/** Loads the first interstitial once the ad SDK is ready and keeps each loaded one. */
public final class AdLoadListener implements InitializationListener, InterstitialAdLoadListener {
    public final Context context;

    public AdLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onInitializationCompleted() {
        InterstitialLoader.loadInterstitial(this.context);
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialLoader.interstitialAd = interstitialAd;
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError adRequestError) {
        // No ad is kept, so the next screen closes without one.
        InterstitialLoader.interstitialAd = null;
    }
}
