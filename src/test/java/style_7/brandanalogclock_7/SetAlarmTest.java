/*
 * Sets talking alarms through the SetAlarm list and dialog and checks the saved prefs and the
 * single alarm that gets scheduled. It also checks that the broadcast receiver speaks, vibrates
 * and schedules the next slot. Alarm slot prefs take a suffix that is the slot's minute of the day
 * (0 for 00:00, 30 for 00:30); day filters add the weekday after it. Times are worked out from the
 * real clock. So a test waits out the last ten seconds of a minute before it starts, and at()
 * builds the expected trigger time.
 */
package style_7.brandanalogclock_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import analogclock.wallpaper.FaceRenderer;
import java.util.Calendar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import speech.AlarmNotifier;

/** Talking alarms set in SetAlarm, scheduled, and fired by AlarmBroadcastReceiver. */
@RunWith(RobolectricTestRunner.class)
public class SetAlarmTest {
    /**
     * The context, prefs and alarm manager are shared by the activity, the receiver and the
     * asserts.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    private final AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

    @Before
    @After
    public void reset() {
        // Exact alarms are allowed and AlarmNotifier's static state is cleared both before and
        // after each test.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AlarmNotifier.ready = false;
        AlarmNotifier.pending = null;
    }

    /** The code reads the real clock: start a test only with at least 10 s left in the minute, so none spans a minute (or midnight). */
    @Before
    public void awayFromMinuteChange() throws InterruptedException {
        // For example, 12:00:52 is 52000 ms into the minute, so the test waits until 12:01:00.
        while (System.currentTimeMillis() % 60000 > 50000) {
            Thread.sleep(100);
        }
    }

