package u5;

/**
 * How an image fills its view (DivKit image scale).
 */
public enum ImageScale {
    FILL, NO_SCALE, FIT, STRETCH
}
