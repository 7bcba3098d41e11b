/*
 * Callback for image loads: subclasses must implement onSuccess, while onStarted and
 * onPictureLoaded default to no-ops.
 */
package image.loader;

import android.graphics.drawable.PictureDrawable;

public abstract class ImageCallback {

    public abstract void onSuccess(ImageResult imageResult);

    public void onStarted() {
    }

    public void onPictureLoaded(PictureDrawable drawable) {
    }
}
