/*
 * Checks that the screen saver puts the clock view in its window, runs full screen,
 * non-interactive and dim, and keeps redrawing while it dreams. The helper builds a dream by hand
 * in the order the system uses: window, attach, start dreaming. The test then stops the dream and
 * checks that the redraw is gone. It also checks that a stored "ss_high_brightness" of true makes
 * the next dream bright.
 */
package style_7.brandanalogclock_7;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The screen saver shows the clock and redraws it every second while dreaming. */
@RunWith(RobolectricTestRunner.class)
public class DreamServiceMyTest {

    /** A dream started as the system does: its window is made, then attached, then dreaming starts. */
    private static DreamServiceMy dream() throws Exception {
        DreamServiceMy dream = Robolectric.setupService(DreamServiceMy.class);
        // PhoneWindow is loaded by name and built by reflection with the dream as its context, so
        // the dream gets a real window to put its content into.
        Window window = ReflectionHelpers.callConstructor(Class.forName("com.android.internal.policy.PhoneWindow")
                .asSubclass(Window.class), ClassParameter.from(Context.class, dream));
        WindowManager wm = (WindowManager) dream.getSystemService(Context.WINDOW_SERVICE);
        window.setWindowManager(wm, null, null);
        wm.addView(window.getDecorView(), window.getAttributes());
        // Runs the work posted by addView so the decor view is attached before the dream is handed
        // its window.
        shadowOf(Looper.getMainLooper()).idle();
        // The window must be handed over before onAttachedToWindow and onDreamingStarted, which
        // expect it to be in place.
        ReflectionHelpers.callInstanceMethod(dream, "onWindowCreated", ClassParameter.from(Window.class, window));
        dream.onAttachedToWindow();
        dream.onDreamingStarted();
        return dream;
    }

    @Test
    public void dreamShowsClockFullScreenRedrawsEverySecondAndStops() throws Exception {
        DreamServiceMy dream = dream();
        assertSame(dream.clockView, dream.getWindow().findViewById(R.id.clock));
        assertTrue(dream.isFullscreen());
        assertFalse(dream.isInteractive());
        assertFalse(dream.isScreenBright());
        // After three seconds of looper time a callback is still queued, so the update runnable
        // keeps posting itself again instead of running once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(dream.handler.hasCallbacks(dream.updateRunnable));
        dream.onDreamingStopped();
        assertFalse(dream.handler.hasCallbacks(dream.updateRunnable));

        // apply() updates the in-memory prefs at once, so the fresh dream built on the next line
        // already reads true and turns the screen bright.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("ss_high_brightness", true).apply();
        assertTrue(dream().isScreenBright());
    }
}
