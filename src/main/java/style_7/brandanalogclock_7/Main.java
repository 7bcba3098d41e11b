/*
 * Main screen of the clock app. Its options menu opens the other screens, shares a store link, and
 * opens the rating page, the screen saver settings, widget pinning or the live wallpaper picker.
 * While it exists it listens to default SharedPreferences, reloading the shown clock's settings on
 * every change and the background only for image or color changes. A successful widget pin sends
 * an ACTION_SET_WIDGET broadcast, which the receiver registered in onCreate catches; onDestroy
 * unregisters both the listener and that receiver.
 */
package style_7.brandanalogclock_7;

import android.app.ActionBar;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ShareActionProvider;
import android.widget.Toast;

import analogclock.wallpaper.ClockActivity;
import analogclock.wallpaper.SystemEventReceiver;
import analogclock.wallpaper.WidgetUtils;

import app.compat.PlatformCompat;

import app.ui.callbacks.ActivityUtils;

public class Main extends ClockActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    public SystemEventReceiver widgetReceiver;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Insert menu items
        getMenuInflater().inflate(R.menu.main, menu);

        // Attach the share intent to the share provider
        ShareActionProvider mShareActionProvider = (ShareActionProvider) menu.findItem(R.id.share).getActionProvider();

        Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // The shared text is the app name, a space, then the store URL from WidgetUtils with this
        // package name appended.
        String url = getString(R.string.app_name) + " " + Uri.parse(WidgetUtils.getStoreUrl(this) + getPackageName());
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        mShareActionProvider.setShareIntent(shareIntent);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Every item, including ids not listed here, ends with the method returning true.
        switch (item.getItemId()) {
            case R.id.full_screen:
                intent = new Intent(this, ActivityFullScreen.class);
                startActivity(intent);
                break;
            case R.id.help:
                intent = new Intent(this, ActivityHelp.class);
                startActivity(intent);
                break;
            case R.id.time_to_speech:
                intent = new Intent(this, SetAlarm.class);
                startActivity(intent);
                break;
            case R.id.set_floating:
                intent = new Intent(this, SetTopmost.class);
                startActivity(intent);
                break;
            case R.id.rate_us:
                // Pick the store link for the market this build targets
                String marketPrefix;
                // market_kind picks the store scheme: 1, 2 and 3 each have their own, and any
                // other value falls back to an https store page; the package name is then
                // appended.
                int marketKind = getResources().getInteger(R.integer.market_kind);
                if (marketKind == 1) {
                    marketPrefix = "samsungapps://AppRating/";
                } else if (marketKind == 2) {
                    marketPrefix = "appmarket://details?id=";
                } else if (marketKind == 3) {
                    marketPrefix = "rustore://apps.rustore.ru/app/";
                } else {
                    marketPrefix = "https://play.google.com/store/apps/details?id=";
                }
                Uri marketUrl = Uri.parse(marketPrefix + getPackageName());
                // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task.
                Intent intentMarket = new Intent(Intent.ACTION_VIEW, marketUrl).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intentMarket);
                } catch (ActivityNotFoundException e) {
                    // Reached when no installed app can open the store link.
                    Toast toast = Toast.makeText(this, ":(", Toast.LENGTH_LONG);
                    toast.show();
                }
                break;
            case R.id.screen_saver:
                try {
                    intent = new Intent(Settings.ACTION_DREAM_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Devices with no screen saver settings screen get the not-supported message.
                    Toast toast = Toast.makeText(this, R.string.not_supported, Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            case R.id.set_app_widget:
                if (ApplicationMy.hasAppWidgets) {
                    // Without pin support, or below Android 8, the WidgetHelp screen opens
                    // instead, and this break leaves the switch.
                    if (!ApplicationMy.canPinWidget || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                        intent = new Intent(this, WidgetHelp.class);
                        startActivity(intent);
                        break;
                    }
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
                    ComponentName componentName = new ComponentName(getPackageName(), AppWidgetProviderMy.class.getName());
                    // On success the callback broadcasts ACTION_SET_WIDGET, the action
                    // widgetReceiver is registered for in onCreate. FLAG_UPDATE_CURRENT updates an
                    // existing matching pending intent, and FLAG_IMMUTABLE keeps the launcher from
                    // altering it.
                    Intent intent2 = new Intent("ACTION_SET_WIDGET");
                    int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
                    PendingIntent successCallback = PendingIntent.getBroadcast(this, 0, intent2, flags);
                    PlatformCompat.requestPinWidget(appWidgetManager, componentName, successCallback);
                } else {
                    Toast toast = Toast.makeText(this, R.string.not_supported, Toast.LENGTH_LONG);
                    toast.show();
                }
                break;
            case R.id.set_as_wallpaper:
                if (ApplicationMy.hasLiveWallpaper) {
                    try {
                        // First asks to preview this app's GL wallpaper service directly. If
                        // nothing handles that, it tries the general live wallpaper chooser, and
                        // after that shows the not-supported message. Request code 1 is the one
                        // onActivityResult checks.
                        Intent intent1 = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        intent1.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                new ComponentName(this, WallpaperServiceGL.class));
                        startActivityForResult(intent1, 1);
                    } catch (ActivityNotFoundException e) {
                        try {
                            Intent intent1 = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                            startActivityForResult(intent1, 1);
                        } catch (ActivityNotFoundException e2) {
                            Toast toast = Toast.makeText(this, R.string.not_supported, Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }
                } else {
                    Toast toast = Toast.makeText(this, R.string.not_supported, Toast.LENGTH_LONG);
                    toast.show();
                }
                break;
        }
        return true;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Apply preferences
        clockView.clockSettings.loadPreferences(getApplicationContext(), false);

        // Center the Dial
        clockView.clockSettings.dialX = clockView.clockSettings.dialY = 0;
        clockView.clockSettings.dialSize = 97;

        // Only these two keys require the background to be reloaded; a null key (cleared
        // preferences) may have changed them too.
        if (key == null || key.equals("image_update") || key.equals("color_back")) {
            loadBackground();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the wallpaper request, code 1, runs onSettingsApplied.
        if (resultCode == RESULT_OK && requestCode == 1) ActivityUtils.onSettingsApplied(this);
    }

    public void onClick(View srcView) {
        // Only the ok view opens the settings screen; clicks from any other view do nothing here.
        if (srcView.getId() == R.id.ok) {
            Intent intent = new Intent(this, PreferenceActivityMy.class);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it already exists when the parent class's
        // onCreate runs.
        setContentView(R.layout.main);
        super.onCreate(savedInstanceState);

        // Update Action Bar
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        // Register for preference changes; to update when they occur
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Registered here and unregistered in onDestroy, so changes made on the settings screen
        // reach this activity while it lives.
        prefs.registerOnSharedPreferenceChangeListener(this);

        // AppWidget setting events
        widgetReceiver = new SystemEventReceiver(this, 0);
        String ACTION_SET_WIDGET = "ACTION_SET_WIDGET";
        IntentFilter intentFilter = new IntentFilter(ACTION_SET_WIDGET);
        // On Android 14 and later, registration goes through PlatformCompat.registerMainReceiver,
        // because that level requires runtime receivers to declare whether they are exported;
        // older levels use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            PlatformCompat.registerMainReceiver(this, widgetReceiver, intentFilter);
        } else {
            registerReceiver(widgetReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {

        // Unregister from preferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(widgetReceiver);
        super.onDestroy();
    }
}
