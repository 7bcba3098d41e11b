package divdata;

/**
 * A radius of a fixed size.
 */
public final class FixedRadialRadius extends RadialRadius {
    public final FixedSize value;

    public FixedRadialRadius(FixedSize value) {
        this.value = value;
    }
}
