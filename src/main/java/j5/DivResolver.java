package j5;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds the result of the latest div resolution; current() gives it.
 */
public final class DivResolver {
    private volatile Resolution current;

    public DivResolver(Collection<?> items) {
        current = new Resolution(items);
    }

    public Resolution current() {
        return current;
    }

    /** The items one resolution produced. */
    public static final class Resolution {
        private final List<Object> items;

        Resolution(Collection<?> items) {
            this.items = new ArrayList<>(items);
        }

        public List<Object> items() {
            return items;
        }
    }
}
