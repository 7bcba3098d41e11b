/*
 * Preference row that shows a banner ad: when its view is created, the BannerAdView with id
 * yandex_view inside that view is made visible through ActivityUtils.
 */
package style_7.brandanalogclock_7;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.ui.callbacks.ActivityUtils;

import com.yandex.mobile.ads.banner.BannerAdView;

public class PreferenceAdmob extends Preference {
    public PreferenceAdmob(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);
        BannerAdView yandexBannerAdView = view.findViewById(R.id.yandex_view);
        ActivityUtils.setAdVisible(yandexBannerAdView, true);
        return view;
    }
}
