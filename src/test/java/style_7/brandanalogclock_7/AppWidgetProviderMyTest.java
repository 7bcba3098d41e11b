/*
 * Follows a home-screen widget through its life. When placed, it shows a 100-pixel dial, an
 * AnalogClock and all text slots, and tapping the dial opens Main. After the show preferences
 * change, WidgetUtils.updateWidgets redraws the placed widget with the hidden slots INVISIBLE, and
 * the picker preview can be built. New size options redraw the dial at the new size.
 */
package style_7.brandanalogclock_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import analogclock.wallpaper.WidgetUtils;

@RunWith(RobolectricTestRunner.class)
public class AppWidgetProviderMyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    private final ShadowAppWidgetManager widgets = shadowOf(manager);

    /**
     * Returns the visibility of one view found by id under the widget's root.
     */
    private static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    @Test
    public void placedWidgetShowsDialHandsAndTextsPerShowSettings() {
        int id = widgets.createWidget(AppWidgetProviderMy.class, R.layout.widget_init);
        View root = widgets.getViewFor(id);
        ImageView dial = root.findViewById(R.id.dial);
        // The dial is a bitmap drawable, so its width shows the size the provider drew it at for
        // the default widget size.
        assertEquals(100, ((BitmapDrawable) dial.getDrawable()).getBitmap().getWidth());
        assertNotNull(root.findViewById(R.id.analog_clock));
        assertTrue(root.findViewById(R.id.analog_clock) instanceof AnalogClock);
        // With default preferences every text slot starts visible.
        for (int text : new int[]{R.id.slot_date, R.id.slot_day, R.id.slot_month, R.id.digital_clock, R.id.am_pm}) {
            assertEquals(View.VISIBLE, visibility(root, text));
        }

        // A tap opens the app.
        dial.performClick();
        assertEquals(Main.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Other show settings and font, then a settings change redraws every placed widget.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("show_date", false)
                .putBoolean("show_digital_clock", false).putBoolean("show_month", false).putInt("font_index", 0).commit();
        WidgetUtils.updateWidgets(app, 0);
        // Idling runs any redraw work queued on the main looper before the views are read again.
        shadowOf(Looper.getMainLooper()).idle();
        // The root is fetched again so the checks read the views after the redraw.
        root = widgets.getViewFor(id);
        // INVISIBLE rather than GONE keeps each hidden slot's space in the layout.
        assertEquals(View.INVISIBLE, visibility(root, R.id.slot_date));
        assertEquals(View.INVISIBLE, visibility(root, R.id.slot_month));
        assertEquals(View.INVISIBLE, visibility(root, R.id.digital_clock));
        assertEquals(View.INVISIBLE, visibility(root, R.id.am_pm));
        assertEquals(View.VISIBLE, visibility(root, R.id.slot_day));
        // The picker's preview is built from the same views.
        assertNotNull(manager.getWidgetPreview(new ComponentName(app, AppWidgetProviderMy.class), null, 1));

        // Resizing redraws the dial at the new size.
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 180);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 180);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 150);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 150);
        // The manager keeps the new options, and the provider callback is then invoked directly so
        // the widget is redrawn.
        manager.updateAppWidgetOptions(id, options);
        widgets.getAppWidgetProviderFor(id).onAppWidgetOptionsChanged(app, manager, id, options);
        dial = widgets.getViewFor(id).findViewById(R.id.dial);
        // For a 180×150 widget the dial is drawn 150 pixels wide.
        assertEquals(150, ((BitmapDrawable) dial.getDrawable()).getBitmap().getWidth());
    }
}
