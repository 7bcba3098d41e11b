package u3;

import java.util.ArrayList;
import java.util.List;

import u5.DivEvent;

/**
 * The events of a list of items, one per item; update replaces the one at an index.
 */
public final class ActionSink {
    public final List<DivEvent> events = new ArrayList<>();

    public void update(int index, DivEvent event) {
        events.set(index, event);
    }
}
