package drawables;

import gradient.RadiusParam;

/**
 * A radial gradient radius in pixels.
 */
public final class FixedRadiusParam implements RadiusParam {
    public final float value;

    public FixedRadiusParam(float value) {
        this.value = value;
    }
}
