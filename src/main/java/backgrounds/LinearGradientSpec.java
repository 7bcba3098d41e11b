package backgrounds;

import drawables.GradientColors;

/**
 * A linear gradient: angle in degrees and its colours.
 */
public final class LinearGradientSpec extends BackgroundSpec {
    public final int angle;
    public final GradientColors colors;

    public LinearGradientSpec(int angle, GradientColors colors) {
        this.angle = angle;
        this.colors = colors;
    }

    @Override
    protected Object[] fields() {
        return new Object[] {angle, colors};
    }
}
