/*
 * Exercises the settings list and each appearance editor through their own views, then reads back
 * what they stored. The start and click helpers idle the main looper afterwards, so work the
 * screen posted has run before any assertion. load builds a fresh ClockSettings from stored
 * preferences, so a test sees what the screen saved rather than its in-memory copy. The live
 * wallpaper flag and the interstitial ad are static and are reset after each test.
 */
package style_7.brandanalogclock_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import java.util.HashSet;
import java.util.Set;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import analogclock.wallpaper.ClockSettings;
import analogclock.wallpaper.ColorPickerDialog;
import analogclock.wallpaper.InterstitialLoader;

/** Settings (PreferenceActivityMy) and the appearance editors, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void resetStatics() {
        ApplicationMy.hasLiveWallpaper = false;
        InterstitialLoader.interstitialAd = null;
    }

    private static <T extends Activity> T start(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The flag goes straight to loadPreferences; the align test reads with true, the other editors
     * with false.
     */
    private static ClockSettings load(boolean clock) {
        ClockSettings settings = new ClockSettings();
        settings.loadPreferences(RuntimeEnvironment.getApplication(), clock);
        return settings;
    }

    @Test
    public void settingsOpenEditorsStoreAndUpgrade() {
        // Set before the screen is built, because the live_wallpaper entry exists only when this
        // flag is on; the next test shows it missing when the flag is off.
        ApplicationMy.hasLiveWallpaper = true;
        PreferenceActivityMy activity = start(PreferenceActivityMy.class);
        ShadowActivity shadow = shadowOf(activity);
        ListView list = activity.getListView();
        ListAdapter adapter = list.getAdapter();
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Entries without a key are the ones that open an editor; clicking each and recording
            // the started activity's short class name collects every editor the list reaches.
            if (item instanceof Preference && ((Preference) item).getKey() == null) {
                list.performItemClick(null, i, adapter.getItemId(i));
                opened.add(shadow.getNextStartedActivity().getComponent().getShortClassName());
            }
        }
        // Set equality proves exactly these seven editors open, none missing and none extra; the
        // names start with a dot because the classes sit in the app's package.
        assertEquals(Set.of(".SetShow", ".SetDial", ".SetColor", ".SetTexture", ".SetFont", ".SetImage",
                ".SetTimeToSpeech"), opened);
        list.performItemClick(null, position(adapter, "live_wallpaper"), 0);
        assertEquals(SetAlignSize.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Each store entry starts a view intent whose address is checked by prefix only; the key
        // is the failure message, so a failure names the entry.
        for (String key : new String[] {"more_app", "ads_puzzle", "ads_word"}) {
            list.performItemClick(null, position(adapter, key), 0);
            Intent store = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(key, store.getDataString().startsWith("https://play.google.com/store/apps/"));
        }

        list.performItemClick(null, position(adapter, "upgrade_to_pro"), 0);
        // The upgrade entry starts its screen for a result with request code 1, so settings can
        // react when that screen returns.
        ShadowActivity.IntentForResult upgrade = shadow.getNextStartedActivityForResult();
        assertEquals(1, upgrade.requestCode);
        assertEquals(UpgradeToPRO.class.getName(), upgrade.intent.getComponent().getClassName());

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the first index whose Preference has the key and skips rows that are not
     * Preferences; a missing key fails the test with the key as its message.
     */
    private static int position(ListAdapter adapter, String key) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Preference && key.equals(((Preference) adapter.getItem(i)).getKey())) {
                return i;
            }
        }
        throw new AssertionError(key);
    }

    @Test
    public void settingsWithoutWallpaperHideItsEntry() {
        PreferenceActivityMy activity = start(PreferenceActivityMy.class);
        assertNull(activity.findPreference("live_wallpaper"));
        assertNotNull(activity.findPreference("more_app"));
    }

    @Test
    public void setShowSavesFlagsAndFullFormatNeedsMonthOrDay() {
        SetShow activity = start(SetShow.class);
        View fullFormat = activity.findViewById(R.id.full_format);
        // Read as toggles, with month and day of week both set at first: month off leaves day on,
        // so full format stays enabled; day off leaves neither, so it is disabled; month on again
        // re-enables it. The saved values below match this trace.
        click(activity, R.id.month);
        assertTrue(fullFormat.isEnabled());
        click(activity, R.id.day_of_week);
        assertFalse(fullFormat.isEnabled());
        click(activity, R.id.month);
        assertTrue(fullFormat.isEnabled());
        click(activity, R.id.digital_clock);
        click(activity, R.id.ok);
        assertTrue(activity.isFinishing());
        ClockSettings settings = load(false);
        assertFalse(settings.showDigitalClock);
        assertTrue(settings.showMonth);
        assertFalse(settings.showDayOfWeek);
    }

    @Test
    public void setDialAndSetFontSaveTheChosenIndex() {
        SetDial dial = start(SetDial.class);
        ((RadioGroup) dial.findViewById(R.id.rg)).getChildAt(2).performClick();
        click(dial, R.id.ok);
        SetFont font = start(SetFont.class);
        ((RadioGroup) font.findViewById(R.id.rg)).getChildAt(1).performClick();
        click(font, R.id.ok);
        assertTrue(dial.isFinishing() && font.isFinishing());
        assertEquals(2, load(false).dialType);
        assertEquals(1, load(false).fontIndex);
    }

    @Test
    public void setColorLockedUntilVideoPicksSwapsAndSaves() {
        SetColor activity = start(SetColor.class);
        View color1 = activity.findViewById(R.id.color_1);
        // Colour editing starts locked, and only an OK result from the video screen unlocks it; a
        // cancelled one does not.
        assertFalse(color1.isEnabled());
        click(activity, R.id.unlock);
        ShadowActivity.IntentForResult video = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AdsVideoYandex.class.getName(), video.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(video.intent, Activity.RESULT_CANCELED, null);
        assertFalse(color1.isEnabled());
        shadowOf(activity).receiveResult(video.intent, Activity.RESULT_OK, null);

        click(activity, R.id.color_1);
        // The picker is the fragment tagged color; clicking swatch 10 and then the positive button
        // commits that colour for color 1.
        ColorPickerDialog picker = (ColorPickerDialog) activity.getFragmentManager().findFragmentByTag("color");
        picker.swatches[10].performClick();
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Swap runs after the pick and before ok, so the asserted colours reflect both steps; the
        // dial colour is not edited here.
        click(activity, R.id.swap);
        click(activity, R.id.ok);
        ClockSettings settings = load(false);
        assertEquals(0xFF404040, settings.color1);
        assertEquals(0xFF0000FF, settings.color2);
        assertEquals(0xFFFFFFFF, settings.colorDial);
    }

    @Test
    public void setTextureSavesTheDialogChoices() {
        SetTexture activity = start(SetTexture.class);
        // Each pair names a button that opens a texture dialog and the radio child to pick in it;
        // texture 2 is never edited, so textureIndex2 is checked at the value it loads with.
        int[][] choices = {{R.id.texture_1, 7}, {R.id.texture_dial, 9}};
        for (int[] choice : choices) {
            click(activity, choice[0]);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            RadioGroup group = dialog.findViewById(R.id.rg);
            assertEquals(16, group.getChildCount());
            group.getChildAt(choice[1]).performClick();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        click(activity, R.id.ok);
        ClockSettings settings = load(false);
        assertEquals(7, settings.textureIndex1);
        assertEquals(3, settings.textureIndex2);
        assertEquals(9, settings.textureIndexDial);
    }

    @Test
    public void setAlignSizeDragsClampsCentresAndSaves() {
        SetAlignSize activity = start(SetAlignSize.class);
        ViewClock clock = activity.findViewById(R.id.clock);
        // Progress 40 is saved as dialSize 70, as asserted after ok.
        activity.sizeSeekBar.setProgress(40);
        // A touch at the top-left corner pins the offset at its lower bound, -100 on both axes;
        // moving to the bottom-right corner pins it at 100.
        clock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(-100, clock.clockSettings.dialX);
        assertEquals(-100, clock.clockSettings.dialY);
        clock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, clock.getWidth(), clock.getHeight(), 0));
        assertEquals(100, clock.clockSettings.dialX);
        assertEquals(100, clock.clockSettings.dialY);
        // Only dialY returns to 0; the dragged dialX stays at 100.
        click(activity, R.id.center_vertical);
        click(activity, R.id.ok);
        assertTrue(activity.isFinishing());
        ClockSettings settings = load(true);
        assertEquals(70, settings.dialSize);
        assertEquals(100, settings.dialX);
        assertEquals(0, settings.dialY);

        // A window no larger than the dial leaves no free space: the dial stays centred.
        clock.layout(0, 0, 1, 1);
        // The scaled dial side is read with the view laid out at 1x1, then the view is laid out at
        // exactly that side, leaving no room to drag.
        int side = clock.clockSettings.getScaledSize(clock.clockFace.faceBitmap);
        clock.layout(0, 0, side, side);
        clock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(0, clock.clockSettings.dialX);
    }
}
