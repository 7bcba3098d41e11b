/*
 * Smoke-tests app start. The runtime application is ApplicationMy, and its onCreate created the
 * TTS engine with that application as context. Main lays out a clock view that, drawn with native
 * graphics into a bitmap, paints a face that is not blank.
 */
package style_7.brandanalogclock_7;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import speech.AlarmNotifier;

/** The app starts: ApplicationMy runs and the launcher screen draws a clock face. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void applicationRunsAndMainDrawsTheClock() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationMy);
        // ApplicationMy.onCreate made this start's TTS engine
        assertSame(RuntimeEnvironment.getApplication(), shadowOf(AlarmNotifier.tts).getContext());

        ViewClock clock = Robolectric.setupActivity(Main.class).findViewById(R.id.clock);
        // The bitmap takes the clock's laid-out size, so the view must have a nonzero width and
        // height after setupActivity.
        Bitmap face = Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888);
        clock.draw(new Canvas(face));
        int drawn = 0;
        // Every second pixel in each direction is sampled, a quarter of all pixels; a value of 0
        // (fully transparent) counts as blank.
        for (int y = 0; y < face.getHeight(); y += 2) {
            for (int x = 0; x < face.getWidth(); x += 2) {
                if (face.getPixel(x, y) != 0) drawn++;
            }
        }
        // The threshold is one fortieth of all pixels, which is 10% of the sampled quarter: for
        // 400×400 that is 160000 / 40 = 4000 painted samples out of 40000.
        assertTrue("clock face blank", drawn > face.getWidth() * face.getHeight() / 40);
    }
}
