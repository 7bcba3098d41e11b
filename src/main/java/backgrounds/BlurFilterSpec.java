/*
 * Holds a blur radius and its BlurImageFilter; ImageBackgroundCallback reads only the radius, and
 * a radius of 0 or below leaves the image unchanged.
 */
package backgrounds;

import divdata.BlurImageFilter;

/**
 * A blur of radius pixels.
 */
public final class BlurFilterSpec extends FilterSpec {
    public final int radius;
    public final BlurImageFilter filter;

    public BlurFilterSpec(int radius, BlurImageFilter filter) {
        this.radius = radius;
        this.filter = filter;
    }

    @Override
    protected Object[] fields() {
        return new Object[] {radius, filter};
    }
}
