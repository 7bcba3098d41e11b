package divdata;

/**
 * BackgroundBinder maps these by ordinal: keep the order.
 */
public enum ImageScale {
    FILL, NO_SCALE, FIT, STRETCH
}
