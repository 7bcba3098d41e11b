package c1;

/**
 * The root element of an SVG document (AndroidSVG's SVG.Svg): its view box, or null.
 */
public final class SvgRoot {
    public SvgBox viewBox;

    public SvgRoot(SvgBox viewBox) {
        this.viewBox = viewBox;
    }
}
