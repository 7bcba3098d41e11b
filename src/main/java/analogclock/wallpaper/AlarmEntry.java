/*
 * One alarm slot: its label, per-weekday flags, time and on/off state. Helpers format a weekday
 * name or the slot's time for display, and write the slot to shared preferences under keys built
 * from its minute of the day.
 */
package analogclock.wallpaper;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import util.NumberFormatter;

public final class AlarmEntry {
    public String text;
    public boolean[] days;
    public int hour;
    public int minute;
    public boolean enabled;

    /**
     * Maps index 0 to 6 onto Calendar.DAY_OF_WEEK 1 to 7, where 1 is Sunday, and returns the short
     * day name in the default locale, upper-cased.
     */
    public static String dayName(int index) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("EEE");
        calendar.set(Calendar.DAY_OF_WEEK, index + 1);
        String result = format.format(calendar.getTime()).toUpperCase();
        // Drop the trailing dot of abbreviated day names
        if (!(result.length() > 0 && result.charAt(result.length() - 1) == '.'))
            return result;
        return result.substring(0, result.length() - 1);
    }

    public final String formatTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);

        // Follows the static FaceRenderer.is24Hour flag, not any field of this entry. With hour 14
        // and minute 5, the 12-hour path yields "02:05 PM".
        SimpleDateFormat format = FaceRenderer.is24Hour
                ? new SimpleDateFormat("HH:mm")
                : new SimpleDateFormat("hh:mm");

        String result = format.format(calendar.getTime());
        // The "hh:mm" pattern has no marker, so AM or PM is appended.
        if (!FaceRenderer.is24Hour) {
            result += calendar.get(Calendar.AM_PM) == Calendar.AM ? " AM" : " PM";
        }
        return result;
    }

    public final void save(SharedPreferences prefs) {
        // Minute of the day, so 7:30 gives 450; every value of this slot is keyed with it, such as
        // "text450".
        int key = hour * 60 + minute;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(NumberFormatter.format("is_on", key), enabled);
        editor.putString("text" + key, text);
        for (int i = 0; i < days.length; i++) {
            editor.putBoolean(androidx.activity.Helpers.preferenceKey("filter", key, "", i), days[i]);
        }
        editor.apply();
    }
}
