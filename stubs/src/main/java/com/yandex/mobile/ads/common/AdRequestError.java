// Stand-in for Yandex Mobile Ads' AdRequestError (handed to a listener when a load fails).
package com.yandex.mobile.ads.common;

public final class AdRequestError {
}
