// Stand-in for Yandex Mobile Ads' RewardedAd: a plain ad that is watched to the end.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;

public final class RewardedAd {
    private RewardedAdEventListener listener;

    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (listener != null) {
            listener.onAdShown();
            listener.onRewarded(new Reward());
            listener.onAdDismissed();
        }
    }
}
