// Stand-in for Yandex Mobile Ads' ImpressionData (the stand-in ads report no impressions).
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
