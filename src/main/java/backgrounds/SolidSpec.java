package backgrounds;

/**
 * A background of one ARGB colour.
 */
public final class SolidSpec extends BackgroundSpec {
    public final int color;

    public SolidSpec(int color) {
        this.color = color;
    }

    @Override
    protected Object[] fields() {
        return new Object[] {color};
    }
}
