/*
 * Runs a floating analog clock as a small square overlay window above other apps, and starts or
 * stops it from the "topmost_on" preference. updateServiceState is the entry point: it checks the
 * overlay permission, then starts the service (as a foreground service from API 26) or stops it.
 * onCreate posts the notification, sizes and places the window from the loaded settings, adds the
 * clock view, and wires touch dragging, a screen and time event receiver, gesture detectors and a
 * repeating refresh task on the shared handler. Preference edits resize or redraw the live view.
 * onDestroy undoes the registrations and saves the window position.
 */
package style_7.brandanalogclock_7;

import foreground.NotificationHelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.ViewManager;
import android.view.WindowManager;

import app.compat.PlatformCompat;

import analogclock.wallpaper.DoubleTapListener;
import analogclock.wallpaper.FaceRenderer;
import analogclock.wallpaper.ClockSettings;
import analogclock.wallpaper.SystemEventReceiver;

import tasks.ClockTicker;

import handlers.DragTouchListener;

import analogclock.wallpaper.GestureHandler;

public class ServiceTopmost extends Service implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Runs refreshTask on the main thread. onDestroy removes callbacks from this same instance, so
     * posting and removing must both go through it.
     */
    public final Handler handler = new Handler();

    public final SystemEventReceiver screenReceiver = new SystemEventReceiver(this, 1);

    /**
     * Repeating redraw runnable, posted once at the end of onCreate.
     */
    public final ClockTicker refreshTask = new ClockTicker(18, this);

    public WindowManager windowManager;

    public WindowManager.LayoutParams layoutParams;

    public Notification.Builder notificationBuilder;

    public ViewClock clockView;

    public GestureDetector gestureDetector;

    public int dragStartX;

    public int dragStartY;

    /**
     * Screen size in pixels, read once in onCreate and used by clampToScreen as the bound. Nothing
     * in this class refreshes these values later.
     */
    public int screenHeight;

    public int screenWidth;
    /**
     * Process-wide flag, set in onCreate and cleared in onDestroy. updateServiceState reads it so
     * that it does not start a second instance.
     */
    public static boolean isRunning = false;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, never bound, so binding returns no binder.
        return null;
    }

    /**
     * Brings the service in line with "topmost_on". When the flag is on and the service is not
     * running, API 23 and later need overlay permission. Without it the preference is switched
     * back off and nothing starts. When the flag is off, stopService is called whether or not the
     * service is running.
     */
    public static void updateServiceState(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intent intent;
        boolean condition;
        if (preferences.getBoolean("topmost_on", false)) {
            if (!isRunning) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    condition = Settings.canDrawOverlays(context);
                    if (!condition) {
                        // Turning the flag off keeps the stored setting matching the service,
                        // which was not started.
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                        editor.putBoolean("topmost_on", false).apply();
                        return;
                    }
                }

                // From API 26 the compat foreground start is used. onCreate then calls
                // startForeground on those same versions, as such a start requires.
                condition = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
                intent = new Intent(context, ServiceTopmost.class);
                if (condition) {
                    PlatformCompat.startForegroundServiceCompat(context, intent);
                } else {
                    context.startService(intent);
                }
            }
        } else {
            intent = new Intent(context, ServiceTopmost.class);
            context.stopService(intent);
        }

    }

    // Keeps the overlay window inside the screen bounds
    public final void clampToScreen() {
        // The lower bound is applied before the upper one. Example: screenWidth 1080, width 200, x
        // 1000 gives max 1000, then min(880, 1000) = 880. x = -50 gives 0. If the window is wider
        // than the screen, the min step wins and x ends negative.
        layoutParams.x = Math.max(0, layoutParams.x);
        layoutParams.y = Math.max(0, layoutParams.y);
        layoutParams.x = Math.min(this.screenWidth - layoutParams.width, layoutParams.x);
        layoutParams.y = Math.min(this.screenHeight - layoutParams.height, layoutParams.y);
    }

    public void onCreate() {
        super.onCreate();
        // Set first, so updateServiceState calls made while creation is still running see the
        // service as running.
        isRunning = true;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Registered so that size and other setting edits reach the live overlay. It is
        // unregistered in onDestroy.
        preferences.registerOnSharedPreferenceChangeListener(this);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PlatformCompat.doNothingExtra();
            // On API 26 and later the channel must exist before the foreground notification is
            // posted.
            NotificationChannel channel = PlatformCompat.createTopmostChannel(this.getString(R.string.topmost_clock));
            ((NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            builder = PlatformCompat.createNotificationBuilder(this);
        } else {
            builder = new Notification.Builder(this);
        }

        notificationBuilder = builder;
        notificationBuilder.setContentText(this.getString(R.string.topmost_clock));
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = notificationBuilder.build();
            // API 34 and later go through NotificationHelper; API 26 to 33 use notification id 5.
            // Below API 26 no notification is built, and the service runs as a plain started
            // service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                NotificationHelper.startForeground(this, notification);
            } else {
                startForeground(5, notification);
            }
        }

        // Application overlay window type from API 26 on, system alert before
        int windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        // WRAP_CONTENT is replaced by the fixed size below. FLAG_NOT_FOCUSABLE keeps the overlay
        // from taking focus.
        this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, windowType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // Pixel size of the default display at creation time.
        this.windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        this.screenHeight = this.windowManager.getDefaultDisplay().getHeight();
        this.screenWidth = this.windowManager.getDefaultDisplay().getWidth();
        ViewClock clock = new ViewClock(this);
        clock.clockSettings = new ClockSettings();
        clock.clockFace = new FaceRenderer();
        // The view's own alignMode is passed to loadPreferences.
        clock.clockSettings.loadPreferences(this, clock.alignMode);
        clockView = clock;
        // Set after loading, so the saved dial size is overridden. onSharedPreferenceChanged
        // repeats this after every reload.
        clockView.clockSettings.dialSize = 100;
        // x and y count from the top-left corner, as clampToScreen assumes.
        this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.layoutParams.x = clockView.clockSettings.topmostX;
        this.layoutParams.y = clockView.clockSettings.topmostY;
        // topmostSize is in dp. Example: 64 dp at density 2.0 gives a 128 px square window.
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.clockView.clockSettings.topmostSize, this.getResources().getDisplayMetrics()));
        this.layoutParams.width = size;
        this.layoutParams.height = size;
        // No saved position: place the clock at the right edge
        if (this.layoutParams.x == -1) {
            // Example: screenWidth 1080 and size 128 give x = 952, so the clock sits flush with
            // the right edge.
            this.layoutParams.x = this.screenWidth - size;
        }

        // A position saved in an earlier session can lie outside the current bounds, so it is
        // clamped before the view is added.
        this.clampToScreen();
        // Adding the view here is what lets onSharedPreferenceChanged call updateViewLayout on it
        // later.
        this.windowManager.addView(clockView, layoutParams);
        // Touches on the clock view go to DragTouchListener, which is given this service.
        clockView.setOnTouchListener(new DragTouchListener(1, this));
        // The same receiver handles screen on and off, time, time zone and configuration
        // broadcasts. On API 34 and later it is registered through the compat helper.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            PlatformCompat.registerTopmostReceiver(this, screenReceiver, filter);
        } else {
            this.registerReceiver(screenReceiver, filter);
        }

        this.gestureDetector = new GestureDetector(this.getApplicationContext(), new GestureHandler(1, this));
        this.gestureDetector.setOnDoubleTapListener(new DoubleTapListener(1, this));
        // Starts the refresh loop right away.
        this.handler.post(refreshTask);
    }

    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        this.unregisterReceiver(this.screenReceiver);
        // Stops further redraws before the view is removed below.
        this.handler.removeCallbacks(this.refreshTask);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        // The final window position is written asynchronously under "topmost_x" and "topmost_y".
        preferences.edit().putInt("topmost_x", this.layoutParams.x).putInt("topmost_y", this.layoutParams.y).apply();
        ViewManager manager = windowManager;
        // The view is removed only if both the window manager and the view were created.
        if (manager != null) {
            ViewClock view = clockView;
            if (view != null) {
                manager.removeView(view);
            }
        }

    }

    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // A size change keeps the current settings. The new size defaults to 64 dp and is
        // converted to pixels. The window is clamped again, because a larger square can now cross
        // the right or bottom edge. Example: x 952 on a 1080 px screen, growing to 200 px, moves x
        // to 880.
        if ("topmost_size".equals(key)) {
            int size = preferences.getInt("topmost_size", 64);
            size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, this.getResources().getDisplayMetrics()));
            this.layoutParams.width = size;
            this.layoutParams.height = size;
            this.clampToScreen();
            this.windowManager.updateViewLayout(this.clockView, this.layoutParams);
        } else {
            // Any other key, or none when the preferences were cleared, reloads all settings and
            // forces size 100 again. The face's cacheKey is reset to -1 before invalidate.
            this.clockView.clockSettings.loadPreferences(this, false);
            this.clockView.clockSettings.dialSize = 100;
            this.clockView.clockFace.cacheKey = -1;
            this.clockView.invalidate();
        }

    }
}
