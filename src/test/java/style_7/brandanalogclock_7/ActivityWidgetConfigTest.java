/*
 * Drives the widget configuration screen through Robolectric. With a widget id, it saves
 * per-widget settings under keys suffixed with that id, returns the id with RESULT_OK, finishes
 * and redraws the widget. Without an id, it finishes at once with RESULT_CANCELED and no result
 * data. The prefs field reads back what the activity wrote.
 */
package style_7.brandanalogclock_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class ActivityWidgetConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void okStoresWidgetSettingsReturnsIdAndRedrawsWidget() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creating the widget through the shadow manager yields a real id, which both the activity
        // and the redraw then use.
        int id = widgets.createWidget(AppWidgetProviderMy.class, R.layout.widget_init);
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        Activity activity = Robolectric.buildActivity(ActivityWidgetConfig.class, intent).setup().get();
        // The clicks flip both boxes from their starting state; the assertions expect second hand
        // off and open-alarm on.
        activity.findViewById(R.id.second_hand).performClick();
        activity.findViewById(R.id.open_alarm_app).performClick();
        activity.findViewById(R.id.ok).performClick();
        // Idling runs any work the OK click posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Each default is the opposite of the expected value, so the assertion fails if the key
        // was never written.
        assertFalse(prefs.getBoolean("second_hand_widget" + id, true));
        assertTrue(prefs.getBoolean("open_alarm_app" + id, false));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(activity.isFinishing());

        // The widget was redrawn with the new settings: a tap now opens the alarm list.
        shadowOf(app).clearNextStartedActivities();
        widgets.getViewFor(id).findViewById(R.id.dial).performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(app).getNextStartedActivity().getAction());

        // Reopened, the box and the preview both show the widget's own second hand (off).
        ActivityWidgetConfig again = Robolectric.buildActivity(ActivityWidgetConfig.class, intent).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.second_hand)).isChecked());
        assertFalse(again.clockView.clockSettings.showSecondHand);
    }

    @Test
    public void withoutWidgetIdClosesWithNoResult() {
        // The activity is built with no intent extras, so it has no widget id.
        Activity activity = Robolectric.buildActivity(ActivityWidgetConfig.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
