/*
 * Shows the ads_video layout and immediately starts loading a Yandex rewarded ad for the ad unit
 * id in string resources, passing load results to a BackgroundBinder listener built with this
 * activity.
 */
package style_7.brandanalogclock_7;

import android.app.Activity;
import android.os.Bundle;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import app.evsanix.background.BackgroundBinder;

public class AdsVideoYandex extends Activity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ads_video);
        RewardedAdLoader rewardedAdLoader = new RewardedAdLoader(this);
        rewardedAdLoader.setAdLoadListener(new BackgroundBinder(19, this));
        rewardedAdLoader.loadAd(new AdRequestConfiguration.Builder(getString(R.string.yandex_rewarded_id)).build());
    }
}
