package u3;

import java.util.ArrayList;
import java.util.List;

/**
 * The items shown by a collection view.
 */
public final class ItemHolder {
    public final List<Object> items = new ArrayList<>();
}
