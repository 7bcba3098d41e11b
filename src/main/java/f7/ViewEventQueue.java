package f7;

import java.util.ArrayList;
import java.util.List;

/**
 * View events waiting to be handled, in arrival order.
 */
public final class ViewEventQueue {
    public final List<Object> events = new ArrayList<>();

    public synchronized void enqueue(Object event) {
        events.add(event);
    }
}