    /** Today (plus days) at hour:minute. */
    private static Calendar at(int days, int hour, int minute) {
        // Starts from now in the local time zone, so "days" moves across month ends and the time
        // fields are then set to the exact minute.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The alarm list of a new SetAlarm, with the night hours shown (hourly: row n is n:00). */
    private ListView list() {
        SetAlarm a = Robolectric.buildActivity(SetAlarm.class).setup().get();
        CheckBox night = a.findViewById(R.id.show_night);
        // Clicked only when unchecked, since a click toggles it; with night hours shown, row 0 is
        // 00:00.
        if (!night.isChecked()) night.performClick();
        ListView lv = a.findViewById(R.id.lv);
        // Creates the row views so that getChildAt can reach them.
        shadowOf(lv).populateItems();
        return lv;
    }

    private static AlertDialog openRow(ListView lv, int position) {
        // Rows are populated again because a list refresh may have replaced the old views.
        shadowOf(lv).populateItems();
        lv.getChildAt(position).performClick();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Checks only the day boxes whose weekday (DAY_OF_WEEK - 1) is given; -1 checks none. */
    private static void checkDays(AlertDialog d, int day) {
        LinearLayout days = d.findViewById(R.id.filter_ll);
        for (int i = 0; i < 7; i++) {
            CheckBox cb = (CheckBox) days.getChildAt(i);
            // Each box's tag holds its weekday, 0 to 6, so only a box whose tag equals day is
            // checked.
            cb.setChecked((Integer) cb.getTag() == day);
        }
    }

    @Test
    public void slotSavedInDialogIsScheduledOnItsNextWeekday() {
        // Row 0 is 00:00. Only today's weekday: 00:00 has passed, so it fires a week on.
        ListView lv = list();
        AlertDialog d = openRow(lv, 0);
        ((CheckBox) d.findViewById(R.id.is_on)).setChecked(true);
        ((EditText) d.findViewById(R.id.text_for_speech)).setText(" Tea ");
        // Calendar counts Sunday as 1, so this gives 0 for Sunday to 6 for Saturday, matching the
        // box tags.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        checkDays(d, today);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(d.isShowing());
        assertTrue(prefs.getBoolean("is_on0", false));
        assertEquals("Tea", prefs.getString("text0", null));
        // Tomorrow's weekday was left unchecked, so its filter is stored as false; on a Wednesday
        // (3) the key is "filter04".
        assertFalse(prefs.getBoolean("filter0" + (today + 1) % 7, true));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
        // Today's 00:00 has passed and no other day is checked, so the next time is midnight a
        // week on.
        assertEquals(at(7, 0, 0).getTimeInMillis(), alarm.triggerAtTime);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals("Tea", shadowOf(alarm.operation).getSavedIntent().getStringExtra("text"));

        // 01:00 on tomorrow only, saved off, then switched on by its row checkbox. An enabled
        // 00:30 slot with no day (possible only in stored prefs) never fires.
        SharedPreferences.Editor e = prefs.edit().putBoolean("is_on30", true);
        for (int i = 0; i < 7; i++) e.putBoolean("filter30" + i, false);
        e.apply();
        d = openRow(lv, 1);
        checkDays(d, (today + 1) % 7);
        // Row 1 (01:00) is saved with is_on unchecked, so the next alarm is still the week-away
        // midnight.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(at(7, 0, 0).getTimeInMillis(), shadowOf(am).peekNextScheduledAlarm().triggerAtTime);
        shadowOf(lv).populateItems();
        // The row's own checkbox turns 01:00 on, and tomorrow 01:00 becomes the soonest slot.
        lv.getChildAt(1).findViewById(R.id.is_on).performClick();
        assertEquals(at(1, 1, 0).getTimeInMillis(), shadowOf(am).peekNextScheduledAlarm().triggerAtTime);
        // Only one alarm is kept scheduled, for the soonest enabled slot.
        assertEquals(1, shadowOf(am).getScheduledAlarms().size());
    }

    @Test
    public void dialogWithoutDaysShowsToastAndSavesNothing() {
        // Every 15 minutes: row 2 is 00:30.
        ListView lv = list();
        // The 15-minute period stores index 0; rows then run 00:00, 00:15, 00:30, so row 2 is
        // 00:30.
        lv.getRootView().findViewById(R.id.period_15).performClick();
        assertEquals(0, prefs.getInt("period_index", 2));
        AlertDialog d = openRow(lv, 2);
        // The title uses 24-hour or AM/PM form, following FaceRenderer.is24Hour.
        assertEquals(FaceRenderer.is24Hour ? "00:30" : "12:30 AM", shadowOf(d).getTitle().toString());
        checkDays(d, -1);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(ctx.getString(R.string.please_set_at_least_one_day), ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        // "filter300" is slot 30, day 0; it is missing, so nothing from the dialog was written.
        assertFalse(prefs.contains("filter300"));
        assertNull(shadowOf(am).peekNextScheduledAlarm());
    }

    @Test
    public void firedAlarmSpeaksTextVibratesAndSchedulesNextSlot() {
        // Reports the engine as ready so the receiver can speak right away instead of holding the
        // text as pending.
        shadowOf(AlarmNotifier.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        prefs.edit().putBoolean("vibrate", true).putBoolean("is_on0", true).putString("text0", "Midnight")
                .apply();
        ctx.sendBroadcast(new Intent(ctx, AlarmBroadcastReceiver.class).putExtra("text", "Tea"));
        shadowOf(Looper.getMainLooper()).idle();
        // The spoken text ends with the intent's "Tea" after a prefix that the code adds.
        assertTrue(shadowOf(AlarmNotifier.tts).getLastSpokenText().endsWith(". Tea"));
        assertTrue(shadowOf((android.os.Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
        // After firing, the next enabled slot is re-armed: 00:00 today has passed, so midnight
        // tomorrow, carrying that slot's stored text "Midnight".
        assertEquals(at(1, 0, 0).getTimeInMillis(), alarm.triggerAtTime);
        assertEquals("Midnight", shadowOf(alarm.operation).getSavedIntent().getStringExtra("text"));
    }
}
