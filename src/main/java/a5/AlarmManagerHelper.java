/*
 * Sets an exact wall-clock alarm that wakes the device and fires even while it is idle.
 */
package a5;

import android.app.AlarmManager;
import android.app.PendingIntent;

/** API 23 alarm call. */
public final class AlarmManagerHelper {
    public static void setExactAlarm(AlarmManager alarmManager, long time, PendingIntent intent) {
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, intent);
    }
}
