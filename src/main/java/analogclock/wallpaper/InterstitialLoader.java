/*
 * Starts loading an interstitial ad for the given context, first clearing the static
 * interstitialAd so no earlier ad is kept while the new request is pending.
 */
package analogclock.wallpaper;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import ads.AdLoadListener;
import style_7.brandanalogclock_7.R;

public abstract class InterstitialLoader {
    public static InterstitialAd interstitialAd;

    public static void loadInterstitial(Context context) {
        interstitialAd = null;
        InterstitialAdLoader loader = new InterstitialAdLoader(context);
        loader.setAdLoadListener(new AdLoadListener(context));
        // The ad unit id comes from the yandex_interstitial_id string resource, and AdLoadListener
        // receives the outcome.
        AdRequestConfiguration config = new AdRequestConfiguration.Builder(context.getString(R.string.yandex_interstitial_id)).build();
        loader.loadAd(config);
    }
}
