package c1;

/**
 * An unparsable SVG document (AndroidSVG's SVGParseException).
 */
public final class d2_2 extends Exception {
    public d2_2(Throwable cause) {
        super(cause);
    }
}
