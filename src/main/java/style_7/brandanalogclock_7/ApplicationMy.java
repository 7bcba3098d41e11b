/*
 * Sets up process-wide state when the app starts, but only in the main process. It reads the PRO
 * flag from preferences and runs either the b_2 setup or the ads SDK. It also records device
 * support for live wallpapers, widgets and widget pinning, creates the text-to-speech engine, and
 * sets the renderer's time format and minimum size. Main and PreferenceActivityMy read the static
 * flags filled here to decide which actions and entries to offer. Startup ends by scheduling the
 * next alarm and updating the floating service.
 */
package style_7.brandanalogclock_7;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.format.DateFormat;

import java.lang.reflect.Method;

import analogclock.wallpaper.ClockSettings;
import analogclock.wallpaper.FaceRenderer;
import analogclock.wallpaper.TtsInitListener;

import app.compat.b_2;

import speech.AlarmNotifier;

import com.yandex.mobile.ads.common.MobileAds;

import tasks.ClockTicker;

import util.ComponentTask;

import ads.AdLoadListener;

import config.ConfigHolder;

public class ApplicationMy extends Application {
    public static boolean hasAppWidgets = true;
    public static boolean hasLiveWallpaper;
    public static boolean canPinWidget;

    @Override
    public void onCreate() {
        super.onCreate();

        // Limit the code to only run in main process execution.
        boolean mainProcess;
        // The process name comes from getProcessName on Android 9 and later, and through
        // reflection on ActivityThread before that; if either fails, the process is treated as the
        // main one so setup is not skipped.
        try {
            String process;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                process = getProcessName();
            } else {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Method method = activityThread.getDeclaredMethod("currentProcessName");
                process = (String) method.invoke(null);
            }
            mainProcess = process.equals(getPackageName());
        } catch (Exception e) {
            mainProcess = true;
        }
        // Any other process of the app returns here without doing any setup.
        if (!mainProcess) return;

        // Is this the PRO Version?
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        int defaultFlag = UpgradeToPRO.DEFAULT_FLAG;
        // The stored pro flag decides which of the two setups below runs, and exactly one of them
        // does.
        ClockSettings.sharedFlag = pref.getBoolean("pro", false);
        if (ClockSettings.sharedFlag) {
            ConfigHolder configHolder = new ConfigHolder(29);
            b_2 adInitializer = new b_2(this, configHolder);
            adInitializer.d(new ComponentTask(adInitializer, 26, this));
        }

        // Set up ad network
        if (!ClockSettings.sharedFlag) {
            MobileAds.setUserConsent(true);
            MobileAds.initialize(this, new AdLoadListener(this));
        }

        // Check for availability of: Live Wallpapers and App Widgets
        PackageManager pm = getPackageManager();
        hasLiveWallpaper = pm.hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER);
        hasAppWidgets = pm.hasSystemFeature(PackageManager.FEATURE_APP_WIDGETS);
        // Pinning is only queried on Android 8 and later with widget support; otherwise
        // canPinWidget keeps its false default, and Main then shows widget instructions instead of
        // pinning.
        if (hasAppWidgets && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canPinWidget = AppWidgetManager.getInstance(this).isRequestPinAppWidgetSupported();
        }
        if (hasAppWidgets && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and later with widget support, a ClockTicker runs on its own thread.
            new Thread(new ClockTicker(16, this)).start();
        }

        // Initialize Text-To-Speech
        try {
            // If the engine cannot be created, the error is printed and startup continues without
            // it.
            AlarmNotifier.tts = new TextToSpeech(this, new TtsInitListener(this));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        // Set time format
        boolean was24Hour = FaceRenderer.is24Hour;
        // BroadcastReceiverBoot refreshes these same two static values whenever the time changes.
        FaceRenderer.is24Hour = DateFormat.is24HourFormat(this);
        FaceRenderer.minBitmapSize = getResources().getDimensionPixelSize(R.dimen.clock_min_size);

        // Set next Alarm
        AlarmBroadcastReceiver.scheduleNextAlarm(this);

        // Update floating service state
        ServiceTopmost.updateServiceState(this);
    }
}
