package divdata;

/**
 * BackgroundBinder maps these by ordinal: keep the order.
 */
public enum VerticalAlignment {
    TOP, CENTER, BOTTOM
}
