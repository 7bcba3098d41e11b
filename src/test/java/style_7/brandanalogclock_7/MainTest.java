/*
 * Covers the main clock screen. It checks that a stored back.png and the default colour become the
 * background and that a redraw is queued while the screen is shown. It also checks that a colour
 * pref change is applied at once and reloads the clock settings, and that stopping clears the
 * queued redraw. A second test fakes text-to-speech start-up, then checks that a double tap speaks
 * and the OK button opens the preference screen. AlarmNotifier keeps static state, which is
 * cleared after each test.
 */
package style_7.brandanalogclock_7;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import speech.AlarmNotifier;

/** The main clock screen: background, per-second redraw, double tap, settings button, pref changes. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * AlarmNotifier's ready flag and pending text are static, so a spoken or queued message would
     * leak into the next test.
     */
    @After
    public void tearDown() {
        AlarmNotifier.ready = false;
        AlarmNotifier.pending = null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backgroundRedrawAndPreferenceChange() throws Exception {
        ActivityController<Main> c = Robolectric.buildActivity(Main.class);
        // The file is written before setup so onCreate already finds it in the files directory.
        try (FileOutputStream out = new FileOutputStream(new File(c.get().getFilesDir(), "back.png"))) {
            Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Main main = c.setup().get();
        ImageView back = main.findViewById(R.id.iv_back);
        assertEquals(Color.RED, ((BitmapDrawable) back.getDrawable()).getBitmap().getPixel(4, 4));
        // With no "color_back" stored, the background colour is 0xFFC4E2FF.
        assertEquals(0xFFC4E2FF, ((ColorDrawable) back.getBackground()).getColor());
        assertTrue(main.handler.hasCallbacks(main.updateRunnable));

        // The dial size is set to a wrong value so the next assert shows that a pref change
        // reloads all the clock settings, here back to 97.
        main.clockView.clockSettings.dialSize = 50;
        // commit() writes at once, and the change listener has run before the asserts below.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putInt("color_back", 0xFF102030).commit();
        assertEquals(0xFF102030, ((ColorDrawable) back.getBackground()).getColor());
        assertEquals(97, main.clockView.clockSettings.dialSize);

        // Stopping the activity removes the queued redraw, so nothing redraws while it is hidden.
        c.stop();
        assertFalse(main.handler.hasCallbacks(main.updateRunnable));
    }

    @Test
    public void doubleTapSpeaksAndOkOpensSettings() {
        Main main = Robolectric.setupActivity(Main.class);
        // The fake engine reports success, which makes AlarmNotifier ready to speak.
        shadowOf(AlarmNotifier.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(getMainLooper()).idle();
        doubleTap(main);
        assertNotNull(shadowOf(AlarmNotifier.tts).getLastSpokenText());

        main.findViewById(R.id.ok).performClick();
        assertEquals(PreferenceActivityMy.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Two taps 150 ms apart at the same spot count as a double tap. Idling a second then runs the
     * callbacks the gesture posts.
     */
    private static void doubleTap(Main main) {
        long t = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 250, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 150, 250, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 150, 250, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 150, 250, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
