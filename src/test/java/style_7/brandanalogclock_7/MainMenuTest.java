/*
 * Drives each options-menu item of the main screen as a user pick and checks what it starts or
 * which toast it shows. Setup makes unresolved intents fail as on a device, so each test first
 * sees the fallback path. It then uses install to give the intent a target and checks the intent
 * that goes out. Static flags on ApplicationMy and InterstitialLoader steer some items and are
 * reset after each test.
 */
package style_7.brandanalogclock_7;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;
import org.xml.sax.InputSource;
import analogclock.wallpaper.InterstitialLoader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Main's menu items, each as the user picks it; intents resolve only where a test installs a target. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * A fresh Main for each test, built and resumed in setUp.
     */
    private Main main;

    @Before
    public void setUp() {
        main = Robolectric.setupActivity(Main.class);
        // as on a device: an intent nothing resolves throws ActivityNotFoundException
        shadowOf(main.getApplication()).checkActivities(true);
        // Runs what Main posted during creation, so menu clicks happen on a settled screen.
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // These static flags and the shadow's pin support outlive a single test, so they are reset
        // to keep later tests from seeing them.
        ApplicationMy.canPinWidget = false;
        InterstitialLoader.interstitialAd = null;
        shadowOf(AppWidgetManager.getInstance(main)).setRequestPinAppWidgetSupported(false);
    }

    /**
     * The item is clicked as if chosen from the menu; the result is null when the pick started no
     * activity, for example when it only showed a toast.
     */
    private Intent pick(int id) {
        shadowOf(main).clickMenuItem(id);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Registers a made-up app that handles exactly this intent, so it resolves once
     * checkActivities is on.
     */
    private void install(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Screen";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void fullScreenClosesOnLongHorizontalFling() {
        // The intent that the full-screen item started is used to launch ActivityFullScreen.
        ActivityFullScreen full = Robolectric.buildActivity(ActivityFullScreen.class, pick(R.id.full_screen)).setup().get();
        int width = full.getWindow().getDecorView().getWidth();
        // A swipe of a fifth of the width is too short to close; half the width closes it, so the
        // threshold lies between the two.
        fling(full, width / 5);
        assertFalse(full.isFinishing());
        fling(full, width / 2);
        assertTrue(full.isFinishing());
    }

    /**
     * A down at x=10, a move to halfway and an up at 10+dx, 10 ms apart, all at y=100. For dx=200
     * that is x=10, 110, 210.
     */
    private static void fling(Activity a, int dx) {
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10 + dx / 2, 100, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10 + dx, 100, 0));
    }

    @Test
    public void helpAlarmsAndFloatingClockOpenTheirScreens() {
        ActivityHelp help = Robolectric.buildActivity(ActivityHelp.class, pick(R.id.help)).setup().get();
        // The widget-help button inside the help screen starts WidgetHelp, which is built from
        // that started intent.
        help.findViewById(R.id.widget_help).performClick();
        Activity widgetHelp = Robolectric.buildActivity(WidgetHelp.class, shadowOf(help).getNextStartedActivity()).setup().get();
        ViewGroup content = widgetHelp.findViewById(android.R.id.content);
        // WidgetHelp's content holds the help text as its first child.
        assertEquals(main.getString(R.string.widget_help_text), ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals(SetAlarm.class.getName(), pick(R.id.time_to_speech).getComponent().getClassName());
        assertEquals(SetTopmost.class.getName(), pick(R.id.set_floating).getComponent().getClassName());
    }

    @Test
    public void rateUsOpensTheStoreOrSaysSad() {
        // The store page does not resolve yet, so nothing starts and a sad-face toast is shown
        // instead.
        assertNull(pick(R.id.rate_us));
        assertEquals(":(", ShadowToast.getTextOfLatestToast());
        Intent store = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + main.getPackageName()));
        install(store);
        // The started intent carries the same store URI built above.
        assertEquals(store.getData(), pick(R.id.rate_us).getData());
    }

    @Test
    public void screenSaverOpensDreamSettingsOrNotSupported() {
        // Without a handler for dream settings the item toasts "not supported" instead of starting
        // anything.
        assertNull(pick(R.id.screen_saver));
        assertEquals(main.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
        install(new Intent("android.settings.DREAM_SETTINGS"));
        assertEquals("android.settings.DREAM_SETTINGS", pick(R.id.screen_saver).getAction());
    }

    @Test
    public void addWidgetPinsOrShowsHelp() {
        // hasAppWidgets decides between the "not supported" toast and the widget help screen.
        ApplicationMy.hasAppWidgets = false;
        assertNull(pick(R.id.set_app_widget));
        assertEquals(main.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
        ApplicationMy.hasAppWidgets = true;
        assertEquals(WidgetHelp.class.getName(), pick(R.id.set_app_widget).getComponent().getClassName());

        AppWidgetManager widgets = AppWidgetManager.getInstance(main);
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        // Pinning is used only when both the system supports it and canPinWidget is set. The pin
        // request starts no activity, and the widget id appears once the looper has run.
        ApplicationMy.canPinWidget = true;
        assertNull(pick(R.id.set_app_widget));
        shadowOf(getMainLooper()).idle();
        assertEquals(1, widgets.getAppWidgetIds(new ComponentName(main, AppWidgetProviderMy.class)).length);
    }

    @Test
    public void setAsWallpaperPreviewsChoosesOrNotSupported() {
        ApplicationMy.hasLiveWallpaper = true;
        // With neither wallpaper intent resolvable the item only toasts.
        pick(R.id.set_as_wallpaper);
        assertEquals(main.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
        install(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
        // With only the chooser installed, the chooser is started.
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, pick(R.id.set_as_wallpaper).getAction());
        // Once the direct live-wallpaper change also resolves, it is used instead. It is started
        // for a result with request code 1 and names WallpaperServiceGL as the preview.
        install(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER));
        shadowOf(main).clickMenuItem(R.id.set_as_wallpaper);
        // peek leaves the started intent in the queue, so it can be read again on the next line.
        Intent preview = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(1, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        assertEquals(new ComponentName(main, WallpaperServiceGL.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void shareCarriesAppNameAndStoreLink() throws Exception {
        // The menu is inflated into a throwaway PopupMenu so its share provider is set up with the
        // share intent.
        main.onCreateOptionsMenu(new PopupMenu(main, main.findViewById(R.id.ok)).getMenu());
        // ActivityChooserModel.get returns the model for the "share_history.xml" history file,
        // which is the file the share provider uses by default. The intent the menu gave it can
        // therefore be read back.
        Object model = ReflectionHelpers.callStaticMethod(Class.forName("android.widget.ActivityChooserModel"), "get",
                ClassParameter.from(Context.class, main), ClassParameter.from(String.class, "share_history.xml"));
        Intent share = ReflectionHelpers.callInstanceMethod(model, "getIntent");
        assertEquals(main.getString(R.string.app_name) + " https://play.google.com/store/apps/details?id="
                + main.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        // From target SDK 30 only the intents that the manifest queries for list their apps.
        String query = "/manifest/queries/intent[action/@*[name()='android:name']='" + share.getAction()
                + "' and data/@*[name()='android:mimeType']='" + share.getType() + "']";
        // The manifest is read from its path relative to the working directory, which holds when
        // tests run from the module root.
        assertNotNull(XPathFactory.newInstance().newXPath().evaluate(query,
                new InputSource("src/main/AndroidManifest.xml"), XPathConstants.NODE));
    }
}
