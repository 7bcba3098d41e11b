/*
 * Receives a loaded background image, runs it through the spec's filters and hands the result to a
 * ScalingImageDrawable. onSuccess walks the filter list in order and feeds each step's bitmap to
 * the next step. A blur makes two box passes through blurLines, first across rows and then down
 * columns.
 */
package backgrounds;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import divcore.BindingContext;
import divcore.DivView;

import drawables.ScalingImageDrawable;

import image.loader.ImageCallback;
import image.loader.ImageResult;

/**
 * Puts a loaded background image into its drawable, after the spec's filters in list order: a blur,
 * and a horizontal mirror when the view lays out right to left.
 */
public final class ImageBackgroundCallback extends ImageCallback {
    public final View view;
    public final BindingContext context;
    public final ImageBackgroundSpec spec;
    public final ScalingImageDrawable drawable;
    public final DivView divView;

    public ImageBackgroundCallback(View view, BindingContext context, ImageBackgroundSpec spec,
            ScalingImageDrawable drawable, DivView divView) {
        this.view = view;
        this.context = context;
        this.spec = spec;
        this.drawable = drawable;
        this.divView = divView;
    }

    @Override
    public void onSuccess(ImageResult imageResult) {
        Bitmap bitmap = imageResult.bitmap;
        // When filters is null, the loaded bitmap goes to the drawable untouched.
        if (spec.filters != null) {
            for (FilterSpec filter : spec.filters) {
                if (filter instanceof BlurFilterSpec) {
                    bitmap = blur(bitmap, ((BlurFilterSpec) filter).radius);
                } else if (filter instanceof SimpleFilterSpec && view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    Matrix mirror = new Matrix();
                    mirror.setScale(-1f, 1f);
                    // An x scale of -1 flips the image horizontally, and createBitmap applies it
                    // to return a new bitmap of the same size.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mirror, false);
                }
            }
        }
        drawable.setBitmap(bitmap);
    }

    // Box blur: each pixel becomes the mean of the pixels within radius, first along rows, then columns.
    private static Bitmap blur(Bitmap source, int radius) {
        if (radius <= 0) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        int[] rows = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // The row pass reads height lines of width pixels, each line starting at line*width with a
        // step of 1; the column pass swaps these and reads back from rows into pixels.
        blurLines(pixels, rows, height, width, width, 1, radius);
        blurLines(rows, pixels, width, height, 1, width, radius);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static void blurLines(int[] in, int[] out, int lines, int length, int lineStep, int step, int radius) {
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0;
                int r = 0;
                int g = 0;
                int b = 0;
                // The window is clamped to the line, so edge pixels average fewer neighbours: with
                // length 5 and radius 2, n is 3 at i=0 and 5 at i=2.
                int end = Math.min(length - 1, i + radius);
                int start = Math.max(0, i - radius);
                for (int k = start; k <= end; k++) {
                    int color = in[line * lineStep + k * step];
                    // >>> keeps alpha unsigned, whereas >> would sign-extend it into a negative
                    // value for any alpha of 128 or more.
                    a += color >>> 24;
                    r += (color >> 16) & 0xFF;
                    g += (color >> 8) & 0xFF;
                    b += color & 0xFF;
                }
                int n = end - start + 1;
                // Integer division truncates each mean, so reds of 10, 20 and 25 give 55/3 = 18.
                out[line * lineStep + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }
}
