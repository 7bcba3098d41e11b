package divdata;

/**
 * Mirrors the image horizontally when the view lays out right to left.
 */
public final class SimpleImageFilter extends ImageFilter {
}
