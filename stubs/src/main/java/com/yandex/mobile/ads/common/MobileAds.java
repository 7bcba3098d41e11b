// Stand-in for Yandex Mobile Ads' MobileAds (SDK set-up).
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    public static boolean userConsent;

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    /** Reports completion on the main looper. */
    public static void initialize(Context context, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitializationCompleted);
    }
}
