/*
 * Draws the bitmap by scaling it and then placing it. The scale is first computed per axis as
 * bounds size over bitmap size, and the mode then makes it uniform (min or max), keeps it per
 * axis, or resets it to 1. The public mode and alignment fields are read on each draw, and
 * changing them does not invalidate.
 */
package drawables;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Draws a bitmap in its bounds, scaled by scaleMode (1 natural size, 2 fit inside, 3 fill, 4 stretch)
 * and aligned by alignmentHorizontal/Vertical (1 left/top, 2 centre, 3 right/bottom), clipped to the
 * bounds. Draws nothing until the bitmap is set.
 */
public final class ScalingImageDrawable extends BasePaintDrawable {
    public int scaleMode = 1;
    public int alignmentHorizontal = 1;
    public int alignmentVertical = 1;
    private Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        Rect bounds = getBounds();
        // For example, bounds 200x100 and a bitmap 100x100 give 2 and 1.
        float scaleX = (float) bounds.width() / bitmap.getWidth();
        float scaleY = (float) bounds.height() / bitmap.getHeight();
        switch (scaleMode) {
            case 2:
                // Fit: min(2, 1) = 1, so the image is 100x100 and leaves 100 pixels of width
                // spare.
                scaleX = scaleY = Math.min(scaleX, scaleY);
                break;
            case 3:
                // Fill: max(2, 1) = 2, so the image is 200x200 and the clip cuts off the extra
                // height.
                scaleX = scaleY = Math.max(scaleX, scaleY);
                break;
            case 4:
                break;
            default:
                scaleX = scaleY = 1f;
                break;
        }
        float width = bitmap.getWidth() * scaleX;
        float height = bitmap.getHeight() * scaleY;
        // Alignment 1 adds 0 of the leftover space, 2 adds half and 3 adds all of it. For example,
        // leftover 100 with alignment 2 gives left + 50. A negative leftover shifts the image back
        // so that it overflows evenly or to the left.
        float left = bounds.left + (bounds.width() - width) * (alignmentHorizontal - 1) / 2f;
        float top = bounds.top + (bounds.height() - height) * (alignmentVertical - 1) / 2f;
        // save and restore keep the clip to this draw only, so later drawing on the canvas is not
        // clipped.
        canvas.save();
        canvas.clipRect(bounds);
        canvas.drawBitmap(bitmap, null, new RectF(left, top, left + width, top + height), paint);
        canvas.restore();
    }
}
