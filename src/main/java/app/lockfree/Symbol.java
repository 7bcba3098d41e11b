/*
 * Abstract base with a transform hook; its toString gives the simple class name, '@' and the
 * identity hash code in hex.
 */
package app.lockfree;

public abstract class Symbol {
    public abstract Object transform(Object value);

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '@' + Integer.toHexString(System.identityHashCode(this));
    }
}
