/*
 * Builds the home-screen clock widget. For each widget id, onUpdate works out a square pixel size
 * from the host's size options, or from sizes cached in default SharedPreferences when no options
 * bundle comes back, and passes it to createWidgetViews. That method draws the dial into a bitmap
 * and picks layouts by API level, font index and per-widget theme. It also wires the tap action
 * and sizes the date and digital text rows. A resize re-runs onUpdate for that one widget, and any
 * exception while building views yields the widget_init layout instead.
 */
package style_7.brandanalogclock_7;

import remote.AnalogClockIcons;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import analogclock.wallpaper.ClockSettings;
import analogclock.wallpaper.FaceRenderer;

import sizing.WidgetSizeHelper;

import util.NumberFormatter;

public class AppWidgetProviderMy extends AppWidgetProvider {

    /**
     * Runs when the widget is resized, so only this id is rebuilt and the face is matched to the
     * new bounds.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        onUpdate(context, appWidgetManager, new int[]{appWidgetId});
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Determine size and update the AppWidget instances
        for (int appWidgetId : appWidgetIds) {

            int widthDp, heightDp;
            // The bundle holds the size range the host reports; when it is null, the sizes saved
            // by an earlier pass are read back instead.
            Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
            if (options != null) {

                // Read the size for the current orientation
                boolean portrait = context.getResources().getBoolean(R.bool.is_port);
                // Portrait pairs the narrow width with the tall height, and landscape pairs the
                // wide width with the short height; a missing key reads as 0.
                if (portrait) {
                    widthDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0);
                    heightDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0);
                } else {
                    widthDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 0);
                    heightDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0);
                }

                // Cache the dimensions, read back when no options are available
                SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
                // All four bounds are stored per widget id, so a later pass without options can
                // still pick the pair for the current orientation.
                prefs.putInt(NumberFormatter.format("OPTION_APPWIDGET_MIN_WIDTH", appWidgetId), options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH));
                prefs.putInt("OPTION_APPWIDGET_MAX_WIDTH" + appWidgetId, options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH));
                prefs.putInt("OPTION_APPWIDGET_MIN_HEIGHT" + appWidgetId, options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT));
                prefs.putInt("OPTION_APPWIDGET_MAX_HEIGHT" + appWidgetId, options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT));
                prefs.apply();
            } else {

                // Get the dimensions from the SharedPreferences
                final int RESOURCE_NULL = 0;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                boolean is_port = context.getResources().getBoolean(R.bool.is_port);
                if (is_port) {
                    widthDp = prefs.getInt("OPTION_APPWIDGET_MIN_WIDTH" + appWidgetId, RESOURCE_NULL);
                    heightDp = prefs.getInt("OPTION_APPWIDGET_MAX_HEIGHT" + appWidgetId, RESOURCE_NULL);
                } else {
                    widthDp = prefs.getInt("OPTION_APPWIDGET_MAX_WIDTH" + appWidgetId, RESOURCE_NULL);
                    heightDp = prefs.getInt("OPTION_APPWIDGET_MIN_HEIGHT"+ appWidgetId, RESOURCE_NULL);
                }
            }
            // Get min size of the AppWidget
            int size = Math.min(widthDp, heightDp);
            // The smaller side in dp is converted to pixels for this display; for example, 180 dp
            // at density 2.0 gives 360 px.
            float sizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());
            // The size is at least 100 px, which is also the smallest slot on pre-12 layouts, so a
            // 0 dp size ends up as 100.
            size = Math.max(100, Math.round(sizePx));

            // Create AppWidget views
            RemoteViews views = createWidgetViews(context, appWidgetId, size);

            // Apply the views to the AppWidget instances
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * Returns views for one widget at the given dial size in pixels, using the global clock
     * settings plus per-widget keys that end in the id: widget_theme, open_alarm_app and
     * second_hand_widget.
     */
    public static RemoteViews createWidgetViews(Context context, int appWidgetId, int dialSize) {

        try {

            // Load preferences
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            // Initialize clock objects
            FaceRenderer faceRenderer = new FaceRenderer();
            ClockSettings clockSettings = new ClockSettings();
            // The dial's show flags are forced off after loading, so the bitmap drawn below holds
            // only the face; the date, day, month and digital rows are separate views handled at
            // the end.
            clockSettings.loadPreferences(context, false);
            clockSettings.dialSize = 100;
            clockSettings.showBattery = false;
            clockSettings.showDayOfWeek = false;
            clockSettings.showMonth = false;
            clockSettings.showDate = false;
            clockSettings.showDigitalClock = false;

            // Apply size to the widget
            RemoteViews views;
            // The body layout is looked up by name from the font index, so fontIndex 2 selects
            // widget_body_2.
            int viewId = context.getResources().getIdentifier("widget_body_" + clockSettings.fontIndex, "layout", context.getPackageName());
            views = new RemoteViews(context.getPackageName(), viewId);
            // On Android 12 and later the body is used directly with the ac12 face layout, the
            // size is not snapped to a slot, and no per-widget theme is applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                // Android 12+ layout
                viewId = R.layout.ac12;
            } else {

                // Slots from 100 to 1200 px in steps of 10; show only the matching one
                dialSize = Math.min(1200, dialSize / 10 * 10);
                RemoteViews views1;
                views1 = new RemoteViews(context.getPackageName(), R.layout.widget11);
                int i = 100;
                // Walks all 111 slots from s_100 to s_1200, emptying each one and leaving visible
                // only the slot equal to dialSize.
                while (i <= 1200) {
                    int id = context.getResources().getIdentifier("s_" + i, "id", context.getPackageName());
                    views1.removeAllViews(id);
                    views1.setViewVisibility(id, i == dialSize ? View.VISIBLE : View.GONE);
                    i += 10;
                }

                // Insert the body into the slot of this size
                viewId = context.getResources().getIdentifier("s_" + dialSize, "id", context.getPackageName());
                // The body goes into the visible slot, and the wrapper becomes the views returned
                // from here on.
                views1.addView(viewId, views);
                views = views1;

                // Apply the widget theme colors
                int theme = prefs.getInt("widget_theme" + appWidgetId, 0);
                // Themes 0 to 6 use that preset directly; theme 7 and above reuse preset (theme
                // minus 7) with color1 and color2 swapped, so theme 9 is preset 2 with the two
                // colors exchanged. The face layout still uses the unreduced number, here ac_9.
                if (theme < 7) {
                    SetColor.applyPresetColors(theme, clockSettings);
                } else {
                    SetColor.applyPresetColors(theme - 7, clockSettings);
                    int tmp = clockSettings.color1;
                    clockSettings.color1 = clockSettings.color2;
                    clockSettings.color2 = tmp;
                }
                viewId = context.getResources().getIdentifier("ac_" + theme, "layout", context.getPackageName());
            }

            // Update the Widget main view
            RemoteViews views2 = new RemoteViews(context.getPackageName(), viewId);
            // The container is cleared before the face layout is inserted, so it ends up with that
            // one child.
            views.removeAllViews(R.id.container);
            views.addView(R.id.container, views2);

            PendingIntent pendingIntent;
            // When open_alarm_app is set for this id, a tap opens the next alarm's own screen, or
            // the system alarm list if no alarm is set or it has no show intent; otherwise the tap
            // launches this app.
            boolean open_alarm_app = prefs.getBoolean("open_alarm_app" + appWidgetId, false);
            if (open_alarm_app) {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                AlarmManager.AlarmClockInfo alarmClockInfo = alarmManager.getNextAlarmClock();
                pendingIntent = alarmClockInfo != null ? alarmClockInfo.getShowIntent() : null;
                if (pendingIntent == null) {
                    Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // FLAG_IMMUTABLE declares that the widget host may not alter the intent, which
                    // recent API levels require to be stated explicitly.
                    pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                }
            } else {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            }
            views.setOnClickPendingIntent(R.id.dial, pendingIntent);

            // Update dial
            Bitmap bitmap = Bitmap.createBitmap(dialSize, dialSize, Bitmap.Config.ARGB_8888);
            // The face is drawn into a square ARGB bitmap of the dial size and shown in the dial
            // image, which also carries the tap intent.
            faceRenderer.drawFace(context, bitmap, clockSettings, true);
            views.setImageViewBitmap(R.id.dial, bitmap);

            // On Android 12 and later, each hand is drawn by drawHand into its own bitmap: 0 for
            // the hour icon, 1 for the minute icon and 2 for the second icon. The second icon
            // stays null when second_hand_widget is off for this id. The dial icon is a fresh
            // transparent bitmap, because the face is already in the dial image.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                // Render the hands as icons
                Canvas canvas = new Canvas();
                Icon seconds_image = null;
                if (prefs.getBoolean("second_hand_widget"+ appWidgetId, true)) {
                    bitmap = Bitmap.createBitmap(dialSize, dialSize, Bitmap.Config.ARGB_8888);
                    faceRenderer.drawHand(2, bitmap, clockSettings, true);
                    seconds_image = Icon.createWithBitmap(bitmap);
                }
                bitmap = Bitmap.createBitmap(dialSize, dialSize, Bitmap.Config.ARGB_8888);
                faceRenderer.drawHand(0, bitmap, clockSettings, true);
                Icon hours_image = Icon.createWithBitmap(bitmap);
                bitmap = Bitmap.createBitmap(dialSize, dialSize, Bitmap.Config.ARGB_8888);
                faceRenderer.drawHand(1, bitmap, clockSettings, true);
                Icon minutes_image = Icon.createWithBitmap(bitmap);
                bitmap = Bitmap.createBitmap(dialSize, dialSize, Bitmap.Config.ARGB_8888);
                Icon dial_image = Icon.createWithBitmap(bitmap);
                AnalogClockIcons.setHourIcon(views, hours_image);
                AnalogClockIcons.setMinuteIcon(views, minutes_image);
                AnalogClockIcons.setSecondIcon(views, seconds_image);
                AnalogClockIcons.setDialIcon(views, dial_image);
                // The dial view is set to the same pixel size as the hand bitmaps.
                WidgetSizeHelper.setDialWidth(views, dialSize);
                WidgetSizeHelper.setDialHeight(views, dialSize);
            }

