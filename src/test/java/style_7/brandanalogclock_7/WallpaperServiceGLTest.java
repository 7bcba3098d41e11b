package style_7.brandanalogclock_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.view.Surface;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.preference.PreferenceManager;
import analogclock.wallpaper.ClockEngine;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import speech.AlarmNotifier;

/** The live wallpaper engine's frame and its per-second redraw. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperServiceGLTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /** GL does not run here: a GL that does nothing, so the renderer's frame bitmap can be read. */
    private final GL10 gl = (GL10) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{GL10.class, GL11.class, GL11Ext.class}, (p, m, a) -> null);

    @Test
    public void frameIsCroppedBackgroundWithDialAtOffsetAndTicksWhileVisible() throws Exception {
        // A 200x100 picture: red sides, transparent middle 75..124, the part a 1:2 frame keeps.
        Bitmap back = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        back.eraseColor(Color.RED);
        for (int x = 75; x < 125; x++) for (int y = 0; y < 100; y++) back.setPixel(x, y, 0);
        try (FileOutputStream out = new FileOutputStream(new File(ctx.getFilesDir(), "back.png"))) {
            back.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("color_back", Color.GREEN)
                .putInt("size", 50).putInt("dx", 100).putInt("dy", -100).apply();

        WallpaperServiceGL service = Robolectric.setupService(WallpaperServiceGL.class);
        ClockEngine engine = (ClockEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // The system hands the engine a valid surface before GL draws.
        ReflectionHelpers.callInstanceMethod(engine.getSurfaceHolder().getSurface(), "transferFrom",
                ReflectionHelpers.ClassParameter.from(Surface.class,
                        ImageReader.newInstance(100, 200, PixelFormat.RGBA_8888, 1).getSurface()));
        engine.renderer.onSurfaceCreated(gl, null);
        engine.renderer.onSurfaceChanged(gl, 100, 200);
        engine.renderer.onDrawFrame(gl);
        Bitmap frame = engine.renderer.frontBitmap;
        // The frame is upside down (GL rows run bottom-up): screen row y is frame row 199 - y.
        assertEquals(Color.GREEN, frame.getPixel(5, 199 - 100));
        assertEquals(Color.GREEN, frame.getPixel(94, 199 - 100));
        assertEquals(Color.GREEN, frame.getPixel(50, 199 - 100));
        // Size 50 gives a 49 px dial; dx 100, dy -100 put its centre at (75, 25).
        assertNotEquals(Color.GREEN, frame.getPixel(75, 199 - 25));
        assertNotEquals(Color.GREEN, frame.getPixel(60, 199 - 25));

        // A preference change reloads: new background colour, dial moved to the left.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("color_back", Color.BLUE)
                .putInt("dx", -100).apply();
        engine.renderer.onDrawFrame(gl);
        assertEquals(Color.BLUE, frame.getPixel(75, 199 - 25));
        assertNotEquals(Color.BLUE, frame.getPixel(25, 199 - 25));

        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(engine.handler.hasCallbacks(engine.tickRunnable));
        engine.onVisibilityChanged(false);
        assertFalse(engine.handler.hasCallbacks(engine.tickRunnable));

        // A double tap on the wallpaper speaks the time; the system sends touches only to a
        // wallpaper window that is touchable.
        assertEquals(0, (int) ReflectionHelpers.getField(engine, "mWindowFlags") & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        shadowOf(AlarmNotifier.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{0, 0}, {50, 1}, {150, 0}, {200, 1}}) {
            engine.onTouchEvent(MotionEvent.obtain(t, t + e[0], e[1], 50, 50, 0));
        }
        assertNotNull(shadowOf(AlarmNotifier.tts).getLastSpokenText());
        engine.onDestroy();
    }

    @After
    public void reset() {
        AlarmNotifier.ready = false;
    }
}
