package p5;

import java.util.List;

/**
 * A list of JSON values with the mode they are read in.
 */
public final class RawJsonItem {
    public final List<Object> values;
    public final RawJsonMode mode;

    public RawJsonItem(List<Object> values, RawJsonMode mode) {
        this.values = values;
        this.mode = mode;
    }
}
