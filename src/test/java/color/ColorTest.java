/*
 * Checks two colour helpers against known answers. Cam16 converts ARGB to lightness, chroma and
 * hue and back without loss, both from an instance and when rebuilt from those three values.
 * ColorStateListInflater must give the same colour per state as the framework's own inflater for
 * selectors that use alpha and lStar, and must reject a resource that is not a selector.
 */
package color;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;

import androidx.core.graphics.ColorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class ColorTest {
    @Test
    public void cam16RoundTrips() {
        // The set includes pure red plus grey, white and black, whose near-zero chroma tests the
        // round trip at the edges of the colour space.
        for (int color : new int[] {0xFF336699, 0xFFE0A030, 0xFFFF0000, 0xFF808080, 0xFFFFFFFF, 0xFF000000}) {
            Cam16 cam = Cam16.fromInt(color);
            assertEquals(color, cam.toInt(ViewingConditions.DEFAULT));
            // Rebuilding from lightness, chroma and hue alone must give the same ARGB as
            // converting the instance directly.
            assertEquals(color, Cam16.fromJch(cam.lightness, cam.chroma, cam.hue).toInt(ViewingConditions.DEFAULT));
        }
    }

    @Test
    public void inflatesSelectorsWithAlphaAndLStar() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Resources resources = context.getResources();
        // Framework selectors: android:alpha 0.5; android:lStar 98; states with alpha 0.15 and 0.11.
        for (String name : new String[] {"system_bar_background_semi_transparent", "surface_light",
                "notification_expand_button_state_tint"}) {
            int id = resources.getIdentifier(name, "color", "android");
            ColorStateList list = ColorStateListInflater.inflate(resources, resources.getXml(id), context.getTheme());
            ColorStateList framework = resources.getColorStateList(id, context.getTheme());
            for (int[] state : new int[][] {{}, {android.R.attr.state_pressed}, {android.R.attr.state_hovered}}) {
                // 1 is the fallback colour. Comparing no state, pressed and hovered covers both
                // the default item and the state-specific alpha items.
                assertEquals(name, framework.getColorForState(state, 1), list.getColorForState(state, 1));
            }
            if (name.equals("surface_light")) {
                double[] lab = new double[3];
                ColorUtils.colorToLAB(list.getDefaultColor(), lab);
                // L* 98 is checked in CIELAB with a 0.5 tolerance, to allow for rounding to 8-bit
                // channels.
                assertEquals(98, lab[0], 0.5);
            }
        }
        try {
            ColorStateListInflater.inflate(resources,
                    resources.getLayout(style_7.brandanalogclock_7.R.layout.main), context.getTheme());
            fail();
        } catch (XmlPullParserException expected) {
        }
    }
}
