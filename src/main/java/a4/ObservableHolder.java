package a4;

import kotlin.jvm.functions.Function3;

/**
 * Holds the callback applied as callback(name, value, newValue) when an observed value changes.
 */
public final class ObservableHolder {
    public final Function3<Object, Object, String, Object> callback;

    public ObservableHolder(Function3<Object, Object, String, Object> callback) {
        this.callback = callback;
    }
}
