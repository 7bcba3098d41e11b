package drawables;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Draws a bitmap as a nine-patch over its bounds: the corners outside the insets (bitmap pixels)
 * stay unscaled, the edges stretch along one axis and the middle along both. Draws nothing until
 * the image is set.
 */
public final class NinePatchImageDrawable extends BasePaintDrawable {
    private Bitmap bitmap;
    private Rect insets;

    {
        // Unfiltered, a stretched patch samples no pixels of the patch beside it.
        paint.setFilterBitmap(false);
    }

    public void setImage(Bitmap bitmap, Rect insets) {
        this.bitmap = bitmap;
        this.insets = insets;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        Rect bounds = getBounds();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] srcX = {0, insets.left, width - insets.right, width};
        int[] srcY = {0, insets.top, height - insets.bottom, height};
        int[] dstX = {bounds.left, bounds.left + insets.left, bounds.right - insets.right, bounds.right};
        int[] dstY = {bounds.top, bounds.top + insets.top, bounds.bottom - insets.bottom, bounds.bottom};
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                Rect src = new Rect(srcX[i], srcY[j], srcX[i + 1], srcY[j + 1]);
                Rect dst = new Rect(dstX[i], dstY[j], dstX[i + 1], dstY[j + 1]);
                if (!src.isEmpty() && !dst.isEmpty()) {
                    canvas.drawBitmap(bitmap, src, dst, paint);
                }
            }
        }
    }
}
