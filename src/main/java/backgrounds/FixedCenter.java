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
    public boolean equals(Object o) {
        return o instanceof FixedCenter && Float.compare(((FixedCenter) o).value, value) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }
}
