// Stand-in for Yandex Mobile Ads' AdError (why a show failed; the stand-in ads always show).
package com.yandex.mobile.ads.common;

public final class AdError {
}
