package app.observable;

import java.io.Closeable;

/**
 * Handle of a subscription; close ends it.
 */
public interface Disposable extends Closeable {
    @Override
    void close();
}
