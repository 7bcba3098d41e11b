package backgrounds;

import com.google.android.gms.internal.play_billing.p0_2;

import gradient.CenterParam;

/**
 * A radial gradient centre coordinate in pixels from the left or top edge.
 */
public final class FixedCenter extends p0_2 {
    public final float value;

    public FixedCenter(float value) {
        this.value = value;
    }

    @Override
    public CenterParam G1() {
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
