package backgrounds;

import com.google.android.gms.internal.play_billing.p0_2;

import gradient.RadiusParam;

import java.util.List;

/**
 * A radial gradient: centre coordinates (FixedCenter/RelativeCenter), colours and radius
 * (FixedRadius/RelativeRadius).
 */
public final class RadialGradientSpec extends BackgroundSpec {
    public final p0_2 centerX;
    public final p0_2 centerY;
    public final List<Integer> colors;
    public final RadiusParam radius;

    public RadialGradientSpec(p0_2 centerX, p0_2 centerY, List<Integer> colors, RadiusParam radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.colors = colors;
        this.radius = radius;
    }

    @Override
    protected Object[] fields() {
        return new Object[] {centerX, centerY, colors, radius};
    }
}