            // Update date rows
            int date_size = 77 * dialSize / 1000;
            int day_size = 50 * dialSize / 1000;
            // color2 is captured before the reload so that a swapped theme color survives; the
            // reload then brings back the user's show flags that were forced off above.
            int color2 = clockSettings.color2;
            clockSettings.loadPreferences(context, false);
            views.setTextColor(R.id.slot_date, color2);
            views.setTextViewTextSize(R.id.slot_date, TypedValue.COMPLEX_UNIT_PX, date_size);
            // Hidden rows use INVISIBLE rather than GONE, so they keep their space in the layout.
            views.setViewVisibility(R.id.slot_date, clockSettings.showDate ? View.VISIBLE : View.INVISIBLE);
            views.setTextColor(R.id.slot_day, color2);
            views.setTextViewTextSize(R.id.slot_day, TypedValue.COMPLEX_UNIT_PX, day_size);
            views.setViewVisibility(R.id.slot_day, clockSettings.showDayOfWeek ? View.VISIBLE : View.INVISIBLE);
            // These patterns are passed by method name to the view. EEEE and EEE give the full and
            // short weekday, and LLLL and LLL give the full and short standalone month, the same
            // in 12- and 24-hour modes.
            views.setCharSequence(R.id.slot_day, "setFormat12Hour", clockSettings.fullDateFormat ? "EEEE" : "EEE");
            views.setCharSequence(R.id.slot_day, "setFormat24Hour", clockSettings.fullDateFormat ? "EEEE" : "EEE");
            views.setTextColor(R.id.slot_month, color2);
            views.setTextViewTextSize(R.id.slot_month, TypedValue.COMPLEX_UNIT_PX, day_size);
            views.setViewVisibility(R.id.slot_month, clockSettings.showMonth ? View.VISIBLE : View.INVISIBLE);
            views.setCharSequence(R.id.slot_month, "setFormat12Hour", clockSettings.fullDateFormat ? "LLLL" : "LLL");
            views.setCharSequence(R.id.slot_month, "setFormat24Hour", clockSettings.fullDateFormat ? "LLLL" : "LLL");
            views.setTextColor(R.id.digital_clock, color2);
            views.setTextColor(R.id.am_pm, color2);
            views.setTextViewTextSize(R.id.digital_clock, TypedValue.COMPLEX_UNIT_PX, date_size);
            views.setTextViewTextSize(R.id.am_pm, TypedValue.COMPLEX_UNIT_PX, day_size);
            views.setViewVisibility(R.id.digital_clock, clockSettings.showDigitalClock ? View.VISIBLE : View.INVISIBLE);
            views.setViewVisibility(R.id.am_pm, clockSettings.showDigitalClock ? View.VISIBLE : View.INVISIBLE);
            return views;
        } catch (Exception e) {
            // Any exception during the build yields the widget_init layout, so the widget always
            // gets views.
            return new RemoteViews(context.getPackageName(), R.layout.widget_init);
        }
    }
}
