/*
 * Decodes small SVG documents through SvgLoader and checks three things: the intrinsic size of the
 * resulting picture, which pixels it draws, and that broken input is rejected.
 */
package app.compat;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.PictureDrawable;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SvgLoaderTest {
    /**
     * Every document holds a single red 10 by 10 rectangle at the origin, so the drawn pixels show
     * whether any scaling took place.
     */
    private static PictureDrawable decode(SvgLoader loader, String attributes) {
        return loader.decodeDrawable(new ByteArrayInputStream(("<svg xmlns=\"http://www.w3.org/2000/svg\" " + attributes
                + "><rect width=\"10\" height=\"10\" fill=\"red\"/></svg>").getBytes()));
    }

    private static String size(PictureDrawable drawable) {
        return drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight();
    }

    @Test
    public void decodesToViewBoxOrDocumentSize() {
        SvgLoader loader = new SvgLoader();
        // A view box alone sets the size, and width and height alone set it when no view box is
        // given.
        assertEquals("48x24", size(decode(loader, "viewBox=\"0 0 48 24\"")));
        assertEquals("30x20", size(decode(loader, "width=\"30\" height=\"20\"")));
        // The whole view box is drawn, unscaled, into a picture of its size.
        PictureDrawable both = decode(loader, "width=\"100\" height=\"50\" viewBox=\"0 0 48 24\"");
        assertEquals("48x24", size(both));
        Bitmap bitmap = Bitmap.createBitmap(48, 24, Bitmap.Config.ARGB_8888);
        both.setBounds(0, 0, 48, 24);
        both.draw(new Canvas(bitmap));
        // Pixel (9, 9) lies inside the 10-unit rectangle and (12, 12) lies outside it. Scaling by
        // the document width (100 / 48) would have turned both pixels red.
        assertEquals(Color.RED, bitmap.getPixel(9, 9));
        assertEquals(0, bitmap.getPixel(12, 12));

        // A truncated document decodes to null and does not throw.
        assertNull(loader.decodeDrawable(new ByteArrayInputStream("<svg".getBytes())));
    }
}
