/*
 * Tests ApplicationMy's start-up handling of the PRO flag and of ads by calling onCreate again on
 * the running application. A stored PRO flag survives only when b_2.purchases holds a matching
 * purchase; otherwise the flag and colour settings are removed. Without PRO, an interstitial is
 * loaded and later replaced by a new one after a screen closes. Static fields in b_2,
 * ClockSettings and InterstitialLoader outlive a single test, so reset runs before and after each
 * one.
 */
package style_7.brandanalogclock_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.billingclient.api.Purchase;
import com.yandex.mobile.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import analogclock.wallpaper.ClockSettings;
import analogclock.wallpaper.InterstitialLoader;
import app.compat.b_2;

@RunWith(RobolectricTestRunner.class)
public class ApplicationMyTest {
    private final ApplicationMy app = (ApplicationMy) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    @After
    public void reset() {
        // Draining the main looper first stops callbacks queued by the previous test from running
        // against the reset state.
        shadowOf(Looper.getMainLooper()).idle();
        b_2.purchases.clear();
        ClockSettings.sharedFlag = false;
        InterstitialLoader.interstitialAd = null;
    }

    /** Starts the app again with PRO stored and lets the purchase check answer. */
    private void startWithPro() {
        // color_1 = 7 acts as a marker to show whether settings are wiped along with the flag.
        prefs.edit().putBoolean("pro", true).putInt("color_1", 7).commit();
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void proWithoutPurchaseIsRevoked() {
        // The clock screen and the floating clock that are open follow the cleared settings.
        Robolectric.setupActivity(Main.class);
        // The service is only created, not started, and it is destroyed at the end so it does not
        // outlive the test.
        ServiceController<ServiceTopmost> topmost = Robolectric.buildService(ServiceTopmost.class).create();
        startWithPro();
        assertFalse(ClockSettings.sharedFlag);
        assertFalse(prefs.contains("pro"));
        assertFalse(prefs.contains("color_1"));
        topmost.destroy();
    }

    @Test
    public void proWithPurchaseIsKeptAndGetsNoAds() throws Exception {
        // The purchase names product "pro" with purchase state 1 (purchased) and a token, which is
        // what lets the stored flag stand.
        b_2.purchases.add(new Purchase("{\"productIds\":[\"pro\"],\"purchaseState\":1,\"purchaseToken\":\"t1\"}"));
        startWithPro();
        assertTrue(ClockSettings.sharedFlag);
        assertTrue(prefs.getBoolean("pro", false));
        assertEquals(7, prefs.getInt("color_1", 0));
        // With PRO kept, no interstitial is loaded.
        assertNull(InterstitialLoader.interstitialAd);
    }

    @Test
    public void nonProStartLoadsInterstitialShownWhenAScreenCloses() {
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialAd first = InterstitialLoader.interstitialAd;
        assertNotNull(first);
        // Without a widget id this screen finishes at once, and that closing screen is what shows
        // the ad.
        Robolectric.buildActivity(ActivityWidgetConfig.class).setup();
        // Shown and dismissed: the next one is loaded.
        shadowOf(Looper.getMainLooper()).idle();
        // A different instance from the first shows that the shown ad was replaced by a newly
        // loaded one.
        assertNotSame(first, InterstitialLoader.interstitialAd);
        assertNotNull(InterstitialLoader.interstitialAd);
    }
}
