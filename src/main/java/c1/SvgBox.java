package c1;

/**
 * A box (AndroidSVG's SVG.Box): min x and y, width and height.
 */
public final class SvgBox {
    public final float minX;
    public final float minY;
    public final float width;
    public final float height;

    public SvgBox(float minX, float minY, float width, float height) {
        this.minX = minX;
        this.minY = minY;
        this.width = width;
        this.height = height;
    }

    /** Max x. */
    public float maxX() {
        return minX + width;
    }

    /** Max y. */
    public float maxY() {
        return minY + height;
    }
}
