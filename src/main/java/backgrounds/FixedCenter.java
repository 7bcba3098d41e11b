package backgrounds;

import gradient.CenterParam;

/**
 * A radial gradient centre coordinate in pixels from the left or top edge.
 */
public final class FixedCenter extends CenterSpec {
    public final float value;

    public FixedCenter(float value) {
        this.value = value;
    }

    @Override
    public CenterParam toCenterParam() {
        return new CenterParam(false, value);
    }

    @Override
    protected Object[] fields() {
        return new Object[] {value};
    }
}
