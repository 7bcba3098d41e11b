/*
 * Tests the floating clock that the SetTopmost switch starts as a foreground service with an
 * overlay window. Without the overlay permission the switch turns back off and opens the
 * permission screen. With it, the service places a 64 dp window at the top right. It also follows
 * drags within screen bounds, resizes from the size bar, opens the app on a long press and saves
 * its y when destroyed. The last tests check that a screen turn pulls a stored off-screen position
 * back, and that app start-up restarts the service and an alarm.
 */
package style_7.brandanalogclock_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Switch;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/** The floating clock started from SetTopmost. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTopmostTest {
    /**
     * The app context whose shadow records the services and activities that are started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * isRunning is static and would otherwise carry over between tests.
     */
    @Before
    @After
    public void reset() {
        ServiceTopmost.isRunning = false;
    }

    /**
     * Each event is sent straight to the clock view with a new time; with no offset, its raw and
     * view coordinates are both x and y.
     */
    private static void touch(ServiceTopmost s, int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        s.clockView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void switchWithoutOverlayPermissionGoesBackOffAndAsksForIt() {
        ShadowSettings.setCanDrawOverlays(false);
        SetTopmost a = Robolectric.buildActivity(SetTopmost.class).setup().get();
        a.findViewById(R.id.on).performClick();
        assertFalse(((Switch) a.findViewById(R.id.on)).isChecked());
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", shadowOf(a).getNextStartedActivity().getAction());
        // No service start was recorded, so the clock did not start without permission.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void switchStartsFloatingClockThatDragsResizesAndStops() {
        ShadowSettings.setCanDrawOverlays(true);
        SetTopmost a = Robolectric.buildActivity(SetTopmost.class).setup().get();
        a.findViewById(R.id.on).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ServiceTopmost.class.getName(), started.getComponent().getClassName());
        // The service is built from the exact intent SetTopmost sent, so it sees the same extras.
        ServiceController<ServiceTopmost> controller = Robolectric.buildService(ServiceTopmost.class, started).create();
        ServiceTopmost s = controller.get();
        assertEquals("topmost", shadowOf(s).getLastForegroundNotification().getChannelId());
        // The service runs in the foreground under notification id 5 on the "topmost" channel,
        // which it creates.
        assertEquals(5, shadowOf(s).getLastForegroundNotificationId());
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("topmost"));
        // 64 dp at the right edge, at the top.
        int size = Math.round(64 * app.getResources().getDisplayMetrics().density);
        assertEquals(size, s.layoutParams.width);
        assertEquals(s.screenWidth - size, s.layoutParams.x);
        assertEquals(0, s.layoutParams.y);
        ShadowWindowManagerImpl wm = Shadow.extract(s.windowManager);
        assertTrue(wm.getViews().contains(s.clockView));

        // A drag moves the window by the finger's way and keeps it on screen.
        touch(s, MotionEvent.ACTION_DOWN, s.layoutParams.x + 10, 10);
        touch(s, MotionEvent.ACTION_MOVE, 110, 60);
        assertEquals(100, s.layoutParams.x);
        assertEquals(50, s.layoutParams.y);
        // Moving far off screen clamps the window to x=0 and to the bottom edge, screenHeight
        // minus its size.
        touch(s, MotionEvent.ACTION_MOVE, -500, 99999);
        assertEquals(0, s.layoutParams.x);
        assertEquals(s.screenHeight - size, s.layoutParams.y);
        touch(s, MotionEvent.ACTION_UP, -500, 99999);

        // The size bar resizes the window at once (48 + 52 = 100 dp).
        ((SeekBar) a.findViewById(R.id.size)).setProgress(52);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Math.round(100 * app.getResources().getDisplayMetrics().density), s.layoutParams.width);

        // A long press opens the app.
        touch(s, MotionEvent.ACTION_DOWN, 10, s.layoutParams.y + 10);
        // One second is past the long-press timeout, so the long press fires and starts the
        // launcher activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                shadowOf(s).getNextStartedActivity().getComponent());

        // Switching off stops the service, which saves where it was.
        a.findViewById(R.id.on).performClick();
        // Switching off requests a stop. The controller then runs onDestroy, which does the
        // cleanup and saves the position.
        assertEquals(ServiceTopmost.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        controller.destroy();
        assertFalse(ServiceTopmost.isRunning);
        assertFalse(wm.getViews().contains(s.clockView));
        // The saved y is the bottom-clamped position left by the drag above.
        assertEquals(s.screenHeight - s.layoutParams.height,
                PreferenceManager.getDefaultSharedPreferences(app).getInt("topmost_y", -1));
    }

    @Test
    public void screenTurnMovesFloatingClockBackOnScreen() {
        // A y far below any screen, stored before creation, so the service starts at a position it
        // must correct.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("topmost_y", 99999).apply();
        ServiceTopmost s = Robolectric.buildService(ServiceTopmost.class).create().get();
        RuntimeEnvironment.setQualifiers("+land");
        // The configuration-change broadcast after turning to landscape makes the service re-clamp
        // its window.
        app.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // The window manager holds the position clamped to the landscape screen.
        WindowManager.LayoutParams shown = ReflectionHelpers.getField(s.clockView.getViewRootImpl(), "mWindowAttributes");
        assertEquals(s.windowManager.getDefaultDisplay().getHeight() - s.layoutParams.height, shown.y);
    }

    @Test
    public void appStartRestartsFloatingClockAndRearmsAlarm() {
        ShadowSettings.setCanDrawOverlays(true);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // "topmost_on" asks for the floating clock to come back, and "is_on0" enables the 00:00
        // alarm slot.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("topmost_on", true)
                .putBoolean("is_on0", true).apply();
        // Running the application's onCreate again is what the app does when it starts.
        app.onCreate();
        assertEquals(ServiceTopmost.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }
}
