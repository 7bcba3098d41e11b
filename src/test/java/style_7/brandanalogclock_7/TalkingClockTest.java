/*
 * Checks that a double tap speaks the current time through the speech engine held statically by
 * AlarmNotifier. Also checks that SetTimeToSpeech stores its options and offers test and settings
 * menu items. The notifier's ready flag, pending request and volume flag are static, so they are
 * reset before and after each test. Expected phrases come from the real clock, so each test starts
 * only with at least 10 s left in the minute.
 */
package style_7.brandanalogclock_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.widget.Toast;
import analogclock.wallpaper.FaceRenderer;
import java.text.DateFormatSymbols;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import speech.AlarmNotifier;

/** Speaking the time on a double tap, and the SetTimeToSpeech screen. */
@RunWith(RobolectricTestRunner.class)
public class TalkingClockTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void reset() {
        AlarmNotifier.ready = false;
        AlarmNotifier.pending = null;
        AlarmNotifier.highVolume = true;
    }

    /** The code reads the real clock: start a test only with at least 10 s left in the minute, so none spans a minute (or midnight). */
    @Before
    public void awayFromMinuteChange() throws InterruptedException {
        // A minute is 60000 ms; a remainder above 50000 leaves under 10 s, so the test sleeps
        // until the next minute starts.
        while (System.currentTimeMillis() % 60000 > 50000) {
            Thread.sleep(100);
        }
    }

    /** The current time as a listener hears it, in 12 or 24 hours. */
    private static String now(boolean h24) {
        Calendar c = Calendar.getInstance();
        int h = c.get(Calendar.HOUR_OF_DAY);
        String m = String.format(":%02d", c.get(Calendar.MINUTE));
        // (h + 11) % 12 + 1 maps hours onto 1..12: 0 gives 12, 12 gives 12, 13 gives 1; minutes
        // are zero-padded, so 9 becomes ":09".
        return h24 ? h + m : (h + 11) % 12 + 1 + m + " " + new DateFormatSymbols().getAmPmStrings()[c.get(Calendar.AM_PM)];
    }

    private static void doubleTap(SetTimeToSpeech a) {
        long t = SystemClock.uptimeMillis();
        // Each pair is an offset in ms and an action, 0 for down and 1 for up; this makes two taps
        // at (50, 50) whose downs are 150 ms apart.
        for (int[] e : new int[][]{{0, 0}, {50, 1}, {150, 0}, {200, 1}}) {
            a.onTouchEvent(MotionEvent.obtain(t, t + e[0], e[1], 50, 50, 0));
        }
    }

    private void setSystem24(boolean h24) {
        // After the broadcast the looper is idled, so any receiver for it runs before the next
        // tap.
        Settings.System.putString(ctx.getContentResolver(), Settings.System.TIME_12_24, h24 ? "24" : "12");
        ctx.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void doubleTapSpeaksTimeIn12And24HoursOnceTtsIsReady() {
        ShadowTextToSpeech tts = shadowOf(AlarmNotifier.tts);
        SetTimeToSpeech a = Robolectric.buildActivity(SetTimeToSpeech.class).setup().get();
        setSystem24(false);
        // Before the engine is ready the request waits and is spoken 1 s after a successful init.
        doubleTap(a);
        assertNull(tts.getLastSpokenText());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Nothing is spoken 900 ms after init and the time is spoken by 1100 ms, which bounds the
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(tts.getLastSpokenText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(now(false), tts.getLastSpokenText());
        assertEquals(AudioManager.STREAM_ALARM, ShadowTextToSpeech.getLastParams().getInt(TextToSpeech.Engine.KEY_PARAM_STREAM));

        setSystem24(true);
        doubleTap(a);
        assertEquals(now(true), tts.getLastSpokenText());
        // The pending request was spoken once, and the second tap, made with the engine ready, was
        // spoken at once in 24 hour form.
        assertEquals(2, tts.getSpokenTextList().size());
    }

    @Test
    public void setTimeToSpeechSavesFlagsAndMenuSpeaksOrOpensSettings() {
        shadowOf(AlarmNotifier.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        SetTimeToSpeech a = Robolectric.buildActivity(SetTimeToSpeech.class).setup().get();
        // Each click turns one option off; with double tap off the next tap speaks nothing, and
        // the saved flags are checked after ok.
        a.findViewById(R.id.by_double_tap).performClick();
        a.findViewById(R.id.high_sound_volume).performClick();
        // With the double tap box off nothing is spoken.
        doubleTap(a);
        assertNull(shadowOf(AlarmNotifier.tts).getLastSpokenText());
        shadowOf(a).clickMenuItem(R.id.test);
        // The test item speaks even with double tap off, in the hour format FaceRenderer holds.
        assertEquals(now(FaceRenderer.is24Hour), shadowOf(AlarmNotifier.tts).getLastSpokenText());

        a.findViewById(R.id.ok).performClick();
        assertTrue(a.isFinishing());
        assertFalse(android.preference.PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("tts_double_tap", true));
        assertFalse(AlarmNotifier.highVolume);
        shadowOf(a).clickMenuItem(R.id.settings);
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
        // A device without that screen gets a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(a).clickMenuItem(R.id.settings);
        assertEquals(ctx.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
    }
}
