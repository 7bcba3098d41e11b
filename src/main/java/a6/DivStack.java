package a6;

import java.util.ArrayList;
import java.util.List;

/**
 * The values collected while walking a div tree, in walk order.
 */
public final class DivStack {
    public final List<Object> items = new ArrayList<>();

    public void addLast(Object value) {
        items.add(value);
    }
}
