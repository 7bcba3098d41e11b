/*
 * Holds one loaded image in final fields: decoded bitmap, raw bytes, source URI and a loadedFrom
 * code, with equality and hashing over bitmap, loadedFrom and uri only.
 */
package image.loader;

import android.graphics.Bitmap;
import android.net.Uri;

public final class ImageResult {

    public final Bitmap bitmap;
    public final Uri uri;
    public final byte[] bytes;
    public final int loadedFrom;

    public ImageResult(Bitmap bitmap, byte[] bytes, Uri uri, int loadedFrom) {
        this.bitmap = bitmap;
        this.uri = uri;
        this.bytes = bytes;
        this.loadedFrom = loadedFrom;
    }

    @Override public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ImageResult that = (ImageResult) o;
        // bitmap is dereferenced without a null check, so equals and hashCode need a non-null
        // bitmap; bytes is left out of both, keeping them consistent.
        if (!bitmap.equals(that.bitmap)) {
            return false;
        }
        if (loadedFrom != that.loadedFrom) {
            return false;
        }
        return uri != null ? uri.equals(that.uri) : that.uri == null;
    }

    @Override public int hashCode() {
        int result = bitmap.hashCode();
        result = 31 * result + Integer.hashCode(loadedFrom);
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        return result;
    }
}
