/*
 * Opens the UpgradeToPRO activity for a result with request code 1 when the preference is clicked.
 * Returning false reports the click as not handled, so the preference's own default click handling
 * can still run.
 */
package analogclock.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;

import style_7.brandanalogclock_7.PreferenceActivityMy;
import style_7.brandanalogclock_7.UpgradeToPRO;

/**
 * Click listener to upgrade the app to PRO from within preference activity.
 *
 */
public final class UpgradePreferenceListener implements Preference.OnPreferenceClickListener {

    public final PreferenceActivityMy activity;

    public UpgradePreferenceListener(PreferenceActivityMy activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Context context = activity.getApplicationContext();
        Intent settingsActivity = new Intent(context, UpgradeToPRO.class);
        activity.startActivityForResult(settingsActivity, 1);
        return false;
    }
}
