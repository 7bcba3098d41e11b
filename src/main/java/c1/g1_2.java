package c1;

/**
 * The root element of an SVG document (AndroidSVG's SVG.Svg); o is its view box, or null.
 */
public final class g1_2 {
    public u_2 o;

    public g1_2(u_2 viewBox) {
        this.o = viewBox;
    }
}
