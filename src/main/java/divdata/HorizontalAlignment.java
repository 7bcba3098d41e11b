package divdata;

/**
 * BackgroundBinder maps these by ordinal: keep the order.
 */
public enum HorizontalAlignment {
    LEFT, CENTER, RIGHT
}
