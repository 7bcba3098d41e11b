package backgrounds;

import android.graphics.Rect;
import android.net.Uri;

/**
 * A nine-patch background: image and insets in bitmap pixels.
 */
public final class NinePatchSpec extends BackgroundSpec {
    public final Uri imageUrl;
    public final Rect insets;

    public NinePatchSpec(Uri imageUrl, Rect insets) {
        this.imageUrl = imageUrl;
        this.insets = insets;
    }

    @Override
    protected Object[] fields() {
        return new Object[] {imageUrl, insets};
    }
}
