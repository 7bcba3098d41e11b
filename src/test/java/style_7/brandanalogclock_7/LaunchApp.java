/*
 * Launches an activity as a launcher would, draws its window into a bitmap and saves it as a PNG.
 * It then prints the view tree, and for the clock it prints a rough share of pixels drawn. System
 * properties choose the activity, the output file and the screen qualifiers. When they are unset,
 * the manifest's launcher activity, target/screenshot.png and a 360x640 dp xhdpi screen are used.
 * The battery capacity is faked first so the clock has a charge level to show.
 */
package style_7.brandanalogclock_7;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher would (Robolectric is the host) and saves a picture of the screen.
 * Not part of the normal suite (its name does not match Surefire's includes):
 *   mvn -B -ntp test -Dtest=LaunchApp [-Dactivity=style_7.brandanalogclock_7.SetColor]
 *       [-Dscreenshot=target/screen.png] [-Dqualifiers=w360dp-h640dp-xhdpi]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Qualifiers must be set before any activity is built, because they fix the display size
        // and density that layout uses.
        RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", "w360dp-h640dp-xhdpi"));
        Context ctx = RuntimeEnvironment.getApplication();
        // The host has no battery: give the device a charge level for the clock's battery text.
        shadowOf((BatteryManager) ctx.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        // The launch intent comes from the manifest's launcher entry, and its component gives the
        // default activity class.
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (launch == null) throw new AssertionError("no launcher activity in the manifest");
        // An -Dactivity override replaces both the intent's target and the class built, so that
        // activity's getIntent() names itself.
        String name = System.getProperty("activity", launch.getComponent().getClassName());
        launch.setClassName(ctx, name);
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        // setup() runs the lifecycle through resume, and idling the main looper then runs anything
        // posted during it, such as the first layout or redraw.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the screenshot covers the whole
        // window, including the action bar and status area the view holds.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File(System.getProperty("screenshot", "target/screenshot.png"));
        // A bare file name has no parent, so there is no folder to create.
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // The quality argument does not change lossless PNG output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Started " + cls.getName() + " (" + root.getWidth() + "x" + root.getHeight()
                + "), screenshot: " + out.getAbsolutePath());
        System.out.println("Title: " + activity.getTitle()
                + (activity.getActionBar() != null && activity.getActionBar().isShowing() ? " (action bar shown)" : ""));
        // The walk starts at the content view, so the window's decor and action bar are not
        // listed.
        describe(activity.findViewById(android.R.id.content), "  ");
    }

    /** Prints the visible views: class, id name, text, and for the clock how much of it is drawn. */
    private static void describe(View v, String indent) {
        // Both INVISIBLE and GONE views are skipped, and so are all their children.
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for
                // ids that no resource defines.
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // a generated id has no name
            }
        }
        line.append(' ').append(v.getWidth()).append('x').append(v.getHeight());
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        // The clock face is drawn alone into a transparent bitmap, so any pixel with non-zero
        // alpha was painted by the clock.
        if (v instanceof ViewClock && v.getWidth() > 0 && v.getHeight() > 0) {
            Bitmap face = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(face));
            int drawn = 0;
            // Every fourth pixel in each direction is sampled; a 202x202 view gives 51 samples per
            // row and 51 rows.
            for (int y = 0; y < face.getHeight(); y += 4) {
                for (int x = 0; x < face.getWidth(); x += 4) {
                    if (face.getPixel(x, y) >>> 24 != 0) drawn++;
                }
            }
            // The divisor counts samples as side/4+1 per axis, 51 for a 202-pixel side. So with
            // 1300 of 2601 samples drawn the line reads 49%, using integer division.
            line.append(" clock face drawn on ").append(100 * drawn / ((face.getWidth() / 4 + 1) * (face.getHeight() / 4 + 1)))
                    .append("% of its area");
        }
        System.out.println(line);
        // Depth first, in child order, with two more spaces of indent for each level.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) describe(g.getChildAt(i), indent + "  ");
        }
    }
}
