/*
 * Rebuilds the full list of alarm slots for the chosen spacing and clock mode, reading each slot's
 * saved state from shared preferences.
 */
package analogclock.wallpaper;

import android.content.SharedPreferences;

import java.util.ArrayList;

import style_7.brandanalogclock_7.R;

public final class AlarmList {
    /**
     * periodIndex picks one of these steps, so it must stay within 0 to 2 or loadAlarms fails on
     * the array access.
     */
    public static final int[] intervalMinutes = new int[]{15, 30, 60};
    public static final int[] periodIds = {R.id.period_15, R.id.period_30, R.id.period_60};
    public final ArrayList<AlarmEntry> alarms = new ArrayList<>();
    public boolean vibrate;
    public int periodIndex;
    public boolean is24Hour;

    public final void loadAlarms(SharedPreferences prefs) {
        alarms.clear();
        // Both ends are inclusive. The 12-hour list spans hours 6 to 21, so a 30-minute step gives
        // 16 × 2 = 32 slots, while 24-hour mode at 15 minutes gives 24 × 4 = 96.
        int start = is24Hour ? 0 : 6;
        int end = is24Hour ? 23 : 21;
        for (int h = start; h <= end; h++) {
            for (int m = 0; m < 60; m += intervalMinutes[periodIndex]) {
                AlarmEntry entry = new AlarmEntry();
                entry.text = "";
                entry.days = new boolean[7];
                entry.hour = h;
                entry.minute = m;
                int key = h * 60 + m;
                // A slot with nothing saved loads as off, with empty text and every weekday on.
                entry.enabled = prefs.getBoolean("is_on" + key, false);
                entry.text = prefs.getString("text" + key, "");
                for (int d = 0; d < entry.days.length; d++) {
                    entry.days[d] = prefs.getBoolean(androidx.activity.Helpers.preferenceKey("filter", key, "", d), true);
                }
                alarms.add(entry);
            }
        }
    }
}
