/*
 * Settings screen built from the preferences XML, where the home arrow finishes the activity.
 * onCreate wires the upgrade and other-apps entries, sets their store links, and drops the live
 * wallpaper entry on devices without support. When the shared PRO flag is set it removes the ad
 * entries, and it repeats that removal after any activity result.
 */
package style_7.brandanalogclock_7;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.Menu;
import android.view.MenuItem;

import analogclock.wallpaper.ClockSettings;
import analogclock.wallpaper.UpgradePreferenceListener;
import analogclock.wallpaper.WidgetUtils;

public class PreferenceActivityMy extends PreferenceActivity {

    /**
     * Both lookups are null-checked, so calling this again after the entries are gone changes
     * nothing.
     */
    public void removeAdPreferences() {

        // Remove advertisement preferences
        if (ClockSettings.sharedFlag) {
            PreferenceScreen preferenceScreen = getPreferenceScreen();
            Preference preference = findPreference("ads");
            if (preference != null) preferenceScreen.removePreference(preference);
            preference = findPreference("ad_mob");
            if (preference != null) preferenceScreen.removePreference(preference);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-run after returning from another activity, so a flag set in the meantime hides the ad
        // entries without reopening the screen.
        removeAdPreferences();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the menu has no entries; the action bar
        // home button is handled below.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);

        // Setup: Upgrade to PRO
        Preference pref = findPreference("upgrade_to_pro");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new UpgradePreferenceListener(this));
        }

        // Setup: Our other apps
        String dev;
        int marketKind = getResources().getInteger(R.integer.market_kind);
        // market_kind 0, 1 and 3 map to a developer page; 2 and any other value give an empty
        // string, which disables both the other-apps and the upgrade entries.
        dev = switch (marketKind) {
            case 0 -> "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
            case 1 -> "samsungapps://SellerDetail/000000000000";
            case 3 -> "rustore://apps.rustore.ru/developer/00000000";
            default -> "";
        };
        if (dev.length() == 0) {
            findPreference("more_app").setEnabled(false);
            findPreference("upgrade_to_pro").setEnabled(false);
        } else {
            findPreference("more_app").setIntent(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(dev)));
        }
        // These two entries open store pages built from WidgetUtils' store URL and a fixed package
        // name.
        findPreference("ads_puzzle").setIntent(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(WidgetUtils.getStoreUrl(this) + "com.example.puzzles")));
        findPreference("ads_word").setIntent(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(WidgetUtils.getStoreUrl(this) + "com.example.words")));

        // Setup: Live Wallpaper (if available on device)
        if (!ApplicationMy.hasLiveWallpaper) {
            PreferenceScreen preferenceScreen = getPreferenceScreen();
            preferenceScreen.removePreference(findPreference("live_wallpaper"));
        }

        // Setup: Advertisements
        removeAdPreferences();

        // Setup: Home button
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
