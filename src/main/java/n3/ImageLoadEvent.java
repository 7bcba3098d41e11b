package n3;

import android.graphics.Bitmap;

/**
 * A bitmap that finished loading.
 */
public final class ImageLoadEvent {
    public final Bitmap bitmap;

    public ImageLoadEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
