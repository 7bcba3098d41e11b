/*
 * Holds an image background's alpha, alignment, URL, preload flag, scale, optional filter list and
 * opacity flag, all fixed at construction.
 */
package backgrounds;

import android.net.Uri;

import divdata.HorizontalAlignment;
import divdata.ImageScale;
import divdata.VerticalAlignment;

import java.util.List;

/**
 * An image background; opaque marks a fully opaque image without filters.
 */
public final class ImageBackgroundSpec extends BackgroundSpec {
    public final double alpha;
    public final HorizontalAlignment alignmentHorizontal;
    public final VerticalAlignment alignmentVertical;
    public final Uri imageUrl;
    public final boolean preloadRequired;
    public final ImageScale scale;
    // May be null.
    public final List<FilterSpec> filters;
    /**
     * opaque is taken exactly as passed, and nothing here checks it against alpha or filters.
     */
    public final boolean opaque;

    public ImageBackgroundSpec(double alpha, HorizontalAlignment alignmentHorizontal,
            VerticalAlignment alignmentVertical, Uri imageUrl, boolean preloadRequired, ImageScale scale,
            List<FilterSpec> filters, boolean opaque) {
        this.alpha = alpha;
        this.alignmentHorizontal = alignmentHorizontal;
        this.alignmentVertical = alignmentVertical;
        this.imageUrl = imageUrl;
        this.preloadRequired = preloadRequired;
        this.scale = scale;
        // The list is stored as given, so a caller that changes it afterwards changes what
        // ImageBackgroundCallback applies.
        this.filters = filters;
        this.opaque = opaque;
    }

    @Override
    protected Object[] fields() {
        return new Object[] {alpha, alignmentHorizontal, alignmentVertical, imageUrl, preloadRequired, scale, filters,
                opaque};
    }
}
