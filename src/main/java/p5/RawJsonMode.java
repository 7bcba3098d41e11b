package p5;

/**
 * Marks JSON items that are kept as given, without parsing.
 */
public final class RawJsonMode {
    public static final RawJsonMode INSTANCE = new RawJsonMode();

    private RawJsonMode() {
    }
}
