package app.ui.callbacks;

import android.app.Activity;
import android.view.View;

import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.interstitial.InterstitialAd;

import analogclock.wallpaper.ClockSettings;
import analogclock.wallpaper.InterstitialLoader;
import api.InterstitialHolder;
import style_7.brandanalogclock_7.R;
import app.evsanix.background.BackgroundBinder;

/** Ad hooks of the screens; none of them shows anything in the PRO version. */
public final class ActivityUtils {

    /** With preload, makes sure an interstitial is on its way for the screen's end. */
    public static void setupActivity(Activity activity, boolean preload) {
        if (preload && !ClockSettings.sharedFlag && InterstitialLoader.interstitialAd == null) {
            InterstitialLoader.loadInterstitial(activity.getApplicationContext());
        }
    }

    /** A setting was applied, or Main was told of a change: shows the loaded interstitial. */
    public static void onSettingsApplied(Activity activity) {
        InterstitialAd ad = InterstitialLoader.interstitialAd;
        if (ClockSettings.sharedFlag || ad == null) {
            return;
        }
        // Each ad is shown once.
        InterstitialLoader.interstitialAd = null;
        ad.setAdEventListener(new BackgroundBinder(17, new InterstitialHolder(activity)));
        ad.show(activity);
    }

    /** Loads and shows the banner; PRO, or visible false, hides it. */
    public static void setAdVisible(BannerAdView view, boolean visible) {
        if (!visible || ClockSettings.sharedFlag) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setAdUnitId(view.getContext().getString(R.string.yandex_banner_id));
        view.loadAd();
        view.setVisibility(View.VISIBLE);
    }
}
