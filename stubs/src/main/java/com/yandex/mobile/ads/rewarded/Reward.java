// Stand-in for Yandex Mobile Ads' Reward (given for a watched rewarded ad).
package com.yandex.mobile.ads.rewarded;

public final class Reward {
}
