// Stand-in for Yandex Mobile Ads' InterstitialAdLoader: loads a plain ad for any non-empty ad unit id.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public final class InterstitialAdLoader {
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    /** Answers on the main looper. */
    public void loadAd(AdRequestConfiguration configuration) {
        InterstitialAdLoadListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(configuration.adUnitId)) {
                l.onAdFailedToLoad(new AdRequestError());
            } else {
                l.onAdLoaded(new InterstitialAd());
            }
        });
    }
}
