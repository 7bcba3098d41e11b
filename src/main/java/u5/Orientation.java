package u5;

/**
 * Direction a container lays out its items in.
 */
public enum Orientation {
    HORIZONTAL, VERTICAL, OVERLAP
}
