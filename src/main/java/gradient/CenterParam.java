package gradient;

/**
 * One coordinate of a radial gradient's centre: pixels from the left/top edge, or (relative) a
 * fraction of the width/height.
 */
public final class CenterParam {
    public final boolean relative;
    public final float value;

    public CenterParam(boolean relative, float value) {
        this.relative = relative;
        this.value = value;
    }

    public float resolve(int size) {
        return relative ? value * size : value;
    }
}
