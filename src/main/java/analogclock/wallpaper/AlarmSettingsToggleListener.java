/*
 * Reacts to the toggles on the alarm settings screen, with the toggle chosen by position. Position
 * 0 switches the alarm list's hour mode, reloads the alarms from default shared preferences,
 * redraws the list and stores the flag. Any other position sets the vibrate flag on the list and
 * stores it. Both branches write with apply, which does not block the caller while the value is
 * written.
 */
package analogclock.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import style_7.brandanalogclock_7.SetAlarm;

/**
 * Toggle Listener for alarms settings.
 *
 */
public final class AlarmSettingsToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int position;
    public final SetAlarm activity;

    public AlarmSettingsToggleListener(final SetAlarm activity, final int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Position 0 is the 24-hour toggle, stored as "show_night". Any other position sets vibrate
        // and is stored as "vibrate".
        switch (position) {
            case 0:
                AlarmListAdapter adapter = activity.alarmAdapter;
                adapter.alarmList.is24Hour = isChecked;
                Context context = buttonView.getContext();
                // The flag is set before loadAlarms and notifyDataSetChanged, so both of those
                // calls run with the new value.
                adapter.alarmList.loadAlarms(PreferenceManager.getDefaultSharedPreferences(context));
                adapter.notifyDataSetChanged();
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                        buttonView.getContext()).edit();
                editor.putBoolean("show_night", isChecked).apply();
                break;

            default:
                AlarmListAdapter adapter2 = activity.alarmAdapter;
                adapter2.alarmList.vibrate = isChecked;
                SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(
                        buttonView.getContext()).edit();
                editor2.putBoolean("vibrate", isChecked).apply();
                break;
        }
    }
}
