/*
 * Fires the user's clock alarms one at a time. When the broadcast arrives it shows the alarm text
 * and then calls scheduleNextAlarm, so each firing arms the next one. Scheduling cancels the
 * pending broadcast, loads the stored alarm list, finds the earliest upcoming enabled alarm on a
 * selected weekday, and sets an exact wakeup alarm whose intent carries that alarm's text.
 */
package style_7.brandanalogclock_7;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;

import speech.AlarmNotifier;

import a5.AlarmManagerHelper;

import analogclock.wallpaper.AlarmEntry;
import analogclock.wallpaper.AlarmList;

import java.util.Calendar;

public class AlarmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        AlarmNotifier.showAlarm(context, intent.getStringExtra("text"));
        scheduleNextAlarm(context);
    }

    public static PendingIntent createAlarmIntent(Context context, String text) {
        // Every call uses the same request code and component. PendingIntent matching ignores
        // extras, so the "" intent in scheduleNextAlarm cancels the armed alarm, and
        // FLAG_UPDATE_CURRENT replaces the stored text.
        return PendingIntent.getBroadcast(context, 1,
                new Intent(context, AlarmBroadcastReceiver.class).putExtra("text", text),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    public static void scheduleNextAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        try {
            // Any failure while cancelling is swallowed so that scheduling still runs.
            alarmManager.cancel(createAlarmIntent(context, ""));
        } catch (Exception sce) {}

        AlarmList alarmList = new AlarmList();
        alarmList.is24Hour = true;
        alarmList.periodIndex = 0;
        alarmList.loadAlarms(PreferenceManager.getDefaultSharedPreferences(context));
        long currentTime = Calendar.getInstance().getTimeInMillis();

        AlarmEntry nextAlarm = null;
        // A value of -1 means no candidate has been found yet.
        long alarmTime = -1;

        for (AlarmEntry entry : alarmList.alarms) {
            if (!entry.enabled) continue;

            // Alarms with no weekday selected are skipped, which also keeps the search loop below
            // from running forever.
            boolean hasAnyDay = false;
            for (boolean day : entry.days) {
                hasAnyDay |= day;
            }
            if (!hasAnyDay) continue;

            Calendar alarmCal = Calendar.getInstance();
            alarmCal.set(Calendar.SECOND, 0);
            alarmCal.set(Calendar.MILLISECOND, 0);
            alarmCal.set(Calendar.HOUR_OF_DAY, entry.hour);
            alarmCal.set(Calendar.MINUTE, entry.minute);

            // today counts only if the alarm time is still ahead
            boolean isToday = currentTime < alarmCal.getTimeInMillis();

            // advance day by day until a selected weekday is reached
            while (true) {
                if (isToday) {
                    // DAY_OF_WEEK runs from Sunday = 1, so days[0] is Sunday. For example, at
                    // Wednesday 10:00 a Monday-only 7:30 alarm has already passed today, so the
                    // loop steps to Thursday, Friday and onward until Monday 7:30 is reached.
                    if (!entry.days[alarmCal.get(Calendar.DAY_OF_WEEK) - 1]) {
                        isToday = false;
                        continue;
                    }

                    // Keeps the earliest time across all alarms; on a tie the alarm found first
                    // stays.
                    if (alarmTime != -1 && alarmTime <= alarmCal.getTimeInMillis())
                        break;

                    alarmTime = alarmCal.getTimeInMillis();
                    nextAlarm = entry;
                    break;
                }
                // The calendar add rolls across month and year ends, and the hour and minute set
                // above are kept.
                alarmCal.add(Calendar.DAY_OF_MONTH, 1);
                isToday = true;
            }
        }

        if (nextAlarm != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                // On API 31 and later nothing is scheduled unless exact alarms are permitted.
                if (alarmManager.canScheduleExactAlarms())
                    AlarmManagerHelper.setExactAlarm(alarmManager, alarmTime, createAlarmIntent(context, nextAlarm.text));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                AlarmManagerHelper.setExactAlarm(alarmManager, alarmTime, createAlarmIntent(context, nextAlarm.text));
            else
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime, createAlarmIntent(context, nextAlarm.text));
        }
    }
}
