package c1;

/**
 * A box (AndroidSVG's SVG.Box): a, b = min x and y; c, d = width and height.
 */
public final class u_2 {
    public final float a;
    public final float b;
    public final float c;
    public final float d;

    public u_2(float minX, float minY, float width, float height) {
        this.a = minX;
        this.b = minY;
        this.c = width;
        this.d = height;
    }

    /** Max x. */
    public float a() {
        return a + c;
    }

    /** Max y. */
    public float b() {
        return b + d;
    }
}
