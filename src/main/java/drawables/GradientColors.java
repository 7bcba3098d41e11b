/*
 * Holds a gradient's colour and position arrays and compares them by element content.
 */
package drawables;

import java.util.Arrays;

/**
 * A gradient's colours and their positions (0..1; null spreads them evenly). Equal by content.
 */
public final class GradientColors {
    public final int[] colors;
    public final float[] positions;

    public GradientColors(int[] colors, float[] positions) {
        this.colors = colors;
        this.positions = positions;
    }

    @Override
    public boolean equals(Object o) {
        // Arrays.equals treats two null position arrays as equal, so evenly spread gradients with
        // the same colours match.
        return o instanceof GradientColors && Arrays.equals(colors, ((GradientColors) o).colors)
                && Arrays.equals(positions, ((GradientColors) o).positions);
    }

    @Override
    public int hashCode() {
        // Combines both array hashes, just as equals compares both arrays, so equal instances hash
        // alike.
        return 31 * Arrays.hashCode(colors) + Arrays.hashCode(positions);
    }
}
