/*
 * Holds a radial gradient background's bound values, fixed at construction: the two centre
 * coordinates, the colour list and the radius.
 */
package backgrounds;

import gradient.RadiusParam;

import java.util.List;

/**
 * A radial gradient: centre coordinates (FixedCenter/RelativeCenter), colours and radius
 * (FixedRadius/RelativeRadius).
 */
public final class RadialGradientSpec extends BackgroundSpec {
    public final CenterSpec centerX;
    public final CenterSpec centerY;
    public final List<Integer> colors;
    public final RadiusParam radius;

    public RadialGradientSpec(CenterSpec centerX, CenterSpec centerY, List<Integer> colors, RadiusParam radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.colors = colors;
        this.radius = radius;
    }

    /**
     * Returns all four fields in declaration order, so anything comparing specs through fields()
     * sees a change in any one of them.
     */
    @Override
    protected Object[] fields() {
        return new Object[] {centerX, centerY, colors, radius};
    }
}
