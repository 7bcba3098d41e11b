package backgrounds;

import gradient.CenterParam;

/**
 * A radial gradient centre coordinate as a fraction of the width or height.
 */
public final class RelativeCenter extends CenterSpec {
    public final float value;

    public RelativeCenter(float value) {
        this.value = value;
    }

    @Override
    public CenterParam toCenterParam() {
        return new CenterParam(true, value);
    }

    @Override
    protected Object[] fields() {
        return new Object[] {value};
    }
}
