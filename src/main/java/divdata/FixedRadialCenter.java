package divdata;

/**
 * A centre coordinate at a fixed distance from the left or top edge.
 */
public final class FixedRadialCenter extends RadialCenter {
    public final FixedSize value;

    public FixedRadialCenter(FixedSize value) {
        this.value = value;
    }
}
