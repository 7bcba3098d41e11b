/*
 * Covers the rewarded-video flow. From SetColor the unlock button starts AdsVideoYandex, and a
 * completed ad returns RESULT_OK and shows an OK toast. Handing that result back to SetColor
 * enables the colour pickers and hides the unlock button. A failed load instead finishes with
 * RESULT_CANCELED and an error toast.
 */
package style_7.brandanalogclock_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.yandex.mobile.ads.common.AdRequestError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.evsanix.background.BackgroundBinder;

@RunWith(RobolectricTestRunner.class)
public class AdsVideoYandexTest {

    @Test
    public void watchedVideoUnlocksColourPickers() {
        SetColor setColor = Robolectric.buildActivity(SetColor.class).setup().get();
        setColor.findViewById(R.id.unlock).performClick();
        Intent started = shadowOf(setColor).getNextStartedActivity();
        assertEquals(AdsVideoYandex.class.getName(), started.getComponent().getClassName());

        Activity ads = Robolectric.buildActivity(AdsVideoYandex.class, started).setup().get();
        // Idling lets the ad flow queued on the main looper complete before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ads.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ads).getResultCode());
        assertEquals(setColor.getString(android.R.string.ok), ShadowToast.getTextOfLatestToast());

        // The result is delivered by hand, passing the ad screen's code and data back for the
        // intent that started it.
        shadowOf(setColor).receiveResult(started, shadowOf(ads).getResultCode(), shadowOf(ads).getResultIntent());
        assertTrue(setColor.findViewById(R.id.color_1).isEnabled());
        assertEquals(View.GONE, setColor.findViewById(R.id.unlock).getVisibility());
    }

    @Test
    public void failedLoadShowsErrorAndCloses() {
        // Created only: the loader's answer is still queued, so the failure is delivered first.
        ActivityController<AdsVideoYandex> controller = Robolectric.buildActivity(AdsVideoYandex.class).create();
        AdsVideoYandex ads = controller.get();
        // The failure is delivered straight through a listener bound to the activity, before any
        // queued load answer can run.
        new BackgroundBinder(19, ads).onAdFailedToLoad(new AdRequestError());
        assertTrue(ads.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ads).getResultCode());
        assertEquals(ads.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }
}
