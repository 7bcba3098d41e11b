// Stand-in for Yandex Mobile Ads' BannerAdView: a plain view that shows a plain grey banner once loaded.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class BannerAdView extends View {
    private String adUnitId;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads a plain banner for a non-empty ad unit id. */
    public void loadAd() {
        if (!TextUtils.isEmpty(adUnitId)) {
            setBackgroundColor(Color.LTGRAY);
        }
    }
}
