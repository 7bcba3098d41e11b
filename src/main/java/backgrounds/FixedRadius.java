/*
 * Gives a radial gradient a fixed radius in pixels, acting as both a ValueSpec and a RadiusParam.
 */
package backgrounds;

import gradient.RadiusParam;

/**
 * A radial gradient radius in pixels.
 */
public final class FixedRadius extends ValueSpec implements RadiusParam {
    public final float radius;

    public FixedRadius(float radius) {
        this.radius = radius;
    }

    @Override
    protected Object[] fields() {
        return new Object[] {radius};
    }
}
