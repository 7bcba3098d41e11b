/*
 * Drives the PRO purchase screen, with the setup response code and the purchases list taken from
 * static fields of b_2 that are set before the screen starts. Each test opens the screen and idles
 * the main looper so the setup answer arrives; the purchase cases then click buy and idle again.
 * Outcomes are read from the toast, whether the screen finishes, the stored pro flag and
 * ClockSettings.sharedFlag. All that static state is reset before and after each test.
 */
package style_7.brandanalogclock_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;

import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import analogclock.wallpaper.ClockSettings;
import app.compat.b_2;

@RunWith(RobolectricTestRunner.class)
public class UpgradeToPROTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    @After
    public void reset() {
        b_2.purchases.clear();
        b_2.setupResponseCode = 0;
        ClockSettings.sharedFlag = false;
    }

    @Test
    public void failedSetupShowsErrorAndCloses() {
        // With setup response 3 the screen shows an error toast and closes without any click.
        b_2.setupResponseCode = 3;
        UpgradeToPRO activity = Robolectric.buildActivity(UpgradeToPRO.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.error)));
        assertTrue(activity.isFinishing());
    }

    /** Opens the screen, waits for billing, taps buy and lets the answer arrive. */
    private UpgradeToPRO buy(String purchase) throws Exception {
        if (purchase != null) {
            // Each purchase is JSON for product pro with token t1; the argument adds the state
            // fields, so one helper covers the pending, acknowledged and unacknowledged cases.
            b_2.purchases.add(new Purchase("{\"productIds\":[\"pro\"],\"purchaseToken\":\"t1\"," + purchase + "}"));
        }
        UpgradeToPRO activity = Robolectric.buildActivity(UpgradeToPRO.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns true only when a click listener is set, so this also checks that
        // buy is wired up.
        assertTrue(activity.findViewById(R.id.buy).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void noPurchaseKeepsScreenWithoutPro() throws Exception {
        UpgradeToPRO activity = buy(null);
        // With no purchases the screen stays open and nothing is granted.
        assertEquals(app.getString(R.string.purchase_not_found), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(prefs.getBoolean("pro", false));
        assertFalse(ClockSettings.sharedFlag);
    }

    @Test
    public void pendingPurchaseOnlyTellsSo() throws Exception {
        UpgradeToPRO activity = buy("\"purchaseState\":2");
        assertEquals(app.getString(R.string.pending_payment), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(prefs.getBoolean("pro", false));
    }

    @Test
    public void acknowledgedPurchaseGrantsProAndDropsAds() throws Exception {
        PreferenceActivity settings = Robolectric.buildActivity(PreferenceActivityMy.class).setup().get();
        // The ad_mob row's view is built directly from its preference, so its banner can be
        // inspected before any purchase.
        View banner = settings.findPreference("ad_mob").getView(null, settings.getListView()).findViewById(R.id.yandex_view);
        // Before PRO the Settings banner row shows a loaded banner.
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNotNull(banner.getBackground());
        Preference upgrade = settings.findPreference("upgrade_to_pro");
        // Clicking upgrade through its listener must start the purchase screen; the intent is kept
        // so a result can be returned later.
        upgrade.getOnPreferenceClickListener().onPreferenceClick(upgrade);
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(UpgradeToPRO.class.getName(), started.getComponent().getClassName());

        UpgradeToPRO activity = buy("\"purchaseState\":1,\"acknowledged\":true");
        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.pro_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("pro", false));
        // Granting PRO also writes the screen's current colour to color_1.
        assertEquals(activity.clockView.clockSettings.color1, prefs.getInt("color_1", 0));
        assertTrue(ClockSettings.sharedFlag);

        // Once pro is stored, even a cancelled result makes the settings screen drop both ad
        // entries.
        shadowOf(settings).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertNull(settings.findPreference("ad_mob"));
        assertNull(settings.findPreference("ads"));
    }

    @Test
    public void unacknowledgedPurchaseIsAcknowledgedThenGranted() throws Exception {
        UpgradeToPRO activity = buy("\"purchaseState\":1,\"acknowledged\":false");
        // The acknowledgement runs on the billing client's thread and answers on the main looper.
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(prefs.getBoolean("pro", false));
        assertEquals(app.getString(R.string.pro_ok), ShadowToast.getTextOfLatestToast());
    }
}
