package divdata;

/**
 * BackgroundBinder maps these by ordinal: keep the order.
 */
public enum RelativeRadiusType {
    NEAREST_CORNER, FARTHEST_CORNER, NEAREST_SIDE, FARTHEST_SIDE
}
