// Stand-in for Yandex Mobile Ads' RewardedAdLoader: loads a plain ad for any non-empty ad unit id.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public final class RewardedAdLoader {
    private RewardedAdLoadListener listener;

    public RewardedAdLoader(Context context) {
    }

    public void setAdLoadListener(RewardedAdLoadListener listener) {
        this.listener = listener;
    }

    /** Answers on the main looper. */
    public void loadAd(AdRequestConfiguration configuration) {
        RewardedAdLoadListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(configuration.adUnitId)) {
                l.onAdFailedToLoad(new AdRequestError());
            } else {
                l.onAdLoaded(new RewardedAd());
            }
        });
    }
}
