/*
 * Maps an ImageScale value to the ImageView scale type used to draw it.
 */
package b2;

import android.widget.ImageView;

import u5.ImageScale;

/**
 * Maps div model values to Android view values.
 */
public final class Converters {
    private Converters() {
    }

    public static ImageView.ScaleType convertImageScale(ImageScale scale) {
        // A null scale throws a NullPointerException at the switch; any constant without its own
        // case gets FIT_CENTER.
        switch (scale) {
            case FILL:
                return ImageView.ScaleType.CENTER_CROP;
            case NO_SCALE:
                return ImageView.ScaleType.CENTER;
            case STRETCH:
                return ImageView.ScaleType.FIT_XY;
            default:
                return ImageView.ScaleType.FIT_CENTER;
        }
    }
}
